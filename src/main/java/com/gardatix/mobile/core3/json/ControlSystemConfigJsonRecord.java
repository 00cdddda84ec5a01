/*
 * Holds one control system entry of a configuration file, in the shape Gson reads and writes.
 * Field names start with capitals so that Gson's default naming yields identical JSON keys, which
 * means renaming a field changes the file format. Every field is a boxed type, so a key missing
 * from the file leaves null rather than 0 or false, and CASFile.validate relies on this.
 * toJsonRecord builds a record from a ControlSystemConfig for writing out.
 */
package com.gardatix.mobile.core3.json;

import com.gardatix.mobile.core3.fre.functions.ControlSystemConfig;
import com.google.gson.annotations.Expose;

public class ControlSystemConfigJsonRecord {
	@Expose
    private Boolean Active;
    @Expose
    private Integer CipPort;
    @Expose
    private String Host;
    @Expose
    private Integer HttpPort;
    @Expose
    private Integer HttpsPort;
    /**
     * ID, Host, IpId and the four port fields must be non-null for CASFile.validate to pass.
     * Active, LocalFile, Name, PrimaryLink, ProjectName, UseHttps and WorkingDir may be absent.
     */
    @Expose
    private Integer ID;
    @Expose
    private Integer IpId;
    @Expose
    private Boolean LocalFile;
    @Expose
    private String Name;
    /**
     * CASFile.getAllRecordsWithPrimaryLink skips a record whose link is null rather than matching
     * it.
     */
    @Expose
    private Integer PrimaryLink;
    @Expose
    private String ProjectName;
    @Expose
    private Integer SecureCipPort;
    @Expose
    private Boolean UseHttps;
    @Expose
    private String WorkingDir;
    /**
     * These accessors read and write the fields directly with no checks, so a setter given null
     * for a required field makes CASFile.validate fail.
     */
    public Integer getCipPort() {
        return CipPort;
    }
    public void setCipPort(Integer CipPort) {
        this.CipPort = CipPort;
    }
    public Integer getHttpPort() {
        return HttpPort;
    }
    public void setHttpPort(Integer HttpPort) {
        this.HttpPort = HttpPort;
    }
    public Integer getHttpsPort() {
        return HttpsPort;
    }
    public void setHttpsPort(Integer HttpsPort) {
        this.HttpsPort = HttpsPort;
    }
    public Integer getID() {
        return ID;
    }
    public void setID(Integer ID) {
        this.ID = ID;
    }
    public Integer getIpId() {
        return IpId;
    }
    public void setIpId(Integer IpId) {
        this.IpId = IpId;
    }
    public Integer getPrimaryLink() {
        return PrimaryLink;
    }
    public void setPrimaryLink(Integer PrimaryLink) {
        this.PrimaryLink = PrimaryLink;
    }
    public Integer getSecureCipPort() {
        return SecureCipPort;
    }
    public void setSecureCipPort(Integer SecureCipPort) {
        this.SecureCipPort = SecureCipPort;
    }
    public Boolean getActive() {
        return Active;
    }
    public void setActive(Boolean Active) {
        this.Active = Active;
    }
    public Boolean getLocalFile() {
        return LocalFile;
    }
    public void setLocalFile(Boolean LocalFile) {
        this.LocalFile = LocalFile;
    }
    public Boolean getUseHttps() {
        return UseHttps;
    }
    public void setUseHttps(Boolean UseHttps) {
        this.UseHttps = UseHttps;
    }
    public String getHost() {
        return Host;
    }
    public void setHost(String Host) {
        this.Host = Host;
    }
    public String getName() {
        return Name;
    }
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getProjectName() {
        return ProjectName;
    }
    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }
    public String getWorkingDir() {
        return WorkingDir;
    }
    public void setWorkingDir(String WorkingDir) {
        this.WorkingDir = WorkingDir;
    }
    
    /**
     * Returns null for null input. Otherwise it copies all 14 values one-to-one, even where getter
     * names differ from the keys, such as getId for ID and isUseLocalFile for LocalFile.
     */
    public static ControlSystemConfigJsonRecord toJsonRecord(ControlSystemConfig csConfig) {
    	ControlSystemConfigJsonRecord retVal = null;
    	
    	if(csConfig != null) {
    		retVal = new ControlSystemConfigJsonRecord();
    		retVal.Active = csConfig.isActive();
    		retVal.CipPort = csConfig.getCipPort();
    		retVal.Host = csConfig.getHost();
    		retVal.HttpPort = csConfig.getHttpPort();
    		retVal.HttpsPort = csConfig.getHttpsPort();
    		retVal.ID = csConfig.getId();
    		retVal.IpId = csConfig.getIpId();
    		retVal.LocalFile = csConfig.isUseLocalFile();
    		retVal.Name = csConfig.getName();
    		retVal.PrimaryLink = csConfig.getPrimaryLink();
    		retVal.ProjectName = csConfig.getProjectName();
    		retVal.SecureCipPort = csConfig.getSecureCipPort();
    		retVal.UseHttps = csConfig.isUseHttps();
    		retVal.WorkingDir = csConfig.getWorkingDir();
    	}
    	
    	return retVal;
    }
}
