package com.gardatix.mobile.net;

/**
 * Simulation counterpart of ICresnetCommand, paired with a simulation response handler.
 */
public interface ISimulationCommand {

	public abstract void release();

	/**
	 * Gets the payload from associated with the simulation
	 * 
	 * @return Request
	 */
	public abstract IRequest getRequest();

	/**
	 * Obtain the response handler for the command
	 * 
	 * @return Response handler
	 */
	public abstract ISimulationResponseHandler getResponseHandler();

}
