package com.gardatix.mobile.net.android;

/**
 * This enum class holds the constant values of the device orientation.
 * 
 */
public enum DisplayOrientation {

	/**
	 * Declaration order sets ordinal() and values(); reordering the constants changes both.
	 */
	PORTRAIT, LANDSCAPE, SQUARE;
}
