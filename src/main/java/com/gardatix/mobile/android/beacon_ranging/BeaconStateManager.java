/*
 * Tracks the range state of every stored beacon. It loads beacons and sites from
 * BeaconsPersistenceHelper into maps, matches incoming ranging events by a "UUID:major:minor" key,
 * and records each state change. Beacons not seen for CLEANUP_TIME_MS are expired to idle. Each
 * batch of changes is forwarded to BeaconAreaStateManager, and a single main-thread timer repeats
 * the expiry while no events arrive. release() cancels the timer and nulls all state, so no other
 * method may be called after it.
 */
package com.gardatix.mobile.android.beacon_ranging;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.gardatix.mobile.core3.AndrosImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A BeaconStateManager tracks the range state of the beacons of all sites known by the app.
 * The beacon change events are forwarded to be handled by BeaconAreaStateManager.
 */
public class BeaconStateManager {

    public static final String TAG = BeaconStateManager.class.getSimpleName();
    /**
     * Serves both as the staleness threshold in performCleanup and as the timer period.
     */
    private static final Long CLEANUP_TIME_MS = 10000L;

    private BeaconsPersistenceHelper mPersistenceHelper;
    private BeaconAreaStateManager mAreaStateManager;

    // holds information about all available beacons, keyed by the beacon's string form
    private HashMap<String, BeaconVO> mBeaconNamesMap;
    // holds all beacons for all sites from DB: mapping between beaconId (uuid:major:minor) and BeaconVO
    private HashMap<String, BeaconVO> mBeaconIdsMap;
    // all the sites from DB: mapping between siteUuid and EntryVO
    private HashMap<String, EntryVO> mSiteInfoMap;

    /**
     * Bound to the main Looper, so handleCleanupTimeout runs on the main thread whatever thread
     * handleBeaconEvents was called from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable = new Runnable() {
        public void run() {
            handleCleanupTimeout();
        }
    };

    public BeaconStateManager(BeaconsPersistenceHelper persistenceHelper, BeaconAreaStateManager areaStateManager) {
        mPersistenceHelper = persistenceHelper;
        mAreaStateManager = areaStateManager;

        mBeaconNamesMap = new HashMap<String, BeaconVO>();
        mBeaconIdsMap =  new HashMap<String, BeaconVO>();
        mSiteInfoMap = new HashMap<String, EntryVO>();

        reloadSites();
        // reloadBeacons ends by calling mAreaStateManager.reloadAreas(), so a non-null area
        // manager is needed whenever a persistence helper is given.
        reloadBeacons();
    }

    public void release() {
        handler.removeCallbacks(runnable);
        mPersistenceHelper = null;
        mAreaStateManager = null;
        mBeaconNamesMap = null;
        mBeaconIdsMap =  null;
        mSiteInfoMap = null;
    }

    public void handleBeaconEvents(ArrayList<BeaconEvent> beaconEvents) {

        ArrayList<BeaconChangeEvent> beaconChanges = new ArrayList<BeaconChangeEvent>();
        for (BeaconEvent beaconEvent : beaconEvents) {
            // The uuid is upper-cased in the key, so event and stored uuids match regardless of
            // case: uuid "ab", major 1, minor 2 gives "AB:1:2".
            String beaconId = createBeaconID(beaconEvent.uuid, beaconEvent.major, beaconEvent.minor);
            BeaconVO beaconFound = mBeaconIdsMap.get(beaconId);
            if (beaconFound != null) {

                // The value passed in is never read by setBeaconState; the real previous state
                // comes back in the returned tuple.
                BeaconRangeState previousState = BeaconRangeState.BS_IDLE;
                Tuple<Boolean, BeaconRangeState> retVals = beaconFound.setBeaconState(beaconEvent.newState, previousState);
                Boolean isChanged = retVals.first;
                previousState = retVals.second;

                if (isChanged) {
                    AndrosImpl.getInstance().logI(1,TAG + " Beacon range state changed, adding it to the change array ");
                    BeaconChangeEvent beaconChangeEvent = new BeaconChangeEvent();
                    beaconChangeEvent.beaconId = beaconFound.getBeaconId();
                    beaconChangeEvent.areaId = beaconFound.getAreaId();
                    beaconChangeEvent.oldBeaconState = previousState;
                    beaconChangeEvent.newBeaconState = beaconEvent.newState;

                    beaconChanges.add(beaconChangeEvent);
                }
                // The timestamp is refreshed even when the state did not change, which keeps a
                // beacon that is still being seen from being expired.
                beaconFound.setLastUpdateTimestamp(System.currentTimeMillis());
            }
            else {
                // Events for beacons that are not in the stored configuration are logged and
                // otherwise ignored.
                AndrosImpl.getInstance().logD(1, TAG + " handleBeaconEvents: Beacon with beacon id: " + beaconId + " is not in mBeaconIdsMap!!!");
            }
        }

        // Expiry runs after this batch's timestamps were refreshed, so beacons just seen are not
        // idled; expired changes are appended to the same list and sent in one call.
        performCleanup(beaconChanges);

        if (!beaconChanges.isEmpty()) {
            mAreaStateManager.handleBeaconStateChanges(beaconChanges);
        }

        // keep a single pending cleanup timer
        handler.removeCallbacks(runnable);
        // Removing before posting keeps one pending timeout, always 10 s after the latest batch.
        handler.postDelayed(runnable, CLEANUP_TIME_MS);
    }

    /**
     * Re-reads the database on each call and returns the live map, which the next reload clears
     * and refills.
     */
    public HashMap<String, EntryVO> getAllSites() {
        reloadSites();
        return mSiteInfoMap;
    }

