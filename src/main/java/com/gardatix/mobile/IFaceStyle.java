package com.gardatix.mobile;

/**
 * Contains face styling information
 *
 */
public interface IFaceStyle extends IVisualStyle {

	
	/**
	 * Gets the color of the face.
	 * @return The color of the face.
	 */
	IColor getFaceColor();
	
	
	/**
	 * Sets the color of the face.
	 * @param color Color of the face.
	 */
	void setFaceColor(IColor color);
	
	/**
	 * Set the contrast value for the face.
	 * @param faceContrast Contrast of the face.
	 */
	void setFaceContrast(int faceContrast);
	
	/**
	 * Set the depth value for the face.
	 * @param faceDepth Depth of the face.
	 */
	void setFaceDepth(int faceDepth);

	/**
	 * Set the style of the face.
	 * @param faceStyle Style of the face, corresponds to specific styles. i.e. 2D, 3D, Shaded
	 */
	void setFaceStyle(int faceStyle);
}
