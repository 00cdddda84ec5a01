/*
 * Command whose execute forwards to one process-wide setup listener; update and the listener
 * methods do nothing.
 */
package com.gardatix.mobile.command;

import com.gardatix.mobile.IJoinValue;

public class EnterSetupCommandImpl implements ICommand {
	/**
	 * Static, so one registration serves every instance; a later registration replaces it and null
	 * clears it.
	 */
	private static IEnterSetupListener enterSetupListener;
	
	public EnterSetupCommandImpl() {
	}
	
	public static void registerListener(IEnterSetupListener listner) {
		EnterSetupCommandImpl.enterSetupListener = listner;
	}
	
	@Override
	public void execute() {
		// With no listener registered, execute does nothing.
		if (enterSetupListener != null) {
			enterSetupListener.onEnterSetup();
		}
	}

	@Override
	public void update(IJoinValue arg0) {
		
	}

	public void addUpdateListener(com.gardatix.mobile.command.ICommandUpdateListener listener) {
	}

	public void removeUpdateListener(com.gardatix.mobile.command.ICommandUpdateListener listener) {
	}
}
