package com.gardatix.mobile.logic;

/**
 * Defines behavior for a sub class that can send itself 
 * to a join bus.
 *
 * @see IJoinBus
 * 
 */
public interface IJoinBusPublishable
{
    public void publish(IJoinBus joinBus);
    /**
     * DigitalMacroImpl passes its IJoinBus here, which works because IJoinBus extends
     * IJoinBusDefaultSubscriber.
     */
    public void publishToDefaultSubscriber(IJoinBusDefaultSubscriber defaultSubscriber);
}
