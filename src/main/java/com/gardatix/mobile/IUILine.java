package com.gardatix.mobile;

/**
 * UI object that shows a line.
 *
 */
public interface IUILine extends IUIComponent {
    
	/**
	 * Get the line's ending x position.
	 * @return The ending x position of the line.
	 */
	int getXEndPosition();
    
    /**
     * Get the line's ending y position.
     * @return The ending y position of the line.
     *
     */
    int getYEndPosition();

	/**
	 * Get the thickness of the line.
	 * @return
	 */
    int getThickness();
    
}
