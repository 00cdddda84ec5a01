package com.gardatix.mobile.net;

/**
 * Processes incoming responses. isDone turns true once the handler has finished, as
 * DisconnectResponseHandler's does after closing.
 */
public interface IResponseHandler 
{

	/**
	 * Handles a response received from the server
	 * @param responsePayload the response to handle
	 */
	void handleResponse(IResponse responsePayload);
	/**
	 * Get a flag indicating whether the response handler has handled all messages.
	 * @return Flag
	 */
	boolean isDone();

	/**
	 * Sets the listener for join value changes
	 * @param changeListener
	 */
	void setJoinValueChangeListener(ICresnetDataListener changeListener);
}
