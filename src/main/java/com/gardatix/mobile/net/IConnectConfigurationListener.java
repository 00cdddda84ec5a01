package com.gardatix.mobile.net;

/**
 * Listener for connection request results
 */
public interface IConnectConfigurationListener {

	/**
	 * Update request successfully initiated communication with a Gardatix
	 * server
	 */
	void onUpdateRequestStart();

	/**
	 * Update request successfully finished
	 */
	void onUpdateRequestFinish();

	/**
	 * Connect request has initiated
	 */
	void onConnectStart();

	/**
	 * Connect request successfully completed
	 * 
	 * @param connection
	 *            new connection established
	 */
	void onConnectSuccess(ICresnetClient connection, String password);

	/**
	 * Connect request failed
	 * 
	 * @param e
	 */
	void onConnectFailure(Exception e);

	/**
	 * Reconnect attempt has stared
	 * 
	 * @param attempt
	 *            number of attempts to reconnect
	 */
	void onReconnectAttempt(int attempt);

	/**
	 * Reconnect request successfully completed
	 */
	void onReconnectSuccess();

	/**
	 * Reconnect request failed
	 * 
	 * @param cause
	 */
	void onReconnectFailure(String cause);
	
	/**
	 * Connection is lost
	 * @param errorCode
	 * @param errorDescription
	 */
	void onConnectionLost(int errorCode, String errorDescription);

}
