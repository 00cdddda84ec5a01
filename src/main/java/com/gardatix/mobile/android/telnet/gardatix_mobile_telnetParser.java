/*
 * Turns a stream of telnet console tokens into calls on a ParseEventHandler, one group of calls
 * per recognised command line. commands() calls command() again and again; command() picks an
 * alternative from the first token and lets a sub-rule consume the arguments into private flag and
 * value fields. It then calls linebreak() and fires the handler only if the line ended with a
 * carriage-return token. The sub-rules and command() share those fields as scratch state: a
 * sub-rule sets a prefix flag and a "full expression" flag, and command() reads them to choose
 * between the action callback and the matching help callback, then resets them for the next line.
 * Each rule catches its own RecognitionException, reports it and recovers, so one malformed line
 * does not end the loop; the static FOLLOW bit sets give that recovery its follow sets.
 */
package com.gardatix.mobile.android.telnet;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Rules read and write shared instance fields without synchronisation, so interleaved calls on one
 * instance from several threads would mix the state of different lines.
 */
public class gardatix_mobile_telnetParser extends Parser {
    /**
     * Entry i names the token type whose value is i, so PING (36) sits at index 36; the first four
     * entries are the runtime's reserved types, and getTokenNames hands this array to the runtime
     * when it formats error messages.
     */
    public static final String[] tokenNames = new String[] {
        "<invalid>", 
        "<EOR>", 
        "<DOWN>", 
        "<UP>", 
        "ACTIVATE", 
        "COMMAND_ACCELROTATE", 
        "COMMAND_CONSUME_BETA_PURCHASE", 
        "COMMAND_DF", 
        "COMMAND_DISABLE_DOWNLOAD_LOG", 
        "COMMAND_DLDINFO", 
        "COMMAND_ENABLE_DOWNLOAD_LOG", 
        "COMMAND_FEATURES", 
        "COMMAND_HELP", 
        "COMMAND_LOCAL_MANIFEST", 
        "COMMAND_NETCFG", 
        "COMMAND_NETSTAT", 
        "COMMAND_REFRESH", 
        "COMMAND_RFCCOMPLIANT", 
        "COMMAND_SIPDEFAULTRING", 
        "COMMAND_START_RECV_DISPLAY_LIST", 
        "COMMAND_STOP_RECV_DISPLAY_LIST", 
        "COMMAND_TYPE", 
        "COMMAND_TYPE_LOCAL_MANIFEST", 
        "COMMAND_VERINFO", 
        "COMMAND_VERSION", 
        "COMMAND_WEBPORT", 
        "COMMAND_XA", 
        "CTR_C", 
        "DASH_C", 
        "DASH_J", 
        "DASH_N", 
        "DEBUG", 
        "NEWLINE", 
        "NUMBER", 
        "OFF_NO_CASE", 
        "ON_NO_CASE", 
        "PING", 
        "TEXT", 
        "WS"
    };
    /**
     * Token type ids. Each must equal the position of its name in tokenNames and the type the
     * lexer feeding this parser assigns, otherwise lookahead comparisons and error messages go
     * wrong.
     */
    public static final int PING=36;
    public static final int WS=38;
    public static final int ACTIVATE=4;
    public static final int DEBUG=31;
    public static final int NEWLINE=32;
    public static final int COMMAND_DISABLE_DOWNLOAD_LOG=8;
    /**
     * EOF is -1, outside tokenNames; it cannot start a command, so reaching it ends the loop in
     * commands().
     */
    public static final int EOF=-1;
    public static final int COMMAND_STOP_RECV_DISPLAY_LIST=20;
    public static final int COMMAND_ACCELROTATE=5;
    public static final int COMMAND_SIPDEFAULTRING=18;
    public static final int OFF_NO_CASE=34;
    public static final int CTR_C=27;
    public static final int TEXT=37;
    public static final int COMMAND_VERINFO=23;
    public static final int ON_NO_CASE=35;
    public static final int COMMAND_START_RECV_DISPLAY_LIST=19;
    public static final int NUMBER=33;
    public static final int COMMAND_XA=26;
    public static final int COMMAND_FEATURES=11;
    public static final int DASH_C=28;
    public static final int COMMAND_VERSION=24;
    public static final int COMMAND_TYPE=21;
    public static final int COMMAND_DLDINFO=9;
    public static final int COMMAND_TYPE_LOCAL_MANIFEST=22;
    public static final int COMMAND_HELP=12;
    public static final int COMMAND_RFCCOMPLIANT=17;
    public static final int DASH_N=30;
    public static final int COMMAND_REFRESH=16;
    public static final int DASH_J=29;
    public static final int COMMAND_DF=7;
    public static final int COMMAND_ENABLE_DOWNLOAD_LOG=10;
    public static final int COMMAND_CONSUME_BETA_PURCHASE=6;
    public static final int COMMAND_LOCAL_MANIFEST=13;
    public static final int COMMAND_WEBPORT=25;
    public static final int COMMAND_NETCFG=14;
    public static final int COMMAND_NETSTAT=15;
    /**
     * Setting ids used as keys of the label maps below, not token types; three of them share the
     * value 1 and are distinct only inside their own map.
     */
    public static final int SETTING_ID_SYSTEM_LOG=1;
    public static final int SETTING_ID_CRESNET_RX=2;
    public static final int SETTING_ID_CRESNET_TX=3;
    public static final int SETTING_REFRESH=1;
    public static final int SETTING_RFC_COMPLIANT=1;

    /**
     * Static tables from setting id to display label, filled once by the static block and shared
     * by every parser instance.
     */
    public static final Map<Integer, String> DEBUG_SETTINGS_MAP = new HashMap<Integer, String>();
    public static final Map<Integer, String> REFRESH_MAP = new HashMap<Integer, String>();
    public static final Map<Integer, String> RFC_COMPLIANT_MAP = new HashMap<Integer, String>();

    static {
        // Debug setting ids 1 to 3 each get a label; the refresh and RFC maps each hold a single
        // entry under key 1.
        DEBUG_SETTINGS_MAP.put(SETTING_ID_SYSTEM_LOG, "System Log");
        DEBUG_SETTINGS_MAP.put(SETTING_ID_CRESNET_RX, "Cresnet Rx");
        DEBUG_SETTINGS_MAP.put(SETTING_ID_CRESNET_TX, "Cresnet Tx");
        REFRESH_MAP.put(SETTING_REFRESH, "Refresh application behavior:");
        RFC_COMPLIANT_MAP.put(SETTING_RFC_COMPLIANT, "RFC compliant TLS handshake behavior:");
    }


        /**
         * No imported grammars, so there are no delegate parsers to return.
         */
        public Parser[] getDelegates() {
            return new Parser[] {};
        }

        /**
         * Starts with a fresh RecognizerSharedState, so the follow stack and error-recovery status
         * belong to this parser alone.
         */
        public gardatix_mobile_telnetParser(TokenStream input) {
            this(input, new RecognizerSharedState());
        }
        /**
         * Passing an existing state lets several recognizers share one follow stack and error
         * status.
         */
        public gardatix_mobile_telnetParser(TokenStream input, RecognizerSharedState state) {
            super(input, state);
             
        }
        

    /**
     * Lets the runtime turn token type numbers into names when it reports a recognition error.
     */
    public String[] getTokenNames() { return gardatix_mobile_telnetParser.tokenNames; }
    public String getGrammarFileName() { return "gardatix_mobile_telnet.g"; }
    
    	/**
    	 * Receiver for every command callback. It may stay null: the rules still consume input and
    	 * reset their fields, but every callback is skipped.
    	 */
    	private ParseEventHandler parseEventHandler;

