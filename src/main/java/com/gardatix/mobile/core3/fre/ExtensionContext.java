/*
 * Builds the native side of an AIR extension context. The constructor maps each string command
 * name to an FREFunction handler, and the runtime reads that table through getFunctions. Most
 * handlers are also added to an observer set. When setAndros later receives an IAndros instance,
 * notifyObservers passes it to each of them through onAndrosChange. Handlers registered here
 * receive no IAndros until setAndros runs, because nothing in the constructor calls it. Several
 * event names share one NoOpFunction instance that is never added to the observer set.
 */
package com.gardatix.mobile.core3.fre;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.functions.AnalogResJoinIn;
import com.gardatix.mobile.core3.fre.functions.AppInvokedFromURL;
import com.gardatix.mobile.core3.fre.functions.DeviceState;
import com.gardatix.mobile.core3.fre.functions.DigitalResJoinIn;
import com.gardatix.mobile.core3.fre.functions.DisconnectFromControlSystem;
import com.gardatix.mobile.core3.fre.functions.EnterDemoMode;
import com.gardatix.mobile.core3.fre.functions.ExecuteSIPCommand;
import com.gardatix.mobile.core3.fre.functions.ExportAllSettings;
import com.gardatix.mobile.core3.fre.functions.ExportLogs;
import com.gardatix.mobile.core3.fre.functions.GetAutoReconnect;
import com.gardatix.mobile.core3.fre.functions.GetAvailableFreeMemory;
import com.gardatix.mobile.core3.fre.functions.GetControlSystemConfigs;
import com.gardatix.mobile.core3.fre.functions.GetControlSystemFlags;
import com.gardatix.mobile.core3.fre.functions.GetDeviceIP;
import com.gardatix.mobile.core3.fre.functions.GetDocsDir;
import com.gardatix.mobile.core3.fre.functions.GetFullScreenMode;
import com.gardatix.mobile.core3.fre.functions.GetHideDemoProject;
import com.gardatix.mobile.core3.fre.functions.GetKeyClickState;
import com.gardatix.mobile.core3.fre.functions.GetLastConnectedSControlSystemId;
import com.gardatix.mobile.core3.fre.functions.GetLaunchableURIs;
import com.gardatix.mobile.core3.fre.functions.GetLockConfig;
import com.gardatix.mobile.core3.fre.functions.GetLockOrientation;
import com.gardatix.mobile.core3.fre.functions.GetMemoryStats;
import com.gardatix.mobile.core3.fre.functions.GetNextMJPEGImage;
import com.gardatix.mobile.core3.fre.functions.GetScreenOri;
import com.gardatix.mobile.core3.fre.functions.GetSingleControlSystemConfig;
import com.gardatix.mobile.core3.fre.functions.GetStatusBarHeight;
import com.gardatix.mobile.core3.fre.functions.GetToolboxUploadDir;
import com.gardatix.mobile.core3.fre.functions.HasInAppActivation;
import com.gardatix.mobile.core3.fre.functions.Initialize;
import com.gardatix.mobile.core3.fre.functions.IsFirstTimeRun;
import com.gardatix.mobile.core3.fre.functions.IsPreviewAvailable;
import com.gardatix.mobile.core3.fre.functions.LoadSIPSettings;
import com.gardatix.mobile.core3.fre.functions.Logger;
import com.gardatix.mobile.core3.fre.functions.NewIntentFunction;
import com.gardatix.mobile.core3.fre.functions.NoOpFunction;
import com.gardatix.mobile.core3.fre.functions.OnTermsAccepted;
import com.gardatix.mobile.core3.fre.functions.ProcessCipDataFromFlash;
import com.gardatix.mobile.core3.fre.functions.ProcessVideoObj;
import com.gardatix.mobile.core3.fre.functions.ProcessWakeLockSetting;
import com.gardatix.mobile.core3.fre.functions.RecordVerLabel;
import com.gardatix.mobile.core3.fre.functions.RegisterLogCat;
import com.gardatix.mobile.core3.fre.functions.ReleaseWakeLock;
import com.gardatix.mobile.core3.fre.functions.RemoveControlSys;
import com.gardatix.mobile.core3.fre.functions.RenderVideoWindows;
import com.gardatix.mobile.core3.fre.functions.RestoreIAPs;
import com.gardatix.mobile.core3.fre.functions.ReturnResJoinData;
import com.gardatix.mobile.core3.fre.functions.SaveCSSetup;
import com.gardatix.mobile.core3.fre.functions.SaveSIPSettings;
import com.gardatix.mobile.core3.fre.functions.SerialResJoinIn;
import com.gardatix.mobile.core3.fre.functions.SetActionScriptData;
import com.gardatix.mobile.core3.fre.functions.SetCSReconnect;
import com.gardatix.mobile.core3.fre.functions.SetDefaultLaunchURL;
import com.gardatix.mobile.core3.fre.functions.SetKeyClickState;
import com.gardatix.mobile.core3.fre.functions.SetLastConnectedControlSystemId;
import com.gardatix.mobile.core3.fre.functions.SetTouchDetectionState;
import com.gardatix.mobile.core3.fre.functions.ShowAndroidSettings;
import com.gardatix.mobile.core3.fre.functions.ShutdownApp;
import com.gardatix.mobile.core3.fre.functions.StageOriChanging;
import com.gardatix.mobile.core3.fre.functions.StartClient;
import com.gardatix.mobile.core3.fre.functions.StartIAPPurchase;
import com.gardatix.mobile.core3.fre.functions.StartPreview;
import com.gardatix.mobile.core3.fre.functions.UnregisterLogCat;
import com.gardatix.mobile.core3.fre.functions.VideoUrlStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Serves two roles: it is the function table the runtime reads, and it is the subject that
 * broadcasts the current IAndros instance to the handlers stored in that table.
 */
