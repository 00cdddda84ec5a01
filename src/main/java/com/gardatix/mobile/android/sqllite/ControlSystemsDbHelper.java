/*
 * Keeps the app's local SQLite schema for saved control systems and app settings, building it
 * fresh on first open and carrying stored rows forward on upgrade. Column lists and create strings
 * are kept per schema version, so each migration step can read rows with the old column set and
 * rewrite them under the next one. onUpgrade walks database versions 7 through 11 one step at a
 * time. Each step copies every row into ContentValues, drops and recreates the table, then
 * reinserts the rows with fixed values for the columns it adds. Step results are compared with the
 * RECREATE_TABLE sentinel, which tells the finally block which tables to drop and rebuild when the
 * walk does not reach the requested version.
 */
package com.gardatix.mobile.android.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Opened through the standard SQLiteOpenHelper lifecycle: onCreate runs on a database with no
 * stored version, and onUpgrade runs when the stored version is below the one passed to the
 * constructor.
 */
public class ControlSystemsDbHelper extends SQLiteOpenHelper 
{                                                                                                          
    /**
     * Primary key of control_system in both layouts; it is also the first entry of each column
     * list, so migrations copy the row id along with the data.
     */
    public static final String PRIMARY_KEY_COLUMN_VERSION_1 = "_id";
    public static final String TABLE_NAME_VERSION_1 = "control_system";
    /**
     * Column set read from control_system during the 7-to-8 step; every name must exist in the
     * stored table, or the query there throws.
     */
    public static final String[] COLUMN_NAMES_VERSION_1 =  {PRIMARY_KEY_COLUMN_VERSION_1,
    									"name",
    									"use_local_file",
    									"host",
    									"http_port",
    									"cip_port",
    									"passcode"};    
    /**
     * Current control_system columns; indexes 7, 8 and 11 get fixed values in the 7-to-8 step,
     * while 9, 10 and 12 are nullable text left empty.
     */
    public static final String[] COLUMN_NAMES_VERSION_2 =  {PRIMARY_KEY_COLUMN_VERSION_1,
    									"name",
    									"use_local_file",
    									"host",
    									"http_port",
    									"cip_port",
    									"passcode",
    									"https_port",
    									"use_https",
    									"user_name",
    									"password",
    									"secure_cip_port",
    									"auth_domain"};   
    /**
     * Layout matching COLUMN_NAMES_VERSION_1; passcode is its only nullable column.
     */
    private static final String CREATE_CONTROL_SYSTEM_TABLE_VERSION_1 = "create table " 
	    + TABLE_NAME_VERSION_1 + " ( "
	    + COLUMN_NAMES_VERSION_1[0] + " integer primary key autoincrement, "
	    + COLUMN_NAMES_VERSION_1[1] + " text not null, " 
	    + COLUMN_NAMES_VERSION_1[2] + " integer not null, "
	    + COLUMN_NAMES_VERSION_1[3] + " text not null, "
	    + COLUMN_NAMES_VERSION_1[4] + " integer not null, "
	    + COLUMN_NAMES_VERSION_1[5] + " integer not null, "
	    + COLUMN_NAMES_VERSION_1[6] + " text);";	    
    /**
     * Layout built by onCreate and by the 7-to-8 step; https_port, use_https and secure_cip_port
     * are not null, so any insert must supply them.
     */
    private static final String CREATE_CONTROL_SYSTEM_TABLE_VERSION_2 = "create table " 
    	    + TABLE_NAME_VERSION_1 + " ( "
    	    + COLUMN_NAMES_VERSION_2[0] + " integer primary key autoincrement, "
    	    + COLUMN_NAMES_VERSION_2[1] + " text not null, " 
    	    + COLUMN_NAMES_VERSION_2[2] + " integer not null, "
    	    + COLUMN_NAMES_VERSION_2[3] + " text not null, "
    	    + COLUMN_NAMES_VERSION_2[4] + " integer not null, "
    	    + COLUMN_NAMES_VERSION_2[5] + " integer not null, "
    	    + COLUMN_NAMES_VERSION_2[6] + " text, "    	    
    	    + COLUMN_NAMES_VERSION_2[7] + " integer not null, "
    	    + COLUMN_NAMES_VERSION_2[8] + " integer not null, "
    	    + COLUMN_NAMES_VERSION_2[9] + " text, "
    	    + COLUMN_NAMES_VERSION_2[10] + " text, "
    	    + COLUMN_NAMES_VERSION_2[11] + " integer not null, "
    	    + COLUMN_NAMES_VERSION_2[12] + " text);";	    	    
    /**
     * The "if exists" lets this run on a database where the table was never created, as in the
     * rebuild path of onUpgrade.
     */
    private static final String DROP_CONTROL_SYSTEM_TABLE_VERSION_1 = "drop table if exists " 
    		+ TABLE_NAME_VERSION_1 + ";";
	public static final String AUTO_CONNECT_TABLE_PRIMARY_KEY_COLUMN_VERSION_1 = "_id";
	public static final String AUTO_CONNECT_TABLE_NAME_VERSION_1 = "auto_connect_system";    
	public static final String[] AUTO_CONNECT_TABLE_COLUMN_NAMES_VERSION_1 =  {
		AUTO_CONNECT_TABLE_PRIMARY_KEY_COLUMN_VERSION_1,
    	"control_system_id"
	};    
    private static final String AUTO_CONNECT_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_1 = "create table " 
			+ AUTO_CONNECT_TABLE_NAME_VERSION_1 + " ( "
			+ AUTO_CONNECT_TABLE_COLUMN_NAMES_VERSION_1[0] + " integer primary key autoincrement, "
			+ AUTO_CONNECT_TABLE_COLUMN_NAMES_VERSION_1[1] + " integer not null);";	    	    
    private static final String AUTO_CONNECT_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1 = "drop table if exists " 
    		+ AUTO_CONNECT_TABLE_NAME_VERSION_1 + ";";    
    
