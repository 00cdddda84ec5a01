package com.gardatix.mobile.android;

/**
 * This represents a file to be downloaded from the web server.
 * <p>
 * This contains the host, ports, credentials and paths needed to download
 * the file, so all of this data can be passed around as one object.
 * </p>
 */
public class DownloadItem {
    private final String hostName;
    private final int httpPort;
    private final String localDownloadPath; // Directory where the local file will be saved if downloaded 
    private final String remoteFileName;
    
    private String localFileName; // The local name to set the download file to 
    private boolean useSSL;
    private final int httpsPort;
    private String userName = "";
    private String password = "";
    private final String webPath; // The path the file should be pulled from, prepended to the remote file name
    
    /**
     * Creates a new DownloadItem from an existing DownloadItem plus a user-supplied remoteFileName and localFileName. 
     * 
     * @param systemDownloadItem - original DownloadItem to copy the connection data from
     * @param remoteFileName - remote project filename to download
     * @param localFileName - local project filename to save
     */
    public DownloadItem(DownloadItem systemDownloadItem, String remoteFileName, String localFileName) {
    	// Use systemDownloadItem to copy hostName    	
    	this.hostName = systemDownloadItem.hostName;
    	// Use systemDownloadItem to copy httpPort 
    	this.httpPort = systemDownloadItem.httpPort;
    	// Use remoteFileName in param list
    	// replace whitespace in remote file name with "_20"
    	this.remoteFileName = remoteFileName.replaceAll("\\s","_20");
    	// Use localFileName in param list
    	// replace whitespace in local file name with "_20"
		this.localFileName = localFileName.replaceAll("\\s","_20");
		// Use systemDownloadItem to copy local download path
		this.localDownloadPath = systemDownloadItem.localDownloadPath;
		// Use systemDownloadItem to copy useSSL
		this.useSSL = systemDownloadItem.useSSL;
		// Use systemDownloadItem to copy httpsPort
		this.httpsPort = systemDownloadItem.httpsPort;
		// Use systemDownloadItem to copy userName
		this.userName = systemDownloadItem.userName;
		// Use systemDownloadItem to copy password
		this.password = systemDownloadItem.password;
		// Use systemDownloadItem to copy webPath
		this.webPath = systemDownloadItem.webPath;
    }
    
	/**
	 * Creates a new DownloadItem 
	 * 
	 * @param useSSL - use the secured HTTPS protocol
	 * @param hostName - host to download from
	 * @param portNumber - port number to download from
	 * @param fullFilePath - full path to download to
	 * @param remoteFileName - file to download
	 */
	public DownloadItem(boolean useSSL, String hostName, int portNumber, String fullFilePath, String remoteFileName, String localFileName, int httpsPortNumber, String userName, String userPassword, String webPath) {
		this.hostName = hostName;
		this.httpPort = portNumber;
		// replace whitespace in remote file name with "_20"
		this.remoteFileName = remoteFileName.replaceAll("\\s","_20");
		// replace whitespace in local file name with "_20"
		this.localFileName = localFileName.replaceAll("\\s","_20");
		this.localDownloadPath = fullFilePath;
		this.useSSL = useSSL;
		this.httpsPort = httpsPortNumber;
		if (userName != null) {
			this.userName = userName;
		}
		if (userPassword != null) {
			this.password = userPassword;
		}
		this.webPath = webPath;
	}
	
	public String getLocalDownloadPath() {
        return this.localDownloadPath;
    }
	
	/**
	 * Returns the URL prefix of the download object. This will either be "http://" or "https://" depending on 
	 * the setting of useSSL.
	 * @return the URL prefix of the download object. This will either be "http://" or "https://" depending on 
	 * the setting of useSSL.
	 */
	public String getUrlPrefix() {
		String retval = "http://";
		if(useSSL){
			retval = "https://";
		}
		return retval;
	}
	
	// Setters and getters follow:
	
	public String getHostName() {
		return this.hostName;
	}
	
	public int getHttpPort() {
		return this.httpPort;
	}
	
	public String getRemoteFileName() {
		return this.remoteFileName;
	}
	
	public String getLocalFileName() {
		return this.localFileName;
	}
	
	public void setLocalFileName(String localFileName) {
		this.localFileName = localFileName;
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}
	
	public int getHttpsPort() {
		return this.httpsPort;
	}
	
	public String getUserName() {
		return (userName != null ? userName : "");
	}

	public String getPassword() {
		return (password != null ? password : "");
	}

	public String getWebPath() {
		return webPath;
	}

	@Override
	public String toString() {
		return "DownloadItem [hostName=" + hostName + ", httpPort=" + httpPort
				+ ", localDownloadPath=" + localDownloadPath
				+ ", remoteFileName=" + remoteFileName + ", localFileName="
				+ localFileName + ", useSSL=" + useSSL + ", httpsPort="
				+ httpsPort + ", userName=" + userName + ", password="
				+ password + ", webPath=" + webPath + "]";
	}	

}
