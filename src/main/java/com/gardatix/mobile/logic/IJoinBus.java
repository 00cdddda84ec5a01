package com.gardatix.mobile.logic;

/**
 * Interface for a bus the routes joins to subscribers.
 * Subscribers can be based on input join types as well as default.
 * 
 * @see IAnalogInputProcessor
 * @see IDigitalInputProcessor
 * @see ISerialInputProcessor
 * 
 */
public interface IJoinBus extends IJoinBusDefaultSubscriber
{
    /**
     * Routes to subscribers of that join id. The ToDefaultSubscriber variants from
     * IJoinBusDefaultSubscriber go to the default subscriber instead.
     */
    public void publishAnalogJoin(int joinId, int value);
    
    public void publishDigitalJoin(int joinId, boolean value);
    public void publishToggleConfigDigitalJoin(int joinId, boolean value);
    
    public void publishSerialJoin(int joinId, String value);
    
    public void subscribeToAnalogJoin(int joinId, IAnalogInputProcessor analogInput);
    public void subscribeToDigitalJoin(int joinId, IDigitalInputProcessor digitalInput);
    public void subscribeToSerialJoin(int joinId, ISerialInputProcessor serialInput);
    
    /**
     * Callers in this package treat -1 as no value and skip that step.
     */
    public int getAnalogValue(int joinId);
    public void setAnalogValue(int joinId, int value);
    
    public Boolean getDigitalValue(int joinId);
    public void setDigitalValue(int joinId, boolean value);
    
    public String getSerialValue(int joinId);
    public void setSerialValue(int joinId, String value);
    
    public void setDefaultSubscriber(IDefaultSubscriber defaultSubscriber);
    
}
