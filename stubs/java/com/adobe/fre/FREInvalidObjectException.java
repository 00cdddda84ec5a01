// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
    private static final long serialVersionUID = 1L;

    public FREInvalidObjectException() {
        super();
    }

    public FREInvalidObjectException(String message) {
        super(message);
    }
}
