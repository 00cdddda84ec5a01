/*
 * The AndrosImpl singleton implements this interface, as the billing code shows by assigning it to
 * an IAndros field. Its members cover the native lifecycle, reserved joins, log categories,
 * control-system connections and stored configs, SIP, video, settings, and in-app billing. On the
 * billing side, DefaultQueryInventoryFinishedListener calls saveInAppPurchaseObject or
 * deleteInAppPurchaseObject after checking a purchase. InAppBillingActivity uses getIabHelper to
 * forward activity results and to start the purchase flow.
 */
package com.gardatix.mobile.core3;

import com.gardatix.mobile.android.DeviceLicenseData;
import com.gardatix.mobile.core3.fre.functions.ControlSystemConfig;
import com.gardatix.mobile.core3.fre.functions.IReservedJoin;
import com.gardatix.mobile.core3.fre.functions.SipSettings;
import com.gardatix.mobile.vending.billing.util.IabHelper;
import com.gardatix.mobile.vending.billing.util.Purchase;

import java.io.InputStream;
import java.util.List;

/*
 * Interface for all functionality exposed to the Java layer from the native layer.  This
 * does not expose the native interface to the Java layer (i.e., functions called from
 * native layer does not appear in this interface).
 */
public interface IAndros {

    void createNative();

    void destroyNative();

    void finalizeSystemManager();

    void pressBackButton();

    void handleDeviceState(int state);

    void processWakeLockSetting();

    void releaseWakeLock();

    void sendButtonPress(int value);

    /**
     * Three overloads take an int, a String or a boolean value; the compiler picks one from the
     * argument's static type, so a boxed Integer unboxes to the int version.
     */
    void sendReservedJoin(int index, int value);

    void sendReservedJoin(int index, String value);

    void sendReservedJoin(int index, boolean value);

    /**
     * Returns an int for the category; unregisterLogCategory reports its outcome as a boolean.
     */
    int registerLogCategory(String title);

    boolean unregisterLogCategory(int id);

    void setLogLevel(int id);

    /**
     * Takes the category index and level explicitly, while logD through logF take only an id and a
     * message.
     */
    void log(int categoryIndex, int logLevel, String logMessage);

    void logD(int id, String message);

    void logI(int id, String message);

    void logW(int id, String message);

    void logE(int id, String message);

    void logF(int id, String message);

    IReservedJoin getReservedJoinQueueFront();

    boolean isConnectToControlSystem();

    boolean connectToControlSystem(int index);

    void disconnectFromControlSystem();

    boolean getAutoReconnectSetting();

    void setControlSystemReconnectMode(boolean autoReconnect);

    int getLastConnectedControlSystemId();

    void setLastConnectedControlSystemId(int systemId);

    ControlSystemConfig getControlSystemConfig(int index);

    List<ControlSystemConfig> getAllControlSystemConfigs();

    boolean removeControlSystemConfig(int systemId);

    /**
     * Sixteen positional parameters with many same-typed neighbours (int, boolean, String), so
     * swapping two arguments still compiles; check the order against this declaration when
     * calling.
     */
    int saveControlSystem(String systemName, boolean autoLaunch,
                          String host, int port, int friendlyScripts,
                          int loopbackPort, boolean isSsl, String username,
                          String password, int quality, int orientation,
                          String imagePath, int pollTime, boolean enforceSslValid,
                          int pingTime, boolean proceedAnyway);

    int getMaxPacketLength();

    void startPreview(ControlSystemConfig config);

    boolean isPreviewAvailableFor(ControlSystemConfig config);

    void emailLogs();

    String getDeviceIPAddress();

    void setStageOrientation(int orientation);

    /**
     * The final modifier here binds no implementer; it only affects a body that repeats it.
     */
    void processCipDataFromFlash(final byte[] pData);

    void processVideoObj(String strVideoUrl, String strUser, String password, int port, boolean bFullscreen);

    void enterDemoMode(String demoMode);

    void importControlSystems(InputStream inputStream);

    boolean isNativeSetVersionLabelSet();

    void setVersionLabel(String versionLabelNumber);

    void setSGVersionLabel(String SGVersiLabelNumber);

    void setAppLaunchUrl(String appLaunchUrl);

    void setDefaultLaunchUrl(String defaultLaunchUrl);

    boolean getExtendedLengthSupported();

    boolean getUtf16Supported();

    void setRFCTLSFallback(boolean allowFallback);

    void setFullVersionNumber(String fullVersionNumber);

    void bcipConnect(int ipId);

    void bcipDisconnect();

    void saveSIPDefaultRing(boolean isDefault);

    /**
     * Port is passed as a String here, unlike the int port of saveControlSystem.
     */
    boolean saveSIPSettings(String host, String user, String password, String displayName, String callerId, String transport, String port, String proxy);

    SipSettings loadSIPSettings();

    boolean executeSIPCommand(String msgName, String jsonMsg);

    boolean getFullScreenModeSetting();

    boolean getLockConfigSetting();

    boolean getKeyClickState();

    void setKeyClickState(boolean isKeyClickOn);

    void setTouchDetectionState(boolean isOn);

    boolean getIsConnectedByNotification();

    void setConsoleVersionLabel(String consoleVersionLabel);

    int getOrientationLockSetting();

    void onWifiIPAddressChanged(String addressString);

    String getConsoleVersionLabel();

    boolean getHideDemoProjectSetting();

    List<String> getPlatformLaunchUris();

    void showAndroidSettings();

    boolean isNativeCodeCreated();

    List<Integer> getVideoWindowCountFor(int systemId);

    void videoUrlStatus(String videoUrl, boolean bOnline);

    void onTermsAccepted();

    /**
     * The annotation only silences the unused-member warning and has no effect at run time.
     */
    @SuppressWarnings("unused")
    DeviceLicenseData getDeviceLicenseData();

    boolean hasPurchased(String sku);

    boolean isAppInForeground();

    void setAppInForeground(boolean appInForeground);

    long getAvailableFreeMemory();

    String getToolboxUploadDir();

    void destroySingleton();

    void showInAppPurchaseActivity();

    /**
     * Used by InAppBillingActivity through AndrosImpl to forward onActivityResult calls and to
     * launch the purchase flow.
     */
    IabHelper getIabHelper();

    DefaultQueryInventoryFinishedListener getInventoryListener();

    /**
     * Called with the paid-version SKU after a purchase passes payload verification, both after an
     * inventory query and after a purchase flow.
     */
    void saveInAppPurchaseObject(Purchase purchase, String sku);

    String getDocsDir();

    boolean isFirstTimeRun();

    void emailAllControlSystemRecords();

    byte[] getNextMJPEGImage(int xmlWindowId);

    /**
     * Called by the inventory listener when the paid SKU is absent or fails verification.
     */
    void deleteInAppPurchaseObject(String sku);

    String getSIPDefaultRing();

    void stopCresnetService();
}
