/*
 * Status values that a web server reports to IWebServerStatusListener.
 */
package com.gardatix.mobile.net.android;

public enum EServerStatus {
	STOPPED, RUNNING, ERROR;
}
