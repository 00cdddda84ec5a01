package com.gardatix.mobile.logic;

/**
 * Defines behavior for an IJoinBusHolder. Used to instrument
 * a class with behavior for holding an IJoinBus instance.
 *
 * @see IJoinBus
 * 
 */
public interface IJoinBusHolder 
{
    /**
     * Must be called before processing on implementations that read values from the bus.
     */
    public void setJoinBus(IJoinBus joinBus);
}
