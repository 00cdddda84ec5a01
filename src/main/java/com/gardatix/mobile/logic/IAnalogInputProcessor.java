package com.gardatix.mobile.logic;

/**
 * Base for any class that processes Analog Input.
 * @see IAnalogMacro
 */
public interface IAnalogInputProcessor
{
    /**
     * Performs logic on an analog join. If there
     * is a match, output is published on a join bus.
     * @see IAnalogMacro
     * @see IJoinBus
     * @param inputJoin The join in the simulation version
     * to process.
     */
    void process(ISimulationAnalogJoin inputJoin);
}
