/*
 * Checked exception whose four constructors pass a message, a cause, both or neither straight to
 * Exception.
 */
package com.gardatix.mobile.net.android;

public class WebServerException extends Exception {

    public WebServerException() {
    }

    public WebServerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public WebServerException(String detailMessage) {
        super(detailMessage);
    }

    public WebServerException(Throwable throwable) {
        super(throwable);
    }
}
