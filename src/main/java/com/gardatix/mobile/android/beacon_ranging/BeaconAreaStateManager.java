package com.gardatix.mobile.android.beacon_ranging;

import android.database.Cursor;

import com.gardatix.mobile.core3.AndrosImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the range of each beacon within each area and derives an area range from the nearest
 * beacon. Subscribers get Enter and Exit events for every range the area crosses, keyed as
 * "areaId-enter-ordinal".
 */
public class BeaconAreaStateManager {

    public static final String TAG = BeaconAreaStateManager.class.getSimpleName();

    // The first key is the area id and the value is a Map with the beacon id as key and the state of the beacon
    private HashMap<Integer, HashMap<Integer, BeaconRangeState> > mAreaBeaconState;
    private HashMap<Integer, RoomVO> mAreaMapMaster;
    private HashMap<String, Set<BeaconAreaChangeInterface>> mAreaEventSubscribers;
    // Database Helper
    private BeaconsPersistenceHelper mPersistenceHelper;

    private Set<Integer> mUpdatedAreaSet;
    private Set<Integer> mChangedAreaSet;

    /**
     * mAreaBeaconState must exist before reloadAreas runs, because reloadAreas clears it. With a
     * null helper no areas are loaded, and mAreaMapMaster stays null.
     */
    public BeaconAreaStateManager(BeaconsPersistenceHelper persistenceHelper) {
        // Initialize all the member variables
        mPersistenceHelper = persistenceHelper;

        mAreaEventSubscribers = new HashMap<String, Set<BeaconAreaChangeInterface>>();
        mUpdatedAreaSet = new HashSet<Integer>();
        mChangedAreaSet = new HashSet<Integer>();

        mAreaBeaconState = new HashMap<Integer, HashMap<Integer, BeaconRangeState> >();
        reloadAreas();
    }

    /**
     * After this every field is null, so any further call on this manager throws
     * NullPointerException.
     */
    public void release() {
        mPersistenceHelper = null;
        // Clean up all the reload areas, clearing all areas
        mAreaBeaconState.clear();
        mAreaBeaconState = null;

        if (mAreaMapMaster != null) {
            mAreaMapMaster.clear();
        }
        mAreaMapMaster = null;

        mUpdatedAreaSet.clear();
        mUpdatedAreaSet = null;

        mChangedAreaSet.clear();
        mChangedAreaSet = null;

        mAreaEventSubscribers.clear();
        mAreaEventSubscribers = null;
    }

    /**
     * A subscriber only gets the exact areaId, flag and range it registered for. The value is a
     * set, so registering the same subscriber twice for one key keeps one entry.
     */
    public void registerAreaEventSubscriber(
            Integer areaId, Boolean enterFlag, BeaconRangeState areaState, BeaconAreaChangeInterface subscriber) {
        String area_key = formatAreaChangedKey(areaId, enterFlag, areaState);
        Set<BeaconAreaChangeInterface>  areaKeySet;

        synchronized (this) {
            // See if there are listeners registered for the specified key
            areaKeySet = mAreaEventSubscribers.get(area_key);
            if (areaKeySet != null) {
                // Add the subscriber to the existing set
                areaKeySet.add(subscriber);
            } else {
                // List hasn't been created yet, create it
                areaKeySet = new HashSet<BeaconAreaChangeInterface>();
                // Add the new subscriber to the list
                areaKeySet.add(subscriber);
                // Add the new list with the subscriber to the subscribers
                mAreaEventSubscribers.put(area_key, areaKeySet);
            }
        }
    }

    /**
     * Removes the subscriber under every key. Sets left empty stay in the map;
     * raiseAreaChangedEvent skips them.
     */
    public void unregisterAreaEventSubscriber(BeaconAreaChangeInterface subscriber) {
        synchronized (this ) {
            for (Set<BeaconAreaChangeInterface> subscribersSet : mAreaEventSubscribers.values()) {
                if (subscribersSet != null) {
                    subscribersSet.remove(subscriber);
                }
            }
        }
    }