    	/**
    	 * Text of the TEXT token that follows ACTIVATE; set by command_activate and set back to
    	 * null by command() right after onActivate.
    	 */
    	private String activateKey;
    	/**
    	 * On or off for the debug command, from the ON_NO_CASE or OFF_NO_CASE token read by
    	 * debug_mode.
    	 */
    	private boolean debugEnabled;
    	/**
    	 * Decimal value of the NUMBER token read by debug_setting_number; command() resets it to 0
    	 * after each debug line.
    	 */
    	private int debugSetting;
    	/**
    	 * True once the DEBUG keyword and a complete argument part are seen; debug_setting_number
    	 * clears it and debug_mode sets it again.
    	 */
    	private boolean foundDebugExpressionPrefix;
    	/**
    	 * True only after a mode token is matched; with the prefix flag it decides between onDebug
    	 * and onDebugHelp.
    	 */
    	private boolean foundFullDebugExpr;
    	/**
    	 * Marks a refresh line that carried its mode and number; set by refresh_setting_number
    	 * once the NUMBER matches.
    	 */
    	private boolean foundFullRefreshExpr;
    	private boolean foundFullRfcCompliantExpr;
    	private boolean foundFullSipDefaultRingExpr;
    	private boolean foundRefreshPrefix;
    	private boolean foundRfcCompliantPrefix;
    	private boolean foundSipDefaultRingPrefix;
    	private boolean isRefreshEnabled;
    	private int logLevel;
    	/**
    	 * Text of the single TEXT token after the ping options; reset to null at each PING
    	 * keyword.
    	 */
    	private String pingTarget;
    	/**
    	 * Hour from the refresh NUMBER; null until the first refresh line with a number, then
    	 * reset to 0 rather than null by command().
    	 */
    	private Integer refreshHour;
    	private boolean rfcCompliantEnabled;
    	private boolean sipDefaultRingEnabled;
    	/**
    	 * Ping count from the -c option; -1 means no -c was given or its number did not parse.
    	 */
    	private int pingCommandCount = -1;
    	/**
    	 * Set by a DASH_N option; reset to false at each PING keyword.
    	 */
    	private boolean pingCommandDNSLookupFlag = false;
    	/**
    	 * Set by accel_rotate_mode once ON or OFF is matched; command() fires onAccelRotate only
    	 * while it is true.
    	 */
    	private boolean foundAccelRotateExpr = false;
    	private boolean accelRotateEnabled = false;
    	/**
    	 * Set when the VERINFO keyword token has text; needed by both verinfo callbacks.
    	 */
    	private boolean foundVerInfoPrefix = false;
    	/**
    	 * Set together with foundDashJ by verinfo_option; picks the onVerInfo(foundDashJ) branch.
    	 */
    	private boolean foundVerInfoExpr = false;
    	private boolean foundDashJ = false;
    	/**
    	 * On or off value of the features command, passed to onAdvancedSettings.
    	 */
    	private boolean featuresEnabled = false;
    	private boolean foundFeaturesExpr = false;
    	
     	/**
     	 * Sets the callback receiver; it can be swapped between lines because each rule reads the
     	 * field when it fires.
     	 */
     	public void setParseEventHandler(ParseEventHandler parseEventHandler) {
    		this.parseEventHandler = parseEventHandler;
    	}
    	
    	/**
    	 * Callbacks fired by command() once a line is recognised. Most action callbacks are
    	 * followed by onCarriageReturn; XA and Ctrl-C get only their own call, and the help
    	 * variants fire when a keyword arrives without its arguments.
    	 */
    	public static interface ParseEventHandler {
    		void onVerCommand();
    		void onCarriageReturn();
    		void onEnableDownloadLog();
    		void onDisableDownloadLog();
    		void onDldInfo();
    		void onConsumeBetaPurchase();
    		void onAccelRotate(boolean onOff);
    		void onStartReceiveDisplayList();
    		void onStopReceivedDisplayList();
    		void onRfcCompliant(boolean onOff);
    		void onRfcCompliantHelp();
    		void onSipDefaultRing(boolean onOff);
    		void onSipDefaultRingHelp();
    		void onWebPortCommand();
    		void onHelp();
    		void onXA();
    		void onTypeLocalManifest();
    		void onDebug(final int setting, final boolean enabled, final int logLevel);
    		void onNetstat();
    		void onPing(final String hostname, final int count, final boolean dnsLookup);
    		void onNetcfg();
    		void onProjectRefresh(final boolean on, final Integer refreshHour);
    		void onProjectRefreshHelp();
    		void onVerInfo(final boolean dashJFoundFlag);
    		void onCtrlC();
    		void onActivate(final String key);
    		void onAdvancedSettings(final boolean onOff);
    		void onDebugHelp();
    		void onDF();        
    	}



