package com.gardatix.mobile.core3.fre.functions;

/**
 * Application settings
 *
 */
public class AppSettings {
    /**
     * Application id
     */
    private int id;

    /**
     * Reconnect on lost connectivity
     */
    private boolean autoReconnect;

    /**
     * Lock mechanism
     */
    private int orientationLock;

    /**
     * Check for project updates
     */
    private boolean checkForProjectUpdate;

    /**
     * Console server port
     */
    private int consolePort;

    /**
     * Web Project Uploader port
     */
    private int uploadServerPort;

    /**
     * Scaling mode
     */
    private int projectScaling;

    /**
     * Locking mechanism for configuration management
     */
    private boolean lockConfig;

    /**
     * Flag for fullscreen mode
     */
    private boolean fullScreenMode;

    /**
     * Flag for wake lock mechanism
     */
    private boolean wakeLockEnabled;

    /**
     * @return the id
     */
    public int getId() {
        // There is no constructor, so every field starts at 0 or false until its setter runs; a
        // fresh instance reports id 0.
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the autoReconnect
     */
    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    /**
     * @param autoReconnect the autoReconnect to set
     */
    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * @return the orientationLock
     */
    public int getOrientationLock() {
        return orientationLock;
    }

    /**
     * @param orientationLock the orientationLock to set
     */
    public void setOrientationLock(int orientationLock) {
        // Any int is stored; no range is enforced for the orientation lock.
        this.orientationLock = orientationLock;
    }

    /**
     * @return the checkForProjectUpdate
     */
    public boolean isCheckForProjectUpdate() {
        return checkForProjectUpdate;
    }

    /**
     * @param checkForProjectUpdate the checkForProjectUpdate to set
     */
    public void setCheckForProjectUpdate(boolean checkForProjectUpdate) {
        this.checkForProjectUpdate = checkForProjectUpdate;
    }

    /**
     * @return the consolePort
     */
    public int getConsolePort() {
        return consolePort;
    }

    /**
     * @param consolePort the consolePort to set
     */
    public void setConsolePort(int consolePort) {
        // The port is stored as given; values outside 0 to 65535 are not rejected here.
        this.consolePort = consolePort;
    }

    /**
     * @return the uploadServerPort
     */
    public int getUploadServerPort() {
        return uploadServerPort;
    }

    /**
     * @param uploadServerPort the uploadServerPort to set
     */
    public void setUploadServerPort(int uploadServerPort) {
        // As with consolePort, there is no range check and no check that the two ports differ.
        this.uploadServerPort = uploadServerPort;
    }

    /**
     * @return the projectScaling
     */
    public int getProjectScaling() {
        return projectScaling;
    }

    /**
     * @param projectScaling the projectScaling to set
     */
    public void setProjectScaling(int projectScaling) {
        // Any int is stored; the scaling mode is not validated.
        this.projectScaling = projectScaling;
    }

    /**
     * @return the lockConfig
     */
    public boolean isLockConfig() {
        return lockConfig;
    }

    /**
     * @param lockConfig the lockConfig to set
     */
    public void setLockConfig(boolean lockConfig) {
        // Setting a flag only records it; nothing in this class acts on lockConfig, fullScreenMode
        // or wakeLockEnabled.
        this.lockConfig = lockConfig;
    }

    /**
     * @return the fullScreenMode
     */
    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    /**
     * @param fullScreenMode the fullScreenMode to set
     */
    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    /**
     * @return the wakeLockEnabled
     */
    public boolean isWakeLockEnabled() {
        return wakeLockEnabled;
    }

    /**
     * @param wakeLockEnabled the wakeLockEnabled to set
     */
    public void setWakeLockEnabled(boolean wakeLockEnabled) {
        this.wakeLockEnabled = wakeLockEnabled;
    }
}
