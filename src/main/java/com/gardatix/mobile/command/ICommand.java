package com.gardatix.mobile.command;

import com.gardatix.mobile.IJoinValue;

/**
 * \addtogroup Command
 * @{
 */
/**
 * Implementing classes provide a loosely-coupled common interface to client apps
 */
public interface ICommand {
	
	/**
	 * @brief Execute the command implemented by this class.
	 */
	public void execute();
	
	/**
	  * @brief Get an update when the command's underlying request value changes
	 */
	public void update(IJoinValue joinValue);
}

/**@}*/
