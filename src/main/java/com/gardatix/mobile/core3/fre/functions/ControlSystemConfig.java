package com.gardatix.mobile.core3.fre.functions;

import com.gardatix.mobile.core3.json.ControlSystemConfigJsonRecord;

/**
 * POJO that defines a control system configuration object
 *
 */
public class ControlSystemConfig {

    /** Unique application ID */
    private int id;
    /** Name of record */
    private String name;

    /** Flag allowing use of local resources such as files, resources, etc. */
    private boolean useLocalFile;
    /** IP Address or domain name the app should use */
    private String host;

    /** Port the app should use for webservices */
    private int httpPort;

    /** Specifies whether an HTTPs connection should be made */
    private boolean useHttps;

    /** IP id to be used for communication with CIP signals */
    private int ipId;

    /** Port the app should use for secure webservices */
    private int httpsPort;

    /** User name for gardatix credentials */
    private String userName;

    /** password for gardatix credentials */
    private String password;

    /** Working directory for file access and other local caching functions */
    private String workingDir;

    /** Port used for insecure IP connectivity (non-encrypted) */
    private int cipPort;

    /** Port used for secure IP connectivity (encrypted) */
    private int secureCipPort;

    /** Flag for indicating that notifications should be used */
    private boolean useNotification;

    /** Name to be associated with an application record */
    private String projectName;

    /** Indicates whether or not this record is activated and ready for use */
    private boolean active;

    /**
      * Indicates whether or not the current record is for the active link
      */
    private int primaryLink;

    /** Next control system configuration in the linked-list */
    private ControlSystemConfig next;

    /**
     * Empty constructor
     */
    public ControlSystemConfig() {
    }

    /**
     * Parameterized constructor. Allows for creation of fully initialized object
     *
     */
    public ControlSystemConfig(
            final int id,
            final String name,
            final boolean useLocalFile,
            final String host,
            final int httpPort,
            final int ipId,
            final int httpsPort,
            final boolean useHttps,
            final String userName,
            final String password,
            final String workingDir,
            final int cipPort,
            final int secureCipPort,
            final String projectName,
            final boolean active,
            final int primaryLink) {

        // Parameters run ipId, httpsPort, useHttps, unlike the field order, so positional
        // arguments must follow this list. useNotification and next are not set here and stay
        // false and null.
        this.id = id;
        this.name = name;
        this.useLocalFile = useLocalFile;
        this.host = host;
        this.httpPort = httpPort;
        this.ipId = ipId;
        this.httpsPort = httpsPort;
        this.useHttps = useHttps;
        this.userName = userName;
        this.password = password;
        this.workingDir = workingDir;
        this.cipPort = cipPort;
        this.secureCipPort = secureCipPort;
        this.projectName = projectName;
        this.active = active;
        this.primaryLink = primaryLink;
    }

