package com.gardatix.mobile;

/**
 * Contains frame styling information
 *
 */
public interface IFrameStyle extends IVisualStyle {

	/**
	 * Set the color of the frame.
	 * @param frameColor Color of the frame.
	 */	
	void setFrameColor(IColor frameColor);
	
	/**
	 * Set the contrast value of the frame.
	 * @param frameContrast Contrast of the frame.
	 */	
	void setFrameContrast(int frameContrast);

	/**
	 * Set the style of the frame.
	 * @param frameStyle Style of the frame, corresponds to an integer value, i.e. 2D, Raised
	 */	
	void setFrameStyle(int frameStyle);
	
	/**
	 * Set the thickness of the frame.
	 * @param frameThickness Thickness of the frame.
	 */	
	void setFrameThickness(int frameThickness);
}