    public static final String APP_SETTINGS_TABLE_PRIMARY_KEY_COLUMN_VERSION_1 = "_id";
    public static final String APP_SETTINGS_TABLE_NAME_VERSION_1 = "app_settings";    
    /**
     * Oldest app_settings column set, read by the 7-to-8 step; each later list appends to the one
     * before in the same order, so index i names the same column in every version.
     */
    public static final String[] APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1 =  {
    	APP_SETTINGS_TABLE_PRIMARY_KEY_COLUMN_VERSION_1,
    	"reconnect_to_last_system",
    	"rotate_on_orient_change",
    	"check_for_project_update",
    	"telnet_port",
    	"http_server_port",
    	"project_scaling",
    	"lock_config"}; 
    /**
     * Adds console_user, console_password and console_uses_ssl at indexes 8 to 10.
     */
    public static final String[] APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2 =  {
    	APP_SETTINGS_TABLE_PRIMARY_KEY_COLUMN_VERSION_1,
    	"reconnect_to_last_system",
    	"rotate_on_orient_change",
    	"check_for_project_update",
    	"telnet_port",
    	"http_server_port",
    	"project_scaling",
    	"lock_config",
    	"console_user",
    	"console_password",
    	"console_uses_ssl"}; 
    /**
     * Adds full_screen_project_mode and keep_device_on at indexes 11 and 12.
     */
    public static final String[] APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3 =  {
    	APP_SETTINGS_TABLE_PRIMARY_KEY_COLUMN_VERSION_1,
    	"reconnect_to_last_system",
    	"rotate_on_orient_change",
    	"check_for_project_update",
    	"telnet_port",
    	"http_server_port",
    	"project_scaling",
    	"lock_config",
    	"console_user",
    	"console_password",
    	"console_uses_ssl",
    	"full_screen_project_mode",
    	"keep_device_on"}; 
    /**
     * Adds log_level at index 13.
     */
    public static final String[] APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4 =  {
    	APP_SETTINGS_TABLE_PRIMARY_KEY_COLUMN_VERSION_1,
    	"reconnect_to_last_system",
    	"rotate_on_orient_change",
    	"check_for_project_update",
    	"telnet_port",
    	"http_server_port",
    	"project_scaling",
    	"lock_config",
    	"console_user",
    	"console_password",
    	"console_uses_ssl",
    	"full_screen_project_mode",
    	"keep_device_on",
    	"log_level"}; 
    /**
     * Adds hide_demo_project at index 14; this is the current layout, matching the version 5
     * create and default-insert strings.
     */
    public static final String[] APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5 =  {
    	APP_SETTINGS_TABLE_PRIMARY_KEY_COLUMN_VERSION_1,
    	"reconnect_to_last_system",
    	"rotate_on_orient_change",
    	"check_for_project_update",
    	"telnet_port",
    	"http_server_port",
    	"project_scaling",
    	"lock_config",
    	"console_user",
    	"console_password",
    	"console_uses_ssl",
    	"full_screen_project_mode",
    	"keep_device_on",
    	"log_level",
    	"hide_demo_project"};
    /**
     * Each create string matches the column list of the same number; from version 2 on,
     * console_user and console_password are the only nullable columns.
     */
    private static final String APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_1 = "create table " 
			+ APP_SETTINGS_TABLE_NAME_VERSION_1 + " ( "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[0] + " integer primary key autoincrement, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[1] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[2] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[3] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[4] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[5] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[6] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[7] + " integer not null);";	 
    private static final String APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_2 = "create table " 
			+ APP_SETTINGS_TABLE_NAME_VERSION_1 + " ( "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[0] + " integer primary key autoincrement, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[1] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[2] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[3] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[4] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[5] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[6] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[7] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[8] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[9] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[10] + " integer not null);";
    private static final String APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_3 = "create table " 
			+ APP_SETTINGS_TABLE_NAME_VERSION_1 + " ( "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[0] + " integer primary key autoincrement, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[1] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[2] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[3] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[4] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[5] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[6] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[7] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[8] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[9] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[10] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[11] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[12] + " integer not null);";	
    private static final String APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_4 = "create table " 
			+ APP_SETTINGS_TABLE_NAME_VERSION_1 + " ( "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[0] + " integer primary key autoincrement, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[1] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[2] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[3] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[4] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[5] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[6] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[7] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[8] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[9] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[10] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[11] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[12] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[13] + " integer not null);";	
    /**
     * Current app_settings layout, used by onCreate, by the rebuild path and by the 10-to-11 step.
     */
    private static final String APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_5 = "create table " 
			+ APP_SETTINGS_TABLE_NAME_VERSION_1 + " ( "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[0] + " integer primary key autoincrement, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[1] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[2] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[3] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[4] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[5] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[6] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[7] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[8] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[9] + " text, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[10] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[11] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[12] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[13] + " integer not null, "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[14] + " integer not null);";
    /**
     * Run before each app_settings recreate, because the create strings have no "if not exists".
     */
    private static final String APP_SETTINGS_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1 = "drop table if exists " 
    		+ APP_SETTINGS_TABLE_NAME_VERSION_1 + ";";    
    /**
     * Seeds one settings row; the fourteen values map in order onto columns 1 through 14 of the
     * version 5 list, and _id is left to autoincrement. For example, reconnect_to_last_system gets
     * 1, telnet_port 41795, http_server_port 8081, and console_user and console_password get null.
     * A new not null column without a value here makes this insert fail.
     */
    private static final String APP_SETTINGS_TABLE_INSERT_DEFAULTS_VERSION_5 = "insert into " 
			+ APP_SETTINGS_TABLE_NAME_VERSION_1 + " (" 
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[1] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[2] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[3] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[4] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[5] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[6] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[7] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[8] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[9] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[10] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[11] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[12] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[13] + ", "
			+ APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[14] + ") values ( " 
			+ "1, " 
			+ "0, "
			+ "1, "
			+ "41795, "
			+ "8081, "
			+ "0, "
			+ "0, "
			+ "null, "
			+ "null, "
			+ "0, "
			+ "0, "
			+ "0, "
			+ "0, "
			+ "0)";    
    
    /**
     * Key column of display_list_files; the create gives it no primary key or unique constraint,
     * so several file paths can share one system_id.
     */
    public static final String DISPLAY_LIST_FILES_TABLE_PRIMARY_KEY_COLUMN_VERSION_1 = "system_id";
    public static final String DISPLAY_LIST_FILES_TABLE_NAME_VERSION_1 = "display_list_files";    
    public static final String[] DISPLAY_LIST_FILES_TABLE_COLUMN_NAMES_VERSION_1 =  {DISPLAY_LIST_FILES_TABLE_PRIMARY_KEY_COLUMN_VERSION_1,
		"file_path"}; 
    private static final String DISPLAY_LIST_FILES_TABLE_CREATE_TABLE_VERSION_1 = "create table " 
			+ DISPLAY_LIST_FILES_TABLE_NAME_VERSION_1 + " ( "
			+ DISPLAY_LIST_FILES_TABLE_COLUMN_NAMES_VERSION_1[0] + " integer not null, "
			+ DISPLAY_LIST_FILES_TABLE_COLUMN_NAMES_VERSION_1[1] + " text not null);";	  
    private static final String DISPLAY_LIST_FILES_TABLE_DROP_TABLE_VERSION_1 = "drop table if exists " 
    		+ DISPLAY_LIST_FILES_TABLE_NAME_VERSION_1 + ";";    
	
	/**
	 * Sentinel meaning the table must be dropped and rebuilt; migration steps return a row id or
	 * 0, so a finished step never yields it.
	 */
	private static final int RECREATE_TABLE = -1;
	  
    /**
     * Name, cursor factory and version go straight to SQLiteOpenHelper; the version given here is
     * the newVersion that onUpgrade must reach.
     */
    public ControlSystemsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) 	{                                                          
        super(context, name, factory, version);                                                                       
    }                                                                                                          
    
	@Override  
    public void onCreate(SQLiteDatabase db) {  
		// Both flags are RECREATE_TABLE, so a new database gets the latest control_system layout
		// and a settings table seeded with defaults.
		this.createTables(db, RECREATE_TABLE, RECREATE_TABLE);  
    }  
	
	/**
	 * Builds each table whose flag is RECREATE_TABLE and leaves alone a table whose flag holds a
	 * migration result. Callers must drop a flagged table first, as onUpgrade does, since the
	 * create statements have no "if not exists".
	 */
	private void createTables(SQLiteDatabase db, long systemTableError, long appTableError) {
        if (systemTableError == RECREATE_TABLE) {
        	db.execSQL(CREATE_CONTROL_SYSTEM_TABLE_VERSION_2);               
        }
        // Runs whatever the flags hold, so auto_connect_system is removed both on create and on
        // every rebuild.
        db.execSQL(AUTO_CONNECT_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1);               
        if (appTableError == RECREATE_TABLE) {
	        db.execSQL(APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_5);    
	        // Seeding follows the create, so the fresh table holds exactly one settings row.
	        db.execSQL(APP_SETTINGS_TABLE_INSERT_DEFAULTS_VERSION_5);  
	        System.out.println("After insert default app settings");
        }
        // Like the auto-connect drop, this removes display_list_files whenever createTables runs.
        db.execSQL(DISPLAY_LIST_FILES_TABLE_DROP_TABLE_VERSION_1);                 
	}
	 
	/**
	 * Raises the stored version one step at a time from 7 to 11, bumping oldVersion only when a
	 * step succeeds, so the next if can run in the same call. For example, oldVersion 9 with
	 * newVersion 11 runs the 9-to-10 and 10-to-11 steps and ends equal to newVersion, so nothing
	 * is rebuilt. A start such as 6 skips every step and falls into rebuilding both tables.
	 */
	@Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both start as RECREATE_TABLE, so a table that no step touched, or whose step threw
		// before returning, is dropped and rebuilt in the finally block.
		long systemTableError = RECREATE_TABLE;
		long appTableError = RECREATE_TABLE;
		
		try {
			if (oldVersion == 7) {
				ArrayList<ContentValues> origSystemList = new ArrayList<ContentValues>();
				ArrayList<ContentValues> origAppSettings = new ArrayList<ContentValues>();
				// The lists are filled as a side effect but not read again here; only the returned
				// values matter to this method.
				systemTableError = this.migrateSystemListFrom7to8(db, origSystemList);
				appTableError = this.migrateAppSettingsFrom7to8(db, origAppSettings);
				// Both tables must migrate before version 8 counts as reached; a step that throws
				// leaves its flag at RECREATE_TABLE.
				if (systemTableError > -1 && appTableError > -1) {
					oldVersion++;
				}
			}
			// From here on only app_settings changes, so systemTableError keeps what the 7-to-8
			// step returned, or RECREATE_TABLE if the database started at 8 or later.
			if (oldVersion == 8) {
				ArrayList<ContentValues> origAppSettings = new ArrayList<ContentValues>();
				// Each later step overwrites appTableError, so the flag reflects only the last
				// step that ran.
				appTableError = this.migrateAppSettingsFrom8to9(db, origAppSettings);
				if (appTableError > -1) {
					oldVersion++;
				}
			}
			if (oldVersion == 9) {
				ArrayList<ContentValues> origAppSettings = new ArrayList<ContentValues>();
				appTableError = this.migrateAppSettingsFrom9to10(db, origAppSettings);
				if (appTableError > -1) {
					oldVersion++;
				}
			}
			if (oldVersion == 10) {
				ArrayList<ContentValues> origAppSettings = new ArrayList<ContentValues>();
				appTableError = this.migrateAppSettingsFrom10to11(db, origAppSettings);
				if (appTableError > -1) {
					oldVersion++;
				}
			}	
		} finally {
			// Runs after an exception too, and the exception still propagates afterwards. When the
			// steps stop short of newVersion, flagged tables are dropped and rebuilt empty.
			// Example: oldVersion 8 and newVersion 12 end at 11 with systemTableError still
			// RECREATE_TABLE, so control_system is recreated empty while app_settings keeps its
			// migrated rows.
			if (oldVersion != newVersion) {
		        if (systemTableError == RECREATE_TABLE) {
		        	db.execSQL(DROP_CONTROL_SYSTEM_TABLE_VERSION_1);
		        }
		        if (appTableError == RECREATE_TABLE) {
		        	db.execSQL(APP_SETTINGS_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1);
		        }
	        	this.createTables(db, systemTableError, appTableError);
			}
		}
	}
	
	/**
	 * Reads every control_system row under the pre-8 columns, recreates the table in the version 2
	 * layout, then reinserts each row with three new values. Returns the last inserted row id, or
	 * 0 when the table was empty; the caller treats both as success.
	 */
	private long migrateSystemListFrom7to8(SQLiteDatabase db, ArrayList<ContentValues> origSystemList) {
		Cursor dbCursor = db.query(false, TABLE_NAME_VERSION_1, 
				  COLUMN_NAMES_VERSION_1, 
				  null, 
				  null,
				  null, 
				  null, 
				  null, 
				  null);		
		//Collect all db records.
		if (dbCursor.moveToFirst()) {
		    // Loop until the end of the result set.
		    while (!dbCursor.isAfterLast()) {
		    	ContentValues curRecord = new ContentValues();
		    	for (String columnName : COLUMN_NAMES_VERSION_1) {
		    		// Every column is read as a string, integers included; on reinsert, SQLite's
		    		// integer column affinity stores numeric text back as integers, and a null
		    		// stays null.
		    		String curRecordValue = dbCursor.getString(dbCursor.getColumnIndex(columnName));
		    		curRecord.put(columnName, curRecordValue);
		    	}
		    	origSystemList.add(curRecord);
		    	dbCursor.moveToNext();
		    }
		}		
		// The cursor is closed before the drop, since all data now lives in origSystemList.
		dbCursor.close();		
		// The drop must come first because the create has no "if not exists"; the captured rows go
		// back in afterwards.
		db.execSQL(DROP_CONTROL_SYSTEM_TABLE_VERSION_1);               
		db.execSQL(CREATE_CONTROL_SYSTEM_TABLE_VERSION_2);  
		// Starts at 0 so that an empty table returns a value the caller counts as success.
		long migrateResult = 0;
		for (ContentValues curContentValues : origSystemList) {
			// New not null columns get fixed values: https_port 443, use_https 0 and
			// secure_cip_port 41796; user_name, password and auth_domain stay null.
			curContentValues.put(COLUMN_NAMES_VERSION_2[7], 443);
			curContentValues.put(COLUMN_NAMES_VERSION_2[8], 0);
			curContentValues.put(COLUMN_NAMES_VERSION_2[11], 41796);
			// The copied _id is inserted too, so each system keeps its original id. insertOrThrow
			// throws SQLException on failure, which ends the step and leaves the caller's flag at
			// RECREATE_TABLE.
			migrateResult = db.insertOrThrow(TABLE_NAME_VERSION_1, null, curContentValues);
			if (migrateResult < 0) {
				break;
			}
		}
		return migrateResult;
	}	
	/**
	 * Same copy, drop, recreate and reinsert pattern for app_settings, moving from the version 1
	 * layout to version 2.
	 */
	private long migrateAppSettingsFrom7to8(SQLiteDatabase db, ArrayList<ContentValues> origAppSettings) {
		Cursor dbCursor = db.query(false, APP_SETTINGS_TABLE_NAME_VERSION_1, 
				  APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1, 
				  null, 
				  null,
				  null, 
				  null, 
				  null, 
				  null);		
		//Collect all db records.
		if (dbCursor.moveToFirst()) {
		    // Loop until the end of the result set.
		    while (!dbCursor.isAfterLast()) {
		    	ContentValues curRecord = new ContentValues();
		    	for (String columnName : APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1) {
		    		String curRecordValue = dbCursor.getString(dbCursor.getColumnIndex(columnName));
		    		curRecord.put(columnName, curRecordValue);
		    	}
		    	origAppSettings.add(curRecord);
		    	dbCursor.moveToNext();
		    }
		}		
		dbCursor.close();		
		db.execSQL(APP_SETTINGS_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1);               
		db.execSQL(APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_2);               
		
		long migrateResult = 0;
		for (ContentValues curContentValues : origAppSettings) {
			// Only console_uses_ssl gets a value, 0, as in the default row; console_user and
			// console_password are nullable and stay null.
			curContentValues.put(APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2[10], 0);
			migrateResult = db.insertOrThrow(APP_SETTINGS_TABLE_NAME_VERSION_1, null, curContentValues);
			if (migrateResult < 0) {
				break;
			}
		}
		return migrateResult;
	}	
	
	/**
	 * Moves app_settings from the version 2 column set to version 3; reading with the version 2
	 * list needs the stored table to have console_uses_ssl already, or the query throws.
	 */
	private long migrateAppSettingsFrom8to9(SQLiteDatabase db, ArrayList<ContentValues> origAppSettings) {
		Cursor dbCursor = db.query(false, APP_SETTINGS_TABLE_NAME_VERSION_1, 
				  APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2, 
				  null, 
				  null,
				  null, 
				  null, 
				  null, 
				  null);		
		//Collect all db records.
		if (dbCursor.moveToFirst()) {
		    // Loop until the end of the result set.
		    while (!dbCursor.isAfterLast()) {
		    	ContentValues curRecord = new ContentValues();
		    	for (String columnName : APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_2) {
		    		String curRecordValue = dbCursor.getString(dbCursor.getColumnIndex(columnName));
		    		curRecord.put(columnName, curRecordValue);
		    	}
		    	origAppSettings.add(curRecord);
		    	dbCursor.moveToNext();
		    }
		}		
		dbCursor.close();		
		db.execSQL(APP_SETTINGS_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1);               
		db.execSQL(APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_3);               
		
		long migrateResult = 0;
		for (ContentValues curContentValues : origAppSettings) {
			// full_screen_project_mode and keep_device_on both start at 0, the values the default
			// row uses.
			curContentValues.put(APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[11], 0);
			curContentValues.put(APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3[12], 0);
			migrateResult = db.insertOrThrow(APP_SETTINGS_TABLE_NAME_VERSION_1, null, curContentValues);
			if (migrateResult < 0) {
				break;
			}
		}
		return migrateResult;
	}	
	
	/**
	 * Moves app_settings from version 3 to version 4 by the same pattern, adding log_level.
	 */
	private long migrateAppSettingsFrom9to10(SQLiteDatabase db, ArrayList<ContentValues> origAppSettings) {
		Cursor dbCursor = db.query(false, APP_SETTINGS_TABLE_NAME_VERSION_1, 
				  APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3, 
				  null, 
				  null,
				  null, 
				  null, 
				  null, 
				  null);		
		//Collect all db records.
		if (dbCursor.moveToFirst()) {
		    // Loop until the end of the result set.
		    while (!dbCursor.isAfterLast()) {
		    	ContentValues curRecord = new ContentValues();
		    	for (String columnName : APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_3) {
		    		String curRecordValue = dbCursor.getString(dbCursor.getColumnIndex(columnName));
		    		curRecord.put(columnName, curRecordValue);
		    	}
		    	origAppSettings.add(curRecord);
		    	dbCursor.moveToNext();
		    }
		}		
		dbCursor.close();		
		db.execSQL(APP_SETTINGS_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1);               
		db.execSQL(APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_4);               
		
		long migrateResult = 0;
		for (ContentValues curContentValues : origAppSettings) {
			// log_level starts at 0, matching the default row that onCreate inserts.
			curContentValues.put(APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4[13], 0);
			migrateResult = db.insertOrThrow(APP_SETTINGS_TABLE_NAME_VERSION_1, null, curContentValues);
			if (migrateResult < 0) {
				break;
			}
		}
		return migrateResult;
	}		
	
	/**
	 * Last step, taking app_settings from version 4 to version 5, the layout that onCreate builds,
	 * so after it the table needs no rebuild.
	 */
	private long migrateAppSettingsFrom10to11(SQLiteDatabase db, ArrayList<ContentValues> origAppSettings) {
		Cursor dbCursor = db.query(false, APP_SETTINGS_TABLE_NAME_VERSION_1, 
				  APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4, 
				  null, 
				  null,
				  null, 
				  null, 
				  null, 
				  null);		
		//Collect all db records.
		if (dbCursor.moveToFirst()) {
		    // Loop until the end of the result set.
		    while (!dbCursor.isAfterLast()) {
		    	ContentValues curRecord = new ContentValues();
		    	for (String columnName : APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_4) {
		    		String curRecordValue = dbCursor.getString(dbCursor.getColumnIndex(columnName));
		    		curRecord.put(columnName, curRecordValue);
		    	}
		    	origAppSettings.add(curRecord);
		    	dbCursor.moveToNext();
		    }
		}		
		dbCursor.close();		
		db.execSQL(APP_SETTINGS_TABLE_DROP_CONTROL_SYSTEM_TABLE_VERSION_1);               
		db.execSQL(APP_SETTINGS_TABLE_CREATE_CONTROL_SYSTEM_TABLE_VERSION_5);      

		long migrateResult = 0;
		for (ContentValues curContentValues : origAppSettings) {
			// hide_demo_project starts at 0, the same value the default row uses.
			curContentValues.put(APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_5[14], 0);
			migrateResult = db.insertOrThrow(APP_SETTINGS_TABLE_NAME_VERSION_1, null, curContentValues);
			if (migrateResult < 0) {
				break;
			}
		}
		// Stored into appTableError; a non-negative value lets onUpgrade count version 11 as
		// reached.
		return migrateResult;
	}	
}