public class ExtensionContext extends FREContext implements IObserverable {
	
	public static String NFC_FOREGROUND_DISPATCH_INTENT_KEY = "NFC_FOREGROUND_DISPATCH__INTENT_KEY";
	public static String NFC_FOREGROUND_DISPATCH_INTENT_VALUE = "NFC_FOREGROUND_DISPATCH__INTENT_VALUE";

	/**
	 * Keyed by the exact, case-sensitive command name. A second put under the same name replaces
	 * the handler stored earlier, so only the last one is returned for that name.
	 */
	private Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
	/**
	 * Held in a HashSet, so registering the same observer twice keeps only one entry. The order in
	 * which observers are notified is not defined.
	 */
	private Set<IObserver> observers = new HashSet<IObserver>();
	/**
	 * Stays null until setAndros is called. notifyObservers passes whatever is held here, so a
	 * notify before that hands null to every observer.
	 */
	private IAndros andros;

	/**
	 * Fills the function table and the observer set in one pass. Each handler that needs the
	 * IAndros instance is created once, registered, and then stored under its command name.
	 * NoOpFunction and Initialize are stored without registration, so setAndros never reaches
	 * them.
	 */
	public ExtensionContext() {
		
		///////////////////////////////////////////////////////////////////////
		//
		// CIP/CsCI
		//
		///////////////////////////////////////////////////////////////////////
		
		ProcessCipDataFromFlash freFunc1 = new ProcessCipDataFromFlash();
		// Registering here, before any setAndros call, is what lets the later setAndros broadcast
		// reach this handler. A handler registered only after that call would get nothing until
		// the next broadcast.
		registerObserver(freFunc1);
		functions.put("SEND_CIP_DATA_FROM_UI", freFunc1);
		
		SaveCSSetup saveCSSetup = new SaveCSSetup();
		registerObserver(saveCSSetup);
		functions.put("SAVE_CONTROL_SYSTEM_SETUP", saveCSSetup);
		
		GetControlSystemConfigs freFunc11 = new GetControlSystemConfigs();
		registerObserver(freFunc11);
		functions.put("GET_ALL_CONTROL_SYSTEM_CONFIGS", freFunc11);
		
		// One NoOpFunction instance is shared by several command names below. It is stored without
		// registration, so onAndrosChange is never called on it from this class.
		NoOpFunction noOp = new NoOpFunction();
		functions.put("MJPEG_STREAM_STOPPED", noOp);
		
		DeviceState newFunc5 = new DeviceState();
		registerObserver(newFunc5);
		functions.put("SET_DEVICE_STATE", newFunc5);
		
		StartClient freFunc12 = new StartClient();
		registerObserver(freFunc12);
		functions.put("START_CIP_CONNECTION", freFunc12);

		ReturnResJoinData freFunc22 = new ReturnResJoinData();
		registerObserver(freFunc22);
		functions.put("SEND_RESERVED_JOIN_DATA_TO_UI", freFunc22);

		RemoveControlSys freFunc13 = new RemoveControlSys();
		registerObserver(freFunc13);
		functions.put("REMOVE_CONTROL_SYSTEM", freFunc13);
		
		// Maps to the same shared noOp instance as MJPEG_STREAM_STOPPED, so both names resolve to
		// one handler object.
		functions.put("SET_CURRENT_CONTROL_SYSTEM", noOp);

		///////////////////////////////////////////////////////////////////////
		//
		// UI Processing in Native Code
		//
		///////////////////////////////////////////////////////////////////////
		
		
		functions.put("INITIALIZE", new Initialize());
		
		AppInvokedFromURL freFunc23 = new AppInvokedFromURL();
		registerObserver(freFunc23);
		functions.put("APP_INVOKED_FROM_URL", freFunc23);
		
		GetAutoReconnect getAutoRecon = new GetAutoReconnect();
		registerObserver(getAutoRecon);
		functions.put("GET_AUTO_RECONNECT", getAutoRecon);
		
		SetCSReconnect freFunc32 = new SetCSReconnect();
		registerObserver(freFunc32);
		functions.put("SET_CS_RECONNECT", freFunc32);
		
		ProcessWakeLockSetting processWakeLockSetting = new ProcessWakeLockSetting();
		registerObserver(processWakeLockSetting);
		functions.put("PROCESS_WAKE_LOCK_SETTING", processWakeLockSetting);
		
		ReleaseWakeLock releaseWakeLock = new ReleaseWakeLock();
		registerObserver(releaseWakeLock);
		functions.put("RELEASE_WAKE_LOCK", releaseWakeLock);
		
		ShutdownApp shutdownApp = new ShutdownApp();
		registerObserver(shutdownApp);
		functions.put("SHUT_DOWN_APP", shutdownApp);
		
		GetLockConfig freFunc14 = new GetLockConfig();
		registerObserver(freFunc14);
		functions.put("GET_LOCK_CONFIG", freFunc14);
		
		GetLockOrientation freFunc24 = new GetLockOrientation();
		registerObserver(freFunc24);
		functions.put("GET_LOCK_ORIENTATION", freFunc24);
		
		GetControlSystemFlags getCSFlags = new GetControlSystemFlags();
		registerObserver(getCSFlags);
		functions.put("GET_CONTROL_SYSTEM_FLAGS", getCSFlags);
		
		GetDeviceIP freFunc26 = new GetDeviceIP();
		registerObserver(freFunc26);
		functions.put("GET_DEVICE_IP", freFunc26);

		IsFirstTimeRun freFunc31 = new IsFirstTimeRun();
		registerObserver(freFunc31);
		// This key uses mixed case, unlike most of its neighbours. The map lookup is exact, so the
		// caller must use this same spelling to reach the handler.
		functions.put("IsFirstTimeRun", freFunc31);

		DisconnectFromControlSystem disconnect = new DisconnectFromControlSystem();
		registerObserver(disconnect);
		functions.put("DISCONNECT_FROM_CONTROL_SYSTEM", disconnect);

		GetNextMJPEGImage freFunc4 = new GetNextMJPEGImage();
		registerObserver(freFunc4);
		functions.put("GET_NEXT_MJPEG_IMAGE", freFunc4);

		SetActionScriptData freFunc7 = new SetActionScriptData();
		registerObserver(freFunc7);
		functions.put("SET_NATIVE_ACTIONSCRIPT_DATA", freFunc7);
		
		SetActionScriptData freFunc8 = new SetActionScriptData();
		registerObserver(freFunc8);
		functions.put("SET_NATIVE_ACTIONSCRIPT_DATA", freFunc8);

		SetLastConnectedControlSystemId saveCSId = new SetLastConnectedControlSystemId();
		registerObserver(saveCSId);
		functions.put("SET_LAST_CONNECTED_SYSTEM_ID", saveCSId);
		
		GetLastConnectedSControlSystemId getCSId = new GetLastConnectedSControlSystemId();
		registerObserver(getCSId);
		functions.put("GET_LAST_CONNECTED_SYSTEM_ID", getCSId);
		
		OnTermsAccepted onTermsAccepted = new OnTermsAccepted();
		registerObserver(onTermsAccepted);
		functions.put("ON_TERMS_ACCEPTED", onTermsAccepted);
		
		RestoreIAPs restoreIAPs = new RestoreIAPs();
		registerObserver(restoreIAPs);
		functions.put("RESTORE_IN_APP_PURCHASES", restoreIAPs);
		
		StartIAPPurchase freFunc28 = new StartIAPPurchase();
		registerObserver(freFunc28);
		functions.put("START_IN_APP_PURCHASE", freFunc28);
		
		EnterDemoMode freFunc27 = new EnterDemoMode();
		registerObserver(freFunc27);
		functions.put("ENTER_DEMO_MODE", freFunc27);
		
		HasInAppActivation inAppActivation = new HasInAppActivation();
		registerObserver(inAppActivation);
		functions.put("HAS_IN_APP_ACTIVATION", inAppActivation);
		
		RegisterLogCat registerLogCat = new RegisterLogCat();
		registerObserver(registerLogCat);
		functions.put("REGISTER_LOGGING_CATEGORY", registerLogCat);

		Logger logMessage = new Logger();
		registerObserver(logMessage);
		functions.put("LOG_MESSAGE", logMessage);
		
		UnregisterLogCat unregisterLogCat = new UnregisterLogCat();
		registerObserver(unregisterLogCat);
		functions.put("UNREGISTER_LOGGING_CATEGORY", unregisterLogCat);

		RecordVerLabel freFunc36 = new RecordVerLabel();
		registerObserver(freFunc36);
		functions.put("RECORD_VERSION_LABEL", freFunc36);
		
		StageOriChanging stageOriChanging = new StageOriChanging();
		registerObserver(stageOriChanging);
		functions.put("STAGE_ORIENTATION_CHANGED", stageOriChanging);

        GetScreenOri getScreenOri = new GetScreenOri();
        registerObserver(getScreenOri);
        // Same as IsFirstTimeRun: this short mixed-case key must be matched exactly by the caller,
        // or the lookup finds no handler.
        functions.put("ScreenOri", getScreenOri);
		
		ShowAndroidSettings showSettings = new ShowAndroidSettings();
		registerObserver(showSettings);
		functions.put("SHOW_ANDROID_SETTINGS", showSettings);
		
		
		// Both app lifecycle names resolve to the shared noOp instance, the same object stored for
		// several other event names in this constructor.
		functions.put("ANDROID_APP_PAUSE", noOp);
		functions.put("ANDROID_APP_RESUME", noOp);
		
		NewIntentFunction newIntentFunction = new NewIntentFunction();
		registerObserver(newIntentFunction);
		functions.put("ANDROID_APP_NEW_INTENT", newIntentFunction);
		
		SetDefaultLaunchURL defaultLaunchURL = new SetDefaultLaunchURL();
		registerObserver(defaultLaunchURL);
		functions.put("SET_DEFAULT_LAUNCH_URL", defaultLaunchURL);
		
		functions.put("CORE3_UI_ADDED_EVENT", noOp);
		
		GetSingleControlSystemConfig getSingleControlConfig = new GetSingleControlSystemConfig();
		registerObserver(getSingleControlConfig);
		functions.put("GET_SINGLE_CONTROL_SYSTEM_CONFIG", getSingleControlConfig);
		
		SaveSIPSettings saveSIPSettingsFunction = new SaveSIPSettings();
		registerObserver(saveSIPSettingsFunction);
		functions.put("SAVE_SIP_SETUP", saveSIPSettingsFunction);
		
		LoadSIPSettings reloadSIPSettingsFunction = new LoadSIPSettings();
		registerObserver(reloadSIPSettingsFunction);
		functions.put("LOAD_SIP_SETUP", reloadSIPSettingsFunction);
		
		ExecuteSIPCommand executeSIPCommand = new ExecuteSIPCommand();
		registerObserver(executeSIPCommand);
		functions.put("EXECUTE_SIP_COMMAND", executeSIPCommand);
		
		functions.put("NETWORK_CHANGED_EVENT", noOp);
		
		GetFullScreenMode getFullScreenMode = new GetFullScreenMode();
		registerObserver(getFullScreenMode);
		functions.put("GET_FULL_SCREEN_MODE", getFullScreenMode);
		
		IsPreviewAvailable isPreviewAvailable = new IsPreviewAvailable();
		registerObserver(isPreviewAvailable);
		functions.put("IS_PREVIEW_AVAILABLE", isPreviewAvailable);
		
		StartPreview freFunc = new StartPreview();
		registerObserver(freFunc);
		functions.put("START_PREVIEW", freFunc);
		
		GetHideDemoProject freFunc2 = new GetHideDemoProject();
		registerObserver(freFunc2);
		functions.put("GET_HIDE_DEMO_PROJECT", freFunc2);
		
		ExportAllSettings exportFunc = new ExportAllSettings();
		registerObserver(exportFunc);
		functions.put("EXPORT_ALL_CONFIGS", exportFunc);
		
		GetToolboxUploadDir getToolboxDir = new GetToolboxUploadDir();
		registerObserver(getToolboxDir);
		functions.put("GET_TOOLBOXUPLOAD_DIRECTORY", getToolboxDir);
		
		ExportLogs exportLogFunc = new ExportLogs();
		registerObserver(exportLogFunc);
		functions.put("EXPORT_LOGS", exportLogFunc);

		GetMemoryStats freFuncMemUse = new GetMemoryStats();
		registerObserver(freFuncMemUse);
		functions.put("GET_MEMORY_STATS", freFuncMemUse);
		
		
		GetStatusBarHeight freFuncStatusBarHeight = new GetStatusBarHeight();
		registerObserver(freFuncStatusBarHeight);
		functions.put("GET_STATUS_BAR_HEIGHT", freFuncStatusBarHeight);
		
		GetLaunchableURIs freFuncLaunchableURIs = new GetLaunchableURIs();
		registerObserver(freFuncLaunchableURIs);
		functions.put("GET_LAUNCHABLE_URIS", freFuncLaunchableURIs);
		
		
		//////////////////////////////////////////////////////////////////
		//
		// Video
		//
		//////////////////////////////////////////////////////////////////
		

		ProcessVideoObj freFunc16 = new ProcessVideoObj();
		// The video handlers follow the same create, register and store pattern. Each one gets its
		// own instance, and all of them receive the IAndros broadcast.
		registerObserver(freFunc16);
		functions.put("PROCESS_EMBEDDED_VIDEO_OBJECT", freFunc16);
		
		RenderVideoWindows freFunc17 = new RenderVideoWindows();
		registerObserver(freFunc17);
		functions.put("RENDER_VIDEO_WINDOWS", freFunc17);

		VideoUrlStatus videoUrlStatus = new VideoUrlStatus();
		registerObserver(videoUrlStatus);
		functions.put("VIDEO_URL_STATUS", videoUrlStatus);

		GetAvailableFreeMemory getAvailableFreeMemory = new GetAvailableFreeMemory();
		registerObserver(getAvailableFreeMemory);
		functions.put("GET_AVAILABLE_FREE_MEMORY", getAvailableFreeMemory);
		
		SetTouchDetectionState setTouchDetectionState = new SetTouchDetectionState();
		registerObserver(setTouchDetectionState);
		functions.put("SET_TOUCH_DETECTION_STATE", setTouchDetectionState);
		
		SetKeyClickState setKeyClickState = new SetKeyClickState();
		registerObserver(setKeyClickState);
		functions.put("SET_KEY_CLICK_STATE", setKeyClickState);
		
		GetKeyClickState getKeyClickState = new GetKeyClickState();
		registerObserver(getKeyClickState);
		functions.put("GET_KEY_CLICK_STATE", getKeyClickState);

		GetDocsDir getDocsDir = new GetDocsDir();
		registerObserver(getDocsDir);
		functions.put("GET_DOCUMENTS_DIRECTORY", getDocsDir);

		
		//////////////////////////////////////////////////////////////////
		//
		// JOIN Management
		//
		//////////////////////////////////////////////////////////////////
		
		DigitalResJoinIn digitalJoinIn = new DigitalResJoinIn();
		// There is one reserved-join handler for each join type named in the keys. They are
		// registered like the others, so they too receive the IAndros instance from setAndros.
		registerObserver(digitalJoinIn);
		functions.put("RESERVED_JOIN_DIGITAL_FROM_UI", digitalJoinIn);

		AnalogResJoinIn analogJoinIn = new AnalogResJoinIn();
		registerObserver(analogJoinIn);
		functions.put("RESERVED_JOIN_ANALOG_FROM_UI", analogJoinIn);

		SerialResJoinIn serialJoinIn = new SerialResJoinIn();
		registerObserver(serialJoinIn);
		functions.put("RESERVED_JOIN_SERIAL_FROM_UI", serialJoinIn);
		
	}

