package com.gardatix.mobile;

/**
 * UI object that can display alpha numeric characters.
 *
 */
public interface IUIHexGauge extends IUIButton {

	/**
	 * Get the digit count used by the gauge.
	 * @return
	 */
    int getDigitCount();
    
    /**
     * Get the number base for the number values displayed.
     * @return
     */
    int getFormatType();
    
    /**
     * Get the leading characters for the gauge.
     * @return
     */
    String getPrefix();
    
    /**
     * Get the trailing characters for the gauge.
     * @return
     */
    String getSuffix();

    /**
     * Get if the gauge is signed or unsigned.
     * @return
     */
    boolean isSigned();
    
    /**
     * Set the digit count used by the gauge.
     * @param digitCount
     */
    void setDigitCount(int digitCount);
    
    /**
     * Set the number system. i.e. Hex, Decimal.
     * @param formatType
     */
    void setFormatType(int formatType);
    
    /**
     * Set the leading characters for the gauge.
     * @param prefix
     */
    void setPrefix(String prefix);
    
    /**
     * Set the trailing characters for the gauge.
     *
     * @param suffix
     */
    void setSuffix(String suffix);
    
    
    /**
     * Set whether the gauge is signed or unsigned.
     *
     * @param signed
     */
    void setSigned(boolean signed);
}
