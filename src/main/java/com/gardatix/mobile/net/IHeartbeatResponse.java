package com.gardatix.mobile.net;

/**
 * Heartbeat reply. The handle falls back to -1 and the data to null.
 */
public interface IHeartbeatResponse extends IResponse {
	
	/**
	 * Gets the handle id of the response
	 * 
	 * @return Handle Id or -1 if unable to read handle id
	 */
	int getHandle();
	
	/**
	 * Gets the current time of the server
	 * 
	 * @return Current server time or null if unable to read the current servers date/time
	 */
	String getHeartBeatData();
	
}
