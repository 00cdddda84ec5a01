package com.gardatix.mobile.net;

/**
 * Server reply to a disconnect. Both getters return -1 when the value is unreadable.
 */
public interface IDisconnectResponse extends IResponse {

	/**
	 * Gets the handle id of the response
	 * 
	 * @return Handle Id or -1 if unable to read handle id
	 */
	int getHandle();
	
	/**
	 * Gets the resultCode of the response
	 * 
	 * @return resultCode -1 if unable to read resultCode 
	 */
	int getResultCode();


}
