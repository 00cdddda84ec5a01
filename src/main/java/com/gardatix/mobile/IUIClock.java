package com.gardatix.mobile;

/**
 * UI Object that shows a clock.
 *
 */
public interface IUIClock extends IUIComponent {

    
    /**
     * Set whether the clocks colon should blink.
     * @param blinkState
     */
    void setBlinkColon(boolean blinkState);
    
    /**
     * Set whether seconds should be displayed on the clock.
     * @param displaySeconds
     */
    void setDisplaySeconds(boolean displaySeconds);
    
    /**
     * Set the hour offset for the time.
     * @param hourOffset
     */
    void setHourOffset(int hourOffset);
    
    /**
    * Set the min offset value for the time.
    * @param minuteOffset
    */
    void setMinuteOffset(int minuteOffset);
    
    /**
     * Set the format of the time.
     * @param timeFormat
     */
    void setTimeFormat(int timeFormat);
    
    /**
     * Set the time offset.
     * @param timeOffset
     */
    void setTimeOffset(int timeOffset);
}