    /**
     * Both steps run under one lock. updateAreaRanges reads the mUpdatedAreaSet that
     * updateAreaBeaconState just rebuilt, and another batch must not replace it in between.
     */
    public void handleBeaconStateChanges(ArrayList<BeaconChangeEvent> beaconChangeEvents) {
        synchronized (this) {
            updateAreaBeaconState(beaconChangeEvents);
            updateAreaRanges();
        }
    }

    /**
     * Every area starts with no beacon states, so it reads as BS_IDLE until new events arrive.
     * This method is not synchronized.
     */
    public void reloadAreas() {
        mAreaMapMaster = getAllAreasFromDatabase();

        // clear the mAreaBeaconState, indicate that we are implicitly have
        // cleared all the beacon states
        mAreaBeaconState.clear();
        if (mAreaMapMaster != null && mAreaMapMaster.size() > 0) {
            // Create a HashMaps for each Area
            for (Integer areaKey : mAreaMapMaster.keySet() ) {
                mAreaBeaconState.put(areaKey, new HashMap<Integer, BeaconRangeState>());
            }
        }
    }

    /**
     * Only the latest event per beacon in an area is kept. Events with a negative areaId are
     * dropped. An area id that is not loaded is still added to mUpdatedAreaSet and is logged again
     * in updateAreaRanges.
     */
    private void updateAreaBeaconState(ArrayList<BeaconChangeEvent> beaconChangeEvents) {
        // Clear the Updated Area List
        mUpdatedAreaSet.clear();

        // Iterate through all the change events
        for (BeaconChangeEvent beaconChangeEvent : beaconChangeEvents) {
            // Pickup the Area Id
            if (beaconChangeEvent.areaId >= 0) {
                mUpdatedAreaSet.add(beaconChangeEvent.areaId);

                HashMap<Integer, BeaconRangeState> areaStored = this.mAreaBeaconState.get(beaconChangeEvent.areaId);
                if (areaStored != null) {
                    AndrosImpl.getInstance().logD(1, TAG + " Updating area: " + beaconChangeEvent.areaId + " with state: "+ String.valueOf(beaconChangeEvent.newBeaconState));
                    areaStored.put(beaconChangeEvent.beaconId, beaconChangeEvent.newBeaconState);
                } else {
                    AndrosImpl.getInstance().logD(1, TAG + " updateAreaBeaconState: Area with areaID: " + beaconChangeEvent.areaId + " is not in mAreaBeaconState!!!");
                }
            }
        }
    }

    /**
     * Events fire only when setBeaconAreaState reports a change. The state it returns, not the
     * BS_IDLE passed in, is used as the old state.
     */
    private void updateAreaRanges() {
        mChangedAreaSet.clear();
        if (mUpdatedAreaSet != null && mUpdatedAreaSet.size() > 0) {
            for (Integer updatedArea : mUpdatedAreaSet) {
                // 1) See if there was any range change for the updated areas
                BeaconRangeState beaconState = getNearestRange(updatedArea);
                AndrosImpl.getInstance().logD(1,TAG + " Nearest Range is : " + beaconState);

                BeaconRangeState oldbeaconState = BeaconRangeState.BS_IDLE;
                RoomVO areaThatHasBeenUpdated = mAreaMapMaster != null ? mAreaMapMaster.get(updatedArea) : null;
                if (areaThatHasBeenUpdated != null) {
                    // Attempt to update the area
                    AndrosImpl.getInstance().logD(1,TAG + " Checking if there was a change for area: " + updatedArea);

                    Tuple<Boolean, BeaconRangeState> tuple = areaThatHasBeenUpdated.setBeaconAreaState(beaconState, oldbeaconState);
                    Boolean changed = tuple.first;
                    oldbeaconState = tuple.second;
                    // Check if the call returned changed, if so then it means that an event for this specific Area should be fired
                    if (changed) {
                        AndrosImpl.getInstance().logD(1,TAG + " Firing state change for area: " + updatedArea + " from state: " + oldbeaconState + " to state: " + beaconState);
                        // Fire the event
                        fireStateChangedEvent(updatedArea, oldbeaconState, beaconState);
                    }
                } else {
                    AndrosImpl.getInstance().logD(1,TAG + " updateAreaRanges: Area with areaID: " + updatedArea + " is not in mAreaMapMaster!!!");
                }
            }
        }
    }

