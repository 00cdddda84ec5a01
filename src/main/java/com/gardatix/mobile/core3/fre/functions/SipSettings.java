/*
 * Holds eight SIP setting strings, fixed by the constructor and only read through getters, so one
 * instance can be passed around without any field changing.
 */
package com.gardatix.mobile.core3.fre.functions;

/**
 * The saved SIP setup, as LoadSIPSettings hands it to ActionScript.
 */
public class SipSettings {

    private final String sipExtension;
    private final String displayName;
    private final String serverAddress;
    /**
     * Ports are kept as strings; nothing here parses or range-checks them, so a caller needing a
     * number must convert it and handle bad text.
     */
    private final String serverPort;
    private final String serverUserName;
    private final String serverUserPassword;
    private final String pagingGroups;
    private final String localPort;

    /**
     * Arguments are stored as given, null included; since all eight are strings, passing two in
     * the wrong order still compiles.
     */
    public SipSettings(String sipExtension, String displayName, String serverAddress, String serverPort,
                       String serverUserName, String serverUserPassword, String pagingGroups, String localPort) {
        this.sipExtension = sipExtension;
        this.displayName = displayName;
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.serverUserName = serverUserName;
        this.serverUserPassword = serverUserPassword;
        this.pagingGroups = pagingGroups;
        this.localPort = localPort;
    }

    public String getSipExtension() { return sipExtension; }
    public String getDisplayName() { return displayName; }
    public String getServerAddress() { return serverAddress; }
    public String getServerPort() { return serverPort; }
    public String getServerUserName() { return serverUserName; }
    public String getServerUserPassword() { return serverUserPassword; }
    public String getPagingGroups() { return pagingGroups; }
    public String getLocalPort() { return localPort; }
}
