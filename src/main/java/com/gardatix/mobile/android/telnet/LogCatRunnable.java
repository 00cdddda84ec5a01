/*
 * Streams this app's own logcat output to a telnet terminal. run starts logcat with timestamps and
 * writes each line whose parenthesized PID matches the current process, ending the line with CRLF.
 * When reading ends, or fails with an IOException, run calls onCarriageReturn on the handler.
 * stopProcess sets the flag and kills logcat.
 */
package com.gardatix.mobile.android.telnet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.wimpi.telnetd.io.BasicTerminalIO;

public class LogCatRunnable implements Runnable {
	private Process process;
	/**
	 * Static and built by the first constructor call, which works because every instance runs in
	 * the same process and so has the same PID.
	 */
	private static Pattern logPIDFilterPattern;
	private Matcher logPIDFilterMatcher;
	private BasicTerminalIO basicTerminalIO;
	private gardatix_mobile_telnetParser.ParseEventHandler parseEventHandler;
	private volatile boolean stop;

	public LogCatRunnable(gardatix_mobile_telnetParser.ParseEventHandler parseEventHandler,
			BasicTerminalIO basicTerminalIO) {
		this.parseEventHandler = parseEventHandler;
		this.basicTerminalIO = basicTerminalIO;
		String myPidAsString = Integer.toString(android.os.Process.myPid());
		
		if (logPIDFilterPattern == null) {
			// For PID 1234, a line like "D/Tag( 1234): text" matches, because the \s* accepts the
			// padding around the number.
			logPIDFilterPattern = Pattern.compile(".*\\(\\s*" + myPidAsString + "\\s*\\).*");
		}
	}
	
	public void run() {
		try {
			this.process = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time" });

			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String logLine;
			// One matcher is made per run and reset for each line instead of being created anew.
			logPIDFilterMatcher = logPIDFilterPattern.matcher("");

			
			basicTerminalIO.write("\r\n");

			while ((logLine = bufferedReader.readLine()) != null) {
				logPIDFilterMatcher.reset(logLine);
				if (logPIDFilterMatcher.matches()) {
					
					// The flag is only checked after a matching line, so a stop also relies on
					// destroy ending the stream.
					if (stop) {
						break;
					}
					
					basicTerminalIO.write(logLine);
					basicTerminalIO.write("\r\n");
					basicTerminalIO.flush();
				}
			}

			// Not reached on IOException; the catch block tells the handler in that case.
			parseEventHandler.onCarriageReturn();
			return;
		} catch (IOException ioException) {
			parseEventHandler.onCarriageReturn();
			return;
		}
	}
    
    public void stopProcess() {	
    	stop = true;
    	
    	if (process != null) {
    		process.destroy();
    	}
    }
}