    /**
     * @return the id
     */
    public int getId() {
        // id has no setter, so only this class's constructor sets it; instances from the empty
        // constructor or toControlSystemConfig keep 0.
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @return the useLocalFile
     */
    public boolean isUseLocalFile() {
        return useLocalFile;
    }

    /**
     * @param useLocalFile the useLocalFile to set
     */
    public void setUseLocalFile(final boolean useLocalFile) {
        this.useLocalFile = useLocalFile;
    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host the host to set
     */
    public void setHost(final String host) {
        this.host = host;
    }

    /**
     * @return the httpPort
     */
    public int getHttpPort() {
        return httpPort;
    }

    /**
     * @param httpPort the httpPort to set
     */
    public void setHttpPort(final int httpPort) {
        this.httpPort = httpPort;
    }

    /**
     * @return the ipId
     */
    public int getIpId() {
        return ipId;
    }

    /**
     * @param ipId the ipId to set
     */
    public void setIpId(final int ipId) {
        this.ipId = ipId;
    }

    /**
     * @return the httpsPort
     */
    public int getHttpsPort() {
        return httpsPort;
    }

    /**
     * @param httpsPort the httpsPort to set
     */
    public void setHttpsPort(final int httpsPort) {
        this.httpsPort = httpsPort;
    }

    /**
     * @return the useHttps
     */
    public boolean isUseHttps() {
        return useHttps;
    }

    /**
     * @param useHttps the useHttps to set
     */
    public void setUseHttps(final boolean useHttps) {
        this.useHttps = useHttps;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(final String userName) {
        this.userName = userName;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(final String password) {
        this.password = password;
    }

    /**
     * @return the workingDir
     */
    public String getWorkingDir() {
        // workingDir has no setter; only the full constructor or toControlSystemConfig fills it.
        return workingDir;
    }

    /**
     * @return the cipPort
     */
    public int getCipPort() {
        return cipPort;
    }

    /**
     * @param cipPort the cipPort to set
     */
    public void setCipPort(final int cipPort) {
        this.cipPort = cipPort;
    }

    /**
     * @return the secureCipPort
     */
    public int getSecureCipPort() {
        return secureCipPort;
    }

    /**
     * @param secureCipPort the secureCipPort to set
     */
    public void setSecureCipPort(final int secureCipPort) {
        this.secureCipPort = secureCipPort;
    }

    /**
     * @return the projectName
     */
    public String getProjectName() {
        // projectName has no setter; only the full constructor or toControlSystemConfig fills it.
        return projectName;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * @return the primaryLink
     */
    public int getPrimaryLink() {
        return primaryLink;
    }

    /**
     * @param primaryLink the primary link to set
     */
    public void setPrimaryLink(final int primaryLink) {
        this.primaryLink = primaryLink;
    }

    /**
     * @return the next
     */
    public ControlSystemConfig getNext() {
        return next;
    }

    /**
     * @param next the next to set
     */
    public void setNext(final ControlSystemConfig next) {
        // This replaces whatever followed this node rather than inserting, so the previous tail is
        // no longer reachable from here.
        this.next = next;
    }

    @Override
    public String toString() {

        // The text leaves out active and primaryLink but includes useNotification, which nothing
        // in this class sets, so it always prints false.
        StringBuilder sb = new StringBuilder(
                "ControlSystemConfig [id=" + id + ", name=" + name + ", useLocalFile=" + useLocalFile + ", host=" + host
                + ", httpPort=" + httpPort + ", ipId=" + ipId + ", httpsPort=" + httpsPort + ", useHttps=" + useHttps
                + ", userName=" + userName + ", password=" + password + ", workingDir=" + workingDir + ", cipPort="
                + cipPort + ", secureCipPort=" + secureCipPort + ", projectName=" + projectName + ", useNotification="
                + useNotification + "]");
        // Each node appends the rest of the chain recursively, separated by one space; a chain
        // that loops back on itself recurses until StackOverflowError, so next links must end in
        // null.
        if (this.next != null) {
            sb.append(" ");
            sb.append(this.next.toString());
        }
        return sb.toString();
    }

    /**
     * Helper function to convert between types
     */
    public static ControlSystemConfig toControlSystemConfig(final ControlSystemConfigJsonRecord jsonRecord) {

        ControlSystemConfig retVal;

        // A null record maps to null rather than to an empty config.
        if (jsonRecord == null) {
            retVal = null;
        } else {
            // Only the fields below are copied: id stays 0, userName and password stay null,
            // useNotification stays false and next stays null.
            retVal = new ControlSystemConfig();
            retVal.active = jsonRecord.getActive();
            retVal.cipPort = jsonRecord.getCipPort();
            retVal.host = jsonRecord.getHost();
            retVal.httpPort = jsonRecord.getHttpPort();
            retVal.httpsPort = jsonRecord.getHttpsPort();
            retVal.ipId = jsonRecord.getIpId();
            // The record's localFile value feeds useLocalFile despite the different name.
            retVal.useLocalFile = jsonRecord.getLocalFile();
            retVal.name = jsonRecord.getName();
            retVal.primaryLink = jsonRecord.getPrimaryLink();
            retVal.projectName = jsonRecord.getProjectName();
            retVal.secureCipPort = jsonRecord.getSecureCipPort();
            retVal.useHttps = jsonRecord.getUseHttps();
            retVal.workingDir = jsonRecord.getWorkingDir();
        }
        return retVal;
    }

}
