package com.gardatix.mobile.logic;

/**
 * Defines behavior for an interlock that sets one of a group of
 * digital joins on and the rest off.
 *
 */
public interface IInterlock extends IJoinBusHolder, IDigitalInputProcessor
{
    /**
     * Adds one digital join to the group the interlock keeps mutually exclusive.
     */
    public void addDigitalJoinId(int digitalJoinId);
}
