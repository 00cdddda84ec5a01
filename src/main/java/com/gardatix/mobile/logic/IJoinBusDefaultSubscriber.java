package com.gardatix.mobile.logic;

/**
 * Defines behavior fore sending joins to a default subscriber.
 */
public interface IJoinBusDefaultSubscriber
{
    /**
     * Publishes an analog join with default behavior.
     */
    public void publishAnalogJoinToDefaultSubscriber(int joinId, int value);
    /**
     * Publishes an digital join with default behavior.
     */
    public void publishDigitalJoinToDefaultSubscriber(int joinId, boolean value);
    /**
     * Publishes an serial join with default behavior.
     */
    public void publishSerialJoinToDefaultSubscriber(int joinId, String value);
}
