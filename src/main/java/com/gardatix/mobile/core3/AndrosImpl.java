/*
 * Implements IAndros, IMain and IVideo as one singleton: createInstance builds it once on the
 * application context, and callers reach it through getInstance. Every result for the UI goes out
 * through dispatchStatusEventAsync, which hands it to the beacon hook and then to the stored
 * FREContext. Settings live in two stores: numbered columns of the app-settings table, opened
 * afresh on each read or write, and keys in SharedPreferences. Control-system records are a JSON
 * list in filesDir. The link, the demo engine and the video windows each keep their own state, and
 * sendJoin sends UI joins to the demo engine while one runs, otherwise onto the open link.
 */
package com.gardatix.mobile.core3;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.gardatix.mobile.IAnalogJoinValue;
import com.gardatix.mobile.IDigitalJoinValue;
import com.gardatix.mobile.IJoinValue;
import com.gardatix.mobile.IJoinValueChangeListener;
import com.gardatix.mobile.ISerialJoinValue;
import com.gardatix.mobile.UIDefaultPageBuilder;
import com.gardatix.mobile.android.CMLicenseUtil;
import com.gardatix.mobile.android.DeviceLicenseData;
import com.gardatix.mobile.android.DownloadItem;
import com.gardatix.mobile.android.DownloadProjectTask;
import com.gardatix.mobile.android.IMain;
import com.gardatix.mobile.android.LoadProjectZipTask;
import com.gardatix.mobile.android.ManifestFileLoader;
import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.android.H264.H264Impl;
import com.gardatix.mobile.android.H264.IVideo;
import com.gardatix.mobile.android.H264.RTSPClient;
import com.gardatix.mobile.android.H264.WindowInfo;
import com.gardatix.mobile.android.beacon_ranging.BeaconsManager;
import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;
import com.gardatix.mobile.command.CresnetComandBuilderImpl;
import com.gardatix.mobile.command.ICresnetCommandBuilder;
import com.gardatix.mobile.command.ICommand;
import com.gardatix.mobile.command.SimulationComandBuilderImpl;
import com.gardatix.mobile.core3.fre.APIConstants;
import com.gardatix.mobile.core3.fre.ExecutorUtil;
import com.gardatix.mobile.core3.fre.StringConstants;
import com.gardatix.mobile.core3.fre.functions.ControlSystemConfig;
import com.gardatix.mobile.core3.fre.functions.IReservedJoin;
import com.gardatix.mobile.core3.fre.functions.ReservedJoin;
import com.gardatix.mobile.core3.fre.functions.SipSettings;
import com.gardatix.mobile.core3.json.CASFile;
import com.gardatix.mobile.core3.json.ControlSystemConfigJsonRecord;
import com.gardatix.mobile.logic.ILogicListener;
import com.gardatix.mobile.logic.ISimulationAnalogJoin;
import com.gardatix.mobile.logic.ISimulationDigitalJoin;
import com.gardatix.mobile.logic.ISimulationSerialJoin;
import com.gardatix.mobile.net.CresnetConnectParametersImpl;
import com.gardatix.mobile.net.IConnectConfigurationListener;
import com.gardatix.mobile.net.IConnectResponse;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.android.AndroidCresnetClientFactoryImpl;
import com.gardatix.mobile.net.android.CresnetService;
import com.gardatix.mobile.net.android.SimulationCommandExecutorImpl;
import com.gardatix.mobile.net.android.notification.NotificationModel;
import com.gardatix.mobile.net.android.notification.NotificationService;
import com.gardatix.mobile.vending.billing.util.IabHelper;
import com.gardatix.mobile.vending.billing.util.Purchase;
import com.gardatix.mobile.xml.cresnet.Device;
import com.gardatix.mobile.xml.slimpanel.File;
import com.gardatix.mobile.xml.slimpanel.Parser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.io.FileUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The extension's centre, which the native library was in the original: the settings, the control-system
 * records, logging and the device, and the link, video, SIP, demo and billing jobs. Factory creates the
 * singleton; the FRE functions, the services, the telnet shell and the beacon classes reach it through
 * getInstance().
 */
public class AndrosImpl implements IAndros, IMain, IVideo {

    private static final String TAG = AndrosImpl.class.getSimpleName();
    /**
     * The log file's name inside filesDir, also used as the attachment name when the log is
     * emailed.
     */
    private static final String LOG_FILE_NAME = "gardatix-app.log";
    /**
     * A JSON file in filesDir holding the list of head records, each carrying its chain.
     */
    private static final String CONTROL_SYSTEMS_FILE_NAME = "control_systems.json";
    /**
     * Each purchase is stored under this prefix plus its SKU, with the purchase's JSON as the
     * value.
     */
    private static final String PURCHASE_PREF_PREFIX = "IN_APP_PURCHASE_";
    private static final String BETA_SKU = "beta.paid.sku";
    private static final String SETTINGS_TABLE = ControlSystemsDbHelper.APP_SETTINGS_TABLE_NAME_VERSION_1;
    private static final String[] SETTINGS_COLUMNS = ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5;
    /**
     * These are indexes into SETTINGS_COLUMNS, not setting values: SETTING_LOG_LEVEL 13 reads the
     * column SETTINGS_COLUMNS[13].
     */
    private static final int SETTING_RECONNECT = 1;
    private static final int SETTING_ORIENTATION_LOCK = 2;
    private static final int SETTING_CHECK_FOR_UPDATE = 3;
    private static final int SETTING_LOCK_CONFIG = 7;
    private static final int SETTING_FULL_SCREEN = 11;
    private static final int SETTING_KEEP_DEVICE_ON = 12;
    private static final int SETTING_LOG_LEVEL = 13;
    private static final int SETTING_HIDE_DEMO_PROJECT = 14;

    /**
     * Volatile so that an instance built by createInstance on one thread is seen by getInstance on
     * another.
     */
    private static volatile AndrosImpl instance;
    /**
     * openDatabase and truncateLogFile use this static context rather than the instance's own, so
     * it must be set by setAndroidApplicationContext; the constructor already reads the database
     * through it.
     */
    private static Context androidContext;
    private static FREContext freContext;
    private static DispatchAsyncHook dispatchAsyncHook;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final IabHelper iabHelper;
    private final DefaultQueryInventoryFinishedListener inventoryListener;
    /**
     * The list index is the category id; unregistered entries become null rather than being
     * removed, so ids are never reused.
     */
    private final List<String> logCategories = new ArrayList<String>();
    /**
     * Zero means logging is off; levels above this value are dropped by log.
     */
    private volatile int logLevel;
    private volatile boolean nativeCreated;
    private volatile boolean appInForeground = true;
    private int stageOrientation;
    /**
     * Used only when there is no Activity whose window flag could keep the screen on; held until
     * releaseWakeLock.
     */
    private PowerManager.WakeLock wakeLock;
    private String versionLabel;
    private String sgVersionLabel;
    private String consoleVersionLabel;
    private String fullVersionNumber;

    /**
     * createInstance passes the application context, so this object does not keep an Activity
     * alive.
     */
    private AndrosImpl(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        iabHelper = new IabHelper(context);
        inventoryListener = new DefaultQueryInventoryFinishedListener(context, this);
        // The two entries take ids 0 and 1, so registerLogCategory hands out ids from 2 up and
        // unregisterLogCategory refuses 0 and 1.
        logCategories.add("Andros");
        logCategories.add("Andros");
        // The level is read from the database only here; setLogLevel later changes it in memory
        // only.
        logLevel = getAppSetting(SETTING_LOG_LEVEL, 0);
    }

    // --- statics ---

    public static void setAndroidApplicationContext(Context context) {
        androidContext = context;
    }

    public static Context getAndroidApplicationContext() {
        return androidContext;
    }

    public static void setFREContext(FREContext context) {
        freContext = context;
    }

    /**
     * True from createInstance until destroySingleton clears the instance.
     */
    public static boolean isAndrosNativeLibLoaded() {
        return instance != null;
    }

