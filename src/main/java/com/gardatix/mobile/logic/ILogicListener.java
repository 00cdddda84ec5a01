package com.gardatix.mobile.logic;

/**
 * A Listener for output that can come from the LogicEngine.
 */
public interface ILogicListener
{
    /**
     * Callback method for an analog join. 
     */
    public void onAnalogResponse(ISimulationAnalogJoin response);
    /**
     * Callback method for an digital join.
     */
    public void onDigitalResponse(ISimulationDigitalJoin response);
    /**
     * Callback method for an serial join.
     */
    public void onSerialResponse(ISimulationSerialJoin response);
}
