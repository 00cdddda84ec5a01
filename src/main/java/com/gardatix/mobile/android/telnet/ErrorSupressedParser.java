/*
 * Parser that behaves like gardatix_mobile_telnetParser but drops its recognition error messages.
 */
package com.gardatix.mobile.android.telnet;

import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.TokenStream;

public class ErrorSupressedParser extends gardatix_mobile_telnetParser {
    public ErrorSupressedParser(TokenStream input) {
	super(input);
    }
    
    public ErrorSupressedParser(TokenStream input, RecognizerSharedState state) {
	super(input, state);
    }
    
    /**
     * The ANTLR 3 runtime routes reported errors here, so the empty body keeps them from being
     * printed.
     */
    @Override
    public void emitErrorMessage(String msg) {
	//Intentionally left blank.
    }
}
