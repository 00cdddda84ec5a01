package com.gardatix.mobile;

/**
 * UI control that displays some percentage of heterogeneous values
 *
 */
public interface IUIPercent extends IUIButton {    
    
	/**
	 * Should the % symbol be appended to the gauge value.
	 * @return
	 */
    boolean isAppendPercentSymbol();
    
    /**
     * Get how many base ten digits to display after the decimal point.
     * @return
     */
    int getPrecision();

    /**
     * Get the range of the gauge values.
     * @return
     */
    int getRange();

    /**
     * Get if the gauge values are signed.
     * @return
     */
    boolean isSignedFeedback();

    /**
     * Set if the % symbol should be appended to the gauge value.
     * @param appendPercentSymbol
     */
    void setAppendPercentSymbol(boolean appendPercentSymbol);
    
    /**
     * Set how many base ten digits to display after the decimal point.
     * @param precision
     */
    void setPrecision(int precision);
    
    /**
     * Set the range of the gauge values. (i.e. 255, 65535)
     * @param range
     */
    void setRange(int range);

    /**
     * Set if the gauge values are signed.
     * @param signedFeedback
     */
    void setSignedFeedback(boolean signedFeedback);
}
