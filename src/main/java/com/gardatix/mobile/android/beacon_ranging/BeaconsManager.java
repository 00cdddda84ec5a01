/*
 * Drives iBeacon scanning through the AltBeacon library for the sites kept in the local SQLite
 * store. Construction binds to the library's scanning service. Once it connects, work moves to a
 * dedicated handler thread that builds the area, beacon-state and room-event managers and starts
 * monitoring one region per stored site. Entering a region starts ranging, and each ranging result
 * becomes a list of BeaconEvent values posted back to that thread for BeaconStateManager. Shutting
 * down closes the store, releases the managers and unbinds; initializeBeacons rebinds, and the
 * service-connect callback then rebuilds everything.
 */
package com.gardatix.mobile.android.beacon_ranging;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.gardatix.mobile.core3.AndrosImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.RunningAverageRssiFilter;

public class BeaconsManager implements BeaconConsumer {
    protected static final String TAG = BeaconsManager.class.getSimpleName();
    /**
     * Holds the instance made by createInstance; getInstance returns null until that has run.
     */
    private static BeaconsManager singletonInstance = null;
    private Context mContext;
    /**
     * Only regions whose monitoring actually started are listed here, so stopBeacons can stop
     * exactly those.
     */
    private ArrayList<Region> mMonitoredRegions;
    /**
     * Null after shutdownBeacons until initializeBeacons makes a new one, which is why the methods
     * that read the store check it first.
     */
    private BeaconsPersistenceHelper mBeaconPersistenceHelper;
    /**
     * Its looper backs mHandler, so all posted beacon work runs one task at a time on this thread.
     */
    HandlerThread mHandlerThread = new HandlerThread("BeaconThread", -1);

    Handler mHandler;
    public BeaconManager beaconManager;
    /**
     * These three managers are created on the beacon thread in onBeaconServiceConnect. They are
     * null before the service connects and after shutdownBeacons.
     */
    private BeaconStateManager mBeaconStateManager;
    private ResidentialRoomEventManager mResiRoomEventManager;
    private BeaconAreaStateManager mBeaconAreaStateManager;

    private BeaconsManager(Context context) {
        // Private constructor for singleton
        mContext = context;
        mMonitoredRegions = new ArrayList<Region>();
        mBeaconPersistenceHelper = new BeaconsPersistenceHelper(context.getApplicationContext());
        beaconManager =  BeaconManager.getInstanceForApplication(context.getApplicationContext());

        // Foreground scans last 1100 ms. In background mode the gap between scans is 1,800,000 ms,
        // which is 30 minutes. The 2000 ms expiry limits distance averaging to RSSI samples from
        // the last two seconds, about two foreground scan cycles.
        beaconManager.setForegroundScanPeriod(1100);
        RunningAverageRssiFilter.setSampleExpirationMilliseconds(2000l);

        // Beacon work is done on a dedicated handler thread.
        mHandlerThread.start();
        // getLooper can only return a looper once the thread has been started on the line above.
        mHandler = new Handler(mHandlerThread.getLooper());

        // Work in background
        beaconManager.setBackgroundBetweenScanPeriod(1800000);
        // Detect the iBeacon layout only
        beaconManager.getBeaconParsers().clear();
        // The layout's three identifier fields become id1, id2 and id3, which the ranging callback
        // reads as UUID, major and minor.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // Binding completes asynchronously, so no region is monitored when the constructor
        // returns; onBeaconServiceConnect does the rest of the setup.
        beaconManager.bind(this);
    }

    /**
     * Not synchronized. The first context passed wins, and later calls return the same instance
     * and ignore their argument.
     */
    public static BeaconsManager createInstance(Context context){
        if(singletonInstance == null) {
            singletonInstance = new BeaconsManager(context);
        }
        return singletonInstance;
    }

    public static BeaconsManager getInstance() {
        return singletonInstance;
    }

    /**
     * Background mode switches the library to its background scan timing. Calls made before the
     * service is bound, or after unbinding, do nothing.
     */
    public void pause(){
        if(beaconManager != null && beaconManager.isBound(this)){
            beaconManager.setBackgroundMode(true);
        }
    }

    public void resume(){
        if(beaconManager != null && beaconManager.isBound(this)){
            beaconManager.setBackgroundMode(false);
        }
    }

    /**
     * Regions are stopped first because shutdownBeacons replaces the region list without stopping
     * them. Afterwards only initializeBeacons or restartBeacons brings scanning back.
     */
    public synchronized void destroy(){
       stopBeacons();
       shutdownBeacons();
    }

