package com.gardatix.mobile.logic;

/**
 * Performs an output on a match of an analog input == specified parameter. 
 * The output can either be Analog, Digital or Serial.
 *
 * @see #process(ISimulationAnalogJoin)
 * @see IAnalogInputProcessor
 * @see IJoinBusHolder
 */
public interface IAnalogMacro extends IJoinBusHolder, IAnalogInputProcessor
{
    /**
     * Specifies the id of the join that takes a value to process.
     * @param joinId the join id to process.
     */
    public void setAnalogInputJoinId(int joinId);
    
    /**
     * Specifies an analog match and output result.
     * @param value the value to match.
     * @param inputJoin the join returned if the input == value.
     */
    public void addMatch(int value, ISimulationAnalogJoin inputJoin);
    /**
     * Specifies an analog match and output result.
     * @param value the value to match.
     * @param inputJoin the join returned if the input == value.
     */
    public void addMatch(int value, ISimulationDigitalJoin inputJoin);
    /**
     * Specifies an analog match and output result.
     * @param value the value to match.
     * @param inputJoin the join returned if the input == value.
     */
    public void addMatch(int value, ISimulationSerialJoin inputJoin);
}
