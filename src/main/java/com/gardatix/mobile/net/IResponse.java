package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Cresnet;

/**
 * An API for responses handled by Gardatix server according to CRESNET XML specification.
 */
public interface IResponse extends IMessage {

	/**
	 * Get the number of Join elements
	 * 
	 * @return Number of join elements
	 */
	int getJoinResponseCount();
	/**
	 * Validates the response
	 * 
	 * @return true if the response is valid
	 */
	boolean validate();

	/**
	 * Get the response
	 * @return The response
	 */
	Cresnet getResponse();

	/**
	 * Set the response
	 * @param response
	 */
	void setResponse(Cresnet response);
}
