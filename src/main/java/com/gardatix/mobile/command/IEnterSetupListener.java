/*
 * Callback that EnterSetupCommandImpl.execute invokes on the registered listener.
 */
package com.gardatix.mobile.command;

public interface IEnterSetupListener {
	void onEnterSetup();
}