    /**
     * Returns the lowest-ordinal state among the area's beacons, or BS_IDLE when the area is
     * unknown or has no beacons. For example, beacons at BS_FAR and BS_NEAR give BS_NEAR.
     */
    private BeaconRangeState getNearestRange(Integer areaId) {
        BeaconRangeState beaconRangeState = BeaconRangeState.BS_IDLE;

        HashMap<Integer, BeaconRangeState> foundArea = this.mAreaBeaconState.get(areaId);
        if (foundArea != null) {
            if (foundArea.size() > 0) {
                for (BeaconRangeState beaconRangeStateIteration : foundArea.values()) {
                    // Have to check if the beaconRStateIteration is less than beaconRangeState
                    // The condition is based takes advantage of the BeaconRangeState = [BS_IMMEDIATE, BS_NEAR, BS_FAR, BS_IDLE]
                    // Also based on the logic that we should always choose the nearest state
                    if (beaconRangeStateIteration.ordinal() < beaconRangeState.ordinal()) {
                        beaconRangeState = beaconRangeStateIteration;
                    }
                }
            }
        }

        return beaconRangeState;
    }

    /**
     * With the order [BS_IMMEDIATE, BS_NEAR, BS_FAR, BS_IDLE], going from BS_IDLE to BS_NEAR fires
     * Enter for BS_FAR then BS_NEAR. Going from BS_NEAR to BS_IDLE fires Exit for BS_NEAR then
     * BS_FAR. Equal states take the else branch and fire nothing.
     */
    private void fireStateChangedEvent(Integer areaId, BeaconRangeState oldAreaState, BeaconRangeState newAreaState) {
        // The equal condition was taken of as it should never happen that we get here when both states are the same
        if (oldAreaState.ordinal() > newAreaState.ordinal()) {
            // Work based on the assumption that when newAreaState is closer than the oldAreaState then
            // We should fired "Enter" events ONLY for every Range that is crossed

            // Determine when to start firing the system
            // NOTE: The system states are [BS_IMMEDIATE, BS_NEAR, BS_FAR, BS_IDLE]
            BeaconRangeState beaconRangeState = oldAreaState;

            // Shift the BeaconRangeState to the left
            if (beaconRangeState.ordinal() > 0) {
                // The old range was already entered, so firing starts one step nearer.
                beaconRangeState = BeaconRangeState.values()[beaconRangeState.ordinal() - 1];
            }

            // Runs down to newAreaState inclusive.
            while (beaconRangeState.ordinal() >= newAreaState.ordinal()) {
                // Fire the event for the specified Area Range and "Enter" event
                raiseAreaChangedEvent(areaId, true, beaconRangeState);

                // Shift the BeaconRangeState to the left, stopping once the nearest state has been fired
                if (beaconRangeState.ordinal() > 0) {
                    beaconRangeState = BeaconRangeState.values()[beaconRangeState.ordinal() - 1];
                } else {
                    break;
                }
            }
        } else {
            // Determine when to start firing the system
            // NOTE: The system states are [BS_IMMEDIATE, BS_NEAR, BS_FAR, BS_IDLE]
            BeaconRangeState beaconRangeState = oldAreaState;

            // Exits fire for the old range and each range further out, excluding newAreaState.
            while (beaconRangeState.ordinal() < newAreaState.ordinal()) {
                // Fire the event for the specified Area Range and "Exit" event
                raiseAreaChangedEvent(areaId, false, beaconRangeState);

                // Shift the BeaconRangeState to the right, the list MUST be sequential for this to work
                beaconRangeState = BeaconRangeState.values()[beaconRangeState.ordinal() + 1];
            }

        }
    }

