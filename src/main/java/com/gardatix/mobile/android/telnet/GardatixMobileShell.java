/*
 * Runs one interactive telnet console session. It reads keystrokes from the terminal and echoes
 * them. After each key it reparses the whole pending line with the ANTLR-built lexer and parser,
 * which call back into the on* handlers here when they recognize a command. Each replying handler
 * first clears the pending input with resetBuffer, so the recognized text is not parsed again.
 * Terminal writes are made inside synchronized(m_IO) because the logcat and ping runnables and the
 * packet listener callbacks write to the same terminal from other threads. The web server control
 * and activation handler are static and shared by every instance, while debug state is kept per
 * session.
 */
package com.gardatix.mobile.android.telnet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.gardatix.mobile.android.License;
import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.SendLicenseData;
import com.gardatix.mobile.core3.json.VerInfo;
import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.net.android.CresnetService;
import com.gardatix.mobile.net.android.ICresnetCommEventListener;
import com.gardatix.mobile.net.android.IWebServerControl;
import com.gardatix.mobile.net.android.ShutdownService;
import com.gardatix.mobile.net.android.WebServerException;
import com.gardatix.mobile.net.android.notification.NotificationService;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Set;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.net.Connection;
import net.wimpi.telnetd.net.ConnectionEvent;
import net.wimpi.telnetd.net.ConnectionManager;
import net.wimpi.telnetd.shell.Shell;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.TokenStream;
import org.xml.sax.SAXException;

/**
 * Acts as the telnetd shell for one connection, as the listener for that connection's events, as
 * the parser's callback target, and, once registered through onDebug, as a listener for outgoing
 * and incoming packets.
 */
public class GardatixMobileShell implements Shell, gardatix_mobile_telnetParser.ParseEventHandler, ICresnetCommEventListener {

    private static final String TAG = GardatixMobileShell.class.getCanonicalName();

    /**
     * Set in run from the connection. It is used both for every write and as the lock that keeps
     * output from different threads from interleaving mid-message.
     */
    private BasicTerminalIO m_IO;
    /**
     * Ends the read loop in run. It is set there on end-of-stream codes and also by
     * doGoodByeDisconnect, which runs from connection event callbacks.
     */
    private boolean done;
    /**
     * Characters typed on the current line. Backspaces remove the last one, and resetBuffer clears
     * them after a command is handled.
     */
    private StringBuffer sb;
    /**
     * Count of characters in sb handed to the parser. It rises and falls with every append and
     * delete in run, and resetBuffer sets it back to zero.
     */
    private int index;
    /**
     * Both prefixes hold the same text, so only the Free or Pro suffix differs. For example, a
     * paid license and version 1.2.3 produce a newline, the prefix, "1.2.3", "] Pro" and CRLF.
     */
    private static final String VERISON_PREFIX_FREE = "\nGARDATIX_APP_ANDROID [v";
    private static final String VERISON_PREFIX_PRO = "\nGARDATIX_APP_ANDROID [v";
    private static final String VERSION_MIDDLE = "] ";
    private static final String FREE = "Free";
    private static final String PRO = "Pro";
    private static final String VERSION_SUFFIX = "\r\n";
    private static final String WEBPORT_RESPONSE_PREFIX = "\r\nWebserver port = ";
    private static final String WEBPORT_RESPONSE_SUFFIX = "\r\n";
    private static final String REFRESH_RESPONSE_PREFIX = "\r\nRefresh application behavior: ";
    private static final String REFRESH_RESPONSE_SUFFIX = "\r\n";
    private static final String RFCTLS_RESPONSE_PREFIX = "\r\nRFC compliant TLS handshake behavior: ";
    private static final String RFCTLS_RESPONSE_SUFFIX = "\r\n";
    private static final String LOCAL_MANIFEST_RESPONSE_PREFIX = "\r\n";
    private static final String LOCAL_MANIFEST_RESPONSE_ERROR = "\r\nERROR: unable to retrieve local manifest";
    /**
     * Fixed text written by onHelp. It is not built from the parser's maps, so the help screen
     * only changes when this string is edited.
     */
    private static final String HELP_RESPONSE = "\r\n\r\n" +
                                                        "help                       Display help screen\r\n" +
                                                        "type local_manifest.xml    Display the project-level contents of the local manifest\r\n" +
                                                        "startreceivedisplaylist    Enter ready to receive display list state\r\n" +
                                                        "stopreceivedisplaylist     Exit ready to receive display list state\r\n" +
                                                        "ver                        Print version to console\r\n" +
                                                        "webport                    Get port number for Webserver\r\n" +
                                                        "RFCCOMPLIANTTLS ON | OFF      Sets RFC 5246 compliant TLS handshake behavior\r\n" +
                                                        "PROJECTREFRESH      Display the current PROJECTREFRESH status";
    /**
     * Written after a carriage return or XA is recognized, so the client sees a fresh prompt once
     * the line is cleared.
     */
    private static final String PROMPT = "\r\nGARDATIX_APP_ANDROID>";
    private static final String WEBPORT_RESPONSE_ERROR = "\r\nERROR: unable to retrieve webserver port";
    private static final String VERSION_ERROR = "\nERROR: unable to retrieve version information\r\n";
    private static final String START_RECV_DISPLAY_LIST_ERROR_PREFIX = "\r\nERROR: unable to start server. Cause: ";
    private static final String START_RECV_DISPLAY_LIST_ERROR_SUFFIX = "\r\n";
    private static final String START_RECV_DISPLAY_LIST_RESPONSE = "\r\nReceive Display List Mode ON\r\n";
    private static final String ENABLE_DOWNLOAD_LOG_RESPONSE = "\r\nDownload Logger Mode ON\r\n";
    private static final String DISABLE_DOWNLOAD_LOG_RESPONSE = "\r\nDownload Logger Mode OFF\r\n";
    private static final String STOP_RECV_DISPLAY_LIST_RESPONSE = "\r\nReceive Display List Mode OFF\r\n";
    private static final String STOP_RECV_DISPLAY_LIST_ERROR = "\r\nERROR: unable to stop server\r\n";
    /**
     * Static, so a value set through the setters is seen by every shell instance. While they are
     * null, the commands that need them report an error or do nothing.
     */
    private static IActivateCommandHandler activateCommandHandler;
    private static IWebServerControl webServerControl;
    /**
     * At most one logcat runnable and one ping runnable run per session. Each field is null when
     * nothing is running, and that null test decides whether a new one is started.
     */
    private LogCatRunnable logCatRunnable;
    private Thread logCatThread;
    private PingCommandRunnable pingCommandRunnable;
    private Thread pingCommandThread;
    /**
     * Per-session on/off flags keyed by debug setting number. SparseBooleanArray.get returns false
     * for a key never put, and the result is autoboxed here, so reads yield FALSE rather than
     * null.
     */
    private final SparseBooleanArray debugSettingState = new SparseBooleanArray();

