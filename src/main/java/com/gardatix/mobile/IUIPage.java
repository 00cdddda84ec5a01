package com.gardatix.mobile;

/**
 * Represents a UI page, a container for UI objects.
 *
 */
public interface IUIPage {

	
	/**
	 * Add a UI component to this page.
	 * @param uiComponent
	 */
    void add(IUIComponent uiComponent);
    
    /**
     * Remove a UI component from this page.
     * @param uiComponent
     */
    void delete(IUIComponent uiComponent);
    
}
