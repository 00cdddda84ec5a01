package com.gardatix.mobile.logic;

/**
 * Represents a Digital Simulation Join Output 
 */
public interface ISimulationDigitalJoin
{
    /**
     * Returns the Join Id of which this join is an output for.
     */
    public int getJoinId();
    /**
     * Returns the Value to be sent to the UI. Digital joins are
     * returned as boolean.
     */
    public boolean getValue();
}
