package com.gardatix.mobile.net;

/**
 * Heartbeat message for a connection handle, with a data text field.
 */
public interface IHeartbeatRequest extends IRequest
{
	
	/**
	 * @param handleId
	 *            the handle id to set
	 */
	void setHandle(final int handleId);
	
	void setHeartBeatData(String Data);
	
}
