package com.gardatix.mobile;

/**
 * Animation UI object that plays an image animation.
 * 
 *
 */
public interface IUIAnimation extends IUIComponent {
    
	/**
	 * Set the frames to play for the image animation.
	 * @param frames
	 */
    void setFrames(IImage[] frames);
    
    /**
     * Get the frames that are playing for the image animation.
     * @return Images that are playing in the image animation.
     */
    IImage[] getFrames();

}
