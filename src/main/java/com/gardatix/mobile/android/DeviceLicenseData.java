/*
 * Holds five device strings as one mutable object with no checks. Every field starts null, each
 * setter stores its argument as given, including null, and each getter returns the stored value
 * unchanged.
 */
package com.gardatix.mobile.android;

/**
 * This holds the IDs and other pieces of information about the device.
 * 
 * This class has no invariants.
 */
public class DeviceLicenseData {
	private String telephonyId;
	private String wifiId;
	private String userId;
	private String platformString;
	/**
	 * This field is stored and returned as given, like the others. Unlike DownloadItem's
	 * credential getters, no getter here turns null into an empty string.
	 */
	private String googleCloudMessageRegistrationIdString;

	public String getTelephonyId() {
		return telephonyId;
	}
	public void setTelephonyId(String telephonyId) {
		this.telephonyId = telephonyId;
	}
	public String getWifiId() {
		return wifiId;
	}
	public void setWifiId(String wifiId) {
		this.wifiId = wifiId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getPlatformString() {
		return platformString;
	}
	public void setPlatformString(String platformString) {
		this.platformString = platformString;
	}
	public String getGoogleCloudMessageRegistrationIdString() {
		return googleCloudMessageRegistrationIdString;
	}
	public void setGoogleCloudMessageRegistrationIdString(
			String googleCloudMessageRegistrationIdString) {
		this.googleCloudMessageRegistrationIdString = googleCloudMessageRegistrationIdString;
	}
	
}
