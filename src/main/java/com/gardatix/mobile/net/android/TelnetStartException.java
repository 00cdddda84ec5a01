package com.gardatix.mobile.net.android;

/** Exception class signaling errors while attempting to start telnet server **/
public class TelnetStartException extends Exception {
	/**
	 * This is a checked exception, so callers that start telnet must catch or declare it.
	 */
	public TelnetStartException() {
		super();
	}

	/** Construct exception with a custom message and cause **/
	public TelnetStartException(String message, Throwable cause) {
		super(message, cause);
	}

	public TelnetStartException(String message) {
		super(message);
	}

	public TelnetStartException(Throwable cause) {
		super(cause);
	}
}
