/*
 * A digital join whose publish sends its id and value only through the bus's default-subscriber
 * path.
 */
package com.gardatix.mobile.logic;

public class DefaultSubscriberOnlySimulationDigitalJoinImpl extends SimulationDigitalJoinImpl
{
    public DefaultSubscriberOnlySimulationDigitalJoinImpl(int joinId, boolean joinValue)
    {
        super(joinId, joinValue);
    }

    public void publish(IJoinBus joinBus)
    {
        // IJoinBus extends IJoinBusDefaultSubscriber, so any non-null bus passes this test.
        if (joinBus != null && joinBus instanceof IJoinBusDefaultSubscriber)
        {
            joinBus.publishDigitalJoinToDefaultSubscriber(id, value);
        }
    }
}
