/*
 * Keeps beacon configuration in a local SQLite database. It stores sites with their UUIDs, areas
 * with parents, one join number per area, beacons keyed by UUID, major and minor with an area, and
 * a key/value config table. Tables are created on first open, and an upgrade reruns the same IF
 * NOT EXISTS statements. Each insert method adds one row and then asks SQLite for
 * last_insert_rowid() to return its id. The count and getAll methods read whole tables, and the
 * cursors they return are left for the caller to close.
 */
package com.gardatix.mobile.android.beacon_ranging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BeaconsPersistenceHelper  extends SQLiteOpenHelper {
    public static final String TAG = BeaconsPersistenceHelper.class.getSimpleName();
    public static final String DATABASE_NAME = "Beacons.db";

    public static final String BEACON_INFO_TABLE_NAME = "beacon_info";
    public static final String BEACON_INFO_COLUMN_ID = "beacon_id";
    public static final String BEACON_INFO_COLUMN_NAME = "beacon_name";
    public static final String BEACON_INFO_COLUMN_UUID = "beacon_uuid";
    public static final String BEACON_INFO_COLUMN_MAJOR = "beacon_major";
    public static final String BEACON_INFO_COLUMN_MINOR = "beacon_minor";
    public static final String BEACON_INFO_COLUMN_AREA_ID = "area_id";

    public static final String BEACON_INFO_INDEX_NAME = "beacon_id_index";

    public static final String AREA_INFO_TABLE_NAME = "area_info";
    public static final String AREA_INFO_COLUMN_ID = "area_id";
    public static final String AREA_INFO_COLUMN_NAME = "area_name";
    public static final String AREA_INFO_COLUMN_SITE_ID = "site_id";
    public static final String AREA_INFO_COLUMN_PARENT_AREA_ID = "parent_area_id";

    public static final String AREA_JOIN_TABLE_NAME = "area_join";
    public static final String AREA_JOIN_JOIN_NUMBER = "join_number";

    public static final String SITE_INFO_TABLE_NAME = "site_info";
    public static final String SITE_INFO_COLUMN_ID = "site_id";
    public static final String SITE_INFO_COLUMN_CONTROL_SYSTEM = "site_control_system";
    public static final String SITE_INFO_COLUMN_DESCRIPTION = "site_description";
    public static final String SITE_INFO_COLUMN_UUID = "site_uuid";

    public static final String CONFIG_TABLE_NAME = "config";

    private static final int DATABASE_VERSION = 1;

    public BeaconsPersistenceHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The database is closed only when createTables returns false, which happens after an
     * SQLException.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        boolean error = createTables(db);
        if(!error){
            db.close();
        }
    }

    /**
     * Returns true when every statement ran and false if one threw an SQLException. Statements
     * after the failing one are skipped, while tables created before it remain.
     */
    private boolean createTables(SQLiteDatabase db) {
        boolean error = true;
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + BEACON_INFO_TABLE_NAME +
                    "(" + BEACON_INFO_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    BEACON_INFO_COLUMN_NAME + " TEXT NOT NULL, " +
                    BEACON_INFO_COLUMN_UUID + " TEXT NOT NULL, " +
                    BEACON_INFO_COLUMN_MAJOR + " INTEGER NOT NULL, " +
                    BEACON_INFO_COLUMN_MINOR + " INTEGER NOT NULL, " +
                    BEACON_INFO_COLUMN_AREA_ID + " INTEGER NOT NULL DEFAULT -1" + ")");

            // The unique index allows each UUID, major and minor triple only once, so a second
            // beacon with the same triple fails to insert.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + BEACON_INFO_INDEX_NAME + " ON " + BEACON_INFO_TABLE_NAME +
                    "(" + BEACON_INFO_COLUMN_UUID + ", " +
                    BEACON_INFO_COLUMN_MAJOR + ", " +
                    BEACON_INFO_COLUMN_MINOR + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + AREA_INFO_TABLE_NAME +
                    "(" + AREA_INFO_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    AREA_INFO_COLUMN_NAME + " TEXT NOT NULL, " +
                    AREA_INFO_COLUMN_SITE_ID + " INTEGER NOT NULL, " +
                    AREA_INFO_COLUMN_PARENT_AREA_ID + " INTEGER NOT NULL DEFAULT -1" + ")");

            // area_id is UNIQUE here, so an area holds at most one join number.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + AREA_JOIN_TABLE_NAME +
                    "(" + AREA_INFO_COLUMN_ID + " INTEGER UNIQUE NOT NULL, " +
                    AREA_JOIN_JOIN_NUMBER + " INTEGER NOT NULL" + ")");


            db.execSQL("CREATE TABLE IF NOT EXISTS " + SITE_INFO_TABLE_NAME +
                    "(" + SITE_INFO_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    SITE_INFO_COLUMN_UUID + " TEXT NOT NULL, " +
                    SITE_INFO_COLUMN_DESCRIPTION + " TEXT NOT NULL, " +
                    SITE_INFO_COLUMN_CONTROL_SYSTEM + " TEXT NOT NULL" + ")");

            // No method here writes to or clears this key/value table, including resetDatabase.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + CONFIG_TABLE_NAME +
                    "(key TEXT PRIMARY KEY ASC," +
                    " value TEXT)");
            error = true;
        } catch (SQLException e) {
            e.printStackTrace();
            error = false;
        }
        return error;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because every statement uses IF NOT EXISTS, rerunning creation keeps existing tables and
        // rows unchanged.
        onCreate(db);
    }

    /**
     * Deletes all rows from the tables ONLY
     */
    public void resetDatabase() {
        // Each delete runs on its own with no transaction, so an SQLException in one is printed
        // and the later deletes still run. The config table keeps its rows.
        deleteAllBeacons();
        deleteAllAreas();
        deleteAllAreaJoin();
        deleteAllSiteInfo();
    }

    private void deleteAllBeacons() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL( "DELETE FROM " + BEACON_INFO_TABLE_NAME );
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void deleteAllAreas() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL( "DELETE FROM " + AREA_INFO_TABLE_NAME );
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void deleteAllAreaJoin() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL( "DELETE FROM " + AREA_JOIN_TABLE_NAME );
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void deleteAllSiteInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL( "DELETE FROM " + SITE_INFO_TABLE_NAME );
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The UUID column takes siteUUID rather than the entry's own UUID. If the triple already
     * exists the insert fails and -1 is returned; a second beacon with the same site UUID, major 1
     * and minor 2 gives -1. A null areaID stores an explicit NULL, which the NOT NULL column
     * rejects. The default -1 applies only to rows inserted without that column.
     */
    public Integer insertBeacon(BeaconVO beaconEntry, String siteUUID, Integer areaID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(BEACON_INFO_COLUMN_NAME, beaconEntry.getBeaconName());
        contentValues.put(BEACON_INFO_COLUMN_UUID, siteUUID);
        contentValues.put(BEACON_INFO_COLUMN_MAJOR, beaconEntry.getMajor());
        contentValues.put(BEACON_INFO_COLUMN_MINOR, beaconEntry.getMinor());
        contentValues.put(BEACON_INFO_COLUMN_AREA_ID, areaID);
        if (db.insert(BEACON_INFO_TABLE_NAME, null, contentValues) == -1) {
            return -1;
        }

        return getLastInsertRowId();
    }

    /**
     * The insert result is not checked here. The returned id is whatever last_insert_rowid()
     * reports after the call.
     */
    public Integer insertAreaRoom(RoomVO areaEntry, Integer siteID, Integer parentAreaID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(AREA_INFO_COLUMN_NAME, areaEntry.getRoomName());
        contentValues.put(AREA_INFO_COLUMN_SITE_ID, siteID);
        contentValues.put(AREA_INFO_COLUMN_PARENT_AREA_ID, parentAreaID);

        db.insert(AREA_INFO_TABLE_NAME, null, contentValues);

        return getLastInsertRowId();
    }

    /**
     * A second row for the same areaID breaks the UNIQUE constraint. insert() then returns -1 and
     * so does this method.
     */
    public Integer insertAreaJoin(Integer areaID, Integer joinNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(AREA_INFO_COLUMN_ID, areaID);
        contentValues.put(AREA_JOIN_JOIN_NUMBER, joinNumber);

        if (db.insert(AREA_JOIN_TABLE_NAME, null, contentValues) == -1) {
            return -1;
        }

        return getLastInsertRowId();
    }

    /**
     * As with areas, the insert result is not checked, and the id comes from last_insert_rowid().
     */
    public Integer insertSiteEntry(EntryVO siteEntry) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(SITE_INFO_COLUMN_UUID, siteEntry.getUuid());
        contentValues.put(SITE_INFO_COLUMN_DESCRIPTION, siteEntry.getResName());
        contentValues.put(SITE_INFO_COLUMN_CONTROL_SYSTEM, siteEntry.getCsFriendlyName());

        db.insert(SITE_INFO_TABLE_NAME, null, contentValues);

        return getLastInsertRowId();
    }

    /**
     * queryNumEntries returns a long, which each count method casts to int.
     */
    public int numberOfRowsInBeaconsTable(){
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(),
                BEACON_INFO_TABLE_NAME);
        return numRows;
    }

    public int numberOfRowsInAreasTable(){
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(),
                AREA_INFO_TABLE_NAME);
        return numRows;
    }

    public int numberOfRowsInAreaJoinTable(){
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(),
                AREA_JOIN_TABLE_NAME);
        return numRows;
    }

    public int numberOfRowsInSitesTable() {
        int numRows = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(),
                SITE_INFO_TABLE_NAME);
        return numRows;
    }

    /**
     * Each getAll method returns an open cursor over every row of one table. The caller must close
     * it, as BeaconsManager does.
     */
    public Cursor getAllBeacons() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("SELECT * FROM " + BEACON_INFO_TABLE_NAME, null);
        return res;
    }

    public Cursor getAllAreas() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("SELECT * FROM " + AREA_INFO_TABLE_NAME, null);
        return res;
    }

    public Cursor getAllAreaJoin() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("SELECT * FROM " + AREA_JOIN_TABLE_NAME, null);
        return res;
    }

    public Cursor getAllSites() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery("SELECT * FROM " + SITE_INFO_TABLE_NAME, null);
        return res;
    }

    /**
     * last_insert_rowid() reports the rowid of the most recent successful insert on the
     * connection. The insert methods call this straight after inserting for that reason.
     */
    public Integer getLastInsertRowId() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT last_insert_rowid()", null);
        // This query always yields exactly one row, so moveToFirst is not checked.
        cur.moveToFirst();
        Integer ID = cur.getInt(0);
        cur.close();

        return ID;
    }
}
