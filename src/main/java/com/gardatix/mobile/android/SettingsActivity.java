/*
 * Shows and edits the app settings kept in the "app_settings" SQLite table, and displays the
 * status of the telnet console and web upload servers taken from a bound CresnetService. onCreate
 * finds each view by name through ResourceIdResolver, binds the service, registers a local
 * broadcast receiver, builds the restart dialog and then fills the widgets through loadSettings.
 * saveSettings turns widget state back into a single row and also records the telnet port typed by
 * the user in newTelnetPort. The back key, the "features_disabled" broadcast and the restart
 * button each save first, then compare newTelnetPort with loadedTelnetPort to decide on a console
 * restart. Server status is polled once when the service connects and then pushed through
 * onStatusChange, and a few static helpers read and write two SharedPreferences files.
 */
package com.gardatix.mobile.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.ResourceIdResolver;
import com.gardatix.mobile.net.android.CresnetService;
import com.gardatix.mobile.net.android.EServerStatus;
import com.gardatix.mobile.net.android.IWebServerStatusListener;

/**
 * Implements IWebServerStatusListener so the bound service can push web upload server changes,
 * which arrive in onStatusChange once onServiceConnected has registered this activity.
 */
public class SettingsActivity extends Activity implements IWebServerStatusListener
{
	private static final String WOULD_YOU_LIKE_TO_RESTART_THE_CTP_SERVER_NOW = "Would you like to restart the console now?";
	private static final String LOG_TAG = SettingsActivity.class.getSimpleName();
	private static final String NEW_CONSOLE_PORT_WILL_TAKE_EFFECT_ON_SETTINGS_EXIT = "Console port will take effect when exiting the setting screen";
	private static final String UNABLE_TO_START_CONSOLE_PREFIX = "Unable to start the console. Reason: ";
    /**
     * Telnet port parsed from the raw edit box text by the latest saveSettings call; it stays 0
     * until a save parses a number.
     */
    private int newTelnetPort;
    /**
     * Port parsed from the stored row in loadSettings, or copied from newTelnetPort after Yes in
     * the restart dialog. Example: load 5000, type 6000, press back: the save sets newTelnetPort
     * to 6000, and 5000 != 6000 restarts the console.
     */
    private int loadedTelnetPort;
	
	/**
	 * Built once in onCreate and reused; checkIfOkToRestartTelnetServer replaces its message
	 * before each show.
	 */
	private AlertDialog restartTelnetServerDialog;
	private EditText telnetPortEditText;
    private EditText webUploadPortEditText;
	private CheckBox autoReconnectCheckBox;
	private Spinner orientationLockSpinner;
	private CheckBox checkForUpdatesCheckBox;
	private Spinner projectScalingSpinner;
    private Spinner logLevelSpinner;
	private CheckBox lockConfigurationCheckBox;
    private CheckBox fullScreenModeCheckBox;
    private CheckBox keepDeviceOnCheckBox;
    private CheckBox hideDemoProjectCheckBox;
	

	private TextView telnetServerStatusTextView;
	private TextView telnetServerErrorTextView;
	
	private TextView webServerStatusTextView;
	private TextView webServerErrorTextView;

	
	// Orientation lock constants
	public static final int ORIENTATION_LOCK_NONE = 0;
	/**
	 * The orientation value is stored as a spinner position, so these ints double as positions:
	 * loadSettings passes the stored int to setSelection and saveSettings writes
	 * getSelectedItemPosition.
	 */
	public static final int PORTRAIT = 1;
	public static final int LANDSCAPE = 2;
	public static final int INVERTED_PORTRAIT = 3;
	public static final int INVERTED_LANDSCAPE = 4;
	
	/**
	 * Null until onServiceConnected runs and again after a disconnect, so every service call below
	 * checks it first.
	 */
	private CresnetService cresnetService;
	/**
	 * Set from the bindService result, so it can be true before the connection callback has
	 * delivered the service; it stops a second bind and lets unbindCresnetService skip when
	 * nothing was bound.
	 */
	private boolean boundToCresnetService = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// A missing key counts as true, so settings open unless the flag was explicitly cleared.
		// finish() does not return from onCreate, so the view setup below still runs before the
		// activity closes.
		if (!(getSharedPreferences("advanced-features-prefs", Context.MODE_PRIVATE).getBoolean("show-advanced-features", true)))
		{
			finish();
		}
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// Android requires the window feature to be requested before setContentView, which is
		// called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Only starts the bind; the status fields are filled later by loadServerStatus from the
		// connection callback.
		bindToCresnetService();
		
