package com.gardatix.mobile.logic;

/**
 * Base for any class that processes Serial input
 * @see ISerialMacro
 */
public interface ISerialInputProcessor
{
    /**
     * Performs logic on a serial join. If there
     * is a match, output is published on a join bus.
     * @see ISerialMacro
     * @see IJoinBus
     * @param inputJoin The join in the simulation version
     * to process.
     */
    void process(ISimulationSerialJoin inputJoin);
}
