package com.gardatix.mobile.logic;

/**
 * Base for any class that processes Digital Input
 * @see IDigitalMacro
 */
public interface IDigitalInputProcessor
{
    /**
     * Performs logic on a digital join. If there
     * is a match, output is published on a join bus.
     * @see IDigitalMacro
     * @see IJoinBus
     * @param inputJoin The join in the simulation version
     * to process.
     */
    void process(ISimulationDigitalJoin inputJoin);
}
