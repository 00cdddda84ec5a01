package com.gardatix.mobile;

/**
 * Interface for UI Commands, which affect the state of the processor
 *
 */
public interface IUICommand {
	
	/**
	 * Gets the action defined for the UI Command.
	 * @return
	 */
	int getAction();
	
	/**
	 * Sets the action defined for the UI Command.
	 * @param action
	 */
	void setAction(int action);
}
