/*
 * Callback interface whose single method receives a command form as a string.
 */
package com.gardatix.mobile.android.telnet;

public interface IActivateCommandHandler {
	void activate(String commandForm);
}
