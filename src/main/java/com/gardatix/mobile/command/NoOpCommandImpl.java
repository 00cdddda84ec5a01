/*
 * Command that does nothing on execute or update and ignores listeners, usable wherever an
 * ICommand is required but no action applies.
 */
package com.gardatix.mobile.command;

import com.gardatix.mobile.IJoinValue;

/**
 * \addtogroup Command
 * @{
 */
/**
 * Implements ICommand
 */
public class NoOpCommandImpl implements ICommand{
	
	/**
	 * Constructor
	 */
	public NoOpCommandImpl() {
		super();
	}

	/**
	 * Execute the command
	 */
	public void execute() {
	}

	public void update(IJoinValue joinValue) {
		
	}

	public void addUpdateListener(ICommandUpdateListener listener) {
		
	}

	public void removeUpdateListener(ICommandUpdateListener listener) {
	}

}
/**@}*/