    /**
     * Subscribers are called on the caller's thread while the lock is held. They all share one
     * event object. A callback must not register or unregister under the same key, because the set
     * is being iterated.
     */
    private void raiseAreaChangedEvent(Integer areaId, Boolean enteredArea, BeaconRangeState areaState) {
        // 1) Generate the key that the listener is listening for
        String areaKey = formatAreaChangedKey(areaId, enteredArea, areaState);
        AndrosImpl.getInstance().logD(1, TAG + " Raising area changed for areakey: " + areaKey);

        // 2) Attempt to fire the event
        Set<BeaconAreaChangeInterface> subscribers;
        synchronized(this) { // Synchronize when looking for the subscribers
            subscribers = mAreaEventSubscribers.get(areaKey);
            if (subscribers != null) {
                if (subscribers.size() > 0) {
                    BeaconAreaChangeEvent areaChangeEvent = new BeaconAreaChangeEvent();
                    areaChangeEvent.areaId = areaId;
                    areaChangeEvent.enterState = enteredArea;
                    areaChangeEvent.targetState = areaState;

                    // Iterate through all the subscribers a raise the event for every single one of them
                    for (BeaconAreaChangeInterface subscriber : subscribers) {
                        // raise the areaChangedEvent for the subscriber
                        AndrosImpl.getInstance().logI(1, TAG + " Passing raised event to subscriber");
                        subscriber.handleAreaChangeEvent(areaChangeEvent);
                    }
                }
            }
        }
    }

    /**
     * The key depends on the enum ordinal, so reordering BeaconRangeState changes every key. For
     * example, area 7, enter, ordinal 1 gives "7-1-1".
     */
    private String formatAreaChangedKey(Integer areaId, Boolean enteredArea, BeaconRangeState areaState) {
        // Message Formate is areaId-enterState-areaState
        // Where:
        //  1) areaId is the Area Id of the area that's changing
        //  2) enterState is 1 if its an "Enter Event" else 0 when its an "Exit Event", (same as enteredArea in this function)
        //  3) areaState is the Range State (same as areaState in this function)
        return new StringBuilder()
                .append(String.valueOf(areaId)).append("-")
                .append(enteredArea ? "1" : "0").append("-")
                .append(areaState.ordinal()).toString()
        ;
    }

    /**
     * Returns null when there is no helper, otherwise one RoomVO per row, keyed by area_id. A
     * later row with the same area_id replaces the earlier one. The cursor is closed once all rows
     * are read.
     */
    private HashMap<Integer, RoomVO> getAllAreasFromDatabase() {
        // Attempt to hit the database to retrieve all the areas and populate the map
        HashMap<Integer, RoomVO> areasMap;
        if (mPersistenceHelper == null) {
            areasMap = null;
        } else {
            Cursor areasCurosor = mPersistenceHelper.getAllAreas();
            areasMap = new HashMap<Integer, RoomVO>();
            while (areasCurosor.moveToNext()) {
                RoomVO room = new RoomVO();
                room.setAreaId(areasCurosor.getInt(areasCurosor.getColumnIndex("area_id")));
                room.setRoomName(areasCurosor.getString(areasCurosor.getColumnIndex("area_name")));
                room.setSiteId(areasCurosor.getInt(areasCurosor.getColumnIndex("site_id")));
                room.setParentAreaId(areasCurosor.getInt(areasCurosor.getColumnIndex("parent_area_id")));
                areasMap.put(room.getAreaId(), room);
            }

            if (!areasCurosor.isClosed()) {
                areasCurosor.close();
            }
        }
        return areasMap;
    }
}
