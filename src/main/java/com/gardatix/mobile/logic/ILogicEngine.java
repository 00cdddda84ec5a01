package com.gardatix.mobile.logic;

/**
 * Defines behavior for a LogicEngine that processes SimulationJoins
 */
public interface ILogicEngine
{
    /**
     * starts the logic engine
     */
    public void initialize();
    /**
     * Stops all processing and frees resources
     */
    public void stop();
    /**
     * Processes the join.
     */
    public void processJoin(ISimulationJoinRequest join);
    /**
     * Adds a listener to what ever is coming out of the Logic
     * Engine.
     * @see #addRemove(ILogicListener)
     */
    public void addListener(ILogicListener listener);
    /**
     * Removes a listener to what ever is coming out of the Logic
     * Engine.
     * @param listener
     * @see #addListener(ILogicListener)
     */
    public void addRemove(ILogicListener listener);
}