    // $ANTLR start "commands"
    public final void commands() throws RecognitionException {
        // At least one command is parsed: the first command() call runs with no lookahead check,
        // so a stream that opens with a token no command starts with still enters command() and
        // lands in its no-viable-alternative path.
        try {
            {
            // Every sub-rule call is bracketed by pushFollow and state._fsp--, which keeps the
            // follow stack balanced; dropping either side leaves later recovery with the wrong
            // resync sets.
            pushFollow(FOLLOW_command_in_commands76);
            command();

            state._fsp--;
            loop1:
            do {
                int alt1=2;
                int LA1_0 = input.LA(1);
                // The loop goes on only while the next token can start a command; the ranges 4–12,
                // 14–20, 22–27, 31–32 and 36–37 are exactly the 26 types in command()'s switch.
                // EOF, NUMBER, the dash options, ON/OFF, WS, COMMAND_TYPE and
                // COMMAND_LOCAL_MANIFEST end it and commands() returns.
                if ( ((LA1_0>=ACTIVATE && LA1_0<=COMMAND_HELP)||(LA1_0>=COMMAND_NETCFG && LA1_0<=COMMAND_STOP_RECV_DISPLAY_LIST)||(LA1_0>=COMMAND_TYPE_LOCAL_MANIFEST && LA1_0<=CTR_C)||(LA1_0>=DEBUG && LA1_0<=NEWLINE)||(LA1_0>=PING && LA1_0<=TEXT)) ) {
                    alt1=1;
                }


                switch (alt1) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_command_in_commands78);
            	    command();

            	    state._fsp--;



            	    }
            	    break;

            	default :
            	    break loop1;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            // Only errors thrown directly in this rule land here; errors inside command() are
            // caught and recovered there.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "commands"



    // $ANTLR start "command"
    public final void command() throws RecognitionException {

     
        // Result of linebreak(): true only when the line ended with the text "\r". Every callback
        // except XA, Ctrl-C and the bare-newline case waits for it.
        boolean retVal;
        try {
            int alt2=26;
            // One token of lookahead chooses the alternative; each keyword maps to exactly one
            // case, and the case numbers only order the second switch.
            switch ( input.LA(1) ) {
            case COMMAND_VERSION:
                {
                alt2=1;
                }
                break;
            case COMMAND_WEBPORT:
                {
                alt2=2;
                }
                break;
            case COMMAND_START_RECV_DISPLAY_LIST:
                {
                alt2=3;
                }
                break;
            case COMMAND_STOP_RECV_DISPLAY_LIST:
                {
                alt2=4;
                }
                break;
            case COMMAND_ENABLE_DOWNLOAD_LOG:
                {
                alt2=5;
                }
                break;
            case COMMAND_DISABLE_DOWNLOAD_LOG:
                {
                alt2=6;
                }
                break;
            case COMMAND_DLDINFO:
                {
                alt2=7;
                }
                break;
            case COMMAND_CONSUME_BETA_PURCHASE:
                {
                alt2=8;
                }
                break;
            case COMMAND_VERINFO:
                {
                alt2=9;
                }
                break;
            case COMMAND_ACCELROTATE:
                {
                alt2=10;
                }
                break;
            case COMMAND_HELP:
                {
                alt2=11;
                }
                break;
            case COMMAND_XA:
                {
                alt2=12;
                }
                break;
            case COMMAND_TYPE_LOCAL_MANIFEST:
                {
                alt2=13;
                }
                break;
            case DEBUG:
                {
                alt2=14;
                }
                break;
            case COMMAND_DF:
                {
                alt2=15;
                }
                break;
            case COMMAND_NETSTAT:
                {
                alt2=16;
                }
                break;
            case PING:
                {
                alt2=17;
                }
                break;
            case COMMAND_NETCFG:
                {
                alt2=18;
                }
                break;
            case ACTIVATE:
                {
                alt2=19;
                }
                break;
            case COMMAND_FEATURES:
                {
                alt2=20;
                }
                break;
            case COMMAND_REFRESH:
                {
                alt2=21;
                }
                break;
            case COMMAND_RFCCOMPLIANT:
                {
                alt2=22;
                }
                break;
            case COMMAND_SIPDEFAULTRING:
                {
                alt2=23;
                }
                break;
            case CTR_C:
                {
                alt2=24;
                }
                break;
            case TEXT:
                {
                alt2=25;
                }
                break;
            case NEWLINE:
                {
                alt2=26;
                }
                break;
            default:
                // Any other first token, for example NUMBER or DASH_C at the start of a line,
                // throws here and is caught at the end of this method, which reports the error and
                // recovers.
                NoViableAltException nvae =
                    new NoViableAltException("", 2, 0, input);

                throw nvae;
            }

            switch (alt2) {
                case 1 :
                    {
                    // Example: COMMAND_VERSION then a NEWLINE whose text is "\r" fires
                    // onVerCommand and then onCarriageReturn; the same keyword followed by a
                    // newline token with other text consumes both tokens but fires nothing.
                    match(input,COMMAND_VERSION,FOLLOW_COMMAND_VERSION_in_command103); 
                    pushFollow(FOLLOW_linebreak_in_command107);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            			parseEventHandler.onVerCommand();
                            			parseEventHandler.onCarriageReturn();
                            }

                                        
                    }
                    break;
                case 2 :
                    {
                    // Like the version case: keyword, then a required newline, then the callback
                    // pair only when that newline was a carriage return.
                    match(input,COMMAND_WEBPORT,FOLLOW_COMMAND_WEBPORT_in_command129); 
                    pushFollow(FOLLOW_linebreak_in_command133);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onWebPortCommand();
                            		parseEventHandler.onCarriageReturn();
                            }
                                        
                    }
                    break;
                case 3 :
                    {
                    // Display-list start and stop are plain keyword commands with no arguments;
                    // each still needs the carriage return before its callback fires.
                    match(input,COMMAND_START_RECV_DISPLAY_LIST,FOLLOW_COMMAND_START_RECV_DISPLAY_LIST_in_command155); 
                    pushFollow(FOLLOW_linebreak_in_command159);
                    retVal=linebreak();

                    state._fsp--;


                             if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onStartReceiveDisplayList();
                            		parseEventHandler.onCarriageReturn();
                            }
                                        
                    }
                    break;
                case 4 :
                    {
                    match(input,COMMAND_STOP_RECV_DISPLAY_LIST,FOLLOW_COMMAND_STOP_RECV_DISPLAY_LIST_in_command181); 
                    pushFollow(FOLLOW_linebreak_in_command185);
                    retVal=linebreak();

                    state._fsp--;


                             if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onStopReceivedDisplayList();
                            		parseEventHandler.onCarriageReturn();
                            }
                                        
                    }
                    break;
                case 5 :
                    {
                    // Download-log enable and disable are separate keywords rather than one
                    // keyword with ON/OFF, so no mode flags are involved.
                    match(input,COMMAND_ENABLE_DOWNLOAD_LOG,FOLLOW_COMMAND_ENABLE_DOWNLOAD_LOG_in_command207); 
                    pushFollow(FOLLOW_linebreak_in_command211);
                    retVal=linebreak();

                    state._fsp--;


                           if (parseEventHandler != null && (retVal == true)) {
                            	    	parseEventHandler.onEnableDownloadLog();
                            	    	parseEventHandler.onCarriageReturn();
                           }
                                     
                    }
                    break;
                case 6 :
                    {
                    match(input,COMMAND_DISABLE_DOWNLOAD_LOG,FOLLOW_COMMAND_DISABLE_DOWNLOAD_LOG_in_command233); 
                    pushFollow(FOLLOW_linebreak_in_command237);
                    retVal=linebreak();

                    state._fsp--;


                           if (parseEventHandler != null && (retVal == true)) {
                            	    	parseEventHandler.onDisableDownloadLog();
                            	    	parseEventHandler.onCarriageReturn();
                           }
                                     
                    }
                    break;
                case 7 :
                    {
                    match(input,COMMAND_DLDINFO,FOLLOW_COMMAND_DLDINFO_in_command259); 
                    pushFollow(FOLLOW_linebreak_in_command263);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onDldInfo();
                            		parseEventHandler.onCarriageReturn();
                            }
                                        
                    }
                    break;
                case 8 :
                    {
                    // A newline must follow; any other token after the keyword makes the linebreak
                    // match fail, and the failure is reported and recovered inside linebreak()
                    // itself.
                    match(input,COMMAND_CONSUME_BETA_PURCHASE,FOLLOW_COMMAND_CONSUME_BETA_PURCHASE_in_command285); 
                    pushFollow(FOLLOW_linebreak_in_command289);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onConsumeBetaPurchase();
                            		parseEventHandler.onCarriageReturn();
                            }
                                        
                    }
                    break;
                case 9 :
                    {
                    // verinfo_command records the prefix and the optional DASH_J in fields; the
                    // linebreak is matched here in command(), not inside the sub-rule.
                    pushFollow(FOLLOW_verinfo_command_in_command311);
                    verinfo_command();

                    state._fsp--;


                      	 	pushFollow(FOLLOW_linebreak_in_command315);
                      	 	retVal=linebreak();

                      	 	state._fsp--;


                            // Example: VERINFO DASH_J "\r" takes the first branch and calls
                            // onVerInfo(true); VERINFO "\r" takes the second and calls
                            // onVerInfo(false). verinfo_option sets foundDashJ and
                            // foundVerInfoExpr together, so the first branch always passes true.
                            if (parseEventHandler != null && (foundVerInfoPrefix == true) && (foundVerInfoExpr == true) && (retVal == true)) {
                            		parseEventHandler.onVerInfo(foundDashJ);
                            		parseEventHandler.onCarriageReturn();
                            } else if (parseEventHandler != null && (foundVerInfoPrefix == true) && (foundVerInfoExpr == false) && (retVal == true)) {
                            		parseEventHandler.onVerInfo(false);
                            		parseEventHandler.onCarriageReturn();
                            }
                            // always turn off foundDashJ
                            foundDashJ = false;
                            // These resets run on every path, including a line that ended without
                            // "\r", so a DASH_J never carries into the next verinfo line.
                            foundVerInfoExpr = false;
                            foundVerInfoPrefix = false;
                                        
                    }
                    break;
                case 10 :
                    {
                    // command_accelrotate needs ON or OFF after the keyword; it sets the value and
                    // the found flag read below.
                    pushFollow(FOLLOW_command_accelrotate_in_command355);
                    command_accelrotate();

                    state._fsp--;


                            pushFollow(FOLLOW_linebreak_in_command359);
                            retVal=linebreak();

                            state._fsp--;


                            // Example: COMMAND_ACCELROTATE ON_NO_CASE "\r" calls
                            // onAccelRotate(true) and then onCarriageReturn. The two fields are
                            // cleared only inside this branch.
                            if (parseEventHandler != null && foundAccelRotateExpr == true && (retVal == true)) {
                            		parseEventHandler.onAccelRotate(accelRotateEnabled);
                            		parseEventHandler.onCarriageReturn();
                            		accelRotateEnabled = false;
                            		foundAccelRotateExpr = false;
                            }
                                        
                    }
                    break;
                case 11 :
                    {
                    // Help takes no arguments and, like the other plain commands, waits for the
                    // carriage return.
                    match(input,COMMAND_HELP,FOLLOW_COMMAND_HELP_in_command401); 
                    pushFollow(FOLLOW_linebreak_in_command405);
                    retVal=linebreak();

                    state._fsp--;


                           if (parseEventHandler != null && (retVal == true)) {
                            	    	parseEventHandler.onHelp();
                            	    	parseEventHandler.onCarriageReturn();
                           }
                                                             
                    }
                    break;
                case 12 :
                    {
                    // XA is not followed by a linebreak call: onXA fires as soon as the token
                    // matches, and a newline after it is parsed as a separate command.
                    match(input,COMMAND_XA,FOLLOW_COMMAND_XA_in_command427); 

                            if (parseEventHandler != null) {
                            	parseEventHandler.onXA();
                            }
                                        
                    }
                    break;
                case 13 :
                    {
                    // Plain keyword command; it runs the manifest callback and then the
                    // carriage-return callback.
                    match(input,COMMAND_TYPE_LOCAL_MANIFEST,FOLLOW_COMMAND_TYPE_LOCAL_MANIFEST_in_command449); 
                    pushFollow(FOLLOW_linebreak_in_command453);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onTypeLocalManifest();
                            		parseEventHandler.onCarriageReturn();
                            }
                                         
                    }
                    break;
                case 14 :
                    {
                    // debug_expression fills debugSetting, debugEnabled and the two debug flags;
                    // the linebreak is matched here afterwards.
                    pushFollow(FOLLOW_debug_expression_in_command475);
                    debug_expression();

                    state._fsp--;


                    
                            pushFollow(FOLLOW_linebreak_in_command480);
                            retVal=linebreak();

                            state._fsp--;


                            // Example: DEBUG NUMBER("2") ON_NO_CASE "\r" makes
                            // debug_setting_number store 2 and debug_mode set enabled and both
                            // flags, so onDebug(2, true, 0) fires; DEBUG "\r" alone leaves the
                            // full flag false and fires onDebugHelp. The level argument here is
                            // always the literal 0.
                            if (parseEventHandler != null && (foundDebugExpressionPrefix == true) && (foundFullDebugExpr == true) && (retVal == true)) {
                                    parseEventHandler.onDebug(debugSetting, debugEnabled, 0);
                                    parseEventHandler.onCarriageReturn();
                            } else if (parseEventHandler != null && (foundDebugExpressionPrefix == true) && (foundFullDebugExpr == false) && (retVal == true)) {
                                    parseEventHandler.onDebugHelp();
                                    parseEventHandler.onCarriageReturn();
                            }
                            // Reset on every path, so a half-parsed debug line cannot feed its
                            // setting or mode into the next one.
                            debugSetting = 0;
                            debugEnabled = false;
                            logLevel = 0;
                            foundFullDebugExpr = false;
                            foundDebugExpressionPrefix = false;
                                        
                    }
                    break;
                case 15 :
                    {
                    // Plain keyword commands from here to netstat behave like the version case.
                    match(input,COMMAND_DF,FOLLOW_COMMAND_DF_in_command519); 
                    pushFollow(FOLLOW_linebreak_in_command523);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onDF();
                            		parseEventHandler.onCarriageReturn();
                            }
                                         
                    }
                    break;
                case 16 :
                    {
                    match(input,COMMAND_NETSTAT,FOLLOW_COMMAND_NETSTAT_in_command545); 
                    pushFollow(FOLLOW_linebreak_in_command549);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onNetstat();
                            		parseEventHandler.onCarriageReturn();
                            }
                                         
                    }
                    break;
                case 17 :
                    {
                    // command_ping resets the ping fields at its keyword, reads the options and
                    // then the required target.
                    pushFollow(FOLLOW_command_ping_in_command571);
                    command_ping();

                    state._fsp--;


                            pushFollow(FOLLOW_linebreak_in_command575);
                            retVal=linebreak();

                            state._fsp--;


                            if (parseEventHandler != null && retVal == true) {
                                    // Example: PING DASH_C NUMBER("4") DASH_N TEXT NEWLINE("\r")
                                    // calls onPing(target text, 4, true); PING TEXT "\r" with no
                                    // options passes a count of -1 and false.
                                    parseEventHandler.onPing(pingTarget, pingCommandCount, pingCommandDNSLookupFlag);
                                    parseEventHandler.onCarriageReturn();
                            }
                                        
                    }
                    break;
                case 18 :
                    {
                    match(input,COMMAND_NETCFG,FOLLOW_COMMAND_NETCFG_in_command597); 
                    pushFollow(FOLLOW_linebreak_in_command601);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                            		parseEventHandler.onNetcfg();
                            		parseEventHandler.onCarriageReturn();
                            }
                                         
                    }
                    break;
                case 19 :
                    {
                    // command_activate stores the text token after ACTIVATE in activateKey.
                    pushFollow(FOLLOW_command_activate_in_command623);
                    command_activate();

                    state._fsp--;


                            pushFollow(FOLLOW_linebreak_in_command627);
                            retVal=linebreak();

                            state._fsp--;


                            // The key is handed over and cleared before onCarriageReturn; this
                            // happens only when the line ended with "\r".
                            if (parseEventHandler != null && (retVal == true)) {
                                    parseEventHandler.onActivate(activateKey);
                                    activateKey = null;
                                    parseEventHandler.onCarriageReturn();
                            }
                                         
                    }
                    break;
                case 20 :
                    {
                    // command_features reads a mandatory ON or OFF into featuresEnabled and sets
                    // foundFeaturesExpr.
                    pushFollow(FOLLOW_command_features_in_command649);
                    command_features();

                    state._fsp--;


                            pushFollow(FOLLOW_linebreak_in_command653);
                            retVal=linebreak();

                            state._fsp--;


                            // Example: COMMAND_FEATURES OFF_NO_CASE "\r" calls
                            // onAdvancedSettings(false); the two fields are cleared only inside
                            // this branch.
                            if (parseEventHandler != null && foundFeaturesExpr == true && (retVal == true)) {
                            		parseEventHandler.onAdvancedSettings(featuresEnabled);
                            		parseEventHandler.onCarriageReturn();
                            		featuresEnabled = false;
                            		foundFeaturesExpr = false;
                            }
                                        
                    }
                    break;
                case 21 :
                    {
                    // refresh_expression sets the prefix and, when a mode token follows, reads the
                    // mode and the hour number.
                    pushFollow(FOLLOW_refresh_expression_in_command695);
                    refresh_expression();

                    state._fsp--;


                            pushFollow(FOLLOW_linebreak_in_command699);
                            retVal=linebreak();

                            state._fsp--;


                            // Example: COMMAND_REFRESH ON_NO_CASE NUMBER("3") "\r": refresh_mode
                            // sets enabled and refresh_setting_number stores 3 and sets the full
                            // flag, so onProjectRefresh(true, 3) fires; COMMAND_REFRESH "\r" alone
                            // fires onProjectRefreshHelp.
                            if (parseEventHandler != null && (foundRefreshPrefix == true) && (foundFullRefreshExpr == true) && (retVal == true)) {
                                    parseEventHandler.onProjectRefresh(isRefreshEnabled, refreshHour);
                                    parseEventHandler.onCarriageReturn();
                            } else if (parseEventHandler != null && (foundRefreshPrefix == true) && (foundFullRefreshExpr == false) && (retVal == true)) {
                                    parseEventHandler.onProjectRefreshHelp();
                                    parseEventHandler.onCarriageReturn();
                            }
                            // The hour is reset to 0 (boxed) rather than null, so after the first
                            // refresh line it is no longer null.
                            refreshHour = 0;
                            isRefreshEnabled = false;
                            foundFullRefreshExpr = false;
                            foundRefreshPrefix = false;
                                         
                    }
                    break;
                case 22 :
                    {
                    // rfc_expression sets the prefix and optionally reads ON or OFF through
                    // rfccompliant_setting.
                    pushFollow(FOLLOW_rfc_expression_in_command737);
                    rfc_expression();

                    state._fsp--;


                            pushFollow(FOLLOW_linebreak_in_command741);
                            retVal=linebreak();

                            state._fsp--;


                            // Example: COMMAND_RFCCOMPLIANT ON_NO_CASE "\r" calls
                            // onRfcCompliant(true); the keyword alone with "\r" calls
                            // onRfcCompliantHelp. Unlike refresh, no number follows the mode.
                            if (parseEventHandler != null && (foundRfcCompliantPrefix == true) && (foundFullRfcCompliantExpr == true) && (retVal == true)) {
                                    parseEventHandler.onRfcCompliant(rfcCompliantEnabled);
                                    parseEventHandler.onCarriageReturn();
                            } else if (parseEventHandler != null && (foundRfcCompliantPrefix == true) && (foundFullRfcCompliantExpr == false) && (retVal == true)) {
                                    parseEventHandler.onRfcCompliantHelp();
                                    parseEventHandler.onCarriageReturn();
                            }
                            // Cleared on every path so the next rfc line starts from prefix-only.
                            rfcCompliantEnabled = false;
                            foundFullRfcCompliantExpr = false;
                            foundRfcCompliantPrefix = false;
                                         
                    }
                    break;
                case 23 :
                    {
                    // Same shape as the rfc case: keyword, optional ON or OFF, then the newline.
                    pushFollow(FOLLOW_sipDefaultRing_expression_in_command779);
                    sipDefaultRing_expression();

                    state._fsp--;


                            pushFollow(FOLLOW_linebreak_in_command783);
                            retVal=linebreak();

                            state._fsp--;


                            // Example: COMMAND_SIPDEFAULTRING OFF_NO_CASE "\r" calls
                            // onSipDefaultRing(false); the keyword alone fires
                            // onSipDefaultRingHelp.
                            if (parseEventHandler != null && (foundSipDefaultRingPrefix == true) && (foundFullSipDefaultRingExpr == true) && (retVal == true)) {
                                    parseEventHandler.onSipDefaultRing(sipDefaultRingEnabled);
                                    parseEventHandler.onCarriageReturn();
                            } else if (parseEventHandler != null && (foundSipDefaultRingPrefix == true) && (foundFullSipDefaultRingExpr == false) && (retVal == true)) {
                                    parseEventHandler.onSipDefaultRingHelp();
                                    parseEventHandler.onCarriageReturn();
                            }
                            sipDefaultRingEnabled = false;
                            foundFullSipDefaultRingExpr = false;
                            foundSipDefaultRingPrefix = false;
                                                              
                    }
                    break;
                case 24 :
                    {
                    // Ctrl-C has no linebreak either: onCtrlC fires as soon as the token matches.
                    match(input,CTR_C,FOLLOW_CTR_C_in_command821); 

                            if (parseEventHandler != null) {
                            	parseEventHandler.onCtrlC();
                            }
                                        
                    }
                    break;
                case 25 :
                    {
                    // Text that is not a command keyword only yields a carriage-return event, so
                    // the console moves to a fresh line without running anything.
                    match(input,TEXT,FOLLOW_TEXT_in_command841); 
                    pushFollow(FOLLOW_linebreak_in_command845);
                    retVal=linebreak();

                    state._fsp--;


                            if (parseEventHandler != null && (retVal == true)) {
                                    parseEventHandler.onCarriageReturn();
                            }
                                         
                    }
                    break;
                case 26 :
                    {
                    // A bare newline ignores linebreak()'s result, so onCarriageReturn fires for
                    // any newline text here, unlike every other case.
                    pushFollow(FOLLOW_linebreak_in_command865);
                    linebreak();

                    state._fsp--;


                             if (parseEventHandler != null) {
                                    parseEventHandler.onCarriageReturn();
                             }
                                                              
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            // Both thrown no-viable-alternative errors and failed matches in this method end here;
            // control returns to the loop in commands(), which checks the next token.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "command"



    // $ANTLR start "linebreak"
    public final boolean linebreak() throws RecognitionException {
        boolean retVal;

        Token t=null;

         
            // Starts false so a failed NEWLINE match, caught below, returns false and the caller
            // skips its callbacks.
            retVal = false;
        try {
            {
            // match returns the consumed NEWLINE token; its text decides the result, so a newline
            // token whose text is "\n" is consumed but yields false.
            t=(Token)match(input,NEWLINE,FOLLOW_NEWLINE_in_linebreak910); 
             
            		// only a carriage return counts as a completed line
            		if ((t!=null?t.getText():null).equals("\r")) {
            			retVal = true;
            		}
                            
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return retVal;
    }
    // $ANTLR end "linebreak"



    // $ANTLR start "debug_setting_number"
    public final void debug_setting_number() throws RecognitionException {
        Token n=null;

        try {
            {
            // The NUMBER text is parsed as a decimal int; on NumberFormatException, for example
            // "99999999999", debugSetting keeps its previous value, which is 0 after command()'s
            // reset.
            n=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_debug_setting_number1819); 

            	if (n != null) {
                    try {
            		  	debugSetting = Integer.parseInt(n.getText());
                    } catch (NumberFormatException e) {
                    	// TODO: need to set number error = true;
                    }
            	}
            	// The prefix is cleared here and set again only by debug_mode. If no ON or OFF
            	// follows, debug_mode fails before setting it, so command() fires neither onDebug
            	// nor onDebugHelp.
            	foundDebugExpressionPrefix = false;
                        
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "debug_setting_number"



    // $ANTLR start "debug_mode"
    public final void debug_mode() throws RecognitionException {
        try {
            int alt3=2;
            int LA3_0 = input.LA(1);

            // Only ON_NO_CASE or OFF_NO_CASE may follow the setting number; anything else throws,
            // and the catch in this method reports it and recovers.
            if ( (LA3_0==ON_NO_CASE) ) {
                alt3=1;
            }
            else if ( (LA3_0==OFF_NO_CASE) ) {
                alt3=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 3, 0, input);

                throw nvae;
            }
            switch (alt3) {
                case 1 :
                    {
                    match(input,ON_NO_CASE,FOLLOW_ON_NO_CASE_in_debug_mode1832); 
                    // Both branches set the full-expression and prefix flags; only the enabled
                    // value differs.
                    debugEnabled = true;
                    foundFullDebugExpr = true;
                    foundDebugExpressionPrefix = true;
                    }
                    break;
                case 2 :
                    {
                    match(input,OFF_NO_CASE,FOLLOW_OFF_NO_CASE_in_debug_mode1840); 
                    debugEnabled = false;
                    foundFullDebugExpr = true;
                    foundDebugExpressionPrefix = true;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "debug_mode"



    // $ANTLR start "debug_expression"
    public final void debug_expression() throws RecognitionException {
        try {
            {
            match(input,DEBUG,FOLLOW_DEBUG_in_debug_expression1893); 
            // Starts as prefix-only, so if nothing follows the keyword, command() sees prefix true
            // and full false and fires the help callback.
            foundDebugExpressionPrefix = true;
            foundFullDebugExpr = false;
            int alt4=2;
            int LA4_0 = input.LA(1);

            // The argument part is optional and is entered only when a NUMBER comes next; DEBUG
            // followed directly by a newline is valid.
            if ( (LA4_0==NUMBER) ) {
                alt4=1;
            }
            switch (alt4) {
                case 1 :
                    {
                    pushFollow(FOLLOW_debug_setting_and_mode_in_debug_expression1898);
                    debug_setting_and_mode();

                    state._fsp--;


                    }
                    break;

            }



            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "debug_expression"



    // $ANTLR start "debug_setting_and_mode"
    public final void debug_setting_and_mode() throws RecognitionException {
        try {
            {
            // The order is fixed, number first and mode second, as in DEBUG NUMBER("1")
            // OFF_NO_CASE.
            pushFollow(FOLLOW_debug_setting_number_in_debug_setting_and_mode1910);
            debug_setting_number();

            state._fsp--;


            pushFollow(FOLLOW_debug_mode_in_debug_setting_and_mode1912);
            debug_mode();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "debug_setting_and_mode"



    // $ANTLR start "command_ping"
    public final void command_ping() throws RecognitionException {
        try {
            {
            match(input,PING,FOLLOW_PING_in_command_ping1981); 
            // Defaults are reset at every PING so options from an earlier ping line never leak
            // into this one.
            pingCommandCount = -1;
            pingCommandDNSLookupFlag = false;
            pingTarget = null;
            loop5:
            do {
                int alt5=2;
                int LA5_0 = input.LA(1);

                // Any number of -c and -n options in any order, repeats allowed; a later -c
                // overwrites the count of an earlier one.
                if ( (LA5_0==DASH_C || LA5_0==DASH_N) ) {
                    alt5=1;
                }


                switch (alt5) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_ping_option_in_command_ping1986);
            	    ping_option();

            	    state._fsp--;


            	    }
            	    break;

            	default :
            	    break loop5;
                }
            } while (true);


            // A target is required after the options and must be a single TEXT token.
            pushFollow(FOLLOW_ping_target_in_command_ping1990);
            ping_target();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "command_ping"



    // $ANTLR start "ping_option"
    public final void ping_option() throws RecognitionException {
        try {
            int alt6=2;
            int LA6_0 = input.LA(1);

            if ( (LA6_0==DASH_C) ) {
                alt6=1;
            }
            else if ( (LA6_0==DASH_N) ) {
                alt6=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 6, 0, input);

                throw nvae;
            }
            switch (alt6) {
                case 1 :
                    {
                    // DASH_C must be followed by a NUMBER, read by ping_count.
                    match(input,DASH_C,FOLLOW_DASH_C_in_ping_option2035); 
                    pushFollow(FOLLOW_ping_count_in_ping_option2037);
                    ping_count();

                    state._fsp--;


                    }
                    break;
                case 2 :
                    {
                    match(input,DASH_N,FOLLOW_DASH_N_in_ping_option2047); 
                    // -n takes no value; its presence alone sets the flag.
                    pingCommandDNSLookupFlag = true;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "ping_option"



    // $ANTLR start "ping_count"
    public final void ping_count() throws RecognitionException {
        Token n=null;

        try {
            {
            n=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_ping_count2093); 

               	if (n != null) {
                    try {
            		  	// Decimal parse; a value outside int range throws NumberFormatException,
            		  	// which is swallowed, so the count stays -1 or the value from an earlier
            		  	// -c.
            		  	pingCommandCount = Integer.parseInt(n.getText());
                    } catch (NumberFormatException e) {
                    	// TODO: need to set number error = true;
                    }
            	}
                        
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "ping_count"


    public static class ping_target_return extends ParserRuleReturnScope {
    };


    // $ANTLR start "ping_target"
    public final gardatix_mobile_telnetParser.ping_target_return ping_target() throws RecognitionException {
        // The return scope records the first and last tokens of this rule, which the text
        // extraction below uses.
        gardatix_mobile_telnetParser.ping_target_return retval = new gardatix_mobile_telnetParser.ping_target_return();
        retval.start = input.LT(1);


        try {
            {
            match(input,TEXT,FOLLOW_TEXT_in_ping_target2104); 
             // The text spans from the start token to the last consumed token, which here is the
             // one TEXT token, so pingTarget is exactly that token's text.
             pingTarget = input.toString(retval.start,input.LT(-1));
                        
            }

            // Stop is recorded only after a successful match; on failure the catch runs and stop
            // stays unset.
            retval.stop = input.LT(-1);

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }
    // $ANTLR end "ping_target"



    // $ANTLR start "verinfo_command"
    public final void verinfo_command() throws RecognitionException {
        Token COMMAND_VERINFO1=null;

        try {
            {
            COMMAND_VERINFO1=(Token)match(input,COMMAND_VERINFO,FOLLOW_COMMAND_VERINFO_in_verinfo_command2131); 
             // The prefix is set only when the matched keyword token has text; both verinfo
             // callbacks in command() require it.
             if ((COMMAND_VERINFO1!=null?COMMAND_VERINFO1.getText():null) != null) {
            		foundVerInfoPrefix = true;
            	}
            int alt7=2;
            int LA7_0 = input.LA(1);

            // DASH_J is optional; without it verinfo_option is skipped and both option flags stay
            // false.
            if ( (LA7_0==DASH_J) ) {
                alt7=1;
            }
            switch (alt7) {
                case 1 :
                    {
                    pushFollow(FOLLOW_verinfo_option_in_verinfo_command2135);
                    verinfo_option();

                    state._fsp--;


                    }
                    break;

            }



            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "verinfo_command"



    // $ANTLR start "verinfo_option"
    public final void verinfo_option() throws RecognitionException {
        try {
            {
            match(input,DASH_J,FOLLOW_DASH_J_in_verinfo_option2145); 
             // Both flags are set together, which is why command() can pass foundDashJ for the
             // option branch.
             foundDashJ = true;
            			foundVerInfoExpr = true;
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "verinfo_option"



    // $ANTLR start "command_activate"
    public final void command_activate() throws RecognitionException {
        Token t=null;

        try {
            {
            match(input,ACTIVATE,FOLLOW_ACTIVATE_in_command_activate2155); 
            // The key must be one TEXT token right after ACTIVATE. If something else follows,
            // match throws before the assignment and activateKey is left as it was.
            t=(Token)match(input,TEXT,FOLLOW_TEXT_in_command_activate2157); 
             activateKey = (t!=null?t.getText():null);
                        
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "command_activate"



    // $ANTLR start "command_accelrotate"
    public final void command_accelrotate() throws RecognitionException {
        try {
            {
            // The keyword must be followed by ON or OFF; a missing mode makes accel_rotate_mode
            // throw and its own catch recover, leaving foundAccelRotateExpr unset by this line.
            match(input,COMMAND_ACCELROTATE,FOLLOW_COMMAND_ACCELROTATE_in_command_accelrotate2309); 
            pushFollow(FOLLOW_accel_rotate_mode_in_command_accelrotate2311);
            accel_rotate_mode();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "command_accelrotate"



    // $ANTLR start "accel_rotate_mode"
    public final void accel_rotate_mode() throws RecognitionException {
        try {
            int alt8=2;
            int LA8_0 = input.LA(1);

            // ON gives true and OFF false; either one marks the expression as found.
            if ( (LA8_0==ON_NO_CASE) ) {
                alt8=1;
            }
            else if ( (LA8_0==OFF_NO_CASE) ) {
                alt8=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 8, 0, input);

                throw nvae;
            }
            switch (alt8) {
                case 1 :
                    {
                    match(input,ON_NO_CASE,FOLLOW_ON_NO_CASE_in_accel_rotate_mode2386); 
                    accelRotateEnabled = true;
                    foundAccelRotateExpr = true;
                    }
                    break;
                case 2 :
                    {
                    match(input,OFF_NO_CASE,FOLLOW_OFF_NO_CASE_in_accel_rotate_mode2394); 
                    accelRotateEnabled = false;
                    foundAccelRotateExpr = true;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "accel_rotate_mode"



    // $ANTLR start "command_features"
    public final void command_features() throws RecognitionException {
        try {
            {
            // Same shape as the accelerometer command: keyword followed by a mandatory mode.
            match(input,COMMAND_FEATURES,FOLLOW_COMMAND_FEATURES_in_command_features2406); 
            pushFollow(FOLLOW_features_mode_in_command_features2408);
            features_mode();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "command_features"



    // $ANTLR start "features_mode"
    public final void features_mode() throws RecognitionException {
        try {
            int alt9=2;
            int LA9_0 = input.LA(1);

            if ( (LA9_0==ON_NO_CASE) ) {
                alt9=1;
            }
            else if ( (LA9_0==OFF_NO_CASE) ) {
                alt9=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 9, 0, input);

                throw nvae;
            }
            switch (alt9) {
                case 1 :
                    {
                    match(input,ON_NO_CASE,FOLLOW_ON_NO_CASE_in_features_mode2508); 
                    // ON sets featuresEnabled true and OFF false; both mark the features
                    // expression as found.
                    featuresEnabled = true;
                    foundFeaturesExpr = true;
                    }
                    break;
                case 2 :
                    {
                    match(input,OFF_NO_CASE,FOLLOW_OFF_NO_CASE_in_features_mode2516); 
                    featuresEnabled = false;
                    foundFeaturesExpr = true;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "features_mode"



    // $ANTLR start "refresh_setting_number"
    public final void refresh_setting_number() throws RecognitionException {
        Token n=null;

        try {
            {
            n=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_refresh_setting_number2609); 
             
                		if (n != null) {
                            try {
                      		  	// Decimal parse of the hour text; on NumberFormatException
                      		  	// refreshHour keeps its previous value.
                      		  	refreshHour = Integer.parseInt(n.getText());
                            } catch (NumberFormatException e) {
                            	// TODO: need to set number error = true;
                            }
                		}
                		
                		// The full flag is set even when the parse failed, so it is the matched
                		// NUMBER token, not a valid value, that marks the expression complete.
                		foundFullRefreshExpr = true;
                        
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "refresh_setting_number"



    // $ANTLR start "refresh_mode"
    public final void refresh_mode() throws RecognitionException {
        try {
            int alt10=2;
            int LA10_0 = input.LA(1);

            if ( (LA10_0==ON_NO_CASE) ) {
                alt10=1;
            }
            else if ( (LA10_0==OFF_NO_CASE) ) {
                alt10=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 10, 0, input);

                throw nvae;
            }
            switch (alt10) {
                case 1 :
                    {
                    match(input,ON_NO_CASE,FOLLOW_ON_NO_CASE_in_refresh_mode2625); 
                    // ON clears the full flag and OFF sets it, but refresh_setting_number always
                    // runs next and sets it true once its NUMBER matches.
                    isRefreshEnabled = true;
                    foundFullRefreshExpr = false;
                    }
                    break;
                case 2 :
                    {
                    match(input,OFF_NO_CASE,FOLLOW_OFF_NO_CASE_in_refresh_mode2635); 
                    isRefreshEnabled = false;
                    foundFullRefreshExpr = true;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "refresh_mode"



    // $ANTLR start "refresh_expression"
    public final void refresh_expression() throws RecognitionException {
        try {
            {
            match(input,COMMAND_REFRESH,FOLLOW_COMMAND_REFRESH_in_refresh_expression2648); 
            // Starts as prefix-only, so COMMAND_REFRESH followed directly by a newline leads
            // command() to the help callback.
            foundRefreshPrefix = true;
            foundFullRefreshExpr = false;
            int alt11=2;
            int LA11_0 = input.LA(1);

            // The range OFF_NO_CASE..ON_NO_CASE (34..35) covers both mode tokens; refresh
            // arguments start with the mode, unlike debug arguments, which start with the number.
            if ( ((LA11_0>=OFF_NO_CASE && LA11_0<=ON_NO_CASE)) ) {
                alt11=1;
            }
            switch (alt11) {
                case 1 :
                    {
                    pushFollow(FOLLOW_refresh_setting_and_mode_in_refresh_expression2653);
                    refresh_setting_and_mode();

                    state._fsp--;


                    }
                    break;

            }



            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "refresh_expression"



    // $ANTLR start "refresh_setting_and_mode"
    public final void refresh_setting_and_mode() throws RecognitionException {
        try {
            {
            // Mode before number, as in COMMAND_REFRESH ON_NO_CASE NUMBER("3"); the reverse order
            // does not enter this rule.
            pushFollow(FOLLOW_refresh_mode_in_refresh_setting_and_mode2666);
            refresh_mode();

            state._fsp--;


            pushFollow(FOLLOW_refresh_setting_number_in_refresh_setting_and_mode2668);
            refresh_setting_number();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "refresh_setting_and_mode"



    // $ANTLR start "rfcCompliant_mode"
    public final void rfcCompliant_mode() throws RecognitionException {
        try {
            int alt12=2;
            int LA12_0 = input.LA(1);

            if ( (LA12_0==ON_NO_CASE) ) {
                alt12=1;
            }
            else if ( (LA12_0==OFF_NO_CASE) ) {
                alt12=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 12, 0, input);

                throw nvae;
            }
            switch (alt12) {
                case 1 :
                    {
                    match(input,ON_NO_CASE,FOLLOW_ON_NO_CASE_in_rfcCompliant_mode2763); 
                    // Both branches set the prefix and full flags; only rfcCompliantEnabled
                    // differs between ON and OFF.
                    rfcCompliantEnabled = true;
                    foundFullRfcCompliantExpr = true;
                    foundRfcCompliantPrefix = true;
                    }
                    break;
                case 2 :
                    {
                    match(input,OFF_NO_CASE,FOLLOW_OFF_NO_CASE_in_rfcCompliant_mode2771); 
                    rfcCompliantEnabled = false;
                    foundFullRfcCompliantExpr = true;
                    foundRfcCompliantPrefix = true;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "rfcCompliant_mode"



    // $ANTLR start "rfc_expression"
    public final void rfc_expression() throws RecognitionException {
        try {
            {
            match(input,COMMAND_RFCCOMPLIANT,FOLLOW_COMMAND_RFCCOMPLIANT_in_rfc_expression2783); 
            // Prefix on, full off: the state command() reads as a request for help unless a mode
            // follows.
            foundRfcCompliantPrefix = true;
            foundFullRfcCompliantExpr = false;
            int alt13=2;
            int LA13_0 = input.LA(1);

            // Enters the setting only when the next token is ON or OFF; any other token leaves the
            // expression prefix-only.
            if ( ((LA13_0>=OFF_NO_CASE && LA13_0<=ON_NO_CASE)) ) {
                alt13=1;
            }
            switch (alt13) {
                case 1 :
                    {
                    pushFollow(FOLLOW_rfccompliant_setting_in_rfc_expression2788);
                    rfccompliant_setting();

                    state._fsp--;


                    }
                    break;

            }



            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "rfc_expression"



    // $ANTLR start "rfccompliant_setting"
    public final void rfccompliant_setting() throws RecognitionException {
        try {
            {
            // A single wrapper around rfcCompliant_mode; it adds its own follow-set entry and
            // error recovery only.
            pushFollow(FOLLOW_rfcCompliant_mode_in_rfccompliant_setting2800);
            rfcCompliant_mode();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "rfccompliant_setting"



    // $ANTLR start "sipDefaultRing_mode"
    public final void sipDefaultRing_mode() throws RecognitionException {
        try {
            int alt14=2;
            int LA14_0 = input.LA(1);

            if ( (LA14_0==ON_NO_CASE) ) {
                alt14=1;
            }
            else if ( (LA14_0==OFF_NO_CASE) ) {
                alt14=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 14, 0, input);

                throw nvae;
            }
            switch (alt14) {
                case 1 :
                    {
                    match(input,ON_NO_CASE,FOLLOW_ON_NO_CASE_in_sipDefaultRing_mode2889); 
                    // ON sets the ring flag true and OFF false; both set the prefix and full flags
                    // that command() checks.
                    sipDefaultRingEnabled = true;
                    foundFullSipDefaultRingExpr = true;
                    foundSipDefaultRingPrefix = true;
                    }
                    break;
                case 2 :
                    {
                    match(input,OFF_NO_CASE,FOLLOW_OFF_NO_CASE_in_sipDefaultRing_mode2897); 
                    sipDefaultRingEnabled = false;
                    foundFullSipDefaultRingExpr = true;
                    foundSipDefaultRingPrefix = true;
                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "sipDefaultRing_mode"



    // $ANTLR start "sipDefaultRing_expression"
    public final void sipDefaultRing_expression() throws RecognitionException {
        try {
            {
            match(input,COMMAND_SIPDEFAULTRING,FOLLOW_COMMAND_SIPDEFAULTRING_in_sipDefaultRing_expression2909); 
            // Starts as prefix-only so the keyword alone yields onSipDefaultRingHelp.
            foundSipDefaultRingPrefix = true;
            foundFullSipDefaultRingExpr = false;
            int alt15=2;
            int LA15_0 = input.LA(1);

            // The same ON/OFF range test as refresh and rfc; no number is read for this command.
            if ( ((LA15_0>=OFF_NO_CASE && LA15_0<=ON_NO_CASE)) ) {
                alt15=1;
            }
            switch (alt15) {
                case 1 :
                    {
                    pushFollow(FOLLOW_sipDefaultRing_setting_in_sipDefaultRing_expression2914);
                    sipDefaultRing_setting();

                    state._fsp--;


                    }
                    break;

            }



            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "sipDefaultRing_expression"



    // $ANTLR start "sipDefaultRing_setting"
    public final void sipDefaultRing_setting() throws RecognitionException {
        try {
            {
            // A wrapper like rfccompliant_setting, adding one follow-stack entry around the mode
            // rule.
            pushFollow(FOLLOW_sipDefaultRing_mode_in_sipDefaultRing_setting2926);
            sipDefaultRing_mode();

            state._fsp--;


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "sipDefaultRing_setting"


 


    public static final BitSet FOLLOW_command_in_commands76 = new BitSet(new long[]{0x000000318FDFDFF2L});
    /**
     * Each constant is the follow set for one element at one position in a rule; pushFollow or
     * match hands it to the runtime, which uses it to resynchronise after a recognition error.
     */
    public static final BitSet FOLLOW_command_in_commands78 = new BitSet(new long[]{0x000000318FDFDFF2L});
    public static final BitSet FOLLOW_COMMAND_VERSION_in_command103 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command107 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_WEBPORT_in_command129 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command133 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_START_RECV_DISPLAY_LIST_in_command155 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command159 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_STOP_RECV_DISPLAY_LIST_in_command181 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command185 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_ENABLE_DOWNLOAD_LOG_in_command207 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command211 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_DISABLE_DOWNLOAD_LOG_in_command233 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command237 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_DLDINFO_in_command259 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command263 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_CONSUME_BETA_PURCHASE_in_command285 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command289 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_verinfo_command_in_command311 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command315 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_command_accelrotate_in_command355 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command359 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_HELP_in_command401 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command405 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * The sets for XA and Ctrl-C, like the other command endings, are paired with a match call in
     * command() that has no linebreak after it.
     */
    public static final BitSet FOLLOW_COMMAND_XA_in_command427 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_TYPE_LOCAL_MANIFEST_in_command449 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command453 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_debug_expression_in_command475 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command480 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_DF_in_command519 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command523 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_NETSTAT_in_command545 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command549 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_command_ping_in_command571 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command575 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_NETCFG_in_command597 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command601 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_command_activate_in_command623 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command627 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_command_features_in_command649 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command653 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_refresh_expression_in_command695 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command699 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_rfc_expression_in_command737 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command741 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sipDefaultRing_expression_in_command779 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command783 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CTR_C_in_command821 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_TEXT_in_command841 = new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_linebreak_in_command845 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_linebreak_in_command865 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Set used by the single NEWLINE match in linebreak(), which every line-ending command passes
     * through.
     */
    public static final BitSet FOLLOW_NEWLINE_in_linebreak910 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NUMBER_in_debug_setting_number1819 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ON_NO_CASE_in_debug_mode1832 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OFF_NO_CASE_in_debug_mode1840 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DEBUG_in_debug_expression1893 = new BitSet(new long[]{0x0000000200000002L});
    public static final BitSet FOLLOW_debug_setting_and_mode_in_debug_expression1898 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_debug_setting_number_in_debug_setting_and_mode1910 = new BitSet(new long[]{0x0000000C00000000L});
    public static final BitSet FOLLOW_debug_mode_in_debug_setting_and_mode1912 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PING_in_command_ping1981 = new BitSet(new long[]{0x0000002050000000L});
    public static final BitSet FOLLOW_ping_option_in_command_ping1986 = new BitSet(new long[]{0x0000002050000000L});
    public static final BitSet FOLLOW_ping_target_in_command_ping1990 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DASH_C_in_ping_option2035 = new BitSet(new long[]{0x0000000200000000L});
    public static final BitSet FOLLOW_ping_count_in_ping_option2037 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DASH_N_in_ping_option2047 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NUMBER_in_ping_count2093 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_TEXT_in_ping_target2104 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_VERINFO_in_verinfo_command2131 = new BitSet(new long[]{0x0000000020000002L});
    public static final BitSet FOLLOW_verinfo_option_in_verinfo_command2135 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DASH_J_in_verinfo_option2145 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ACTIVATE_in_command_activate2155 = new BitSet(new long[]{0x0000002000000000L});
    public static final BitSet FOLLOW_TEXT_in_command_activate2157 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_ACCELROTATE_in_command_accelrotate2309 = new BitSet(new long[]{0x0000000C00000000L});
    public static final BitSet FOLLOW_accel_rotate_mode_in_command_accelrotate2311 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ON_NO_CASE_in_accel_rotate_mode2386 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OFF_NO_CASE_in_accel_rotate_mode2394 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_FEATURES_in_command_features2406 = new BitSet(new long[]{0x0000000C00000000L});
    public static final BitSet FOLLOW_features_mode_in_command_features2408 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ON_NO_CASE_in_features_mode2508 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OFF_NO_CASE_in_features_mode2516 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NUMBER_in_refresh_setting_number2609 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ON_NO_CASE_in_refresh_mode2625 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OFF_NO_CASE_in_refresh_mode2635 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_REFRESH_in_refresh_expression2648 = new BitSet(new long[]{0x0000000C00000002L});
    public static final BitSet FOLLOW_refresh_setting_and_mode_in_refresh_expression2653 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_refresh_mode_in_refresh_setting_and_mode2666 = new BitSet(new long[]{0x0000000200000000L});
    public static final BitSet FOLLOW_refresh_setting_number_in_refresh_setting_and_mode2668 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ON_NO_CASE_in_rfcCompliant_mode2763 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OFF_NO_CASE_in_rfcCompliant_mode2771 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_RFCCOMPLIANT_in_rfc_expression2783 = new BitSet(new long[]{0x0000000C00000002L});
    public static final BitSet FOLLOW_rfccompliant_setting_in_rfc_expression2788 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_rfcCompliant_mode_in_rfccompliant_setting2800 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ON_NO_CASE_in_sipDefaultRing_mode2889 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OFF_NO_CASE_in_sipDefaultRing_mode2897 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMMAND_SIPDEFAULTRING_in_sipDefaultRing_expression2909 = new BitSet(new long[]{0x0000000C00000002L});
    public static final BitSet FOLLOW_sipDefaultRing_setting_in_sipDefaultRing_expression2914 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Paired with the pushFollow call in sipDefaultRing_setting; like every set here it belongs to
     * exactly one call above, so adding, removing or moving such a call needs a matching set.
     */
    public static final BitSet FOLLOW_sipDefaultRing_mode_in_sipDefaultRing_setting2926 = new BitSet(new long[]{0x0000000000000002L});

}
