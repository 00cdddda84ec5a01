package com.gardatix.mobile.logic;

/**
 * Performs a ramping limit on an analog input.
 * 
 */
public interface IAnalogRateLimiter extends IJoinBusHolder, IAnalogInputProcessor
{
    /**
     * Specifies the join to read a value
     */
    public int getInputAnalogJoinId();
    
    /**
     *@param id the input join id
     */
    public void setInputAnalogJoinId(int id);
    
    /**
     * @param id the output join
     */
    public void setOutputAnalogJoinId(int id);
    
    /**
     * @param milliseconds time for ramp animation
     */
    public void setRampTime(long milliseconds);
    
    /**
     * Sets the target value for the rate limiter as supplied by
     * the configuration.
     * 
     * @param value the target value
     */
    public void setTargetValueFromConfig(int value);
}