    public void reloadBeacons() {
        if (mPersistenceHelper != null) {
            Cursor allBeacons = mPersistenceHelper.getAllBeacons();
            // Both maps are rebuilt from new BeaconVO objects, so earlier range states and
            // timestamps are discarded: each beacon restarts at BS_IDLE with the current time.
            mBeaconNamesMap.clear();
            mBeaconIdsMap.clear();

            while(allBeacons.moveToNext()) {
                BeaconVO beacon = new BeaconVO();
                beacon.setBeaconName(allBeacons.getString(allBeacons.getColumnIndex("beacon_name")));
                beacon.setMajor(allBeacons.getInt(allBeacons.getColumnIndex("beacon_major")));
                beacon.setMinor(allBeacons.getInt(allBeacons.getColumnIndex("beacon_minor")));
                beacon.setUuid(allBeacons.getString(allBeacons.getColumnIndex("beacon_uuid")));
                beacon.setAreaId(allBeacons.getInt(allBeacons.getColumnIndex("area_id")));
                beacon.setBeaconId(allBeacons.getInt(allBeacons.getColumnIndex("beacon_id")));

                // Keyed by BeaconVO.toString(), that is "name(beaconId):uuid:major:minor".
                mBeaconNamesMap.put(beacon.toString(), beacon);
                String beaconId = createBeaconID(beacon.getUuid(), beacon.getMajor(), beacon.getMinor());
                mBeaconIdsMap.put(beaconId, beacon);

                if (AndrosImpl.getInstance() != null) {
                    try {
                        AndrosImpl.getInstance().logI(1, TAG + beacon.toString());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!allBeacons.isClosed()) {
                allBeacons.close();
            }
            mAreaStateManager.reloadAreas();
        }
    }

    public void reloadSites() {
        if (mPersistenceHelper != null) {
            Cursor allSites = mPersistenceHelper.getAllSites();
            mSiteInfoMap.clear();
            while(allSites.moveToNext()) {
                EntryVO site = new EntryVO();
                site.setUuid(allSites.getString(allSites.getColumnIndex("site_uuid")));
                site.setResName(allSites.getString(allSites.getColumnIndex("site_description")));
                site.setCsFriendlyName(allSites.getString(allSites.getColumnIndex("site_control_system")));
                site.setSiteId(allSites.getInt(allSites.getColumnIndex("site_id")));

                // Keyed by site uuid, so when two rows share a uuid the later row wins.
                mSiteInfoMap.put(site.getUuid(), site);
            }
            if (!allSites.isClosed()) {
                allSites.close();
            }
        }
    }

    // builds the "UUID:major:minor" key used in mBeaconIdsMap
    private String createBeaconID(String uuid, Integer major, Integer minor) {
        return uuid.toUpperCase() + ":" + major + ":" + minor;
    }

    // sets beacons not updated within CLEANUP_TIME_MS to idle and records the changes
    private void performCleanup(ArrayList<BeaconChangeEvent> beaconChanges) {
        if (mBeaconIdsMap != null) {
            // The loop below changes the BeaconVO objects in place. The copy holds those same
            // objects, so the map that replaces the original still shows the new states.
            HashMap<String, BeaconVO> auxiliarBeaconsIdMap = new HashMap<>(mBeaconIdsMap);

            Long timeNowInMillis  = System.currentTimeMillis();
            Long deadDuration = CLEANUP_TIME_MS;
            if (mBeaconIdsMap != null) {
                for (BeaconVO beaconEntry : mBeaconIdsMap.values()) {
                    Long lastUpdateTimestamp = beaconEntry.getLastUpdateTimestamp();// since epoch
                    Long difference = timeNowInMillis - lastUpdateTimestamp;

                    // Example: last update at t=0 and now t=10000 gives a difference of 10000,
                    // which is ≥ 10000, so the beacon goes idle. A beacon already idle reports no
                    // change but still gets its timestamp reset.
                    if (difference >= deadDuration) {

                        BeaconRangeState oldState = BeaconRangeState.BS_IDLE;
                        Tuple<Boolean, BeaconRangeState> retVals = beaconEntry.setBeaconState(BeaconRangeState.BS_IDLE, oldState);
                        Boolean isChanged = retVals.first;
                        oldState = retVals.second;

                        if (isChanged) {
                            AndrosImpl.getInstance().logD(1,TAG + " Expired beacon " + beaconEntry.toString() + " changed range state to idle");
                            BeaconChangeEvent beaconChangeEvent = new BeaconChangeEvent();
                            beaconChangeEvent.beaconId = beaconEntry.getBeaconId();
                            beaconChangeEvent.areaId = beaconEntry.getAreaId();
                            beaconChangeEvent.oldBeaconState = oldState;
                            beaconChangeEvent.newBeaconState = BeaconRangeState.BS_IDLE;
                            beaconChanges.add(beaconChangeEvent);
                        }
                        // Resetting the timestamp means a silent beacon is checked again only
                        // after another full CLEANUP_TIME_MS.
                        beaconEntry.setLastUpdateTimestamp(System.currentTimeMillis());
                    }
                }
            }

            mBeaconIdsMap = auxiliarBeaconsIdMap;
        }
    }

    /**
     * Timer path with the same expiry as an event batch. It reposts itself, so it repeats every 10
     * s until the next handleBeaconEvents replaces it or release() removes it.
     */
    private void handleCleanupTimeout() {
        ArrayList<BeaconChangeEvent> beaconChanges = new ArrayList<BeaconChangeEvent>();
        performCleanup(beaconChanges);

        if (!beaconChanges.isEmpty()) {
            mAreaStateManager.handleBeaconStateChanges(beaconChanges);
        }

        handler.postDelayed(runnable, CLEANUP_TIME_MS);
    }
}
