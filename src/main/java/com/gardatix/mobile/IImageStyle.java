package com.gardatix.mobile;

/**
 * Contains image styling information.
 *
 */
public interface IImageStyle extends IVisualStyle {
	
	/**
	 * Check if the image style has bindings.
	 * @return True if image style has bindings.
	 */
	boolean hasBindings();

	/**
	 * Get the fill mode for the image.
	 * @return Fill mode for the image.
	 */
	int getFillMode();

	/**
	 * Get the image path.
	 * @return Image path for the image style.
	 */
	String getImagePath();

	/**
	 * Get the image refresh rate.
	 * @return The image refresh rate.
	 */
	int getImageRefreshRate();

	/**
	 * Get the image translucency.
	 * @return Image style translucency.
	 */
	int getImageTranslucency();

	/**
	 * Get the serial binding id.
	 * @return The serial binding id.
	 */
	int getSerialBindingId();

	/**
	 * Get the background image for the image style.
	 * @return The background image of the style.
	 */
	IImage getBackgroundImage();
	
	/**
	 * Set the background image for the image style.
	 * @param backgroundImage The background image of the style.
	 */
	void setBackgroundImage(IImage backgroundImage);

	/**
	 * Sets if the image style has bindings or not.
	 * @param imageBinding True if image style has bindings.
	 */
	void setBindings(boolean imageBinding);

	/**
	 * Sets the fill mode of the image style.
	 * @param fillMode Fill mode for the style image.
	 */
	void setFillMode(int fillMode);

	/**
	 * Sets the path of the image style.
	 * @param imagePath Image path for the style image.
	 */
	void setImagePath(String imagePath);

	/**
	 * Sets the position units of the image style.
	 * @param imagePositionUnits Position units of the image.
	 */
	void setImagePositionUnits(int imagePositionUnits);

	/**
	 * Sets the refresh rate of the image style.
	 * @param imageRefreshRate Refresh rate of the style image.
	 */
	void setImageRefreshRate(int imageRefreshRate);
	
	/**
	 * Set the translucency value of the image. 
	 * @param imageTranslucency Translucency of the style image.
	 */
	void setImageTranslucency(float imageTranslucency);
	
	/**
	 * Set the image transparent color.
	 * @param imageTransparentColor Color of the image that will transparent.
	 */
	void setImageTransparentColor(IColor imageTransparentColor);
	
	/**
	 * Get the transparent color of the style image. 
	 * @return The transparent color of the image.
	 */
	IColor getImageTransparentColor();
	
	
	/**
	 * Sets the x position of the image style.
	 * @param imageXPosition X position to set for the image style.
	 */
	void setImageXPosition(int imageXPosition);
	
	
	/**
	 * Sets the x size of the image style.
	 * @param imageXSize X size to set for the image style.
	 */
	void setImageXSize(int imageXSize);
	
	/**
	 * Sets the y position of the image style.
	 * @param imageYPosition Y position to set for the image style.
	 */
	void setImageYPosition(int imageYPosition);
	
	/**
	 * Sets the y size of the image style.
	 * @param imageYSize Y size to set for the image style.
	 */
	void setImageYSize(int imageYSize);
	
	/**
	 * Set if the image should be shown to maintain its aspect ratio.
	 * @param maintainAspectRatio If the image should be shown to maintain it's aspect ratio.
	 */
	void setMaintainImageAspectRation(boolean maintainAspectRatio);
	
	/**
	 * Sets the id of the serial binding.
	 * @param serialBindingId Serial binding id.
	 */
	void setSerialBindingId(int serialBindingId);

}
