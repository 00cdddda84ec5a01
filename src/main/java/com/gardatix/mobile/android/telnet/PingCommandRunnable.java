/*
 * Runs the system ping command and copies its output to a telnet terminal line by line. run builds
 * the arguments from the target, an optional count and the -n flag. It writes each line with CRLF
 * until the output ends or stop is set, then returns the prompt through onCarriageReturn. An
 * IOException is printed unless the run was stopped. stopProcess may be called from another
 * thread: it sets the volatile flag and destroys the process.
 */
package com.gardatix.mobile.android.telnet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.wimpi.telnetd.io.BasicTerminalIO;

public class PingCommandRunnable implements Runnable {
	private Process pingCommandProcess;
	private BasicTerminalIO basicTerminalIO;
	private gardatix_mobile_telnetParser.ParseEventHandler parseEventHandler;
	private String pingTarget;
	private int pingCount = -1;
	private boolean useNFlag;
	private volatile boolean stop;
	
	public PingCommandRunnable(gardatix_mobile_telnetParser.ParseEventHandler parseEventHandler,
			BasicTerminalIO basicTerminalIO, String pingTarget, int pingCount, boolean useNFlag) {
		this.parseEventHandler = parseEventHandler;
		this.basicTerminalIO = basicTerminalIO;
		this.pingTarget = pingTarget;
		this.pingCount = pingCount;
		this.useNFlag = useNFlag;
	}

	public void run() {
		// A null, empty or dash-prefixed target makes run do nothing, so the target can never be
		// read as a ping option.
		if (pingTarget != null && pingTarget.length() > 0 && !pingTarget.startsWith("-")) {
		    try {
		    	List<String> pingCommandArguments = new ArrayList<String>();
		    	pingCommandArguments.add("ping");
		    	
		    	// A count of 0 or less omits -c. For count 4, the -n flag and target "host", the
		    	// arguments become ping -c 4 -n host.
		    	if (pingCount > 0) {
		    		pingCommandArguments.add("-c");
		    		pingCommandArguments.add(Integer.toString(pingCount));
		    	}
		    	
		    	if (useNFlag) {
		    		pingCommandArguments.add("-n");
		    	}
		    	
		    	pingCommandArguments.add(pingTarget);
		    	// Passing an array runs ping directly, so the target is a single argument and is
		    	// not split by a shell.
		    	pingCommandProcess = Runtime.getRuntime().exec(
		    			pingCommandArguments.toArray(new String[pingCommandArguments.size()]));

				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
						pingCommandProcess.getInputStream()));
				String line;

				basicTerminalIO.write("\r\n");
				while ((line = bufferedReader.readLine()) != null) {
					// The flag is checked before each line is written, so no output follows a stop
					// once the next line arrives.
					if (stop) {
						break;
					}
					
					basicTerminalIO.write(line);
					basicTerminalIO.write("\r\n");
					basicTerminalIO.flush();
				}
	
				basicTerminalIO.flush();
		        parseEventHandler.onCarriageReturn();
			} catch (IOException ioException) {
				// stopProcess closes the output that the loop reads, so only a failure of ping
				// itself is reported; the prompt comes back either way.
				try {
					if (!stop) {
						basicTerminalIO.write("\r\nping: " + ioException.getMessage() + "\r\n");
						basicTerminalIO.flush();
					}
				} catch (IOException terminalException) {
					// the terminal is gone; onCarriageReturn logs its own failure
				}
				parseEventHandler.onCarriageReturn();
			}
		}
	}
	
    public void stopProcess() {
    	stop = true;
    	
    	if (pingCommandProcess != null) {
	    	pingCommandProcess.destroy();
    	}
    }
}