		// Lets other components close this screen with a local "features_disabled" broadcast;
		// onDestroy unregisters it.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("features_disabled"));
		
		// The layout and every view id are looked up by type and name at runtime through
		// ResourceIdResolver.
		ResourceIdResolver resolver = new ResourceIdResolver(getApplicationContext(), "layout", "settings");
		setContentView(resolver.getId());
		
		// Get a reference to the check box object representing the auto reconnect checkbox
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "auto_reconnect_checkbox");
		autoReconnectCheckBox = (CheckBox)findViewById(resolver.getId());
		if (autoReconnectCheckBox != null)
		{
			// This is only the default; loadSettings overwrites it when the stored row has the
			// auto reconnect column.
			autoReconnectCheckBox.setChecked(true);
		}
		
		
		// Get a reference to the check box object representing the check for updates checkbox
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "check_for_updates_checkBox");
		checkForUpdatesCheckBox = (CheckBox)findViewById(resolver.getId());
		
		// Get a reference to the check box object representing the full screen mode checkbox
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "full_screen_mode_checkBox");
		fullScreenModeCheckBox = (CheckBox) findViewById(resolver.getId());

        // Get a reference to the check box object representing the keep device on checkbox
        resolver = new ResourceIdResolver(getApplicationContext(), "id", "keep_device_on_checkBox");
        keepDeviceOnCheckBox = (CheckBox) findViewById(resolver.getId());

		//Lock configuration checkbox
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "lock_configuration_checkBox");
		lockConfigurationCheckBox = (CheckBox)findViewById(resolver.getId());

        //Hide demo project checkbox
        resolver = new ResourceIdResolver(getApplicationContext(), "id", "hide_demo_project_checkBox");
        hideDemoProjectCheckBox = (CheckBox)findViewById(resolver.getId());

		// Get a reference to the edit box for the telnet port
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "telnetPortEditText");
		telnetPortEditText = (EditText)findViewById(resolver.getId());
		
		// Get a reference to the edit box for the web upload port
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "webUploadPortEditText");
		webUploadPortEditText = (EditText)findViewById(resolver.getId());
		
		//Get a reference to the orientation lock spinner
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "orientationLockSpinner");
		orientationLockSpinner = (Spinner)findViewById(resolver.getId());

        //Get a reference to the log level spinner
        resolver = new ResourceIdResolver(getApplicationContext(), "id" , "logLevelSpinner");
        logLevelSpinner = (Spinner)findViewById(resolver.getId());
        // Applies the log level as soon as an item is selected, separately from saveSettings,
        // which only stores the position.
        logLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                configureLogLevel(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
		
		//Get a reference to the data project scaling spinner
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "projectScalingSpinner");
		projectScalingSpinner = (Spinner)findViewById(resolver.getId());
		// The spinner is hidden but still loaded and saved, so the stored scaling value is written
		// back unchanged.
		projectScalingSpinner.setVisibility(View.GONE);
		
		//Hide the project scaling spinner
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "project_scaling_setting");
		TextView projectScalingLabel = (TextView)findViewById(resolver.getId());
		projectScalingLabel.setVisibility(View.GONE);
	
		// Get a reference to the telnet server status area
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "telnetServerStatus");
		telnetServerStatusTextView = (TextView)findViewById(resolver.getId());
		
		// Get a reference to the telnet server error area
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "telnetServerError");
		telnetServerErrorTextView = (TextView)findViewById(resolver.getId());
		
		// Get a reference to the web upload server status area
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "webServerStatus");
		webServerStatusTextView = (TextView)findViewById(resolver.getId());
		
		// Get a reference to the web upload server error area
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "webServerError");
		webServerErrorTextView = (TextView)findViewById(resolver.getId());

        // Get a reference to the telnet server restart button
		resolver = new ResourceIdResolver(getApplicationContext(), "id", "telnetServerRestartButton");
		// The button does not restart directly; checkIfOkToRestartTelnetServer saves first and
		// then asks through the dialog.
		final Button telnetServerRestartButton = (Button)findViewById(resolver.getId());
       
		//Bind the telnet server restart button onclick event
		telnetServerRestartButton.setOnClickListener(
				new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						checkIfOkToRestartTelnetServer();
					}
				});
		
        // Both buttons share this listener. Only Yes sets loadedTelnetPort to the value of
        // newTelnetPort, and those are the two values that exitSettings and the back key
        // compare.
        DialogInterface.OnClickListener telnetServerRestartClickListener =
			    new DialogInterface.OnClickListener() 
		{
	        @Override
	        public void onClick(DialogInterface dialog, int which) 
	        {
	            switch (which)
	            {	
		            case DialogInterface.BUTTON_POSITIVE:
		            {
		            	restartTelnetServerDialog.dismiss();
		            	doRestartTelnetServer();
		            	// Keeps exitSettings and the back key from restarting the console a second
		            	// time for the same port change.
		            	loadedTelnetPort = newTelnetPort;
		            	
		            	break;
		            }
		            case DialogInterface.BUTTON_NEGATIVE:
		            {
		            	// loadedTelnetPort is left unchanged here, so the next exitSettings or
		            	// back key still sees the difference and restarts then.
		            	restartTelnetServerDialog.dismiss();
		            	// Notify user that they need to restart the console
		            	// for port change to take effect.
                        Toast.makeText(SettingsActivity.this,
                            NEW_CONSOLE_PORT_WILL_TAKE_EFFECT_ON_SETTINGS_EXIT,
                            Toast.LENGTH_LONG).show();
		            	break;
		            }
                    default:
                        break;
	            }
	        }
	    };
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage(WOULD_YOU_LIKE_TO_RESTART_THE_CTP_SERVER_NOW)
	        .setPositiveButton("Yes", telnetServerRestartClickListener)
	        .setNegativeButton("No", telnetServerRestartClickListener);
	    restartTelnetServerDialog = builder.create();

        AlertDialog.Builder unableToStartServerDialog = new AlertDialog.Builder(this);
        unableToStartServerDialog.setMessage(UNABLE_TO_START_CONSOLE_PREFIX);

		// Must run after every findViewById above, because it writes into those widgets and sets
		// loadedTelnetPort.
		loadSettings();

		// Set the initial focus on the lock configuration checkbox
		lockConfigurationCheckBox.requestFocus();
	}

	/**
	 * On "features_disabled" the screen closes through exitSettings, so settings are saved and the
	 * console is restarted if the port changed.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Log.i(LOG_TAG, "Received intent to exit settings");
			exitSettings();
		}
	};
	
	private ServiceConnection cresnetServiceConnection = new ServiceConnection() 
	{
	     
		@Override
		public void onServiceConnected(ComponentName className, IBinder service)
		{
			// Cast the IBinder and get the CresnetService instance
			CresnetService.CresnetServiceBinder binder = (CresnetService.CresnetServiceBinder)service;
			// Keeps the service, registers for web server pushes, then polls the current state so
			// both status areas are filled before any change event arrives.
			cresnetService = binder.getService();
			boundToCresnetService = true;
			cresnetService.addWebServerStatusListener(SettingsActivity.this);
			loadServerStatus();

		}
		
		@Override
		public void onServiceDisconnected(ComponentName className)
		{
			// Only clears the reference and the flag; with the flag false, unbindCresnetService
			// later skips removeWebServerStatusListener and unbindService.
			cresnetService = null;
			boundToCresnetService = false;
		}
		
	};
	
	/**
	 * Does nothing without a service. It writes the telnet fields itself and hands the web fields
	 * to setWebServerStatusFields; a null error message becomes empty text.
	 */
	private void loadServerStatus()
	{
		if (cresnetService != null)
		{
			// Telnet Server Status
			telnetServerStatusTextView.setText(cresnetService.getTelnetServerStatus().name());
			if (cresnetService.getTelnetServerStatus() == EServerStatus.RUNNING)
			{
				telnetServerStatusTextView.setTextColor(Color.BLACK);
			}
			else if (cresnetService.getTelnetServerStatus() == EServerStatus.ERROR)
			{
				telnetServerStatusTextView.setTextColor(Color.BLACK);
			}
			else
			{
				telnetServerStatusTextView.setTextColor(Color.BLACK);
			}
			
			String telnetError = cresnetService.getTelnetErrorMessage();
			if (telnetError == null)
			{
				telnetServerErrorTextView.setText("");
			}
			else
			{
				telnetServerErrorTextView.setText(telnetError);
			}


			// Web Upload Server Status
			setWebServerStatusFields(cresnetService.getWebServerStatus(), 
								     cresnetService.getWebServerErrorMessage());
		}
		
	}
	
	/**
	 * Shared by loadServerStatus and onStatusChange and touches views, so callers must be on the
	 * UI thread. The status shows as the enum constant name, and a null message clears the error
	 * area.
	 */
	private void setWebServerStatusFields(EServerStatus status, String message)
	{
		webServerStatusTextView.setText(status.name());
		if (status == EServerStatus.RUNNING)
		{
			webServerStatusTextView.setTextColor(Color.BLACK);
		}
		else if (status == EServerStatus.ERROR)
		{
			webServerStatusTextView.setTextColor(Color.BLACK);
		}
		else
		{
			webServerStatusTextView.setTextColor(Color.BLACK);
		}
		
		if (message == null)
		{
			webServerErrorTextView.setText("");
		}
		else
		{
			webServerErrorTextView.setText(message);
		}

	}
	
	/**
	 * Reads the first row of "app_settings" and copies each known column into its widget, matching
	 * column names case-insensitively against the entries of
	 * APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5. An empty table or a missing column leaves the
	 * widget at its layout or onCreate default. A SQLiteException is only logged, and the database
	 * is closed in finally.
	 */
	private void loadSettings()
	{
        ControlSystemsDbHelper csDbHelper = new ControlSystemsDbHelper(this, "control_system.db",
                null, 11);

        int orientation = ORIENTATION_LOCK_NONE;
        boolean autoReconnect = false;
        boolean updates = true;
        boolean fullScreenMode = false;
        boolean keepDeviceOn = false;
		boolean isConfigurationLocked = false;
        boolean hideDemoProject = false;
        SQLiteDatabase db = null;
        try {
            db = csDbHelper.getWritableDatabase();
            // Distinct query over all listed columns with no filter; only the first row is used
            // through moveToFirst.
            Cursor appSettingsCursor = db.query(true, "app_settings",
                    ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5,
                    null, null, null, null, null, null);

            if (appSettingsCursor.moveToFirst()) {
                ContentValues appSettingsValues = new ContentValues();
                for (int i = 0; i < appSettingsCursor.getColumnCount(); ++i) {
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[1])) {
                        autoReconnect = Util.convertIntToBool(appSettingsCursor.getInt(i));
                        autoReconnectCheckBox.setChecked(autoReconnect);
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[2])) {
                        orientation = appSettingsCursor.getInt(i);
                        orientationLockSpinner.setSelection(orientation);
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[3])) {
                        updates = Util.convertIntToBool(appSettingsCursor.getInt(i));
                        checkForUpdatesCheckBox.setChecked(updates);
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[4])) {
                        // A value below 1 or an empty string falls back to the default port
                        // string. Example: stored 0 shows the default, and stored 5000 shows
                        // "5000".
                        if (appSettingsCursor.getInt(i) < 1 ||
                                "".equals(appSettingsCursor.getString(i))) {
                            telnetPortEditText.setText(Util.DEFAULT_TELNET_PORT_STRING);
                        } else {
                            telnetPortEditText.setText(appSettingsCursor.getString(i));
                        }
                        try {
                            // Parses the text just shown, trimmed; if parsing fails,
                            // loadedTelnetPort keeps its earlier value, which is 0 on a first
                            // load.
                            loadedTelnetPort = Integer.parseInt(telnetPortEditText.getText().toString().trim());
                        }
                        catch (NumberFormatException nfe) { }
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[5])) {
                        // Same fallback rule as the telnet port, but no field records the loaded
                        // web port, so changing it never triggers a restart.
                        if (appSettingsCursor.getInt(i) < 1 ||
                                "".equals(appSettingsCursor.getString(i))) {
                            webUploadPortEditText.setText(Util.DEFAULT_WEBPORT_STRING);
                        } else {
                            webUploadPortEditText.setText(appSettingsCursor.getString(i));
                        }
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[6])) {
                        projectScalingSpinner.setSelection(appSettingsCursor.getInt(i));
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[7])) {
                        isConfigurationLocked = Util.convertIntToBool(appSettingsCursor.getInt(i));
                        lockConfigurationCheckBox.setChecked(isConfigurationLocked);
                    }
                    // Indexes 8 and 9 are neither read nor written in this class; index 10 is
                    // never read and saveSettings always writes it as false.
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[11])) {
                        fullScreenMode = Util.convertIntToBool(appSettingsCursor.getInt(i));
                        fullScreenModeCheckBox.setChecked(fullScreenMode);
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[12])) {
                        keepDeviceOn = Util.convertIntToBool(appSettingsCursor.getInt(i));
                        keepDeviceOnCheckBox.setChecked(keepDeviceOn);
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[13])) {
                        // Like the orientation, the stored int is used directly as the spinner
                        // position.
                        logLevelSpinner.setSelection(appSettingsCursor.getInt(i));
                    }
                    if (appSettingsCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper
                            .APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[14])) {
                        hideDemoProject = Util.convertIntToBool(appSettingsCursor.getInt(i));
                        hideDemoProjectCheckBox.setChecked(hideDemoProject);
                    }
                }
            }
            appSettingsCursor.close();
        }
        catch (SQLiteException ex)
        {
            Log.d(LOG_TAG, "Error ocured while loading app settings, cause: " + ex.getClass().getSimpleName() +
                ", " + ex.getMessage());
        }
        finally
        {
			if (db != null)
			{
                db.close();
			}
        }
 	}

    
    /**
     * Deletes every row and inserts a single row built from the widgets, so the table holds one
     * row after a successful save. A null widget leaves its column out of the insert. Exit paths
     * call it and onDestroy calls it again, which rewrites the same row.
     */
    private void saveSettings() {

        // Open the database connection
        ControlSystemsDbHelper dbHelper = new ControlSystemsDbHelper(SettingsActivity.this,
            "control_system.db", null, 11);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            // Delete any existing app settings
            db.delete("app_settings", null, null);
            // Save the current settings
            ContentValues appSettingsValues = new ContentValues();
            if (autoReconnectCheckBox != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[1],
                        Util.convertBoolToInt(autoReconnectCheckBox.isChecked()));
            }
            if (orientationLockSpinner != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[2],
                        orientationLockSpinner.getSelectedItemPosition());
            }
            // Unlike its neighbours, this put has no null check on the checkbox.
            appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[3],
                    Util.convertBoolToInt(checkForUpdatesCheckBox.isChecked()));
            if (telnetPortEditText != null && telnetPortEditText.getText() != null) {
                // Validate the telnet port
                int portChk = 0;

                try {
                    // Unparsable text leaves portChk at 0, which fails isValidPort. The text is
                    // not trimmed here as it is in loadSettings, so " 5000" fails to parse and the
                    // default is stored.
                    portChk = Integer.parseInt(telnetPortEditText.getText().toString());
                } catch (NumberFormatException nfex) { }

                // Only ports 1024 to 65535 are stored as typed; anything else stores the default
                // port string.
                if (isValidPort(portChk)) {
                    appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[4],
                            telnetPortEditText.getText().toString());
                } else {
                    appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[4],
                            Util.DEFAULT_TELNET_PORT_STRING);
                }

                try {
                    // Parsed from the raw text, not the validated value, so typing "80" stores the
                    // default port yet sets newTelnetPort to 80. If parsing fails, newTelnetPort
                    // keeps its previous value.
                    newTelnetPort = Integer.parseInt(telnetPortEditText.getText().toString());
                } catch (NumberFormatException ex) {
                    Log.e(LOG_TAG, ex.getMessage());
                }
            }
            if (webUploadPortEditText != null && webUploadPortEditText.getText() != null) {
                // Validate the Web Upload port
                int portChk = 0;

                try {
                    portChk = Integer.parseInt(webUploadPortEditText.getText().toString());
                } catch (NumberFormatException nfex) { }

                // Same range rule as the telnet port; the web port has no restart tracking.
                if (isValidPort(portChk)) {
                    appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[5],
                            webUploadPortEditText.getText().toString());
                } else {
                    appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[5],
                            Util.DEFAULT_WEBPORT_STRING);
                }
            }
            if (projectScalingSpinner != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[6],
                        projectScalingSpinner.getSelectedItemPosition());
            }
            if (lockConfigurationCheckBox != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[7],
                        Util.convertBoolToInt(lockConfigurationCheckBox.isChecked()));
            }
            if (fullScreenModeCheckBox != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[11],
                        Util.convertBoolToInt(fullScreenModeCheckBox.isChecked()));
            }
            if (keepDeviceOnCheckBox != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[12],
                        Util.convertBoolToInt(keepDeviceOnCheckBox.isChecked()));
            }
            // Index 10 is written as false on every save, whatever was stored before.
            appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[10],
                    Util.convertBoolToInt(false));
            if (logLevelSpinner != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[13],
                        logLevelSpinner.getSelectedItemPosition());
            }
            if (hideDemoProjectCheckBox != null) {
                appSettingsValues.put(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[14],
                        Util.convertBoolToInt(hideDemoProjectCheckBox.isChecked()));
            }
            // Insert the settings into the DB
            db.insertOrThrow("app_settings", null, appSettingsValues);
        }
        catch (SQLiteException ex)
        {
            Log.d(LOG_TAG, "Error ocured while saving app settings, cause: " + ex.getClass().getSimpleName() +
                ", " + ex.getMessage());
        }
        finally
        {
            if (db != null) {
            db.close();
            }
        }

    }
	
	/**
	 * 1023 and 65536 both fail; 0, the value left by a failed parse, also fails.
	 */
	private boolean isValidPort(int port)
	{
        // Accepts ports 1024 through 65535
		return (port > 1023 && port < 65536);
	}
	
	private void exitSettings()
	{
		// Saving must come first, because saveSettings refreshes newTelnetPort, which the
		// comparison below reads.
		saveSettings();
		if (loadedTelnetPort != newTelnetPort)
		{
			doRestartTelnetServer();
		}
		finish();
	}
	
	@Override
	protected void onDestroy()
	{
		// Unregister since the activity is about to be closed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		// Saves again even when exitSettings or the back key already saved, which rewrites the
		// same row, then unbinds from the service.
		saveSettings();
		unbindCresnetService();
		if (AndrosImpl.getInstance() != null)
		{
			// Asks the AndrosImpl instance, when one exists, to process its wake lock setting.
			AndrosImpl.getInstance().processWakeLockSetting();
		}
		// Posts a RETURN_FROM_ANDROID_SETTINGS status event with an empty payload; this static
		// call is made even when no instance exists.
		AndrosImpl.dispatchStatusEventAsync("RETURN_FROM_ANDROID_SETTINGS", "");
		super.onDestroy();
	}

    /**
     * Back acts only on ACTION_DOWN: it saves, restarts the console if the port changed, and
     * closes. Back returns true and is consumed here; other keys go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Save settings
                    saveSettings();
                    // Same order as exitSettings: save first so newTelnetPort is current, then
                    // restart only on a change.
                    if (loadedTelnetPort != newTelnetPort) {
                        doRestartTelnetServer();
                    }
                    finish();
                }
                return true;
            }
            default: {
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Saves first so newTelnetPort holds the typed port before Yes copies it into
	 * loadedTelnetPort. With 2 open connections the message begins "There are currently 2 console
	 * connections open. ". Without a service, the dialog shows whatever message it last had.
	 */
	private void checkIfOkToRestartTelnetServer()
	{

		saveSettings();

		if (cresnetService != null)
		{
			int openTelnetConns = cresnetService.getOpenTelnetConnectionCount();
	
			if (openTelnetConns > 0)
			{
				String restartMessage = "There are currently " + openTelnetConns + " console connections open. ";
				restartTelnetServerDialog.setMessage(restartMessage + WOULD_YOU_LIKE_TO_RESTART_THE_CTP_SERVER_NOW);
			}
			else
			{
				restartTelnetServerDialog.setMessage(WOULD_YOU_LIKE_TO_RESTART_THE_CTP_SERVER_NOW);	
			}
		}
		
		restartTelnetServerDialog.show();
	}
	
	/**
	 * Does nothing without a connected service, so a port change made before the connection
	 * arrives is not applied by this call.
	 */
	private void doRestartTelnetServer()
	{
		if (cresnetService != null)
		{
			cresnetService.restartTelentDaemon();
		}
	}
	
	/**
	 * Binds through the application context; unbindCresnetService uses the same context, as
	 * Android requires for unbindService. A failed bind leaves the flag false and shows a toast.
	 */
	private void bindToCresnetService()
	{
		if (!boundToCresnetService)
		{
			Intent cresnetServiceIntent = new Intent(getApplicationContext(), CresnetService.class);
			boundToCresnetService = getApplicationContext().bindService(cresnetServiceIntent,
								 	 cresnetServiceConnection, Context.BIND_AUTO_CREATE);
			if (!boundToCresnetService)
			{
				Toast.makeText(this, SettingsActivity.class.getName() + "failed to bind to cresnet service", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Removes the listener before unbinding so the service stops calling back into this activity.
	 * Resetting the flag allows a later bind.
	 */
	private void unbindCresnetService()
	{
		if (boundToCresnetService)
		{
			if (cresnetService != null)
			{
				cresnetService.removeWebServerStatusListener(this);
			}

			getApplicationContext().unbindService(cresnetServiceConnection);
			boundToCresnetService = false;
		}
	}

	@Override
	public void onStatusChange(final EServerStatus status, final String statusMessage)
	{
		// The view updates are posted to the UI thread, so this callback works whatever thread the
		// service calls it from.
		runOnUiThread(new Runnable() 
		{
			
			@Override
			public void run()
			{
				setWebServerStatusFields(status, statusMessage);
			}
			
		});
	}

    /**
     * The spinner position is passed as the log level. Position 0 also truncates the log file and
     * logs the result. Without an AndrosImpl instance, nothing happens.
     */
    private void configureLogLevel(int loglevel)
    {
        IAndros andros = AndrosImpl.getInstance();

        if (andros != null)
        {
            andros.setLogLevel(loglevel);
            if (loglevel == 0)
            {
                boolean retVal = AndrosImpl.truncateLogFile();
                Log.d(LOG_TAG, "Truncate Logger File Status: " + retVal);
            }

        }

    }
	

    /**
     * Reads the refresh-on flag from its own preferences file; false when it has never been
     * written.
     */
    public static boolean getRefreshOnPreference(Context context){
        SharedPreferences prefs = context.getSharedPreferences("default-refresh-application-prefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("use-refresh-application", false);
    }

    /**
     * The refresh hour defaults to 0 when it has never been written.
     */
    public static int getRefreshHourPreference(Context context){
        SharedPreferences prefs = context.getSharedPreferences("default-refresh-application-prefs", Context.MODE_PRIVATE);
        return prefs.getInt("refresh-application-hour", 0);
    }

    /**
     * refreshHour is unboxed by putInt, so it must be non-null. Both values go in one editor, and
     * apply() writes them asynchronously.
     */
    public static void writeRefreshPreferences(Context context, boolean isRefreshEnabled, Integer refreshHour){
        SharedPreferences prefs = context.getSharedPreferences("default-refresh-application-prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("use-refresh-application", isRefreshEnabled);
        prefsEditor.putInt("refresh-application-hour", refreshHour);
        prefsEditor.apply();
    }

    /**
     * Reads the TLS fallback flag from a separate preferences file; false when it has never been
     * written.
     */
    public static boolean getRFCTLSFallbackPreference(Context context){
        SharedPreferences prefs = context.getSharedPreferences("default-rfc-tls-prefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("use-rfc-tls", false);
    }

    /**
     * apply() writes the flag asynchronously; getRFCTLSFallbackPreference on the same file reads
     * it back.
     */
    public static void writeRFCTLSToPreferences(Context context, boolean value){
        SharedPreferences prefs = context.getSharedPreferences("default-rfc-tls-prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("use-rfc-tls", value);
        prefsEditor.apply();

    }


}
