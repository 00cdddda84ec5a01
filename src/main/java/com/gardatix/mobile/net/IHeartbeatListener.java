package com.gardatix.mobile.net;

/**
 * Told of each heartbeat reply and of every other incoming message.
 */
public interface IHeartbeatListener {
	
	/**
	 * Heartbeat responsed received
	 * @param data	current time reported by the server
	 */
	public void onHeartBeatReceived(final int handle, final String data);
	
	/**
	 * A message other than heartbeat was received
	 */
	public void onOtherMessageReceived();
	
}
