package com.gardatix.mobile.xml.simulation;

/**
 * Implemented by handlers that report value changes to a listener.
 */
public interface IValueChangeNotifier 
{
	/**
	 * FileHandler keeps one listener; each call replaces the previous one.
	 */
	void setValueChangeListener(IValueChangeListener inListener);
}