    /**
     * The field is read again on the beacon thread into a local, because shutdownBeacons may null
     * it between posting and running.
     */
    public void resendAreaJoin() {
        if (mResiRoomEventManager != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResidentialRoomEventManager manager = mResiRoomEventManager;
                    if (manager != null) {
                        manager.resendAreaJoin();
                    }
                }
            });
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // The setup runs on the beacon thread. The helper is checked again inside the task because
        // shutdownBeacons may have cleared it before the task runs.
        if(mBeaconPersistenceHelper != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mBeaconPersistenceHelper != null) {
                        int sitesCount = mBeaconPersistenceHelper.numberOfRowsInSitesTable();
                        // The area state manager is built first because both other managers are
                        // given it, so all three share one area state.
                        mBeaconAreaStateManager = new BeaconAreaStateManager(mBeaconPersistenceHelper);
                        mBeaconStateManager = new BeaconStateManager(mBeaconPersistenceHelper, mBeaconAreaStateManager);
                        mResiRoomEventManager = new ResidentialRoomEventManager(mContext, mBeaconPersistenceHelper, mBeaconAreaStateManager);

                        // With no sites there is nothing to monitor, so any regions left from an
                        // earlier load are stopped instead.
                        if (sitesCount > 0) {
                            reloadBeacons();
                        } else {
                            stopBeacons();
                        }
                    }
                }
            });
        }
    }

    /**
     * Requires onBeaconServiceConnect to have built mBeaconStateManager and a live helper.
     * Stopping first means regions from an earlier load are neither left running nor listed twice.
     */
    public synchronized void reloadBeacons() {
        // Remove any previously bound regions
        stopBeacons();
        ArrayList<EntryVO> sitesArray = null;
        sitesArray = getAllSitesFromDatabase();

        AndrosImpl.getInstance().logD(1, TAG + sitesArray.toString());

        mBeaconStateManager.reloadBeacons();

        // Monitor one region per site, matched by the site's proximity UUID.
        for (EntryVO site: sitesArray) {

            // Each site's UUID string both names the region and, once parsed, becomes its first
            // identifier.
            String siteUUID = site.getUuid();
            Identifier uuid = Identifier.parse(siteUUID);

            // The notifier acts on the region handed to it rather than on the loop's site, so the
            // same body works for every monitored region.
            beaconManager.setMonitorNotifier(new MonitorNotifier() {
                @Override
                public void didEnterRegion(Region region) {
                    AndrosImpl.getInstance().logD(1, TAG + " Entering Region: " + region.toString());
                }

                @Override
                public void didExitRegion(Region region) {
                    AndrosImpl.getInstance().logD(1, TAG + " Exiting Region: " + region.toString());
                }

                @Override
                public void didDetermineStateForRegion(int state, Region region) {
                    // Ranging runs only while beacons of the region are seen.
                    AndrosImpl.getInstance().logD(1, new StringBuilder().append(TAG).append("I have just switched from seeing/not seeing beacons: ").append((state == 1) ? "seeing" : "not seeing").toString());

                        // State 1 is MonitorNotifier.INSIDE. Ranging starts for the region while
                        // it is inside and stops on any other state.
                        if (state == 1) {
                            beaconManager.setRangeNotifier(new RangeNotifier() {
                                @Override
                                public void didRangeBeaconsInRegion(final Collection<Beacon> beacons, final Region region) {
                                    final ArrayList<BeaconEvent> beaconEvents = new ArrayList<BeaconEvent>();
                                    Iterator<Beacon> beaconsIterator = beacons.iterator();
                                    while (beaconsIterator.hasNext()) {
                                        Beacon beaconRanged = beaconsIterator.next();
                                        AndrosImpl.getInstance().logI(1, TAG + " Beacon ranged with identifier " + beaconRanged.toString() + " and about " + beaconRanged.getDistance() + " meters away" + " and timestamp: " + System.currentTimeMillis());
                                        // Upper-casing gives BeaconEvent a single spelling of the
                                        // UUID whatever case the identifier prints in.
                                        String beaconUUID = beaconRanged.getId1().toString().toUpperCase();

                                        BeaconEvent event = new BeaconEvent();
                                        event.uuid = beaconUUID;
                                        event.major = beaconRanged.getId2().toInt();
                                        event.minor = beaconRanged.getId3().toInt();
                                        // For example, a beacon estimated 1.2 m away gives
                                        // BS_NEAR.
                                        event.newState =
                                                convertDistanceToBeaconState(beaconRanged.getDistance());

                                        beaconEvents.add(event);
                                        AndrosImpl.getInstance().logI(1, TAG + " Beacon was not filtered.");
                                    }
                                    // Hand the events over to the beacon thread
                                    synchronized (this) {
                                        // Empty scan cycles post nothing, so BeaconStateManager
                                        // only hears about cycles that saw at least one beacon.
                                        if (!beaconEvents.isEmpty() && beaconEvents != null) {
                                            // Events are handled on the beacon thread, the same
                                            // one that created the state managers. The null check
                                            // covers a shutdown between posting and running.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(mBeaconStateManager != null) {
                                                        mBeaconStateManager.handleBeaconEvents(beaconEvents);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });

                            try {
                                beaconManager.startRangingBeaconsInRegion(region);
                            } catch (RemoteException e) {
                                AndrosImpl.getInstance().logE(1, e.getMessage());
                            }
                        } else {
                            try {
                                beaconManager.stopRangingBeaconsInRegion(region);
                            } catch (RemoteException e) {
                                AndrosImpl.getInstance().logE(1, e.getMessage());
                            }
                        }
                    }
            });

            try {
                // Null second and third identifiers match any major and minor under the site's
                // UUID.
                Region region = new Region(siteUUID, uuid, null, null);
                beaconManager.startMonitoringBeaconsInRegion(region);
                // A region is added only after monitoring started without error, so a site that
                // failed is not stopped later.
                mMonitoredRegions.add(region);
            } catch (RemoteException e) {
                AndrosImpl.getInstance().logE(1, e.getMessage());
            }
        }
    }

    /**
     * A RemoteException for one region is logged and the loop goes on with the rest. The list is
     * then cleared, so a second call does nothing.
     */
    public synchronized void stopBeacons() {
        if (mMonitoredRegions != null && mMonitoredRegions.size() > 0) {
            for (Region region : mMonitoredRegions) {
                try {
                    if (beaconManager != null) {
                        beaconManager.stopRangingBeaconsInRegion(region);
                        beaconManager.stopMonitoringBeaconsInRegion(region);
                    }
                } catch (RemoteException e) {
                    AndrosImpl.getInstance().logE(1, e.getMessage());
                }
            }
            mMonitoredRegions.clear();
        }
    }

    /**
     * Repeats the constructor's store and scanner setup. The static RSSI expiry and the running
     * thread are left as they are. Binding again leads to onBeaconServiceConnect, which rebuilds
     * the managers and regions.
     */
    public void initializeBeacons() {
        mBeaconPersistenceHelper = new BeaconsPersistenceHelper(mContext.getApplicationContext());
        beaconManager = BeaconManager.getInstanceForApplication(mContext.getApplicationContext());

        beaconManager.setForegroundScanPeriod(1100);

        beaconManager.setBackgroundBetweenScanPeriod(1800000);
        beaconManager.getBeaconParsers().clear();
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));

        beaconManager.bind(this);
    }

    /**
     * Closes the store and releases each manager, then nulls the fields so tasks already queued on
     * the beacon thread find nothing to act on. The region list is swapped for an empty one
     * without stopping its regions, so callers run stopBeacons first.
     */
    public synchronized void shutdownBeacons() {
        if(mBeaconPersistenceHelper != null) {
            mBeaconPersistenceHelper.close();
        }
        if(mResiRoomEventManager != null) {
            mResiRoomEventManager.release();
        }
        mResiRoomEventManager = null;

        if(mBeaconStateManager != null) {
            mBeaconStateManager.release();
        }
        mBeaconStateManager = null;

        if(mBeaconAreaStateManager != null) {
            mBeaconAreaStateManager.release();
        }

        mBeaconAreaStateManager = null;
        mBeaconPersistenceHelper = null;
        mMonitoredRegions = null;
        mMonitoredRegions = new ArrayList<>();
        if(beaconManager != null) {
            if(beaconManager.isBound(this)) {
                beaconManager.unbind(this);
            }
        }
    }

    /**
     * The three steps run in order on the beacon thread and so never interleave with its other
     * tasks. Scanning resumes once the rebound service calls onBeaconServiceConnect.
     */
    public void restartBeacons() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBeacons();
                shutdownBeacons();
                initializeBeacons();
            }
        });
    }

    /**
     * Returns false while no store exists, such as after shutdownBeacons. Otherwise it returns
     * true when at least one beacon row exists.
     */
    public Boolean isCompanyUsingBeacons() {
        if(mBeaconPersistenceHelper != null) {
            int beaconsCount = mBeaconPersistenceHelper.numberOfRowsInBeaconsTable();
            // If there is 0 beacons we reject.
            return beaconsCount > 0;
        }

        return false;
    }

    /**
     * Maps an estimated distance in metres to a band: 0.3 gives BS_IMMEDIATE, 1.5 gives BS_NEAR
     * and 4 gives BS_FAR, while zero or a negative value stays BS_IDLE. Bounds are inclusive, so
     * exactly 0.5 is immediate and exactly 2.0 is near.
     */
    private BeaconRangeState convertDistanceToBeaconState(Double distance) {
        BeaconRangeState beaconRangeState = BeaconRangeState.BS_IDLE;
        if (distance > 0) {
            if (distance <= 0.5) {
                beaconRangeState = BeaconRangeState.BS_IMMEDIATE;
            } else if (distance <= 2.0) {
                beaconRangeState = BeaconRangeState.BS_NEAR;
            } else {
                beaconRangeState = BeaconRangeState.BS_FAR;
            }
        }

        return beaconRangeState;
    }

    /**
     * Returns null when there is no store and an empty list when the site table has no rows. Each
     * row's UUID, description and control system fill one EntryVO.
     */
    public ArrayList<EntryVO> getAllSitesFromDatabase() {
        ArrayList<EntryVO> sitesArray = null;
        if (mBeaconPersistenceHelper != null) {
            Cursor cur = mBeaconPersistenceHelper.getAllSites();
            sitesArray = new ArrayList<EntryVO>();
            while (cur.moveToNext()) {
                EntryVO site = new EntryVO();
                site.setUuid(cur.getString(cur.getColumnIndex(mBeaconPersistenceHelper.SITE_INFO_COLUMN_UUID)));
                site.setResName(cur.getString(cur.getColumnIndex(mBeaconPersistenceHelper.SITE_INFO_COLUMN_DESCRIPTION)));
                site.setCsFriendlyName(cur.getString(cur.getColumnIndex(mBeaconPersistenceHelper.SITE_INFO_COLUMN_CONTROL_SYSTEM)));
                sitesArray.add(site);
            }
            // The cursor is closed here because getAllSites leaves closing it to the caller.
            if (!cur.isClosed()) {
                cur.close();
                cur = null;
            }
        }
        return sitesArray;
    }

    /**
     * Follows the same pattern for the beacon table, copying name, major, minor, UUID and area id
     * into one BeaconVO per row.
     */
    public ArrayList<BeaconVO> getAllBeaconsFromDatabase() {
        ArrayList<BeaconVO> beaconsArray = null;
        if (mBeaconPersistenceHelper != null) {
            Cursor cur = mBeaconPersistenceHelper.getAllBeacons();
            beaconsArray = new ArrayList<BeaconVO>();
            while (cur.moveToNext()) {
                BeaconVO beaconVO = new BeaconVO();
                beaconVO.setBeaconName(cur.getString(cur.getColumnIndex(mBeaconPersistenceHelper.BEACON_INFO_COLUMN_NAME)));
                beaconVO.setMajor(cur.getInt(cur.getColumnIndex(mBeaconPersistenceHelper.BEACON_INFO_COLUMN_MAJOR)));
                beaconVO.setMinor(cur.getInt(cur.getColumnIndex(mBeaconPersistenceHelper.BEACON_INFO_COLUMN_MINOR)));
                beaconVO.setUuid(cur.getString(cur.getColumnIndex(mBeaconPersistenceHelper.BEACON_INFO_COLUMN_UUID)));
                beaconVO.setAreaId(cur.getInt(cur.getColumnIndex(mBeaconPersistenceHelper.BEACON_INFO_COLUMN_AREA_ID)));
                beaconsArray.add(beaconVO);
            }
            if (!cur.isClosed()) {
                cur.close();
                cur = null;
            }
        }
        return beaconsArray;
    }

    /**
     * The library calls these three methods to reach the application context when it binds or
     * unbinds its scanning service.
     */
    @Override
    public Context getApplicationContext() {
        if (mContext != null) {
            return mContext.getApplicationContext();
        } else {
            return null;
        }
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        if (mContext != null) {
            if (mContext.getApplicationContext() != null) {
                if (serviceConnection != null) {
                    mContext.getApplicationContext().unbindService(serviceConnection);
                }
            }
        }
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags) {
        boolean valReturn = false;
        if (mContext != null) {
            valReturn = mContext.getApplicationContext().bindService(intent, serviceConnection, flags);
        }
        return  valReturn;
    }
}
