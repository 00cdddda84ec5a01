package com.gardatix.mobile.android;

import com.gardatix.mobile.xml.slimpanel.File;

/**
 * Callbacks that the download and load tasks use to report results to the UI and send it back to
 * setup.
 */
public interface IMain
{
    String CONNECTION_LOST_DUE_TO = "Connection to control system lost. Cause: ";

    String LICENSE_VERIFICATION_FAILED = "License verification failed";

    /**
     * The name of the file that we use to store the control system details.
     */
    String CONTROL_SYSTEM_DB_FILE_NAME = "control_system.db";

    /**
     * The version number of the control system details databases.
     */
    int CONTROL_SYSTEM_DB_VERSION_NUMBER = 11;

    String AUTO_RECONNECT_INTENT_EXTRA = "auto_reconnect";

    String LOW_RES_DEMO = "low_res_demo";

    String HIGH_RES_DEMO = "high_res_demo";

    void showMainSetupScreen();

    void showAlert(String message);

    /**
     * Receives the projectHasChanged flag that LoadProjectZipTask was built with.
     */
    void onProjectDownloadSucceded(boolean projectChanged);

    /**
     * message is shown to the user, e.g. "Project file <name> is not valid."
     */
    void onProjectDownloadFailed(String message);

    void loadDemoProjectZip(File manifestFile,
            String folderName, String demoZipFileName);

    void processConsoleUploadedProject(boolean hasProjectChanged);

    boolean hasConsoleUploadedProjectChanged(String assetYaml, String folderName);

    boolean checkUpdateProjectSetting();
}