    /**
     * Synchronized with a null check, so a second call keeps the first instance and ignores the
     * context it was given.
     */
    public static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new AndrosImpl(context.getApplicationContext());
        }
    }

    public static AndrosImpl getInstance() {
        return instance;
    }

    /** Sends a status event to ActionScript, first through the beacon hook; from any thread. */
    public static void dispatchStatusEventAsync(String code, String level) {
        // Each static field is read once into a local so the null check and the call use the same
        // object. The hook sees every event first, and while no FREContext is set the event
        // reaches only the hook.
        DispatchAsyncHook hook = dispatchAsyncHook;
        if (hook != null) {
            hook.hookDispatchStatusAsyncCall(code, level);
        }
        FREContext ctx = freContext;
        if (ctx != null) {
            ctx.dispatchStatusEventAsync(code, level);
        }
    }

    /** The log file that log() appends to, EXPORT_LOGS sends and /DownloadLog serves. */
    public static java.io.File getLogFile(Context context) {
        // Builds a new File each call for filesDir/gardatix-app.log; the file need not exist.
        return new java.io.File(context.getFilesDir(), LOG_FILE_NAME);
    }

    /**
     * Returns false when no application context has been set yet or the file cannot be opened.
     */
    public static boolean truncateLogFile() {
        Context ctx = androidContext;
        if (ctx == null) {
            return false;
        }
        // The class lock is the one log() holds while appending, so a truncation never cuts into a
        // line being written.
        synchronized (AndrosImpl.class) {
            try {
                // Opening with append off empties the file; closing it at once leaves it at zero
                // length.
                new FileWriter(getLogFile(ctx), false).close();
                return true;
            } catch (IOException e) {
                Log.e(TAG, "Unable to truncate the log file: " + e.getMessage());
                return false;
            }
        }
    }

    /**
     * Builds a new helper each call; the caller must close the database it gets.
     */
    public static SQLiteDatabase openDatabase() {
        return new ControlSystemsDbHelper(androidContext, IMain.CONTROL_SYSTEM_DB_FILE_NAME, null,
                IMain.CONTROL_SYSTEM_DB_VERSION_NUMBER).getWritableDatabase();
    }

    /**
     * Null when no FREContext is set or it has no Activity.
     */
    private static Activity getActivity() {
        FREContext ctx = freContext;
        return ctx == null ? null : ctx.getActivity();
    }

    // --- lifecycle ---

    @Override
    public void createNative() {
        // The beacon manager is created before the hook that wraps it, and JNI_READY is dispatched
        // last so the hook already sees it. H264Impl is set up only when an Activity exists;
        // openVideoWindow sets it up again when needed.
        BeaconsManager beaconsManager = BeaconsManager.createInstance(context);
        dispatchAsyncHook = new DispatchAsyncHook(beaconsManager);
        Activity activity = getActivity();
        if (activity != null) {
            H264Impl.createInstance(this, activity);
        }
        nativeCreated = true;
        dispatchStatusEventAsync("JNI_READY", "");
    }

    @Override
    public void destroyNative() {
        // Shuts the link and the beacons down but keeps the singleton.
        finalizeSystemManager();
    }

    @Override
    public void finalizeSystemManager() {
        // The link is closed before the beacons stop, and only then is the native-created flag
        // cleared.
        disconnectFromControlSystem();
        BeaconsManager beaconsManager = BeaconsManager.getInstance();
        if (beaconsManager != null) {
            beaconsManager.stopBeacons();
        }
        nativeCreated = false;
    }

    @Override
    public void destroySingleton() {
        // Only drops the static reference; the next createInstance builds a fresh object.
        instance = null;
    }

    @Override
    public boolean isNativeCodeCreated() {
        return nativeCreated;
    }

    @Override
    public void stopCresnetService() {
        context.stopService(new Intent(context, CresnetService.class));
    }

    @Override
    public void pressBackButton() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }

    @Override
    public void handleDeviceState(int state) {
        BeaconsManager beaconsManager = BeaconsManager.getInstance();
        if (beaconsManager == null) {
            return;
        }
        // States 1 and 3 resume beacon ranging, 2 and 4 pause it, and any other value is ignored;
        // nothing happens before the beacon manager exists.
        if (state == 1 || state == 3) {
            beaconsManager.resume();
        } else if (state == 2 || state == 4) {
            beaconsManager.pause();
        }
    }

    @Override
    public boolean isAppInForeground() {
        return appInForeground;
    }

    @Override
    public void setAppInForeground(boolean appInForeground) {
        this.appInForeground = appInForeground;
    }

    // --- settings: the app_settings row of control_system.db, the rest in SharedPreferences ---

    private int getAppSetting(int column, int defaultValue) {
        // Opens, reads and closes the database on every call; a missing row or any runtime failure
        // yields defaultValue.
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            // The limit of "1" reads the first row only.
            Cursor cursor = database.query(SETTINGS_TABLE, new String[]{SETTINGS_COLUMNS[column]}, null, null, null, null, null, "1");
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : defaultValue;
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to read app setting " + SETTINGS_COLUMNS[column] + ": " + e.getMessage());
            return defaultValue;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * The update has no where clause, so it changes every row of the table; with no row present
     * nothing is stored. Failures are only logged.
     */
    private void setAppSetting(int column, int value) {
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            ContentValues values = new ContentValues();
            values.put(SETTINGS_COLUMNS[column], value);
            database.update(SETTINGS_TABLE, values, null, null);
        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to write app setting " + SETTINGS_COLUMNS[column] + ": " + e.getMessage());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    @Override
    public boolean getAutoReconnectSetting() {
        // The flag is stored as 1 for on; any other stored value reads as off.
        return getAppSetting(SETTING_RECONNECT, 0) == 1;
    }

    @Override
    public void setControlSystemReconnectMode(boolean autoReconnect) {
        setAppSetting(SETTING_RECONNECT, autoReconnect ? 1 : 0);
    }

    @Override
    public int getOrientationLockSetting() {
        // Falls back to ORIENTATION_LOCK_NONE when the column cannot be read.
        return getAppSetting(SETTING_ORIENTATION_LOCK, SettingsActivity.ORIENTATION_LOCK_NONE);
    }

    @Override
    public boolean checkUpdateProjectSetting() {
        return getAppSetting(SETTING_CHECK_FOR_UPDATE, 0) == 1;
    }

    @Override
    public boolean getLockConfigSetting() {
        return getAppSetting(SETTING_LOCK_CONFIG, 0) == 1;
    }

    @Override
    public boolean getFullScreenModeSetting() {
        return getAppSetting(SETTING_FULL_SCREEN, 0) == 1;
    }

    @Override
    public boolean getHideDemoProjectSetting() {
        return getAppSetting(SETTING_HIDE_DEMO_PROJECT, 0) == 1;
    }

    @Override
    public void processWakeLockSetting() {
        // With an Activity, the window's keep-screen-on flag follows the setting. Without one, a
        // screen wake lock is taken once and kept; a later call with the setting off releases it.
        final boolean keepOn = getAppSetting(SETTING_KEEP_DEVICE_ON, 0) == 1;
        final Activity activity = getActivity();
        if (activity != null) {
            // Window flags are changed on the UI thread, so the change is posted there.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (keepOn) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            });
        } else if (keepOn && wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            wakeLock.acquire();
        } else if (!keepOn) {
            releaseWakeLock();
        }
    }

    @Override
    public void releaseWakeLock() {
        // Clears both mechanisms, whichever of them is in use.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public int getLastConnectedControlSystemId() {
        // -1 when no record was ever connected.
        return prefs.getInt("LAST_CONNECTED_SYSTEM_ID", -1);
    }

    @Override
    public void setLastConnectedControlSystemId(int systemId) {
        // apply writes in the background and reports nothing; saveSIPSettings uses commit to get a
        // result instead.
        prefs.edit().putInt("LAST_CONNECTED_SYSTEM_ID", systemId).apply();
    }

    @Override
    public boolean getKeyClickState() {
        return prefs.getBoolean("KEY_CLICK_STATE", false);
    }

    @Override
    public void setKeyClickState(boolean isKeyClickOn) {
        prefs.edit().putBoolean("KEY_CLICK_STATE", isKeyClickOn).apply();
    }

    @Override
    public void setTouchDetectionState(boolean isOn) {
        prefs.edit().putBoolean("TOUCH_DETECTION_STATE", isOn).apply();
    }

    @Override
    public boolean isFirstTimeRun() {
        // Counts as the first run until onTermsAccepted stores TERMS_ACCEPTED.
        return !prefs.getBoolean("TERMS_ACCEPTED", false);
    }

    @Override
    public void onTermsAccepted() {
        prefs.edit().putBoolean("TERMS_ACCEPTED", true).apply();
    }

    @Override
    public void setAppLaunchUrl(String appLaunchUrl) {
        prefs.edit().putString("APP_LAUNCH_URL", appLaunchUrl).apply();
    }

    @Override
    public void setDefaultLaunchUrl(String defaultLaunchUrl) {
        prefs.edit().putString("DEFAULT_LAUNCH_URL", defaultLaunchUrl).apply();
    }

    @Override
    public void setRFCTLSFallback(boolean allowFallback) {
        prefs.edit().putBoolean("RFC_TLS_FALLBACK", allowFallback).apply();
    }

    @Override
    public boolean isNativeSetVersionLabelSet() {
        // Null until setVersionLabel is called.
        return versionLabel != null;
    }

    @Override
    public void setVersionLabel(String versionLabelNumber) {
        versionLabel = versionLabelNumber;
    }

    @Override
    public void setSGVersionLabel(String sgVersionLabelNumber) {
        sgVersionLabel = sgVersionLabelNumber;
    }

    public String getSGVersionLabel() {
        return sgVersionLabel;
    }

    @Override
    public void setConsoleVersionLabel(String consoleVersionLabel) {
        this.consoleVersionLabel = consoleVersionLabel;
    }

    @Override
    public String getConsoleVersionLabel() {
        return consoleVersionLabel;
    }

    @Override
    public void setFullVersionNumber(String fullVersionNumber) {
        this.fullVersionNumber = fullVersionNumber;
    }

    public String getFullVersionNumber() {
        return fullVersionNumber;
    }

    @Override
    public void showAndroidSettings() {
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        context.startActivity(new Intent(context, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void setStageOrientation(int orientation) {
        stageOrientation = orientation;
    }

    // --- control-system records: heads, each with its chain through next, as JSON in a private file ---

    private List<ControlSystemConfig> readConfigs() {
        // A missing file, an unreadable one or bad JSON all give an empty list, as does an empty
        // file, for which Gson returns null.
        java.io.File file = new java.io.File(context.getFilesDir(), CONTROL_SYSTEMS_FILE_NAME);
        if (!file.exists()) {
            return new ArrayList<ControlSystemConfig>();
        }
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the List's element type, so Gson builds
            // ControlSystemConfig objects, including each nested next chain.
            List<ControlSystemConfig> configs = gson.fromJson(reader, new TypeToken<List<ControlSystemConfig>>() { }.getType());
            return configs == null ? new ArrayList<ControlSystemConfig>() : configs;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Unable to read the control system records: " + e.getMessage());
            return new ArrayList<ControlSystemConfig>();
        }
    }

    /**
     * Rewrites the whole file from the list; a failure is only logged, so callers still report
     * success.
     */
    private void writeConfigs(List<ControlSystemConfig> configs) {
        try {
            FileUtils.writeStringToFile(new java.io.File(context.getFilesDir(), CONTROL_SYSTEMS_FILE_NAME),
                    gson.toJson(configs), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "Unable to write the control system records: " + e.getMessage());
        }
    }

    /**
     * Compares head ids only; records inside a chain are never found here.
     */
    private static ControlSystemConfig findHead(List<ControlSystemConfig> configs, int id) {
        for (ControlSystemConfig config : configs) {
            if (config.getId() == id) {
                return config;
            }
        }
        return null;
    }

    /** Arguments in the order SaveCSSetup passes them; returns the record's id, or -1. */
    @Override
    public synchronized int saveControlSystem(String name, boolean useLocalFile, String host, int httpPort, int httpsPort,
                                              int ipId, boolean useSsl, String userName, String password, int cipPort,
                                              int secureCipPort, String projectName, int recordId, boolean active,
                                              int primaryRecordId, boolean unused) {
        // Synchronized so that reading, changing and rewriting the file is not interleaved with
        // another save or remove on this instance.
        List<ControlSystemConfig> configs = readConfigs();
        // A positive primaryRecordId makes this a chained record; if its head does not exist, -1
        // is returned and nothing is written.
        ControlSystemConfig head = primaryRecordId > 0 ? findHead(configs, primaryRecordId) : null;
        if (primaryRecordId > 0 && head == null) {
            Log.e(TAG, "No control system " + primaryRecordId + " to chain '" + name + "' to");
            return -1;
        }
        // With no id given, the new id is one above the highest id among all heads and chains:
        // heads 1 (chain 3) and 2 give 4.
        int id = recordId;
        if (id <= 0) {
            id = 0;
            for (ControlSystemConfig config : configs) {
                for (ControlSystemConfig c = config; c != null; c = c.getNext()) {
                    id = Math.max(id, c.getId());
                }
            }
            id++;
        }
        // Each record gets its own folder, filesDir/controlsystem<id>, for example controlsystem4.
        String workingDir = new java.io.File(context.getFilesDir(), "controlsystem" + id).getPath();
        ControlSystemConfig record = new ControlSystemConfig(id, name, useLocalFile, host, httpPort, ipId, httpsPort,
                useSsl, userName, password, workingDir, cipPort, secureCipPort, projectName, active, primaryRecordId);
        if (head == null) {
            // a head saved again is followed by its chain, so the old chain goes
            ControlSystemConfig old = findHead(configs, id);
            if (old != null) {
                // Replacing by index keeps the head's place in the list.
                configs.set(configs.indexOf(old), record);
            } else {
                configs.add(record);
            }
        } else {
            // Walks the chain until the next record has the same id or the chain ends. For
            // head→5→6, saving 5 again leaves last = head; the new record takes over 6 as its
            // next, and head.next becomes the new record.
            ControlSystemConfig last = head;
            while (last.getNext() != null && last.getNext().getId() != id) {
                last = last.getNext();
            }
            if (last.getNext() != null) {
                record.setNext(last.getNext().getNext());
            }
            last.setNext(record);
        }
        writeConfigs(configs);
        // Returns the id even if writeConfigs could not write the file.
        return id;
    }

    @Override
    public ControlSystemConfig getControlSystemConfig(int index) {
        // The argument is a record id, not a list position, and only heads are found.
        return findHead(readConfigs(), index);
    }

    @Override
    public List<ControlSystemConfig> getAllControlSystemConfigs() {
        return readConfigs();
    }

    @Override
    public synchronized boolean removeControlSystemConfig(int systemId) {
        List<ControlSystemConfig> configs = readConfigs();
        ControlSystemConfig head = findHead(configs, systemId);
        if (head == null) {
            return false;
        }
        // The chain hangs off its head, so removing a head removes its chain too; a chained
        // record's id is not found and gives false.
        configs.remove(head);
        writeConfigs(configs);
        return true;
    }

    @Override
    public void importControlSystems(InputStream inputStream) {
        CASFile casFile = CASFile.fromStream(inputStream);
        // A stream that does not parse or validate shows a popup and imports nothing.
        if (casFile == null || !casFile.validate()) {
            dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL", "Unable to import the control systems: the file is not valid.");
            return;
        }
        int imported = 0;
        for (ControlSystemConfigJsonRecord head : casFile.getRecords()) {
            // Records linked to a primary record are skipped here and saved under their head
            // below.
            if (head.getPrimaryLink() != null && head.getPrimaryLink() > 0) {
                continue;
            }
            // Each head is saved with a fresh id, so the file's own ids are not kept; its links
            // are chained to that new id after being matched by the file's head id.
            int headId = saveJsonRecord(head, -1);
            // Counts heads only, not their linked records.
            imported++;
            for (ControlSystemConfigJsonRecord link : casFile.getAllRecordsWithPrimaryLink(head.getID())) {
                saveJsonRecord(link, headId);
            }
        }
        dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL", imported + " control system(s) imported.");
    }

    private int saveJsonRecord(ControlSystemConfigJsonRecord r, int primaryRecordId) {
        // User name and password are not taken from the file, and a missing Boolean counts as
        // false.
        return saveControlSystem(r.getName(), Boolean.TRUE.equals(r.getLocalFile()), r.getHost(), r.getHttpPort(),
                r.getHttpsPort(), r.getIpId(), Boolean.TRUE.equals(r.getUseHttps()), null, null, r.getCipPort(),
                r.getSecureCipPort(), r.getProjectName(), -1, Boolean.TRUE.equals(r.getActive()), primaryRecordId, false);
    }

    @Override
    public void emailAllControlSystemRecords() {
        List<ControlSystemConfigJsonRecord> records = new ArrayList<ControlSystemConfigJsonRecord>();
        // Flattens every head followed by its chain, in order, into a single list of records.
        for (ControlSystemConfig head : readConfigs()) {
            for (ControlSystemConfig c = head; c != null; c = c.getNext()) {
                records.add(ControlSystemConfigJsonRecord.toJsonRecord(c));
            }
        }
        CASFile casFile = new CASFile();
        casFile.setRecords(records);
        shareFile("ControlSystems.cas", gson.toJson(casFile).getBytes(StandardCharsets.UTF_8), "Control Systems");
    }

    /** Writes the bytes to externalFiles/gardatix/name and offers it to a sending app through the FileProvider. */
    private boolean shareFile(String name, byte[] content, String subject) {
        // Written under the app's external files folder; the stated authority must be the one the
        // app's FileProvider declares, or getUriForFile throws.
        java.io.File folder = new java.io.File(context.getExternalFilesDir(null), "gardatix");
        java.io.File file = new java.io.File(folder, name);
        try {
            FileUtils.writeByteArrayToFile(file, content);
        } catch (IOException e) {
            Log.e(TAG, "Unable to write " + file + ": " + e.getMessage());
            return false;
        }
        Uri uri = FileProvider.getUriForFile(context, "com.gardatix.mobile.fileprovider", file);
        // The read-URI grant lets the chosen app open the content URI; both intents need NEW_TASK
        // because they start from the application context.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    // --- logging ---

    @Override
    public synchronized int registerLogCategory(String title) {
        // Returns the new index, which is the category id log() looks up.
        logCategories.add(title);
        return logCategories.size() - 1;
    }

    @Override
    public synchronized boolean unregisterLogCategory(int id) {
        // Refuses ids 0 and 1, ids out of range and ids already unregistered.
        if (id <= 1 || id >= logCategories.size() || logCategories.get(id) == null) {
            return false;
        }
        logCategories.set(id, null);
        return true;
    }

    @Override
    public void setLogLevel(int id) {
        // The argument is a level, stored in memory only and not written back to the settings
        // table.
        logLevel = id;
    }

    /** Levels run from 1 (fatal) to 5 (debug); a message above the current level, or at level 0 (off), is dropped. */
    @Override
    public void log(int categoryIndex, int level, String logMessage) {
        // With level 3 kept, logW (3) is written and logI (4) dropped; with level 0, every message
        // is dropped.
        if (level <= 0 || level > logLevel) {
            return;
        }
        String category;
        synchronized (this) {
            // An unknown or unregistered index is logged under its number, so "7" becomes the
            // category text.
            category = categoryIndex >= 0 && categoryIndex < logCategories.size() ? logCategories.get(categoryIndex) : null;
        }
        if (category == null) {
            category = String.valueOf(categoryIndex);
        }
        // Levels 5 and up map to DEBUG, 4 to INFO, 3 to WARN, and 1 or 2 to ERROR.
        Log.println(level >= 5 ? Log.DEBUG : level == 4 ? Log.INFO : level == 3 ? Log.WARN : Log.ERROR, category, logMessage);
        // A new SimpleDateFormat on each call, because the class is not thread-safe and log can be
        // called from any thread.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " [" + category + "] " + level + " " + logMessage + "\n";
        // Appends under the class lock that truncateLogFile also holds.
        synchronized (AndrosImpl.class) {
            try (FileWriter writer = new FileWriter(getLogFile(context), true)) {
                writer.write(line);
            } catch (IOException e) {
                Log.e(TAG, "Unable to write the log file: " + e.getMessage());
            }
        }
    }

    @Override public void logD(int id, String message) { log(id, 5, message); }
    @Override public void logI(int id, String message) { log(id, 4, message); }
    @Override public void logW(int id, String message) { log(id, 3, message); }
    /**
     * Errors and fatal messages differ only by level, 2 versus 1.
     */
    @Override public void logE(int id, String message) { log(id, 2, message); }
    @Override public void logF(int id, String message) { log(id, 1, message); }

    @Override
    public void emailLogs() {
        Activity activity = getActivity();
        // With logging off and an Activity present, a dialog offers the settings instead of
        // sending the file; without an Activity the file is sent anyway.
        if (logLevel == 0 && activity != null) {
            new SettingsActivityDialog.Builder(activity, StringConstants.rationale_logging_ask)
                    .setTitle(StringConstants.title_log_level_dialog)
                    .setPositiveButton(StringConstants.settings)
                    .setNegativeButton(StringConstants.cancel)
                    .build();
            return;
        }
        try {
            java.io.File logFile = getLogFile(context);
            // A missing log file is sent as an empty attachment.
            shareFile(LOG_FILE_NAME, logFile.exists() ? FileUtils.readFileToByteArray(logFile) : new byte[0], "Gardatix log");
        } catch (IOException e) {
            Log.e(TAG, "Unable to read the log file: " + e.getMessage());
        }
    }

    // --- device ---

    @Override
    public String getDeviceIPAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Without a Wi-Fi manager the address is 0, giving 0.0.0.0.
        int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        // The int holds the address lowest byte first: 0x0101A8C0 becomes 192.168.1.1.
        return String.format(Locale.getDefault(), "%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF, (ip >> 16) & 0xFF, (ip >> 24) & 0xFF);
    }

    @Override
    public long getAvailableFreeMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Available memory in bytes.
        return memoryInfo.availMem;
    }

    @Override
    public String getDocsDir() {
        return context.getFilesDir().getPath();
    }

    @Override
    public String getToolboxUploadDir() {
        return new java.io.File(context.getFilesDir(), "toolboxupload").getPath();
    }

    @Override
    public List<String> getPlatformLaunchUris() {
        // The URI schemes reported as ones the app can be launched through.
        return Arrays.asList("cip", "cips", "gardatix-cip", "gardatix-cips");
    }

    @Override
    public DeviceLicenseData getDeviceLicenseData() {
        DeviceLicenseData data = new DeviceLicenseData();
        // The telephony id is filled with ANDROID_ID; the cloud-messaging id is always null.
        data.setTelephonyId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        data.setWifiId(wifiManager == null ? null : wifiManager.getConnectionInfo().getMacAddress());
        data.setUserId(System.getProperty("user.name"));
        data.setPlatformString(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        data.setGoogleCloudMessageRegistrationIdString(null);
        return data;
    }

    @Override
    public void onWifiIPAddressChanged(String addressString) {
        Log.i(TAG, "Wi-Fi address is now " + addressString);
        dispatchStatusEventAsync("NETWORK_CHANGED_EVENT", addressString);
    }

    // --- billing and licence ---

    @Override
    public IabHelper getIabHelper() {
        return iabHelper;
    }

    @Override
    public DefaultQueryInventoryFinishedListener getInventoryListener() {
        return inventoryListener;
    }

    @Override
    public void showInAppPurchaseActivity() {
        context.startActivity(new Intent(context, InAppBillingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void saveInAppPurchaseObject(Purchase purchase, String sku) {
        // Keeps the purchase's JSON under prefix plus SKU, which hasPurchased checks, and tells
        // the UI the purchase completed.
        prefs.edit().putString(PURCHASE_PREF_PREFIX + sku, purchase.getOriginalJson()).apply();
        dispatchStatusEventAsync("PURCHASE_COMPLETE", "");
    }

    @Override
    public void deleteInAppPurchaseObject(String sku) {
        prefs.edit().remove(PURCHASE_PREF_PREFIX + sku).apply();
    }

    public void consumeBetaSkuPurchase() {
        // Removes only the locally stored purchase record.
        deleteInAppPurchaseObject(BETA_SKU);
    }

    /** True only for a kept purchase of the SKU, or a licence that CMLicenseUtil accepts. */
    @Override
    public boolean hasPurchased(String sku) {
        // The licence check runs only when no stored purchase matches, and also for a null SKU.
        return (sku != null && prefs.contains(PURCHASE_PREF_PREFIX + sku)) || CMLicenseUtil.verifyLicense(context);
    }

    // --- IMain: project download and console upload ---

    @Override
    public void showMainSetupScreen() {
        dispatchStatusEventAsync("RETURN_TO_SYSTEM_SCREEN", "");
    }

    @Override
    public void showAlert(String message) {
        dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL", message);
    }

    /** The UI starts the project UI again when the project changed, or as it is when it did not. */
    @Override
    public void onProjectDownloadSucceded(boolean projectChanged) {
        Log.i(TAG, "Project download succeeded, changed: " + projectChanged);
        dispatchStatusEventAsync(projectChanged ? "RESTART_CORE3UI" : "START_CORE3UI", "");
    }

    @Override
    public void onProjectDownloadFailed(String message) {
        dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL", message);
    }

    /** Moves what the console uploaded into the toolbox folder and loads its project from there. */
    @Override
    public void processConsoleUploadedProject(boolean hasProjectChanged) {
        java.io.File toolboxDir = new java.io.File(getToolboxUploadDir());
        // listFiles returns null when the upload folder does not exist.
        java.io.File[] uploads = new java.io.File(context.getFilesDir(), "temptoolboxupload").listFiles();
        if (uploads == null || uploads.length == 0) {
            return;
        }
        for (java.io.File upload : uploads) {
            java.io.File target = new java.io.File(toolboxDir, upload.getName());
            // An existing target is deleted first; the first failed move shows an alert and stops,
            // leaving files moved so far in the toolbox folder.
            if ((target.exists() && !target.delete()) || !upload.renameTo(target)) {
                showAlert("Unable to move the uploaded file " + upload.getName());
                return;
            }
        }
        File manifest;
        try {
            manifest = new ManifestFileLoader().loadManifest(new java.io.File(toolboxDir, "local_Manifest.xml").getPath());
        } catch (IOException | SAXException e) {
            showAlert("The uploaded project has no valid manifest: " + e.getMessage());
            return;
        }
        if (manifest.getProject() == null || manifest.getProject().getFileNameField() == null) {
            showAlert("The uploaded manifest names no project file.");
            return;
        }
        // run() executes the task on the calling thread rather than starting one.
        new LoadProjectZipTask(context, this, manifest, hasProjectChanged, toolboxDir.getPath(), hasProjectChanged).run();
    }

    /** True when the uploaded manifest names another project file or build than the current one, or there is no current one. */
    @Override
    public boolean hasConsoleUploadedProjectChanged(String uploadedManifestPath, String currentManifestPath) {
        File uploaded;
        try {
            uploaded = new ManifestFileLoader().loadManifest(uploadedManifestPath);
        } catch (IOException | SAXException e) {
            Log.i(TAG, "No uploaded manifest: " + e.getMessage());
            // With no readable uploaded manifest, nothing counts as changed.
            return false;
        }
        File current;
        try {
            current = new ManifestFileLoader().loadManifest(currentManifestPath);
        } catch (IOException | SAXException e) {
            // An uploaded manifest with no readable current one always counts as changed.
            return true;
        }
        if (uploaded.getProject() == null || current.getProject() == null) {
            // When one side has no project, it has changed only if the other side has one; both
            // missing gives false.
            return uploaded.getProject() != current.getProject();
        }
        // The same file with another build, or another file name, counts as changed;
        // String.valueOf lets null names be compared.
        return uploaded.getProject().getBuildField() != current.getProject().getBuildField()
                || !String.valueOf(uploaded.getProject().getFileNameField()).equals(String.valueOf(current.getProject().getFileNameField()));
    }

    /**
     * When the record names a project on the control system's web server, downloads it into the record's working
     * folder (DownloadProjectTask reports through the IMain callbacks above); the update setting is left to
     * DownloadProjectTask and LoadProjectTask. A record keeps no web path, so the files are fetched from the
     * server's root ("" + "/" + name).
     */
    private void downloadProjectIfNeeded(ControlSystemConfig config) {
        // Skipped for records that use a local file or name no project.
        if (config == null || config.isUseLocalFile() || config.getProjectName() == null
                || config.getProjectName().length() == 0) {
            return;
        }
        java.io.File folder = new java.io.File(config.getWorkingDir());
        if (!folder.isDirectory() && !folder.mkdirs()) {
            onProjectDownloadFailed("Unable to create the project folder " + folder);
            return;
        }
        DownloadItem item = new DownloadItem(config.isUseHttps(), config.getHost(), config.getHttpPort(), folder.getPath(),
                config.getProjectName(), config.getProjectName(), config.getHttpsPort(), config.getUserName(),
                config.getPassword(), "");
        // run() downloads on the calling thread, so connectToControlSystem waits for the download
        // before it connects.
        new DownloadProjectTask(context, this, item, item.getLocalDownloadPath()).run();
    }

    // --- link to the control system ---
    // Join values reach ActionScript as SEND_CIP_DATA_TO_UI events whose level is "d:<join>:<1|0>",
    // "a:<join>:<value>" or "s:<join>:<text>"; processCipDataFromFlash takes the same text (one join a
    // line). Joins from RESERVED_JOIN_FIRST up are reserved: they are also queued for
    // SEND_RESERVED_JOIN_DATA_TO_UI, with a RESERVED_JOIN_TO_UI event of the same text.

    /** The lowest reserved join: every reserved join the code names (IConstants, beacon areas) is above. */
    private static final int RESERVED_JOIN_FIRST = 17000;
    /**
     * The notification's buttons 0..7 press digital joins 1..8 (the tree names no joins for them); on its link, the
     * control system's analog and serial joins 1..8 are their icons (NotificationModel codes) and labels.
     */
    private static final int NOTIFICATION_BUTTON_FIRST_JOIN = 1;
    /**
     * The reconnect loop also waits this long before its first attempt.
     */
    private static final int RECONNECT_DELAY_MS = 1000;

    /**
     * Serialises openLink, so two callers cannot open two links at once.
     */
    private final Object linkLock = new Object();
    /**
     * Concurrent because joins arrive on the link's threads while getReservedJoinQueueFront takes
     * them from the UI side.
     */
    private final Queue<IReservedJoin> reservedJoins = new ConcurrentLinkedQueue<IReservedJoin>();
    /**
     * Null whenever no link is open; sendJoin and isConnectToControlSystem test it.
     */
    private volatile ICresnetClient linkClient;
    private volatile CresnetComandBuilderImpl linkCommandBuilder;
    /** The record the link is for, -1 when none was asked for or it was disconnected. */
    private volatile int linkSystemId = -1;
    /**
     * Decides whether NotificationService hears about the link's state and its joins 1..8.
     */
    private volatile boolean connectedByNotification;
    /** The notification's buttons that have an icon, bit n for button n. */
    private int notificationIcons;

    /**
     * Turns each join into "type:join:value"; any join that is neither digital nor analog is
     * treated as serial.
     */
    private final IJoinValueChangeListener linkJoinListener = new IJoinValueChangeListener() {
        @Override
        public void onJoinValueChange(IJoinValue join) {
            char type;
            String value;
            IReservedJoin reserved;
            if (join instanceof IDigitalJoinValue) {
                boolean digital = ((IDigitalJoinValue) join).getValue();
                type = 'd';
                value = digital ? "1" : "0";
                reserved = new ReservedJoin(IReservedJoin.TYPE_DIGITAL, 0, join.getJoinId(), null, digital, null, null, null);
            } else if (join instanceof IAnalogJoinValue) {
                int analog = ((IAnalogJoinValue) join).getValue();
                type = 'a';
                value = Integer.toString(analog);
                reserved = new ReservedJoin(IReservedJoin.TYPE_ANALOG, 0, join.getJoinId(), analog, null, null, null, null);
            } else {
                type = 's';
                value = ((ISerialJoinValue) join).getValue();
                reserved = new ReservedJoin(IReservedJoin.TYPE_SERIAL, 0, join.getJoinId(), null, null, value, true, true);
            }
            // Digital join 17001 set on gives "d:17001:1" both as SEND_CIP_DATA_TO_UI and as
            // RESERVED_JOIN_TO_UI, and is also queued; join 5 only produces SEND_CIP_DATA_TO_UI
            // and the notification update.
            dispatchLinkEvent(APIConstants.SEND_CIP_DATA_TO_UI, type + ":" + join.getJoinId() + ":" + value);
            sendToNotification(join);
            if (join.getJoinId() >= RESERVED_JOIN_FIRST) {
                reservedJoins.add(reserved);
                dispatchLinkEvent(APIConstants.RESERVED_JOIN_TO_UI, type + ":" + join.getJoinId() + ":" + value);
            }
        }
    };

    /**
     * The update's join events arrive while clientFactory.connect runs; openLink holds them here until
     * SOCKET_CONNECTED has gone to AIR, so that a UI listening from SOCKET_CONNECTED gets the initial state.
     */
    private final List<String[]> heldLinkEvents = new ArrayList<String[]>();
    /**
     * Guarded by the heldLinkEvents lock, as is the list.
     */
    private boolean holdingLinkEvents;

    /**
     * Only join events pass through here; the SOCKET_ events are dispatched at once.
     */
    private void dispatchLinkEvent(String code, String level) {
        synchronized (heldLinkEvents) {
            if (holdingLinkEvents) {
                heldLinkEvents.add(new String[] {code, level});
                return;
            }
        }
        dispatchStatusEventAsync(code, level);
    }

    /** Holds the link's events from now on, or stops holding them: dispatches the held ones or drops them. */
    private void holdLinkEvents(boolean hold, boolean dispatchHeld) {
        // Held events go out in the order they arrived; in both cases the list is emptied.
        synchronized (heldLinkEvents) {
            holdingLinkEvents = hold;
            for (int i = 0; dispatchHeld && i < heldLinkEvents.size(); i++) {
                dispatchStatusEventAsync(heldLinkEvents.get(i)[0], heldLinkEvents.get(i)[1]);
            }
            heldLinkEvents.clear();
        }
    }

    /**
     * Of all the callbacks, only a lost connection is acted on.
     */
    private final IConnectConfigurationListener linkListener = new IConnectConfigurationListener() {
        @Override public void onUpdateRequestStart() { }
        @Override public void onUpdateRequestFinish() { }
        @Override public void onConnectStart() { }
        @Override public void onConnectSuccess(ICresnetClient connection, String password) { }
        @Override public void onConnectFailure(Exception e) { }
        @Override public void onReconnectAttempt(int attempt) { }
        @Override public void onReconnectSuccess() { }
        @Override public void onReconnectFailure(String cause) { }

        @Override
        public void onConnectionLost(int errorCode, String errorDescription) {
            // The client is cleared before SOCKET_CLOSED, so the UI already sees no link when it
            // hears; a reconnect runs only while a record is still wanted and auto-reconnect is
            // on.
            linkClient = null;
            tellNotificationDisconnected();
            dispatchStatusEventAsync(APIConstants.SOCKET_CLOSED, errorDescription);
            if (linkSystemId > 0 && getAutoReconnectSetting()) {
                reconnect(linkSystemId);
            }
        }
    };

    /**
     * Field initialisers run in textual order, so linkJoinListener and linkListener, declared
     * above, already exist when newClientFactory uses them.
     */
    private final AndroidCresnetClientFactoryImpl clientFactory = newClientFactory();

    private AndroidCresnetClientFactoryImpl newClientFactory() {
        AndroidCresnetClientFactoryImpl factory = new AndroidCresnetClientFactoryImpl(linkJoinListener, null, CresnetService.COMM_EVENTS);
        factory.addOnConnectConfigurationListener(linkListener);
        return factory;
    }

    /**
     * Opens the link to the record's host and port (the secure CIP port when the record has ssl on):
     * SOCKET_CONNECTED once it is up, else SOCKET_CLOSED (not for a failed reconnect attempt). Only
     * while the record is still the one wanted; one link at a time.
     */
    private boolean openLink(int systemId, boolean reconnect) {
        synchronized (linkLock) {
            // The record is looked up afresh, and a disconnect (-1) or a switch to another record
            // since the request turns this call into a no-op.
            ControlSystemConfig config = getControlSystemConfig(systemId);
            if (config == null || linkSystemId != systemId) {
                return false;
            }
            // An open link is kept as it is and counts as success.
            if (linkClient != null) {
                return true;
            }
            ICresnetClient client;
            // Joins that arrive while connecting are held; on failure they are dropped.
            holdLinkEvents(true, false);
            try {
                client = clientFactory.connect(new CresnetConnectParametersImpl(config.getName(), "", config.getHost(),
                        config.getHost(), config.getCipPort(), config.getSecureCipPort(), config.isUseHttps(),
                        config.getUserName(), config.getPassword()), true, reconnect);
            } catch (IOException e) {
                holdLinkEvents(false, false);
                Log.w(TAG, "Connecting to " + config.getName() + " failed: " + e.getMessage());
                if (!reconnect) {
                    dispatchStatusEventAsync(APIConstants.SOCKET_CLOSED, String.valueOf(e.getMessage()));
                }
                return false;
            }
            // The builder is set before the client, so sendJoin, which checks linkClient first,
            // never finds a client without its builder.
            linkCommandBuilder = new CresnetComandBuilderImpl(new UIDefaultPageBuilder(), client);
            linkClient = client;
            // disconnectFromControlSystem does not take linkLock, so the wanted record may have
            // changed while connect ran; the new link is then closed at once.
            if (linkSystemId != systemId) {
                // disconnected while connecting
                holdLinkEvents(false, false);
                disconnectFromControlSystem();
                return false;
            }
            // SOCKET_CONNECTED goes out before the held join events are released, so the UI gets
            // the initial state after it.
            dispatchStatusEventAsync(APIConstants.SOCKET_CONNECTED, config.getName());
            if (reconnect) {
                dispatchStatusEventAsync(APIConstants.RECONNECTED, config.getName());
                // On a reconnect the notification is told here; after a first connect, bcipConnect
                // tells it.
                tellNotificationConnected(config);
            }
            holdLinkEvents(false, true);
            return true;
        }
    }

    /** Tries again every RECONNECT_DELAY_MS while the link is still wanted and the setting is on. */
    private void reconnect(final int systemId) {
        // Sleeps first, then tries until a link opens, the record is no longer wanted or the
        // setting is off; an interrupt ends the thread.
        Thread thread = new Thread("control-system-reconnect") {
            @Override
            public void run() {
                try {
                    do {
                        Thread.sleep(RECONNECT_DELAY_MS);
                    } while (linkSystemId == systemId && getAutoReconnectSetting() && !openLink(systemId, true));
                } catch (InterruptedException e) {
                }
            }
        };
        // A daemon thread, so it does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Sends one join value (Boolean digital, Integer analog, String serial) through the join requests: to the
     * demo engine while in demo mode, else onto the link.
     */
    private boolean sendJoin(int joinId, Object value) {
        // The demo engine wins over the link; the link's builder is used only while linkClient is
        // set. Neither gives false.
        ICresnetCommandBuilder builder = demoCommandBuilder;
        if (builder == null) {
            builder = linkClient == null ? null : linkCommandBuilder;
        }
        if (builder == null) {
            return false;
        }
        // The value's class picks the command: Boolean digital, Integer analog, anything else cast
        // to String.
        ICommand command = value instanceof Boolean ? builder.buildCresnetCommand(joinId, (Boolean) value, false)
                : value instanceof Integer ? builder.buildCresnetCommand(joinId, (Integer) value, false)
                : builder.buildCresnetCommand(joinId, (String) value);
        command.execute();
        return true;
    }

    @Override
    public boolean connectToControlSystem(int index) {
        return connectToControlSystem(index, false);
    }

    /** byNotification: the link is the notification's from the start, so the joins of its update reach it too. */
    private boolean connectToControlSystem(int index, boolean byNotification) {
        ControlSystemConfig config = getControlSystemConfig(index);
        if (config == null) {
            return false;
        }
        // The download runs first and synchronously, then demo mode and any old link end.
        downloadProjectIfNeeded(config);
        leaveDemoMode();
        disconnectFromControlSystem();
        // Set before openLink, which refuses to connect unless it matches.
        linkSystemId = index;
        connectedByNotification = byNotification;
        setLastConnectedControlSystemId(index);
        return openLink(index, false);
    }

    @Override
    public void disconnectFromControlSystem() {
        // Setting linkSystemId to -1 stops the reconnect loop and any openLink still in progress.
        leaveDemoMode();
        linkSystemId = -1;
        // Told before connectedByNotification is cleared, because tellNotificationDisconnected
        // checks that flag.
        tellNotificationDisconnected();
        connectedByNotification = false;
        ICresnetClient client = linkClient;
        linkClient = null;
        if (client != null) {
            try {
                client.close();
            } catch (IOException e) {
                Log.w(TAG, "Disconnecting failed: " + e.getMessage());
            }
            // SOCKET_CLOSED is sent only when a link was actually open.
            dispatchStatusEventAsync(APIConstants.SOCKET_CLOSED, "disconnected");
        }
    }

    @Override
    public boolean isConnectToControlSystem() {
        return linkClient != null;
    }

    @Override
    public void processCipDataFromFlash(byte[] pData) {
        // Only the text before the first NUL is used.
        String data = new String(pData, StandardCharsets.UTF_8);
        if (data.indexOf('\0') >= 0) {
            data = data.substring(0, data.indexOf('\0'));
        }
        for (String line : data.split("\n")) {
            // The limit of 3 keeps colons inside serial text: "s:12:a:b" sends "a:b" to join 12.
            String[] parts = line.split(":", 3);
            if (parts.length < 3) {
                continue;
            }
            try {
                int joinId = Integer.parseInt(parts[1].trim());
                if (parts[0].equals("d")) {
                    // "1" or "true" in any case presses; anything else releases.
                    sendJoin(joinId, parts[2].trim().equals("1") || parts[2].trim().equalsIgnoreCase("true"));
                } else if (parts[0].equals("a")) {
                    sendJoin(joinId, Integer.parseInt(parts[2].trim()));
                } else if (parts[0].equals("s")) {
                    // Serial text is sent untrimmed; unknown types are ignored and bad numbers are
                    // logged.
                    sendJoin(joinId, parts[2]);
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "Not a join from the UI: " + line);
            }
        }
    }

    @Override
    public void sendButtonPress(int value) {
        // A press then a release: button 0 pulses digital join 1.
        sendJoin(NOTIFICATION_BUTTON_FIRST_JOIN + value, true);
        sendJoin(NOTIFICATION_BUTTON_FIRST_JOIN + value, false);
    }

    @Override
    public void sendReservedJoin(int index, int value) {
        sendJoin(index, value);
    }

    @Override
    public void sendReservedJoin(int index, String value) {
        sendJoin(index, value);
    }

    @Override
    public void sendReservedJoin(int index, boolean value) {
        sendJoin(index, value);
    }

    @Override
    public IReservedJoin getReservedJoinQueueFront() {
        // Null when the queue is empty.
        return reservedJoins.poll();
    }

    /** The connect response's maxExtendedLengthPacketMask, 0 when it has none. */
    @Override
    public int getMaxPacketLength() {
        IConnectResponse response = clientFactory.getConnectResponse();
        Device device = response == null ? null : response.getResponse().getControl().getComm().getConnectResponse().getDevice();
        // 0 when there is no connect response, no mask, or a mask that is not a number.
        if (device == null || device.getMaxExtendedLengthPacketMask() == null) {
            return 0;
        }
        try {
            return device.getMaxExtendedLengthPacketMask().getElementTextAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean getExtendedLengthSupported() {
        return getMaxPacketLength() > 0;
    }

    @Override
    public boolean getUtf16Supported() {
        IConnectResponse response = clientFactory.getConnectResponse();
        return response != null && response.isUnicodeSupported();
    }

    /**
     * Connects to the record the notification uses, then tells NotificationService the record's name as its header
     * and SYSTEM_CONNECTED.
     */
    @Override
    public void bcipConnect(final int recordId) {
        // Runs on the executor because connecting downloads and opens the socket on its own
        // thread.
        ExecutorUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (connectToControlSystem(recordId, true)) {
                    // The record is read again for its name once the link is up.
                    tellNotificationConnected(getControlSystemConfig(recordId));
                }
            }
        });
    }

    /** While the link is the notification's (also when it came back by itself), the header and SYSTEM_CONNECTED. */
    private void tellNotificationConnected(ControlSystemConfig config) {
        if (connectedByNotification) {
            context.startService(new Intent(context, NotificationService.class).setAction(StringConstants.HEADER_TEXT_UPDATE)
                    .putExtra(StringConstants.HEADER_TEXT, config.getName()));
            context.startService(new Intent(context, NotificationService.class).setAction(StringConstants.SYSTEM_CONNECTED));
        }
    }

    @Override
    public void bcipDisconnect() {
        disconnectFromControlSystem();
    }

    /** While the link is the notification's, whoever ends it (or its loss), NotificationService gets SYSTEM_DISCONNECTED. */
    private void tellNotificationDisconnected() {
        if (connectedByNotification) {
            context.startService(new Intent(context, NotificationService.class).setAction(StringConstants.SYSTEM_DISCONNECTED));
        }
    }

    /**
     * On the notification's link, analog join n+1 (button n's icon) and serial join n+1 (its label) go to
     * NotificationService, with the number of buttons that have an icon when it changes.
     */
    private void sendToNotification(IJoinValue join) {
        // Joins 1..8 map to buttons 0..7; other joins and links not opened by the notification are
        // ignored.
        int button = join.getJoinId() - NOTIFICATION_BUTTON_FIRST_JOIN;
        if (!connectedByNotification || button < 0 || button >= 8) {
            return;
        }
        Intent update = new Intent(context, NotificationService.class).putExtra(StringConstants.ITEM_OFFSET, button);
        if (join instanceof ISerialJoinValue) {
            context.startService(update.setAction(StringConstants.TEXT_VALUE_UPDATE)
                    .putExtra(StringConstants.BUTTON_TEXT, ((ISerialJoinValue) join).getValue()));
        } else if (join instanceof IAnalogJoinValue) {
            int icon = ((IAnalogJoinValue) join).getValue();
            context.startService(update.setAction(StringConstants.ICON_VALUE_UPDATE).putExtra(StringConstants.ITEM_VALUE, icon));
            // A button's bit is set when its icon code is one NotificationModel.backingIcons
            // knows. With buttons 0 and 2 set (0b101, count 2), a known icon on join 2 sets bit 1,
            // giving 0b111 and count 3, so ITEM_COUNT_UPDATE is sent.
            int count = Integer.bitCount(notificationIcons);
            notificationIcons = NotificationModel.backingIcons.indexOfKey(icon) >= 0 ? notificationIcons | 1 << button
                    : notificationIcons & ~(1 << button);
            if (Integer.bitCount(notificationIcons) != count) {
                context.startService(new Intent(context, NotificationService.class).setAction(StringConstants.ITEM_COUNT_UPDATE)
                        .putExtra(StringConstants.ITEM_COUNT, Integer.bitCount(notificationIcons)));
            }
        }
    }

    @Override
    public boolean getIsConnectedByNotification() {
        // Needs both the notification flag and a live link.
        return connectedByNotification && isConnectToControlSystem();
    }

    // --- demo mode ---
    // A demo project is a zip in res/raw named IMain.LOW_RES_DEMO or HIGH_RES_DEMO, holding a slim
    // manifest and the simulation file the logic engine runs in place of a control system. While in
    // demo mode, the joins the UI sends go to the engine and the joins it sets come back to the UI.

    private static final String DEMO_MANIFEST = "Manifest.xml";
    /**
     * Read from the unpacked demo folder after loadDemoProjectZip has run.
     */
    private static final String DEMO_SIMULATION = "Simulation.xml";

    /**
     * Non-null exactly while demo mode runs; sendJoin checks it first.
     */
    private volatile SimulationComandBuilderImpl demoCommandBuilder;

    /**
     * Engine responses reach the UI in the link's event format, without the hold or the
     * reserved-join queue.
     */
    private final ILogicListener demoOutput = new ILogicListener() {
        public void onAnalogResponse(ISimulationAnalogJoin join) {
            sendJoinToUI('a', join.getJoinId(), Integer.toString(join.getValue()));
        }

        public void onDigitalResponse(ISimulationDigitalJoin join) {
            sendJoinToUI('d', join.getJoinId(), join.getValue() ? "1" : "0");
        }

        public void onSerialResponse(ISimulationSerialJoin join) {
            sendJoinToUI('s', join.getJoinId(), join.getValue());
        }
    };

    /**
     * Leaves a link or an earlier demo, unpacks the demo project into filesDir/demoMode and starts
     * the engine on its simulation file. An unknown name throws IllegalArgumentException.
     */
    @Override
    public void enterDemoMode(String demoMode) {
        // The name is checked before disconnecting, so an unknown name leaves the current link in
        // place.
        if (!IMain.LOW_RES_DEMO.equals(demoMode) && !IMain.HIGH_RES_DEMO.equals(demoMode)) {
            throw new IllegalArgumentException("No demo project " + demoMode);
        }
        disconnectFromControlSystem();
        java.io.File folder = new java.io.File(context.getFilesDir(), demoMode);
        try {
            File manifest = null;
            // The zip is scanned up to the Manifest.xml entry, and the parser reads that entry
            // straight from the stream; loadDemoProjectZip opens the zip a second time to copy it.
            ZipInputStream zip = new ZipInputStream(openDemoZip(demoMode));
            try {
                ZipEntry entry = zip.getNextEntry();
                while (entry != null && !DEMO_MANIFEST.equals(entry.getName())) {
                    entry = zip.getNextEntry();
                }
                if (entry != null) {
                    manifest = new Parser(new InputSource(zip)).parse();
                }
            } finally {
                zip.close();
            }
            if (manifest == null || manifest.getProject() == null) {
                throw new IOException(DEMO_MANIFEST + " missing");
            }
            // Unpacks synchronously, so Simulation.xml exists on disk when the next lines open it;
            // if it is missing, FileNotFoundException lands in the catch below.
            loadDemoProjectZip(manifest, folder.getPath(), demoMode);
            com.gardatix.mobile.xml.simulation.Parser simulationParser = new com.gardatix.mobile.xml.simulation.Parser();
            InputStream simulation = new java.io.FileInputStream(new java.io.File(folder, DEMO_SIMULATION));
            try {
                simulationParser.setInputSource(new InputSource(simulation));
                // The output listener is set before the engine is built.
                SimulationCommandExecutorImpl.setOutputListener(demoOutput);
                demoCommandBuilder = new SimulationComandBuilderImpl(
                        new AndroidCresnetClientFactoryImpl(null, null, null).connect(simulationParser.parse()));
            } finally {
                simulation.close();
            }
        } catch (IOException | SAXException e) {
            Log.e(TAG, "Demo project " + demoMode + " failed: " + e.getMessage());
            // On failure the UI gets a popup and demo mode stays off.
            onProjectDownloadFailed("Demo project <" + demoMode + "> is not valid.");
        }
    }

    /**
     * Copies the res/raw zip demoZipFileName into folderName under the manifest's project file name
     * and unpacks it there with LoadProjectZipTask.
     */
    @Override
    public void loadDemoProjectZip(File manifestFile, String folderName, String demoZipFileName) {
        try {
            InputStream in = openDemoZip(demoZipFileName);
            try {
                // Copied under the project file name the manifest gives, which is where
                // LoadProjectZipTask expects it.
                FileUtils.copyInputStreamToFile(in, new java.io.File(folderName, manifestFile.getProject().getFileNameField()));
            } finally {
                in.close();
            }
            // Passes no project change, and runs on the calling thread.
            new LoadProjectZipTask(context, this, manifestFile, false, folderName, false).run();
        } catch (IOException e) {
            onProjectDownloadFailed("Project file <" + demoZipFileName + "> is not valid.");
        }
    }

    private InputStream openDemoZip(String name) throws IOException {
        // An id of 0 means there is no raw resource with that name.
        int id = new ResourceIdResolver(context, ResourceIdResolver.REST_TYPE_RAW, name).getId();
        if (id == 0) {
            throw new java.io.FileNotFoundException("res/raw/" + name);
        }
        return context.getResources().openRawResource(id);
    }

    /** Stops the demo engine; the UI's joins go nowhere until demo mode is entered again. */
    private void leaveDemoMode() {
        // The builder is cleared first so that sendJoin stops using the engine.
        demoCommandBuilder = null;
        SimulationCommandExecutorImpl.disconnect();
    }

    /** Tells the UI a join's new value, as the link does: SEND_CIP_DATA_TO_UI "type:join:value". */
    private void sendJoinToUI(char type, int join, String value) {
        dispatchStatusEventAsync(APIConstants.SEND_CIP_DATA_TO_UI, type + ":" + join + ":" + value);
    }

    // --- video ---

    /** A video window: the URL and stream it shows; rtsp URLs play through H264Impl, the others are MJPEG over HTTP. */
    private static class VideoWindow {
        /**
         * Set when the window's stream was started for it and cleared when it is stopped or fails.
         */
        final String url;
        final short streamId;
        final WindowInfo winInfo;
        boolean open;

        VideoWindow(String url, short streamId, WindowInfo winInfo) {
            this.url = url;
            this.streamId = streamId;
            this.winInfo = winInfo;
        }

        boolean isH264() {
            return url != null && url.toLowerCase(Locale.ROOT).startsWith("rtsp");
        }
    }

    /**
     * All three maps are used only inside this object's synchronized methods or a block locked on
     * it.
     */
    private final Map<Integer, VideoWindow> videoWindows = new LinkedHashMap<Integer, VideoWindow>();
    private final Map<Short, RTSPClient> h264Streams = new HashMap<Short, RTSPClient>();
    private final Map<Short, MJPEGReader> mjpegStreams = new HashMap<Short, MJPEGReader>();
    private final Map<String, Boolean> videoUrlsOnline = new HashMap<String, Boolean>();
    /**
     * The highest stream id handed out or seen so far.
     */
    private short lastVideoStreamId;

    /**
     * Arguments in the order ProcessVideoObj passes them. The window is taken off what it showed; with a window
     * handle it then shows the URL, on the stream given or (0) on the stream that already shows the URL or a new
     * one. Returns the window's stream id, 0 when the window was only removed.
     */
    @Override
    public synchronized short ProcessVideoWindowRequest(String url, int windowId, short streamId, boolean windowHandleAvailable, WindowInfo winInfo) {
        // A reused window id always starts clean; closing its old window stops a stream only if no
        // other open window uses it.
        VideoWindow old = videoWindows.remove(windowId);
        if (old != null) {
            closeVideoWindow(windowId, old);
        }
        if (!windowHandleAvailable) {
            return 0;
        }
        // The first window already showing the URL lends its stream: if window 3 shows the URL on
        // stream 2, a new window 5 for it with streamId 0 gets stream 2.
        for (VideoWindow other : videoWindows.values()) {
            if (streamId <= 0 && other.url.equals(url)) {
                streamId = other.streamId;
            }
        }
        if (streamId <= 0) {
            streamId = ++lastVideoStreamId;
        }
        // Keeps the counter above ids given by callers: with the counter at 2 and 7 given, it
        // becomes 7 and the next new stream is 8.
        lastVideoStreamId = (short) Math.max(lastVideoStreamId, streamId);
        VideoWindow window = new VideoWindow(url, streamId, winInfo);
        videoWindows.put(windowId, window);
        // Only a URL reported offline waits; unknown or online URLs start now, and videoUrlStatus
        // starts the waiting ones later.
        if (!Boolean.FALSE.equals(videoUrlsOnline.get(url))) {
            openVideoWindow(windowId, window);
        }
        return streamId;
    }

    private void openVideoWindow(final int windowId, VideoWindow window) {
        // H.264 needs an Activity; one RTSPClient per stream serves all its windows, and a failed
        // open is logged while the client and window are kept.
        if (window.isH264()) {
            Activity activity = getActivity();
            if (activity == null) {
                Log.e(TAG, "No activity to show H.264 video window " + windowId + " in");
                return;
            }
            H264Impl.createInstance(this, activity);
            RTSPClient client = h264Streams.get(window.streamId);
            if (client == null) {
                client = new RTSPClient(window.streamId);
                h264Streams.put(window.streamId, client);
                if (!client.open()) {
                    Log.w(TAG, "H.264 stream " + window.streamId + " not started (not connected or in the background)");
                }
            }
            client.addWindow((short) windowId, window.winInfo);
        } else if (!mjpegStreams.containsKey(window.streamId)) {
            // One MJPEG reader per stream; later windows on that stream share it.
            MJPEGReader reader = new MJPEGReader(window.streamId, window.url, new MJPEGReader.Listener() {
                public void onFrame(int id) {
                    dispatchStatusEventAsync("MJPEG_DATA_AVAILABLE", String.valueOf(id));
                }

                public void onError(int id) {
                    synchronized (AndrosImpl.this) {
                        // Acts only if the map still holds this reader, so a late error from a
                        // replaced reader does not remove its successor; windows on the stream are
                        // marked closed so that videoUrlStatus can start a new reader.
                        if (mjpegStreams.get((short) id) == Thread.currentThread()) {
                            mjpegStreams.remove((short) id);
                            for (VideoWindow w : videoWindows.values()) {
                                w.open = w.open && w.streamId != id;
                            }
                        }
                    }
                    // The error event goes out after the lock is released.
                    dispatchStatusEventAsync("MJPEG_ERROR", String.valueOf(id));
                }
            });
            mjpegStreams.put(window.streamId, reader);
            reader.start();
        }
        window.open = true;
    }

    private void closeVideoWindow(int windowId, VideoWindow window) {
        // open is cleared before the scan, so a window still in the map does not keep its own
        // stream alive.
        if (!window.open) {
            return;
        }
        window.open = false;
        RTSPClient client = h264Streams.get(window.streamId);
        if (window.isH264() && client != null) {
            client.removeWindow((short) windowId);
        }
        // The stream keeps running while any other open window shows it.
        for (VideoWindow other : videoWindows.values()) {
            if (other.open && other.streamId == window.streamId) {
                return;
            }
        }
        if (window.isH264() && client != null) {
            client.close();
            h264Streams.remove(window.streamId);
        }
        MJPEGReader reader = window.isH264() ? null : mjpegStreams.remove(window.streamId);
        if (reader != null) {
            reader.stopReading();
        }
    }

    /** Called on H264Decoder's player thread; plays the stream until it is closed. */
    @Override
    public boolean RunH264VideoStream(short streamId) {
        RTSPClient client;
        synchronized (this) {
            // The client is looked up under the lock but run outside it, so the long-running
            // playback does not block this object.
            client = h264Streams.get(streamId);
        }
        return client != null && client.run();
    }

    @Override
    public void SendDigitalPressJoin(short port, int join, int padSize) {
        // Sends a press only, with no release.
        sendReservedJoin(join, true);
    }

    @Override
    public boolean isConnected() {
        return isConnectToControlSystem();
    }

    @Override
    public boolean isForegrounded() {
        return appInForeground;
    }

    @Override
    public void processVideoObj(String strVideoUrl, String strUser, String password, int port, boolean bFullscreen) {
        Log.w(TAG, "processVideoObj is not done yet");
    }

    /** The ids of the windows that show the stream (RenderVideoWindows passes a stream id). */
    @Override
    public synchronized List<Integer> getVideoWindowCountFor(int streamId) {
        // Window ids come back in the order the windows were added.
        List<Integer> windowIds = new ArrayList<Integer>();
        for (Map.Entry<Integer, VideoWindow> entry : videoWindows.entrySet()) {
            if (entry.getValue().streamId == streamId) {
                windowIds.add(entry.getKey());
            }
        }
        return windowIds;
    }

    /** The control system's word on a URL: its windows stop while it is offline and start again when it is back. */
    @Override
    public synchronized void videoUrlStatus(String videoUrl, boolean bOnline) {
        // Remembered so that windows added later for an offline URL wait.
        videoUrlsOnline.put(videoUrl, bOnline);
        for (Map.Entry<Integer, VideoWindow> entry : videoWindows.entrySet()) {
            VideoWindow window = entry.getValue();
            if (window.url.equals(videoUrl) && bOnline && !window.open) {
                openVideoWindow(entry.getKey(), window);
            } else if (window.url.equals(videoUrl) && !bOnline) {
                closeVideoWindow(entry.getKey(), window);
            }
        }
    }

    /** The latest JPEG of the MJPEG stream (GetNextMJPEGImage passes a stream id), or null when it has none. */
    @Override
    public synchronized byte[] getNextMJPEGImage(int streamId) {
        // Cast to short to match the map's key type; a boxed Integer key would never match a
        // Short.
        MJPEGReader reader = mjpegStreams.get((short) streamId);
        return reader == null ? null : reader.getLatestFrame();
    }

    /** A preview runs the record's project from the device, so it needs the manifest the download keeps in its working folder. */
    @Override
    public boolean isPreviewAvailableFor(ControlSystemConfig config) {
        // Whitespace in the project name becomes "_20": "My Room.vtz" is looked for as
        // "My_20Room.vtz".
        return config.getWorkingDir() != null && config.getProjectName() != null
                && new java.io.File(config.getWorkingDir(), config.getProjectName().replaceAll("\\s", "_20")).isFile();
    }

    @Override
    public void startPreview(ControlSystemConfig config) {
        if (isPreviewAvailableFor(config)) {
            dispatchStatusEventAsync("START_PREVIEW", config.getWorkingDir());
        } else {
            dispatchStatusEventAsync("PROJECT_NOT_FOUND", config.getName());
        }
    }

    // --- SIP ---

    @Override
    public void saveSIPDefaultRing(boolean isDefault) {
        // Stored as "ON" or "OFF", read back with "ON" as the default.
        prefs.edit().putString("SIP_DEFAULT_RING", isDefault ? "ON" : "OFF").apply();
    }

    @Override
    public String getSIPDefaultRing() {
        return prefs.getString("SIP_DEFAULT_RING", "ON");
    }

    private final SIPEngine sipEngine = new SIPEngine();

    /** Arguments in the order SaveSIPSettings passes them. */
    @Override
    public boolean saveSIPSettings(String sipExtension, String displayName, String serverAddress, String serverPort,
                                   String serverUserName, String serverUserPassword, String pagingGroups, String localPort) {
        SipSettings settings = new SipSettings(sipExtension, displayName, serverAddress, serverPort, serverUserName,
                serverUserPassword, pagingGroups, localPort);
        // commit writes synchronously and returns whether the write succeeded.
        return prefs.edit().putString("SIP_SETTINGS", gson.toJson(settings)).commit();
    }

    @Override
    public SipSettings loadSIPSettings() {
        String json = prefs.getString("SIP_SETTINGS", null);
        // Null when no settings were ever saved.
        return json == null ? null : gson.fromJson(json, SipSettings.class);
    }

    /**
     * Asks for the microphone first (unless it was refused for good), then hands the command to the SIP engine;
     * returns whether the engine accepted it.
     */
    @Override
    public boolean executeSIPCommand(String msgName, String jsonMsg) {
        // The permission activity is only started; the command is passed to the engine at once,
        // without waiting for the answer. Setting DONT_SHOW_MICROPHONE_RATIONALE stops the asking.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                && !prefs.getBoolean("DONT_SHOW_MICROPHONE_RATIONALE", false)) {
            context.startActivity(new Intent(context, MicrophonePermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        SipSettings settings = loadSIPSettings();
        // Without saved settings the engine gets a null server address.
        return sipEngine.execute(msgName, jsonMsg, settings == null ? null : settings.getServerAddress());
    }
}