	/**
	 * This method is empty: neither the function table nor the observer set is cleared here, and
	 * the held IAndros reference stays set.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Returns the live map, not a copy, so entries a caller adds or replaces change what later
	 * lookups resolve to. The AIR runtime uses this table to dispatch calls made by name from
	 * ActionScript.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		return functions;
	}

	/**
	 * Stores the instance first and then broadcasts it, so every observer registered up to this
	 * point gets onAndrosChange with the new value. Calling it again with another instance, or
	 * with null, repeats the broadcast with that value.
	 */
	public void setAndros(IAndros andros) {
		this.andros = andros;
		notifyObservers();
	}

	/**
	 * Can also be called on its own to resend the held instance, for example to reach an observer
	 * that was registered after the last setAndros call.
	 */
	@Override
	public void notifyObservers() {
		// Iteration over the HashSet has no fixed order, so observers must not depend on being
		// notified before or after one another. Adding or removing an observer from inside
		// onAndrosChange would change the set during this loop, and HashSet iteration reports that
		// with ConcurrentModificationException.
		for (IObserver curObserver : observers) {
			// Passes the field rather than a parameter, so every observer in one pass sees the
			// same instance.
			curObserver.onAndrosChange(this.andros);
		}
	}

	/**
	 * Adding an observer does not notify it. It first hears of an IAndros on the next
	 * notifyObservers or setAndros call.
	 */
	@Override
	public void registerObserver(IObserver observer) {
		observers.add(observer);
	}

	/**
	 * Removing an observer stops further broadcasts to it, but its command stays in the function
	 * table and can still be called.
	 */
	@Override
	public void unregisterObserver(IObserver observer) {
		observers.remove(observer);
	}

}
