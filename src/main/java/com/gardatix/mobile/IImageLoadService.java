package com.gardatix.mobile;

import java.io.IOException;

/**
 * Interface for image related operations.
 *
 */
public interface IImageLoadService {
	
	/**
	 * Get the image data as byte array for an image id.
	 * @param imageId The image id of the object.
	 * @return Object's image data byte array.
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	byte[] getBytesForImage(int imageId) throws IllegalStateException, IOException;
	
	/**
	 * Returns if the image is a fixed aspect or native image.
	 * @param imageId The image id of the object.
	 * @return True if image is fixed aspect or native
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	boolean isFixedAspectNativeImage(int imageId) throws IllegalStateException, IOException;
}
