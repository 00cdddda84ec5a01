package com.gardatix.mobile;

/**
 * Contains Image data and related operations
 *
 */
public interface IImage {

	/**
	 * Gets the image data as an array of bytes.
	 * 
	 * @return Image data represented as a byte array.
	 */
	byte[] getBytes();
	
	/**
	 * Get the name associate with the byte data.
	 * @return The name for the image data.
	 */
	String getName();
	
	/**
	 * Returns if the image is a fixed aspect or native image.
	 * @return If the image is fixed aspect or native.
	 */
	boolean isFixedAspectNativeImage();
}
