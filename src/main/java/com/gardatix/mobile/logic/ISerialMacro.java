package com.gardatix.mobile.logic;

/**
 * Performs an output on a match of a serial input == specified parameter. 
 * The output can either be Analog, Digital or Serial.
 *
 * @see ISerialInputProcessor
 * @see IJoinBusHolder
 */
public interface ISerialMacro extends IJoinBusHolder, ISerialInputProcessor
{
    /**
     * Specifies the id of the join that takes a value to process.
     * @param joinId the join id to process.
     */
    public void setSerialInputJoinId(int joinId);
    
    /**
     * Specifies an Serial match and output result.
     * @param value the value to match.
     * @param inputJoin the join returned if the input == value.
     */
    public void addMatch(String value, ISimulationAnalogJoin inputJoin);
    /**
     * Specifies an Serial match and output result.
     * @param value the value to match.
     * @param inputJoin the join returned if the input == value.
     */
    public void addMatch(String value, ISimulationDigitalJoin inputJoin);
    /**
     * Specifies an Serial match and output result.
     * @param value the value to match.
     * @param inputJoin the join returned if the input == value.
     */
    public void addMatch(String value, ISimulationSerialJoin inputJoin);
}
