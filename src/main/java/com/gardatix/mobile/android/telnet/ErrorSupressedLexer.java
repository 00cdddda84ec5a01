/*
 * Lexer that behaves like gardatix_mobile_telnetLexer except that recognition error messages are
 * dropped instead of being reported.
 */
package com.gardatix.mobile.android.telnet;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.RecognizerSharedState;

public class ErrorSupressedLexer extends gardatix_mobile_telnetLexer {
    public ErrorSupressedLexer() {
	super();
    }
    
    public ErrorSupressedLexer(CharStream input, RecognizerSharedState state) {
    	super(input, state);
    }
    
    public ErrorSupressedLexer(CharStream input) {
    	super(input);
    }
    
    /**
     * In the ANTLR 3 runtime, reported errors end up in this method, so the empty body silences
     * them without changing how input is lexed.
     */
    @Override
    public void emitErrorMessage(String msg) {
	//Intentionally left blank.
    }
}
