/*
 * Read-only view of a connect reply: server capabilities such as heartbeat, unicode and digital
 * repeat support, activation status, the assigned handle as a string and a numeric code.
 */
package com.gardatix.mobile.net;

public interface IConnectResponse extends IResponse {
	
	/**
	 * @return the isAuthenticationRequired
	 */
	boolean isAuthenticationRequired();
	
	boolean isHeartBeatSupported();
	
	boolean isProgramReadySupported();
	
	String getHandle();
	
	long getCode();
	
	boolean isTemporaryActivation();
	
	long getActivationDaysRemaining();
	
	String getEntryFile();
	
	boolean isDigitalRepeatSupported();
	
	String getProduct();
	
	int getDeviceID();
	
	boolean isUnicodeSupported();
	
}
