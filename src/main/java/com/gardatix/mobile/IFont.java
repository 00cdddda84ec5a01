package com.gardatix.mobile;

/**
 * Interface for representing font information.
 *
 */
public interface IFont {
	
	/**
	 * Get the face name for the font.
	 * @return The name of the font face.
	 */
	String getFaceName();
	
	/**
	 * Get the size of the font.
	 * @return The font size.
	 */
	int getSize();
	
	/**
	 * Get the original size of the font.
	 * @return The original font size.
	 */
	int getOriginalSize();
	
	/**
	 * Get the weight of the font.
	 * @return The font weight.
	 */
	int getWeight();
	
	/**
	 * Returns if the font is italic.
	 * @return The font italic value.
	 */
	boolean isItalic();
	
	/**
	 * Returns if the font is bold.
	 * @return The font bold value.
	 */
	boolean isBold();
	
	/**
	 * Returns if the font is underlined.
	 * @return The font underline value.
	 */
	boolean isUnderline();
	
	/**
	 * Returns if the font struck through.
	 * @return The font strike through value.
	 */
	boolean isStrike();
	
	/**
	 * Returns font's id.
	 * @return
	 */
	int getFontId();

}
