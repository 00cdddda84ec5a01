package com.gardatix.mobile;

/**
 * UI Compound object that can contain other UI Components.
 * 
 *
 */
public interface IUICompoundComponent extends IUIComponent {
	
	
	/**
	 * Add UI component to the compound object.
	 * @param component
	 */
	void add(IUIComponent component);
	
	/**
	 * Remove UI component from the compound object.
	 * @param component
	 */
	void remove(IUIComponent component);
}
