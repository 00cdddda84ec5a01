package com.gardatix.mobile.net.android;

/**
 * Describes interface that clients must implement to receive XPanel server status updates
 * 
 */
public interface IWebServerStatusListener {
	/**
	 * The message gives detail for the status; the status alone tells STOPPED, RUNNING and ERROR
	 * apart.
	 */
	public void onStatusChange(EServerStatus status, String msg);
}
