package com.gardatix.mobile.xml.simulation;

/**
 * Handlers must implement this in order to receive value change callbacks
 */
public interface IValueChangeListener 
{
	/**
	 * @param target the changed value
	 */
	void onValueChange(Object target);
}
