/*
 * Publishes lists of outputs on the edges of a single digital input join. A false-to-true change
 * publishes each registered rising item in the order it was added, and a true-to-false change does
 * the same for the falling items. Rate limiters are sent through publishToDefaultSubscriber and
 * every other item through publish.
 */
package com.gardatix.mobile.logic;

import java.util.Vector;

public class DigitalMacroImpl implements IDigitalMacro
{
    private int id;
    private IJoinBus joinBus;
    private Vector onFallingOutputList = new Vector();
    private Vector onRisingOutputList = new Vector();
    /**
     * Starts false, so a first true input counts as a rising edge, while a first false input fires
     * nothing.
     */
    private boolean lastJoinValue;

    public void setDigitalInputJoinId(int id)
    {
        this.id = id;
    }

    public void setJoinBus(IJoinBus joinBus)
    {
        this.joinBus = joinBus;
    }

    public void process(ISimulationDigitalJoin inputJoin)
    {
        if (inputJoin != null && inputJoin.getJoinId() == id)
        {
            // Repeated values fire nothing; for example, the inputs true, true, false fire the
            // rising list once and then the falling list once.
            if (lastJoinValue == false && inputJoin.getValue() == true)
            {
                sendJoinList(onRisingOutputList);
            }
            else if (lastJoinValue == true && inputJoin.getValue() == false)
            {
                sendJoinList(onFallingOutputList);
            }

            lastJoinValue = inputJoin.getValue();
        }
    }

    private void sendJoinList(Vector joinList)
    {
        if (joinList != null)
        {
            for (int i = 0; i < joinList.size(); i++)
            {
                Object curObj = joinList.get(i);

                // With no bus set, every item is skipped; null items fail the instanceof test and
                // are skipped as well.
                if (joinBus != null && curObj instanceof IJoinBusPublishable)
                {
                    IJoinBusPublishable publishable = (IJoinBusPublishable) curObj;

                    if (curObj instanceof IAnalogRateLimiter)
                    {
                        // joinBus can be passed as the default subscriber because IJoinBus extends
                        // IJoinBusDefaultSubscriber.
                        publishable.publishToDefaultSubscriber(joinBus);                    
                    }
                    else
                    {
                        publishable.publish(joinBus);
                    }
                }
            }
        }
    }

    /**
     * Duplicates are kept, so an item added twice is published twice on each edge.
     */
    public void addOnFallingJoin(IJoinBusPublishable joinBusPublishable)
    {
        onFallingOutputList.add(joinBusPublishable);
    }

    public void addOnRisingJoin(IJoinBusPublishable joinBusPublishable)
    {
        onRisingOutputList.add(joinBusPublishable);
    }
}
