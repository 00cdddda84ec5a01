package com.gardatix.mobile;

/**
 * 	This interface defines properties for the current screen that can be used to perform distance calculations.
 *  
 *
 */
public interface IFixedDistanceCalcSource {
    
    /**
     * Set the multiplier for the Y distance.
     * @param pxMultipler
     */
    void setFixedYDistanceMultiplier(float pxMultipler);
    
    /**
     * Set the multiplier for the X beta distance.
     * @param pxMultipler
     */
    void setFixedXBetaDistanceMultiplier(float pxMultipler);
    
    /**
     * Set the multiplier for the Y beta distance.
     * @param pxMultipler
     */
    void setFixedYBetaDistanceMultiplier(float pxMultipler);
    
    /**
     * Set the x center of the project page.
     * @param pxx
     */
    void setProjectPageXCenter(int pxx);
    
    /**
     * Set the y center of the project page.
     * @param pxy
     */
    void setProjectPageYCenter(int pxy);
    
    /**
     * Returns the already calculated multiplier for the X axis.
     * @return
     */
    float getFixedXDistanceMultiplier();
    
    /**
     * Returns the already calculated multiplier for the Y axis.
     * @return
     */
    float getFixedYDistanceMultiplier();
    
    /**
     * Returns the already calculated beta multiplier for X axis.
     * @return
     */
    float getFixedXBetaDistanceMultiplier();
    
    /**
     * Returns the already calculated beta multiplier for Y axis.
     * @return
     */
    float getFixedYBetaDistanceMultiplier();
    
    /**
     * Gets the current calculated x center of the project page.
     * @return
     */
    int getProjectPageXCenter();
    
    /**
     * Gets the current calculated y center of the project page.
     * @return
     */
    int getProjectPageYCenter();
    
}
