/*
 * Holds the settings used to open a connection: a name, a host name and an IP, plain and secure
 * ports, a flag choosing the secure connection, user credentials and a project passcode. The
 * values are set once in the constructor, with no validation and no setters, and each getter
 * returns its field unchanged.
 */
package com.gardatix.mobile.net;

public class CresnetConnectParametersImpl implements
		ICresnetConnectParameters {

	private String name;
	private String password;
	private String serverHostName;
	private String serverIP;
	private int serverPort;
	private int secureServerPort;
	private boolean secureConnection;
	private String userName;
	private String projectPassCode;

	/**
	 * Parameter order differs from field order: passCode comes second and is stored as
	 * projectPassCode, while password comes last. Both are String, so swapping them at a call site
	 * still compiles and nothing catches the mix-up.
	 */
	public CresnetConnectParametersImpl(String name, String passCode,
			String hostname, String ip, int port, int securePort, boolean secureConnection, String userName, String password) {
		this.name = name;
		this.password = password;
		this.serverHostName = hostname;
		this.serverIP = ip;
		this.serverPort = port;
		this.secureServerPort = securePort;
		this.secureConnection = secureConnection;
		this.userName = userName;
		this.projectPassCode = passCode;
	}

	public String getName() {
		return name;
	}


	public String getPassword() {
		return password;
	}


	public String getServerHostName() {
		return serverHostName;
	}


	public String getServerIP() {
		return serverIP;
	}


	public int getServerPort() {
		return serverPort;
	}

	public int getSecureServerPort() {
		return secureServerPort;
	}

	public boolean isSecureConnection() {
		return secureConnection;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getProjectPassCode() {
		return this.projectPassCode;
	}
}
