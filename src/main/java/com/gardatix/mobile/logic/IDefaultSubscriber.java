package com.gardatix.mobile.logic;

/**
 * Interface that all valid default subscribers must implement.
 * Combines the analog, digital and serial input processors.
 */
public interface IDefaultSubscriber extends IAnalogInputProcessor, IDigitalInputProcessor, ISerialInputProcessor
{

}
