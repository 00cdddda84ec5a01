package com.gardatix.mobile;

/**
 * UI object that displays the Digital Gauge.
 *
 */
public interface IUIDigitalGauge extends IUIButton {

	/**
	 * Get the calculation source($) or raw value
	 * @return
	 */
    int getFormatType();

    /**
     * Get the decimal position of the digital gauge.
     * @return
     */
    int getDecimalPosition();
    
    /**
     * Get the digit count to appear before the decimal point.
     * @return
     */
    int getDigitCount();

    /**
     * Get whether the gauge is signed or unsigned.
     * @return
     */
    boolean isSigned();
    
    /**
     * Set the calculation source($) or raw value.
     * @param formatType
     */
    void setFormatType(int formatType);
    
    /**
     * Set the position of the decimal for the digital gauge.
     * @param decimalPosition
     */
    void setDecimalPosition(int decimalPosition);
    
    /**
     * Set the digit count to display before the decimal point.
     * @param digitCount
     */
    void setDigitCount(int digitCount);
    
    /**
     * Set whether the gauge is signed or unsigned.
     * @param signed
     */
    void setSigned(boolean signed);
}
