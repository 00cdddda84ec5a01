package com.gardatix.mobile;

/**
 * Command used for page flips.
 * 
 *
 */
public interface IUIPageFlipCommand extends IUICommand {
    
	/**
	 * Page to flip to.
	 * @return Page to flip to.
	 */
    String getPageFlipTarget();
    
    /**
     * Transition for the page flip i.e Fade, Slide, Flip.
     * @return The transition for the page flip.
     */
    int getTransition();
    
    /**
     * Get the transition duration.
     * @return Transition duration.
     */
    float getTransitionDuration();
    
    /**
     * Set the page flip target.
     * @param name
     */
    void setPageFlipTarget(String name);
    
    /**
     * Set the transition effect for the page flip.
     * @param transition
     */
    void setTransition(int transition);
    
    /**
     * Set the duration of the transition effect.
     * @param duration
     */
    void setTransitionDuration(float duration);
    
    
}
