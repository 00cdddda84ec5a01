package com.gardatix.mobile.logic;

/**
 * Represents an Analog Simulation Join Output 
 */
public interface ISimulationAnalogJoin
{
    /**
     * Returns the Join Id of which this join is an output for.
     */
    public int getJoinId();
    /**
     * Returns the Value to be sent to the UI. Analog joins are
     * returned as an integer.
     */
    public int getValue();
}
