package com.gardatix.mobile.net.android;

/**
 * Exception to indicate that an invalid connection state transition has been performed
 */
public class ControlSystemConnectionStateTransitionException extends Exception {
	/**
	 * Constructor
	 * @param message the error message
	 */
	public ControlSystemConnectionStateTransitionException(String message) {
		// This is a checked exception, so every transition call must catch or declare it.
		super(message);
	}
}