    public static IActivateCommandHandler getActivateCommandHandler() {
        return activateCommandHandler;
    }

    public static void setActivateCommandHandler(IActivateCommandHandler activateCommandHandler) {
        GardatixMobileShell.activateCommandHandler = activateCommandHandler;
    }

    /**
     * Marks every setting named in the parser's DEBUG_SETTINGS_MAP as off. It only clears flags;
     * callers stop logcat and ping separately via onDebug(1, false, 0) and killPingProcess.
     */
    private void resetSettingState() {
        if (gardatix_mobile_telnetParser.DEBUG_SETTINGS_MAP != null) {
            final Set<Integer> debugSettingKeys = gardatix_mobile_telnetParser.DEBUG_SETTINGS_MAP.keySet();	
            for (Integer curKey : debugSettingKeys) {	
                debugSettingState.put(curKey, false);
            }
        }
    }

    /**
     * Returns a new instance on each call, so every connection gets its own line buffer, debug
     * flags and background threads.
     */
    public static Shell createShell() {
        return new GardatixMobileShell();
    }

    public static IWebServerControl getWebServerControl() {
        return webServerControl;
    }

    public static void setWebServerControl(IWebServerControl webServerControl) {
        GardatixMobileShell.webServerControl = webServerControl;
    }

    @Override
    public void run(Connection con) {
        try {
            // Each session starts with all debug settings off, whatever a previous session on
            // another instance had enabled.
            resetSettingState();
            Thread.currentThread();
            m_IO = con.getTerminalIO();

            //In case the console (telnet) consumer closed the socket connection, this will allow
            //us to remove this shell session from the connection manager's session list
            con.addConnectionListener(this);

            // The buffer and counter are created fresh here because resetBuffer and the handlers
            // assume a non-null sb, and those handlers only run from inside this loop's parse.
            sb = new StringBuffer();
            index = 0;
            done = false;

            while (!done) {
                // Blocks until the terminal delivers a key code. Codes -1 and -2 are treated at
                // the end of the iteration as the end of the session.
                int i = m_IO.read();
                // key code 1202 is ignored
                if (i == 1202) {
                    // Skipping also skips the parse below, so an ignored code leaves the pending
                    // line and echo untouched.
                    continue;
                }
                char ch = (char) i;

                // Removes one typed character and echoes a backspace to move the client's cursor
                // back. An empty buffer is left alone, so index cannot drop below zero.
                if (ch == '\b') {
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                        synchronized (m_IO) {
                            m_IO.write('\b');
                        }
                        index--;
                    }
                } else if (i == 1303) {
                    // key code 1303 is handled as a backspace as well
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                        synchronized (m_IO) {
                            m_IO.write('\b');
                        }
                        index--;
                    }
                } else {
                    // Every other code, including the end codes -1 and -2, is appended as its char
                    // cast and echoed. That keeps sb and index in step before the parse.
                    sb.append(ch);
                    synchronized (m_IO) {
                        m_IO.write(ch);
                    }
                    index++;
                }

                // Flushed after every key so the echo reaches the client at once instead of
                // waiting for a later write.
                synchronized (m_IO) {
                    m_IO.flush();
                }
                // The loop still parses this iteration's text before exiting, because the done
                // test is only checked at the top of the next pass.
                if (i == -1 || i == -2) {
                    done = true;
                }


                try {
                    // The whole pending line is reparsed on every keystroke. For example, typing
                    // "ver" parses "v", then "ve", then "ver". The parser reads a substring copy,
                    // so a handler calling resetBuffer mid-parse does not disturb the text being
                    // parsed.
                    CharStream input = new ANTLRStringStream(sb.substring(0, index));
                    ErrorSupressedLexer lex = new ErrorSupressedLexer(input);
                    TokenStream tokens = new CommonTokenStream(lex);
                    // A fresh lexer, token stream and parser are built each time, so no parse
                    // state carries over between keystrokes.
                    ErrorSupressedParser parser = new ErrorSupressedParser(tokens);
                    // Callbacks run synchronously on this session thread inside commands(), before
                    // the next key is read.
                    parser.setParseEventHandler(this);
                    parser.commands();
                } catch (RecognitionException ex) {
                    // A recognition failure is only logged. The buffer is kept, so the next key is
                    // appended and the longer line is parsed again.
                    Log.e(TAG, ex.getMessage());
                }

            }

