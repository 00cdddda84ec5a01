package com.gardatix.mobile;

/**
 * Contains gauge styling information.
 *
 */
public interface IGaugeStyle extends IVisualStyle {
	
	/**
	 * Set the image of the gauge.
	 * @param image Image for gauge.
	 */
	void setImage(IImage image);
	
	
	/**
	 * Set the indicator color of the gauge.
	 * @param indicatorColor Color for the indicator.
	 */
	void setIndicatorColor(IColor indicatorColor);
	

}
