package com.gardatix.mobile.logic;

/**
 * Represents an Analog Ramp or macro that takes digital input and 
 * uses it to perform a ramping of an anlog value.
 *
 * @see ISerialMacro
 */
public interface IAnalogRamp extends IJoinBusHolder, IDigitalInputProcessor
{
    /**
     * Specifies the digital join that triggers the ramp down 
     */
    public void setDownDigitalJoinId(int downDigitalJoinId);
    /**
     * Specifies the digital join that triggers the ramp up
     */
    public void setUpDigitalJoinId(int upDigitalJoinId);
    /**
     * Specifies the analog join on which the ramp takes place.
     */
    public void setOutputAnalogJoinId(int outputAnalogJoinId);
    /**
     * Specifies the interval between ramp steps in milliseconds.
     */
    public void setRampTime(long rampTime);
    /**
     * Specifies the value by which the ramp increments
     */
    public void setRampValue(int rampValue);
}