            synchronized (m_IO) {
                // Written only when the loop ends normally. Any exception from the loop or this
                // write lands in the outer catch and is logged.
                m_IO.write("Goodbye!.\r\n\r\n");
                m_IO.flush();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void connectionIdle(ConnectionEvent ce) {
        // Ends the read loop and closes the terminal, then clears debug flags and stops ping and
        // logcat. onDebug(1, false, 0) is how the logcat thread is stopped, and its log level
        // argument is not used when disabling.
        doGoodByeDisconnect();
        resetSettingState();
        killPingProcess();
        onDebug(1, false, 0);
    }

    /**
     * Does nothing when no ping is running. onPing calls it first, so at most one ping runnable
     * exists per session.
     */
    private void killPingProcess() {
        if (pingCommandRunnable != null) {
            pingCommandRunnable.stopProcess();
            pingCommandRunnable = null;
        }
        if (pingCommandThread != null) {
            // stopProcess() above ends the thread. It is not stopped (unsupported on Android and Java 20+) nor
            // interrupted: telnetd-x turns an interrupted thread's next write into an uncaught Error.
            pingCommandThread = null;
        }
    }

    private void doGoodByeDisconnect() {
        // Set before closing so the run loop stops after its current read instead of starting
        // another pass.
        this.done = true;
        if (m_IO != null){
            try{
                m_IO.write("Server disconnecting connection. Goodbye!\r\n\r\n");
                m_IO.flush();
            }catch(IOException e){
                Log.e(TAG, "Error occurred while performing good bye disconnect, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }finally{
                try {
                    m_IO.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public void connectionLogoutRequest(ConnectionEvent ce) {
        // Same cleanup as an idle connection, and it also unregisters from the web server control
        // so packet callbacks stop arriving for this session.
        doGoodByeDisconnect();
        resetSettingState();
        unregisterFromWebServerControl();
        killPingProcess();
        onDebug(1, false, 0);
    }

    private void unregisterFromWebServerControl() {
        if (webServerControl != null) {
            // Safe to call with no prior register; the null check only guards a missing control.
            webServerControl.unregister(this);
        }
    }

    /**
     * A break from the client is ignored and the session keeps running.
     */
    @Override
    public void connectionSentBreak(ConnectionEvent ce) {

    }

    @Override
    public void connectionTimedOut(ConnectionEvent ce) {
        // Cleanup only happens when the source, its data and its manager are all present. Unlike
        // logout, nothing is written to the terminal and done is not set here.
        if (ce.getSource() != null && ce.getSource().getConnectionData() != null && ce.getSource().getConnectionData().getManager() != null) {
            ConnectionManager mgr = ce.getSource().getConnectionData().getManager();
            // Hands the connection back to the manager so it is dropped from the manager's list of
            // open connections.
            mgr.registerClosedConnection(ce.getSource());
            resetSettingState();
            unregisterFromWebServerControl();
            killPingProcess();
            onDebug(1, false, 0);

        }
    }

    private void resetBuffer() {
        // Deletes the first index characters. Since index matches sb's length after each append or
        // backspace in run, this normally empties the line.
        sb.delete(0, index);
        index = 0;
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onHelp()
     */
    @Override
    public void onHelp() {
        try {
            // Clears the pending line first, so the help command's text is not reparsed on the
            // next key.
            resetBuffer();
            synchronized(m_IO){
                m_IO.write(HELP_RESPONSE);
                m_IO.flush();
            }
                        
    	} catch (final IOException e) {
            Log.e(TAG, "Error occurred while sending help response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
    	}

    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onStartReceiveDisplayList()
     */
    @Override
    public void onStartReceiveDisplayList() {

        // The server is started before any reply. On failure the error path clears the buffer,
        // sends the exception message and returns, so the success text is never sent after an
        // error.
        if (webServerControl != null) {
            try {
                webServerControl.startWebServer();
            } catch (final WebServerException e) {
                sendStartWebServerError(e);               
                return;
            }
            try {
                resetBuffer();
                synchronized(m_IO){
                    m_IO.write(START_RECV_DISPLAY_LIST_RESPONSE);
                    m_IO.flush();
                }     
            } catch (final IOException e) {
               	Log.e(TAG, "Error occurred while sending start receive display list response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }                
        } else {
            // A missing control goes through the same error output as a failed start, with its own
            // message as the cause.
            sendStartWebServerError(new Exception("Unable to find web server control"));
        }
    }
    
    /**
     * Clears the line and reports the cause. For example, a missing control prints "ERROR: unable
     * to start server. Cause: Unable to find web server control".
     */
    private void sendStartWebServerError(Exception e){
    	try {
            resetBuffer();
            synchronized(m_IO){
                m_IO.write(START_RECV_DISPLAY_LIST_ERROR_PREFIX + e.getMessage() + START_RECV_DISPLAY_LIST_ERROR_SUFFIX);
                m_IO.flush();
            }
	    } catch (final IOException ioe) {
       		Log.e(TAG, "Error occurred while sending start web server error response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
	    }    	
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onStopReceivedDisplayList()
     */
    @Override
    public void onStopReceivedDisplayList() {
        if (webServerControl != null) {
            try {
            // Unlike onDisableDownloadLog, this stop also processes files uploaded while the
            // server ran.
            webServerControl.stopWebServerAndProcessUploadedFiles();
            } catch (final WebServerException e) {
                sendStopWebServerError();               
                return;
            }
            try {
                resetBuffer();
                synchronized(m_IO){
                      m_IO.write(STOP_RECV_DISPLAY_LIST_RESPONSE);
                      m_IO.flush();
                }             
            } catch (final IOException e) {
                Log.e(TAG, "Error occurred while sending stop recieve display list response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
        } else {
            sendStopWebServerError();
        }
    }
    
    /**
     * Fixed error text without a cause, shared by the display-list and download-log stop commands.
     */
    private void sendStopWebServerError(){
	    try {
              resetBuffer();
              synchronized(m_IO){
                  m_IO.write(STOP_RECV_DISPLAY_LIST_ERROR);
                  m_IO.flush();
              }
	    } catch (final IOException e) {
       		Log.e(TAG, "Error occurred while sending stop web server error response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
	    }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onVerCommand()
     */
    @Override
    public void onVerCommand() {
        if (webServerControl != null) {
            try {
                resetBuffer();
                synchronized(m_IO){
                    // The License check is made while holding the terminal lock, and only the
                    // final word (Pro or Free) depends on it.
                    if(License.isPaid()){
                        m_IO.write(VERISON_PREFIX_PRO + webServerControl.getVersionInToolBoxFormat() + VERSION_MIDDLE + PRO + VERSION_SUFFIX);
                    }else{	
                        m_IO.write(VERISON_PREFIX_FREE + webServerControl.getVersionInToolBoxFormat() + VERSION_MIDDLE + FREE + VERSION_SUFFIX);
                    }
                    m_IO.flush();
                }   
            } catch (final IOException e) {
                Log.e(TAG, "Error occurred while sending ver response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
        } else {
            try {
                resetBuffer();
                synchronized(m_IO){
                    m_IO.write(VERSION_ERROR);
                    m_IO.flush();
                }        
            } catch (final IOException e) {
                Log.e(TAG, "Error occurred while sending ver error response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
        }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onWebPortCommand()
     */
    @Override
    public void onWebPortCommand() {
        if (webServerControl != null) {
            try {
                resetBuffer();
                synchronized(m_IO){
                   // The port is read from the control at reply time. For example, 8080 yields
                   // "\r\nWebserver port = 8080\r\n".
                   m_IO.write(WEBPORT_RESPONSE_PREFIX + webServerControl.getWebServerPort() + WEBPORT_RESPONSE_SUFFIX);
                   m_IO.flush();
                }            
            } catch (final IOException e) {
                Log.e(TAG, "Error occurred while sending web port response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
        } else {
            try {
                resetBuffer();
                synchronized(m_IO){
                    m_IO.write(WEBPORT_RESPONSE_ERROR);
                    m_IO.flush();
                }
            } catch (final IOException e) {
                Log.e(TAG, "Error occured while sending web port error response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
        }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onXA()
     */
    @Override
    public void onXA() {
        try {
            // Same reply as a carriage return: the line is cleared and a fresh prompt is shown.
            resetBuffer();
            synchronized(m_IO){
                m_IO.write(PROMPT);
                m_IO.flush();
            }
	    } catch (final IOException e) {
	    	Log.e(TAG, "Error occurred while sending XA response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
	    }

    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onCarriageReturn()
     */
    @Override
    public void onCarriageReturn() {
        try {        	
            resetBuffer();
            synchronized(m_IO){
                m_IO.write(PROMPT);
                m_IO.flush();
            }
	    } catch (final IOException e) {
	    	Log.e(TAG, "Error occurred while sending carriage return to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
	    }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onTypeLocalManifest()
     */
    @Override
    public void onTypeLocalManifest() {
        if (webServerControl != null) {
            try {
                resetBuffer();
                synchronized(m_IO){
                    // The manifest text is framed by the same CRLF before and after, since both
                    // ends use LOCAL_MANIFEST_RESPONSE_PREFIX.
                    m_IO.write(LOCAL_MANIFEST_RESPONSE_PREFIX + webServerControl.getLocalManifestInfoInToolBoxFormat() + LOCAL_MANIFEST_RESPONSE_PREFIX);
                    m_IO.flush();
                }     
            } catch (final IOException e) {
            	// Both a write failure and a manifest parse failure end in the same error text.
            	// After a write failure, the error path tries to write again.
            	sendTypeLocalManifestError();
			} catch (SAXException e) {
				sendTypeLocalManifestError();
			}
        } else {
        	sendTypeLocalManifestError();
        }
    }
    
    private void sendTypeLocalManifestError(){
        try {
            resetBuffer();
            synchronized(m_IO){
                m_IO.write(LOCAL_MANIFEST_RESPONSE_ERROR);
                m_IO.flush();
            }
	    } catch (final IOException e) {
	   		Log.e(TAG, "Error occurred while sending type local manifest response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
	    }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onDebugHelp()
     */
    @Override
    public void onDebugHelp() {
        // Lists each debug setting on one line: key, tab, name, two tabs, then ON or OFF. For
        // example, key 2 while enabled prints "2", its name and "ON". The whole listing is written
        // under one lock so background output cannot split it.
        try {
            resetBuffer();
            synchronized(m_IO){
                if (gardatix_mobile_telnetParser.DEBUG_SETTINGS_MAP != null) {
                    final Set<Integer> debugSettingKeys = gardatix_mobile_telnetParser.DEBUG_SETTINGS_MAP.keySet();	
                    for (Integer curKey : debugSettingKeys) {	
                        final String settingName = gardatix_mobile_telnetParser.DEBUG_SETTINGS_MAP.get(curKey);
                        final Boolean settingState = debugSettingState.get(curKey);
                        if (settingName != null && settingState != null) {
                            final String state = (settingState ? "ON" : "OFF");
                            final String settingLine = curKey.toString() + "\t" + settingName + "\t\t" + state + "\r\n";
                            m_IO.write(settingLine);
                        }
                    }
                }
                m_IO.flush();
            }
    	} catch (final IOException e) {
            Log.e(TAG, "Error occurred while sending debug help to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
		}
    }

    // setting 1 = logcat, 2 = received packets, 3 = transmitted packets
    @Override
    public void onDebug(int debugSetting, boolean enabled, int logLevel) {
        // The flag is recorded before acting, so the later checks (such as the one for settings 2
        // and 3) see the new value. Keys without a case below, such as 0 used by onDldInfo, are
        // only recorded.
        debugSettingState.put(debugSetting, enabled);
        if (enabled) {
            switch (debugSetting) {
                case 1:
                    if (logCatRunnable == null) {
                        if (logCatThread != null) {
                            // its runnable was stopped (stopProcess), so it ends by itself; see killPingProcess
                        }
                        // The runnable gets the terminal and writes from its own thread, which is
                        // why terminal writes here are made under the m_IO lock.
                        logCatRunnable = new LogCatRunnable(this, m_IO);
                        logCatThread = new Thread(logCatRunnable);
                        logCatThread.start();
                    }
                    break;
                case 2:
                case 3:
                    if (webServerControl != null) {
                        // Registration is what makes the control deliver onTransmit, onReceive and
                        // onDropReceive. Those callbacks then filter on settings 3 and 2.
                        webServerControl.register(this);
                    }
                    break;
            }
        } else {
            switch (debugSetting) {
                case 1:
                    if (logCatRunnable != null) {
                        logCatRunnable.stopProcess();
                        logCatRunnable = null;
                    }
                    if (logCatThread != null) {
                        // stopProcess() above ends the thread; an interrupt would make its last write throw (see killPingProcess)
                        logCatThread = null;
                    }
                    break;
                case 2:
                case 3:
                    if (webServerControl != null) {
                        // Unregisters only when both packet settings are off. For example, with 2
                        // and 3 on, disabling 3 keeps the registration because 2 is still on;
                        // disabling 2 afterwards unregisters.
                        final Boolean txStateBoolean = debugSettingState.get(3);
                        final Boolean rxStateBoolean = debugSettingState.get(2);
                        if ((txStateBoolean == null || !txStateBoolean.booleanValue()) && (rxStateBoolean == null || !rxStateBoolean.booleanValue())) {
                            webServerControl.unregister(this);
                        }
                    }
                    break;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onDF()
     */
    @Override
    public void onDF() {
        Process p = null;
        try
        {
            // Runs the device's df command. Its standard output is copied line by line with CRLF
            // endings, and its error stream is never read.
            p = Runtime.getRuntime().exec("df");
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

            // All output is written under one lock, so other threads cannot interleave with it. It
            // runs on the session thread, so keys are not read until the process closes its
            // output.
            synchronized (m_IO) {
                String line;
                while ((line = in.readLine()) != null) {
                    m_IO.write(line);
                    m_IO.write("\r\n");
                }
                m_IO.flush();
            }
        }
        catch(IOException e)
        {
            Log.e(TAG, "Error occured while sending df response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
        }
        finally
        {
            closeProcess(p);
        }
    }

    /**
     * Releases the process's pipes and then destroys it. A null process, as when exec itself
     * failed, is skipped.
     */
    private static void closeProcess(Process p) {
        if (p == null) {
            return;
        }
        try {
            p.getOutputStream().close();
            p.getInputStream().close();
            p.getErrorStream().close();
        } catch (IOException e) {
            Log.e(TAG, "Error occurred while closing process streams, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
        }
        // Reached even when a close throws, because that exception is caught first.
        p.destroy();
    }

    /* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onNetstat()
	 */
	@Override
	public void onNetstat() {
		 Process p = null;
		 try
         {
             // Same pattern as onDF, except that the lock is taken per line, so background writes
             // may fall between lines of output.
             p = Runtime.getRuntime().exec("netstat");
             BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
             String line;
             while ((line = in.readLine()) != null) {
                 synchronized (m_IO) {
                     m_IO.write(line);
                     m_IO.write("\r\n");
                 }
             }
             synchronized (m_IO) {
		         m_IO.flush();
             }
         }
         catch(IOException e)
         {
        	 Log.e(TAG, "Error occurred while sending netstat response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
         }
         finally
         {
             closeProcess(p);
         }
	}

    @Override
	public void onTransmit(ICresnetCommand command) {
		// Prints only while setting 3 is on. The registration from onDebug also delivers packets
		// when only setting 2 is on, so this check drops them then.
		if (command != null && command.getRequest() != null) {
                    final Boolean txStateBoolean = debugSettingState.get(3);
                    if (txStateBoolean != null && txStateBoolean.booleanValue()) {
                        try {
                            synchronized (m_IO) {
                                m_IO.write("TX: ");
                                m_IO.write(command.getRequest().toXML());
                                m_IO.write("\r\n\r\n");
                            }
                        } catch (final IOException e) {
                            Log.e(TAG, "Error occurred while sending outgoing cresnet packet to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
                            // A failed write unregisters the session, so later packets stop trying
                            // to reach a broken terminal.
                            unregisterFromWebServerControl();
                        }
                    }
		}
	}

    @Override
    public void onReceive(IResponse data) {
        // Prints only while setting 2 is on. Like onTransmit, a failed write unregisters the
        // session from further packet callbacks.
        if (data != null) {
            final Boolean rxStateBoolean = debugSettingState.get(2);
            if (rxStateBoolean != null && rxStateBoolean.booleanValue()) {
                try {
                    synchronized (m_IO) {
                        m_IO.write("RX: ");
                        m_IO.write(data.toXML());
                        m_IO.write("\r\n\r\n");
                    }
                } catch (final IOException e) {
                    Log.e(TAG, "Error occurred while sending incoming cresnet packet to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
                    unregisterFromWebServerControl();
                }
            }
        }
    }

    /* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onPing(java.lang.String, int, boolean)
	 */
    @Override
    public void onPing(String pingTarget, int pingCount, boolean useNFlag) {    	
        // Any running ping is stopped before a new one is started. The new one runs on its own
        // thread, so the session loop keeps reading keys and Ctrl-C can reach onCtrlC.
        killPingProcess();
        // A negative count becomes 3; for example, -1 gives 3. Zero and positive counts pass
        // through unchanged.
        final int count = (pingCount < 0) ? 3 : pingCount;
        pingCommandRunnable = new PingCommandRunnable(this, m_IO, pingTarget, count, useNFlag);
        pingCommandThread = new Thread(pingCommandRunnable);
        pingCommandThread.start();
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onNetcfg()
     */
    @Override
    public void onNetcfg() {
        Process p = null;
        try {
            // Same copy pattern as onNetstat, with per-line locking and a flush at the end.
            p = Runtime.getRuntime().exec("netcfg");
            final BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                synchronized (m_IO) {
                    m_IO.write(line);
                    m_IO.write("\r\n");
                }
            }
            synchronized(m_IO) {
                m_IO.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "Error occurred while sending netcfg response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
        } finally {
            closeProcess(p);
        }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onCtrlC()
     */
    @Override
    public void onCtrlC() {
        // Only the ping is stopped; a running logcat thread keeps writing.
        killPingProcess();
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onActivate(java.lang.String)
     */
    @Override
    public void onActivate(final String key) {
        // Needs both a key and an installed handler. No reply is written to the terminal.
        if (key != null && activateCommandHandler != null) {
            activateCommandHandler.activate(key);
            final AndrosImpl andros = AndrosImpl.getInstance();
            if (andros != null) {
                // The status event is dispatched through a static call, so the instance check only
                // decides whether it is sent.
                AndrosImpl.dispatchStatusEventAsync("PURCHASE_COMPLETE", "");
            }
        }
    }

    /* (non-Javadoc)
     * @see com.gardatix.mobile.net.android.ICresnetCommEventListener#onDropReceive(com.gardatix.mobile.net.IResponse)
     */
    @Override
    public void onDropReceive(IResponse data) {
        // Shares setting 2 with onReceive but marks these packets with a "DRX: " prefix.
        if (data != null) {
            final Boolean rxStateBoolean = debugSettingState.get(2);
            if (rxStateBoolean != null && rxStateBoolean.booleanValue()) {
                try {
                    synchronized (m_IO) {
                        m_IO.write("DRX: ");
                        m_IO.write(data.toXML());
                        m_IO.write("\r\n\r\n");
                    }
                } catch (final IOException e) {
                    Log.e(TAG, "Error occured while sending incoming cresnet packet to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
                    unregisterFromWebServerControl();
                }
            }
        }
    }
    
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onEnableDownloadLog()
	 */
	@Override
	public void onEnableDownloadLog() {
        // Same flow as onStartReceiveDisplayList, with its own success text. It shares the start
        // error text, so a failure reads the same for both commands.
        if (webServerControl != null) {
            try {
                webServerControl.startWebServer();
            } catch (final WebServerException e) {
                sendStartWebServerError(e);               
                return;
            }
            try {
                resetBuffer();
                synchronized(m_IO){
                    m_IO.write(ENABLE_DOWNLOAD_LOG_RESPONSE);
                    m_IO.flush();
                }     
            } catch (final IOException e) {
        		Log.e(TAG, "Error occurred while sending enable download log to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }                
        } else {
            sendStartWebServerError(new Exception("Unable to find web server control"));
        }		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onDisableDownloadLog()
	 */
	@Override
	public void onDisableDownloadLog() {
        if (webServerControl != null) {
            try {
                // A plain stop; unlike onStopReceivedDisplayList, uploaded files are not
                // processed.
                webServerControl.stopWebServer();
            } catch (final WebServerException e) {
                sendStopWebServerError();               
                return;
            }
            try {
                resetBuffer();
                synchronized(m_IO){
                      m_IO.write(DISABLE_DOWNLOAD_LOG_RESPONSE);
                      m_IO.flush();
                }             
            } catch (final IOException e) {
                Log.e(TAG, "Error occurred while sending stop recieve display list response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
        } else {
            sendStopWebServerError();
        }		
	}	
	
    @Override   
    public void onDldInfo(){
    	// Setting 0 must have been switched on through onDebug first. The array returns false for
    	// an absent key, which leaves the command doing nothing.
    	final Boolean debugZeroEnabled = debugSettingState.get(0);
    	//Only allow this command to be executed if DEBUG-0 is enabled
    	if(debugZeroEnabled){
    		final AndrosImpl andros = AndrosImpl.getInstance();
    		if(andros != null && AndrosImpl.getAndroidApplicationContext() != null){
    			SendLicenseData sendLicenseData = new SendLicenseData(andros, AndrosImpl.getAndroidApplicationContext());
    			// Sends the license data through SendLicenseData without writing any reply to the
    			// terminal.
    			sendLicenseData.execute();
    		}
    	}
    	
    }
	
	@Override
	public void onVerInfo(boolean jsonOption){
		// This local builder hides the field sb, so resetBuffer below still clears the field's
		// pending line.
		StringBuilder sb = new StringBuilder();
		final AndrosImpl andros = AndrosImpl.getInstance();
		if(andros != null){
			// With the JSON option, the two version values are serialized by Gson into a single
			// object. Otherwise two labelled lines are built. Without an app instance an empty
			// string is written.
			if(jsonOption){
				VerInfo vi = new VerInfo();
				vi.gardatix_app_version = andros.getFullVersionNumber();
				vi.smart_graphics_version = andros.getSGVersionLabel();
				Gson gson = new Gson();
				sb.append(gson.toJson(vi));				
			}else{
				sb.append("Gardatix App: ");
				sb.append(andros.getFullVersionNumber());
				sb.append("\r\n");
				sb.append("Smart Graphics: ");
				sb.append(andros.getSGVersionLabel());
			}
		}
		try {
			resetBuffer();
			synchronized(m_IO){
				m_IO.write(sb.toString());
				m_IO.flush();
			}
		} catch (IOException e) {
			Log.e(TAG, "Error occurred while sending verinfo response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
		}
	}

	@Override
	public void onAccelRotate(boolean enabled) {
            final Context androidContext = AndrosImpl.getAndroidApplicationContext();
            if (androidContext == null) {
                Log.w(TAG, "Unable to execute accelrotate console command, the android context is null");
            } else {
                // The preference is stored before the service is started. apply() updates the
                // in-memory preferences at once, so the service reading them sees the new value.
                final SharedPreferences sensorPrefs = androidContext.getSharedPreferences("default-rotate-sensor-prefs", Context.MODE_PRIVATE);
                final SharedPreferences.Editor prefsEditor = sensorPrefs.edit();
                prefsEditor.putBoolean("use-accelerometer-sensor", enabled);
                prefsEditor.apply();

                final Intent restartOrientationSensorIntent = new Intent(androidContext, CresnetService.class);
                // The service receives this extra on a start intent and uses it as its cue to
                // restart the orientation sensor.
                restartOrientationSensorIntent.putExtra("INTENT_EXTRA_RESTART_ORIENTATION_SENSOR", 1);
                androidContext.startService(restartOrientationSensorIntent);
                
		try {
                    resetBuffer();
                    synchronized(m_IO){
                            // The boolean prints as text, for example "Use accelerometer sensor:
                            // true".
                            m_IO.write("Use accelerometer sensor: " + enabled);
                            m_IO.flush();
                    }
		} catch (IOException e) {
                    Log.e(TAG, "Error occurred while sending verinfo response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
		}
            }
	}
        
        @Override
        public void onAdvancedSettings(boolean advancedSettingsEnabled) {
            final Context androidContext = AndrosImpl.getAndroidApplicationContext();
            if (androidContext == null) {
                Log.w(TAG, "Unable to execute features console command, the android context is null");
            } else {
                final SharedPreferences featuresPrefs = androidContext.getSharedPreferences("advanced-features-prefs", Context.MODE_PRIVATE);
                final SharedPreferences.Editor prefsEditor = featuresPrefs.edit();
                prefsEditor.putBoolean("show-advanced-features", advancedSettingsEnabled);
                prefsEditor.apply();
                
                // Only disabling sends the local "features_disabled" broadcast; enabling relies on
                // the stored preference alone.
                if(!advancedSettingsEnabled) {
                    //Send intent to notify when advanced features are disabled
                    final Intent intent = new Intent("features_disabled");
                    LocalBroadcastManager.getInstance(androidContext).sendBroadcast(intent);
                }
                
                //Send an intent to the Notification Service to force the notification collapse if it's expanded
                final Intent cresnetServiceIntent = new Intent(androidContext, NotificationService.class);
                // Started in both cases, so an expanded notification collapses whether features
                // were shown or hidden.
                cresnetServiceIntent.setAction("RELAUNCH_NOTIFICATION_TO_COLLAPSE");
                androidContext.startService(cresnetServiceIntent);
                
		try {
                    resetBuffer();
                    synchronized(m_IO){
                        if(advancedSettingsEnabled){
                            m_IO.write("Advanced Features VISIBLE");
                        }else{
                            m_IO.write("Advanced Features HIDDEN");
                        }
                        m_IO.flush();
                    }
		} catch (IOException e) {
                    Log.e(TAG, "Error occurred while sending advancedsettings response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
		}                
            }
        }

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onProjectRefreshHelp()
	 */
	@Override
	public void onProjectRefreshHelp() {
            // Prints one line per named entry in the parser's REFRESH_MAP. The status text comes
            // from getRefreshStatusStr, which ignores the key, so every line shows the same
            // status.
            try {
                resetBuffer();
                synchronized(m_IO){
                    if (gardatix_mobile_telnetParser.REFRESH_MAP != null) {
                        Set<Integer> refreshKeys = gardatix_mobile_telnetParser.REFRESH_MAP.keySet();	
                        for (Integer curKey : refreshKeys) {	
                            final String settingName = gardatix_mobile_telnetParser.REFRESH_MAP.get(curKey);
                            if (settingName != null) {                                    
                                //START: Get Refresh ON/OFF status
                                final String settingOnOffLabel = getRefreshStatusStr();
                                //End: Get Refresh ON/OFF status
                                final String settingLine = settingName + "\t\t" + settingOnOffLabel + "\r\n";
                                m_IO.write(settingLine);
                            }
                        }
                    }
                    m_IO.flush();
                }
            } catch (final IOException e) {
            Log.e(TAG, "Error occurred while sending projectrefresh help to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
	}

	@Override
	public void onProjectRefresh(boolean isRefreshEnabled, Integer militaryHourTime) {
		if (AndrosImpl.getAndroidApplicationContext() == null) {
			Log.w(TAG, "Unable to execute projectrefresh console command, the android context is null");
			return;
		}
		// A missing hour becomes 0, which getRefreshStatusStr later shows as "0am".
		Integer hourTime = (militaryHourTime == null) ? 0 : militaryHourTime;
		SettingsActivity.writeRefreshPreferences(AndrosImpl.getAndroidApplicationContext(), isRefreshEnabled, hourTime);		
		try {

			resetBuffer();
                        synchronized(m_IO){
			// The status is read back from the stored preferences, so the reply shows what was
			// saved.
			m_IO.write(REFRESH_RESPONSE_PREFIX + getRefreshStatusStr() + REFRESH_RESPONSE_SUFFIX);
			m_IO.flush();
                        }
		} catch (IOException e) {
                    Log.e(TAG, "Error occurred while setting projectrefresh, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
		}
		
		Context androidContext = AndrosImpl.getAndroidApplicationContext();
		final Intent refreshAppIntent = new Intent(androidContext, ShutdownService.class);
		// The service is started after the reply and also when the reply write fails, since that
		// exception is only logged.
		androidContext.startService(refreshAppIntent);		
	}
	
	/**
	 * Converts the stored hour from 24-hour to 12-hour form. For example, 13 gives "1pm", 12 gives
	 * "12pm", 9 gives "9am" and 0 gives "0am".
	 */
	private String getRefreshStatusStr(){
		boolean refreshEnabledPref = SettingsActivity.getRefreshOnPreference(AndrosImpl.getAndroidApplicationContext());
		String refreshHelpStr;
		if (refreshEnabledPref) {
                    int refreshEnabledHour = SettingsActivity.getRefreshHourPreference(AndrosImpl.getAndroidApplicationContext());
                    String amPm="am";
                    int twelveHourNumber = refreshEnabledHour;
                    String statusStr = "ON";
                    if (refreshEnabledHour >= 12){                            
                        amPm="pm";
                        twelveHourNumber = (refreshEnabledHour > 12) ? refreshEnabledHour - 12 : 12;
                    }
                    refreshHelpStr = "Status of PROJECTREFRESH is " + statusStr + " at "
                                    + twelveHourNumber + amPm;
		} else {
                    String statusStr = "OFF";
                    refreshHelpStr = "Status of PROJECTREFRESH is " + statusStr;
		}		
		return refreshHelpStr;		
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onRfcCompliantHelp()
	 */
	@Override
	public void onRfcCompliantHelp() {
            try {
                resetBuffer();
                synchronized(m_IO){
                    if (gardatix_mobile_telnetParser.RFC_COMPLIANT_MAP != null) {
                        Set<Integer> rfcCompliantKeys = gardatix_mobile_telnetParser.RFC_COMPLIANT_MAP.keySet();	
                        for (Integer curKey : rfcCompliantKeys) {	
                            final String settingName = gardatix_mobile_telnetParser.RFC_COMPLIANT_MAP.get(curKey);
                            // The preference is read again for each map entry, and every entry
                            // prints the same value.
                            final Boolean settingState = SettingsActivity.getRFCTLSFallbackPreference(AndrosImpl.getAndroidApplicationContext());
                            if (settingName != null) {
                                String settingLine = settingName + "\t\t" + ((settingState == true) ? "ON" : "OFF") + "\r\n";
                                m_IO.write(settingLine);
                            }
                        }
                    }
                    m_IO.flush();
                }
            } catch (final IOException e) {
            	Log.e(TAG, "Error occurred while sending rfccmpliant help to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
	}

	/* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.gardatix_mobile_telnetParser.ParseEventHandler#onRfcCompliant(boolean)
	 */
	@Override
	public void onRfcCompliant(boolean enabled) {
            SettingsActivity.writeRFCTLSToPreferences(AndrosImpl.getAndroidApplicationContext(), enabled);
            // Read back after writing, so the reply reports the stored value rather than the one
            // requested.
            boolean isRFCTLSEnabled = SettingsActivity.getRFCTLSFallbackPreference(AndrosImpl.getAndroidApplicationContext());
            try {
                String responseStr;
                if (isRFCTLSEnabled) {
                    responseStr = "ON";
                } else {
                    responseStr = "OFF";
                }
                resetBuffer();
                synchronized(m_IO){
                    m_IO.write(RFCTLS_RESPONSE_PREFIX + responseStr + RFCTLS_RESPONSE_SUFFIX);
                    m_IO.flush();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error occurred while sending rfctls response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
            }
	}

	@Override
	public void onSipDefaultRingHelp() {
		final AndrosImpl andros = AndrosImpl.getInstance();
		if (andros == null) {
			Log.w(TAG, "Unable to execute defaultring console command, the app instance is null");
			return;
		}
		// The comparison is exact and case-sensitive, so only the string "ON" counts as enabled
		// and any other value prints OFF.
		boolean sipDefaultRingEnabled = andros.getSIPDefaultRing().equals("ON");
		try {
			resetBuffer();
                        synchronized(m_IO) {
                            if(sipDefaultRingEnabled){
                                m_IO.write("DEFAULTRING ON");
                            }else{
                                m_IO.write("DEFAULTRING OFF");
                            }
                            m_IO.flush();
                        }
		} catch (IOException e) {
                    Log.e(TAG, "Error occurred while sending advancedsettings response to client, cause: " + e.getClass().getSimpleName() + ", " + e.getMessage());
		}   
	}
	
	@Override
	public void onSipDefaultRing(boolean sipDefaultRingEnabled) {
		final AndrosImpl andros = AndrosImpl.getInstance();
		// Saves the choice and writes no reply; onSipDefaultRingHelp reports the result.
		andros.saveSIPDefaultRing(sipDefaultRingEnabled);
	}

	@Override
	public void onConsumeBetaPurchase() {
		// Logs the request and delegates to the app instance when one exists. No reply is written
		// to the terminal.
		Log.i(TAG, "Cause a consumption of the 'beta.paid.sku' product.");
		final AndrosImpl andros = AndrosImpl.getInstance();
		if (andros != null) {
			andros.consumeBetaSkuPurchase();
		}
	}

}
