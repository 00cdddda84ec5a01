/*
 * Tracks which mapped area the device is currently in and turns that into reserved join writes.
 * The constructor loads the area-to-join map and subscribes to near-range events for every mapped
 * area. An enter while no area is current makes that area current and fires its join. An enter
 * while another area is current is queued instead. An exit clears the current area if it matches,
 * drops that area from the queue, and then either promotes the oldest queued area or pulses the
 * not-in-room join.
 */
package com.gardatix.mobile.android.beacon_ranging;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResidentialRoomEventManager implements BeaconAreaChangeInterface {
    private static final String TAG = ResidentialRoomEventManager.class.getSimpleName();
    private BeaconsPersistenceHelper mPersistenceHelper;
    private HashMap<Integer, Integer> mAreaJoinMap;
    /**
     * Queue of areas entered while another area was current, oldest first; duplicates are allowed.
     */
    ArrayList<Integer> mPendingEnterQueue;
    /**
     * -1 means no current area; the == -1 tests unbox and compare numerically.
     */
    private Integer mCurrentArea;
    private Context mContext;

    private BeaconAreaStateManager mAreaStateManager;
    private DigitalJoinPulser mDigitalJoinPulser = new DigitalJoinPulser(DIGITAL_JOIN_PULSE_WIDTH_MS);

    /**
     * Added to the stored join number to get the join that is pulsed: a stored join of 5 pulses 5
     * + 23499 = 23504.
     */
    private static final int RESERVED_JOIN_OFFSET = 23499;
    private static final int NOT_IN_ROOM_JOIN_NUMBER = 23600;
    private static final int DIGITAL_JOIN_PULSE_WIDTH_MS = 500;


    public ResidentialRoomEventManager(Context context, BeaconsPersistenceHelper persistenceHelper, BeaconAreaStateManager areaStateManager ) {
        mContext = context;
        mPersistenceHelper = persistenceHelper;
        mAreaStateManager = areaStateManager;
        mPendingEnterQueue = new ArrayList<>();
        mCurrentArea = -1;

        // Null only when no persistence helper was given; sendJoinsForArea checks for that.
        mAreaJoinMap = getAllAreaJoinsFromDatabase();

        if ((mAreaJoinMap != null) && (!mAreaJoinMap.isEmpty())) {
            for (Map.Entry<Integer, Integer> pair : mAreaJoinMap.entrySet()) {
                // Each area is registered once with the flag true and once with false at BS_NEAR,
                // so handleAreaChangeEvent receives both enter and exit events.
                mAreaStateManager.registerAreaEventSubscriber(pair.getKey(), true, BeaconRangeState.BS_NEAR, this);
                mAreaStateManager.registerAreaEventSubscriber(pair.getKey(), false, BeaconRangeState.BS_NEAR, this);
            }
        }
    }

    public void release() {
        mContext = null;
        mPersistenceHelper = null;
        mAreaJoinMap = null;
        mPendingEnterQueue = null;
        mCurrentArea = -1;
        if (mAreaStateManager != null) {
            mAreaStateManager.unregisterAreaEventSubscriber(this);
            mAreaStateManager = null;
        }
    }

    /**
     * Builds the map from the area_id and join_number columns and then closes the cursor. If an
     * area_id appears twice, the later row's join wins.
     */
    private HashMap<Integer, Integer> getAllAreaJoinsFromDatabase() {
        HashMap<Integer, Integer> areasMap = null;
        if (mPersistenceHelper == null) return areasMap;
        Cursor allAreas = mPersistenceHelper.getAllAreaJoin();
        areasMap = new HashMap<>();

        while (allAreas.moveToNext()) {
            Integer areaID = allAreas.getInt(allAreas.getColumnIndex("area_id"));
            Integer joinNumber = allAreas.getInt(allAreas.getColumnIndex("join_number"));
            areasMap.put(areaID, joinNumber);
        }

        if ( !allAreas.isClosed() ) {
            allAreas.close();
        }
        return areasMap;
    }


    @Override
    public void handleAreaChangeEvent(BeaconAreaChangeEvent areaChangeEvent) {
        if (areaChangeEvent.enterState) {
            Log.i(TAG, "Processing enter event");
            processEnterEvent(areaChangeEvent);
        } else {
            Log.i(TAG, "Processing exit event");
            processExitEvent(areaChangeEvent);
        }
    }

    /**
     * Re-fires the current area's join, for example after a reconnect; it does nothing when no
     * area is current.
     */
    public void resendAreaJoin() {
        Log.i(TAG, "Resend area join - area: " + mCurrentArea);
        if (mCurrentArea != -1) {
            sendJoinsForArea(mCurrentArea);
        }
    }

    private void processEnterEvent(BeaconAreaChangeEvent changeEvent) {
           // An enter for the area that is already current falls through both branches and is
           // ignored.
           if (mCurrentArea == -1 ) {
                mCurrentArea = changeEvent.areaId;
                sendJoinsForArea(mCurrentArea);
           }  else {
                if (!changeEvent.areaId.equals(mCurrentArea)) {
                    // No duplicate check is made here; remove_pending_enter later removes every
                    // copy.
                    addPendingEnter(changeEvent.areaId);
                    Log.i(TAG, "Ignoring enter for " + changeEvent.areaId + " since current area is: " + mCurrentArea);
                }
           }
    }


    /**
     * Example: current area 3, queue [7, 9]. An exit from 3 sets current to -1, removes any 3 from
     * the queue, promotes 7 and fires 7's join, leaving [9].
     */
    private void processExitEvent(BeaconAreaChangeEvent changeEvent) {
        Log.i(TAG, "Processing exit, current area is : " + mCurrentArea + " and change event area is: " + changeEvent.areaId);
        if (changeEvent.areaId.equals(mCurrentArea)) {

            mCurrentArea = -1;
            Log.i(TAG, "Left current area");
        }
        // Removed before promotion so an area just exited can never be promoted from the queue.
        remove_pending_enter(changeEvent.areaId);
        // When no area is current and the queue is non-empty, its oldest entry becomes current
        // and its join fires.
        if (mCurrentArea == -1 && ! mPendingEnterQueue.isEmpty() ) {
            Integer newArea = mPendingEnterQueue.get(0);
            mPendingEnterQueue.remove(0);
            mCurrentArea = newArea;
            sendJoinsForArea(mCurrentArea);
        }
        else if ((mCurrentArea == -1)) {
            //if resetting to no current area pulse not-in-room join
            Log.i(TAG, "Firing not-in-room join: ");
            mDigitalJoinPulser.pulseDigitalJoin(NOT_IN_ROOM_JOIN_NUMBER);
        }

    }

    /**
     * Areas with no map entry, or with a join of 0 or less, still become current but fire nothing.
     */
    private void sendJoinsForArea(int areaID) {
        if ( mAreaJoinMap != null ) {
            Integer joinNumber = mAreaJoinMap.get(areaID);
            if ((joinNumber != null) && (joinNumber.intValue() > 0)) {
                Log.i(TAG, "Firing join: " + joinNumber.toString() + " for area: " + String.valueOf(areaID));
                // Clears the not-in-room join before pulsing the area join; both writes go through
                // the pulser's single thread in this order.
                mDigitalJoinPulser.sendDigitalJoin(NOT_IN_ROOM_JOIN_NUMBER, false);
                mDigitalJoinPulser.pulseDigitalJoin(joinNumber + RESERVED_JOIN_OFFSET);
            }

        }
    }


    private void addPendingEnter(Integer enterArea) {
        mPendingEnterQueue.add(enterArea);
    }

    /**
     * Removes every copy of the area, not just the first.
     */
    private void remove_pending_enter(Integer enterArea) {
        if (mPendingEnterQueue != null) {
            Iterator<Integer> it = mPendingEnterQueue.iterator();
            while (it.hasNext()) {
                Integer nextAreaId = it.next();
                if (nextAreaId.equals(enterArea)) {
                    it.remove();
                }
            }
        }
    }



}
