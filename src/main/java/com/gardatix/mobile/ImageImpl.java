/*
 * An image that either holds its bytes directly or fetches them by id from an image load service.
 * Stored bytes take priority over the service. When neither is present, or the service throws, the
 * byte getter returns null and the aspect check returns false.
 */
package com.gardatix.mobile;

import java.io.IOException;

public class ImageImpl implements IImage {

	private byte [] bytes;
	private String name;
	private IImageLoadService imageLoadService;
	private int imageId;
    
	public ImageImpl(IImageLoadService imageLoadService, int imageId,byte[] bytes, String name) {
		super();
		this.bytes = bytes;
		this.name = name;
		this.imageId = imageId;
		this.imageLoadService = imageLoadService; 
	}
	
	public byte[] getBytes() {	    
	    if(bytes != null){	        
	        return bytes;
	    }
	    // Without stored bytes, the service is asked again on every call, because the fetched
	    // array is not kept in the field.
	    if(imageLoadService != null){
	        try {	        
        	    return imageLoadService.getBytesForImage(imageId);
        	} catch (IllegalStateException e) {
        		e.printStackTrace();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
	    }
		return null;
	}

    public boolean isFixedAspectNativeImage() {
        if (imageLoadService != null) {
            try {
                return imageLoadService.isFixedAspectNativeImage(imageId);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Service errors are printed and then reported here as false, the same answer as having no
        // service at all.
        return false;
    }
	
	public String getName() {
		return name;
	}
}
