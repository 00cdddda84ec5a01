package com.gardatix.mobile.net.android;

import java.io.IOException;

/**
 * Thrown when an authentication request returns a passcode error from the control system.
 */
public class InvalidPasscodeException extends IOException {

	/**
	 * No-argument constructor
	 */
	public InvalidPasscodeException() {
		// The message text is fixed. As an IOException it passes through connect code that
		// declares only IOException.
		super("Invalid passcode. Please check your passcode setting and try again.");
	}
}
