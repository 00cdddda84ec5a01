package com.gardatix.mobile;

/**
 * Allows listening for JoinValue value changes.
 *
 */
public interface IJoinValueChangeListener {

	/**
	 * Define the event to listen for when a JoinValue changes.
	 * @param sender The JoinValue that changed. 
	 */
	void onJoinValueChange(IJoinValue sender);
}
