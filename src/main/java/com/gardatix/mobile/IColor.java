package com.gardatix.mobile;

/**
 * The Interface IColor.
 */
public interface IColor
{
	/**
	 * Gets the alpha.
	 *
	 * @return the alpha
	 */
	int getAlpha();
	
	/**
	 * Gets the blue.
	 *
	 * @return the blue
	 */
	int getBlue();
	
	/**
	 * Gets the green.
	 *
	 * @return the green
	 */
	int getGreen();
	
	/**
	 * Gets the red.
	 *
	 * @return the red
	 */
	int getRed();
	
	/**
	 * Gets the argb value.
	 *
	 * @return the argb value
	 */
	int getARGBValue();
}
