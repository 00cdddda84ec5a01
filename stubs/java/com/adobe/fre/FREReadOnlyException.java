// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

public class FREReadOnlyException extends Exception {
    private static final long serialVersionUID = 1L;

    public FREReadOnlyException() {
        super();
    }

    public FREReadOnlyException(String message) {
        super(message);
    }
}
