/*
 * Parses a JSON beacon configuration into a BeaconConfigVO tree of site entries, their rooms and
 * each room's beacons. If every required field is present, persistBeaconsConfiguration wipes the
 * beacon database and writes sites, areas, beacons and area joins, then closes the helper. After
 * that, a success popup is queued for 1 s later, and beacons may be restarted 3 s later. On a
 * JSONException the stored data is left as it was: the error is logged and a failure popup is
 * queued. Because new Handler() binds to the calling thread's Looper, deserializeConfig must run
 * on a thread that has one.
 */
package com.gardatix.mobile.android.beacon_ranging;

import android.content.Context;
import android.os.Handler;

import com.gardatix.mobile.android.beacons.BluetoothHelper;
import com.gardatix.mobile.core3.AndrosImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BeaconConfigDeserializer {
    private static final String TAG = BeaconAreaStateManager.class.getSimpleName();

    /**
     * Built from the application context, so the helper does not hold the Context passed to the
     * constructor.
     */
    private BeaconsPersistenceHelper mBeaconPersistenceHelper;
    private Context mContext;

    public BeaconConfigDeserializer(Context ctx) {
        this.mContext = ctx;
        mBeaconPersistenceHelper = new BeaconsPersistenceHelper(ctx.getApplicationContext());
    }

    /**
     * Runs the full path on a fixed sample of one entry, one room and one beacon, so it also
     * resets and rewrites the stored configuration.
     */
    public void testDeserializer() {
        String jsonString = "{\"entries\" : [{\"resName\" : \"Sample Home\",\"csFriendlyName\" : \"Sample Home\",\"rooms\" : [{\"joinID\" : 1,\"roomName\" : \"Living Room\",\"beacons\" : [{\"beaconName\" : \"Dummy\",\"imajor\" : 1,\"iminor\" : 2}],\"index\" : 1}],\"uuid\" : \"E2C56DB5-DFFB-48D2-B060-D0F5A71096E0\"}],\"GardatixBeaconConfig\" : \"1.0.0\"}";
        deserializeConfig(jsonString);
    }

    public void deserializeConfig(String jsonConfig) {
        final BeaconConfigVO bconfig = new BeaconConfigVO();

        try {
            // validates the whole document before parsing
            new JSONObject(jsonConfig);
            // The document is parsed a second time here; the earlier JSONObject constructor has
            // already rejected anything that is not a JSON object, so this cast does not fail.
            JSONObject obj = (JSONObject) new JSONTokener(jsonConfig).nextValue();
            // Only version "1.0.0" is supported; another fails before the stored config is touched.
            String configVersion = obj.getString("GardatixBeaconConfig");
            if (!configVersion.equals("1.0.0")) {
                throw new JSONException("Unsupported beacon config version " + configVersion);
            }
            bconfig.setGardatixBeaconConfig(configVersion);

            JSONArray entries = obj.getJSONArray("entries");

            List<EntryVO> entriesVO = new ArrayList<EntryVO>();

            // A missing key or a value of the wrong type in any entry, room or beacon throws
            // JSONException and abandons the whole parse, so a partly valid config stores nothing.
            for (int i = 0; i < entries.length(); i++) {
                EntryVO evo = new EntryVO();
                JSONObject jsEntry = entries.getJSONObject(i);
                String resName = jsEntry.getString("resName");
                String csFriendlyName = jsEntry.getString("csFriendlyName");
                String siteUuid = jsEntry.getString("uuid");

                evo.setUuid(siteUuid);
                evo.setResName(resName);
                evo.setCsFriendlyName(csFriendlyName);

                JSONArray rooms = jsEntry.getJSONArray("rooms");

                List<RoomVO> roomsVO = new ArrayList<RoomVO>();

                for (int j = 0; j < rooms.length(); j++) {
                    RoomVO roomvo = new RoomVO();

                    JSONObject jsRoom = rooms.getJSONObject(j);

                    final int joinID;
                    final String roomName;

                    // getInt throws JSONException when the key is missing or the value cannot be
                    // read as an int.
                    joinID   = jsRoom.getInt("joinID");
                    roomName = jsRoom.getString("roomName");
                    // required field, value not used
                    jsRoom.getInt("index");

                    roomvo.setRoomName(roomName);
                    roomvo.setJoinId(joinID);

                    JSONArray beacons = jsRoom.getJSONArray("beacons");

                    List<BeaconVO> beaconsVO = new ArrayList<BeaconVO>();

                    for (int k = 0; k < beacons.length(); k++) {
                        BeaconVO beaconvo = new BeaconVO();

                        JSONObject jsBeacon = beacons.getJSONObject(k);

                        String beaconName = jsBeacon.getString("beaconName");
                        int iMajor = jsBeacon.getInt("imajor");
                        int iMinor = jsBeacon.getInt("iminor");

                        beaconvo.setBeaconName(beaconName);
                        beaconvo.setMajor(iMajor);
                        beaconvo.setMinor(iMinor);

                        beaconsVO.add(beaconvo);
                    }

                    roomvo.setBeacons(beaconsVO);

                    roomsVO.add(roomvo);
                }

                evo.setRooms(roomsVO);

                entriesVO.add(evo);
            }


            bconfig.setEntries(entriesVO);

            // Persistence runs only after the whole tree has been built, which is why a parse
            // failure never reaches the database.
            persistBeaconsConfiguration(bconfig);

            // The popup is delayed 1 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    AndrosImpl.dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL", "Beacon config successful.\n" + "\n"
                            + "Press anywhere to continue." );
                }
            } , 1000);

            // Beacons are restarted (the room manager rebuilt on the new areas) only when beacons are in use
            // and Bluetooth checks pass. The location permission is checked when the 3 s delay expires, not now.
            if (BeaconsManager.getInstance().isCompanyUsingBeacons() && BluetoothHelper.verifyBluetooth(mContext)) {
                // The location permission is read inside the runnable, so a permission granted
                // during the 3 s wait still lets the restart go ahead.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BluetoothHelper.verifyLocationPermission(mContext)) {
                            BeaconsManager.getInstance().restartBeacons();
                        }
                    }
                }, 3000);
            }
        } catch (JSONException jse) {
            // Only JSONException is caught; an exception thrown while persisting or scheduling
            // propagates to the caller.
            AndrosImpl.getInstance().logE(1,TAG + " jse: " + jse.toString());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    AndrosImpl.dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL", "Beacon config failed.\n" + "\n" + "Press anywhere to continue." );
                }
            }, 1000);
        }
    }

    /**
     * Writes the tree in parent-to-child order, because each insert returns the id that the next
     * level links to. With no helper it returns at once and nothing is reset.
     */
    private void persistBeaconsConfiguration(BeaconConfigVO beaconConfig) {


        if (mBeaconPersistenceHelper == null) {
            return;
        }

        // delete everything from db
        mBeaconPersistenceHelper.resetDatabase();

        if (beaconConfig == null || beaconConfig.getGardatixBeaconConfig() == null || !beaconConfig.getGardatixBeaconConfig().equals("1.0.0")) {
            // close db
            if (mBeaconPersistenceHelper != null) {
                mBeaconPersistenceHelper.close();
            }

            return;
        }

        List<EntryVO> entries = beaconConfig.getEntries();



        if (entries == null) {
            // close db
            if (mBeaconPersistenceHelper != null) {
                mBeaconPersistenceHelper.close();
            }

            return;
        }

        for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
            EntryVO entry = entries.get(entryIndex);



            // An entry without a uuid is skipped together with all of its rooms and beacons, since
            // beacons are stored under the entry's uuid.
            if (entry.getUuid() == null || entry.getUuid().length() == 0) {
                continue;
            }

            Integer lastInsertIndexForEntry = 0;

            if (mBeaconPersistenceHelper != null) {
                // The returned site row id becomes the parent of every room in this entry.
                lastInsertIndexForEntry = mBeaconPersistenceHelper.insertSiteEntry(entry);
            }

            List<RoomVO> roomsInEntry = entry.getRooms();



            if (roomsInEntry == null) {
                continue;
            }

            for (int roomIndex = 0; roomIndex < roomsInEntry.size(); roomIndex++) {
                RoomVO room = roomsInEntry.get(roomIndex);

                String roomName = room.getRoomName();

                if (roomName == null || roomName.length() == 0) {
                    // The fallback name is also written back into the RoomVO, so the in-memory
                    // config matches what is stored.
                    roomName = "unknown";
                    room.setRoomName(roomName);
                }

                Integer lastInsertIndexForArea = 0;

                if (mBeaconPersistenceHelper != null) {
                    // The returned area id links this room's beacons and its join record.
                    lastInsertIndexForArea = mBeaconPersistenceHelper.insertAreaRoom(room, lastInsertIndexForEntry, -1);
                }

                List<BeaconVO> beaconsInRoom = room.getBeacons();



                if (beaconsInRoom != null) {
                    for (int beaconIndex = 0; beaconIndex < beaconsInRoom.size(); beaconIndex++) {
                        BeaconVO beacon = beaconsInRoom.get(beaconIndex);

                        // A beacon with a negative major or minor is dropped, but its room is
                        // still stored.
                        if (beacon.getMajor() < 0 || beacon.getMinor() < 0) {
                            continue;
                        }

                        if (mBeaconPersistenceHelper != null) {
                            mBeaconPersistenceHelper.insertBeacon(beacon, entry.getUuid(), lastInsertIndexForArea);
                        }
                    }
                }



                if (mBeaconPersistenceHelper != null) {
                    // One join record is written per room, pairing the new area id with the room's
                    // joinID from the JSON.
                    mBeaconPersistenceHelper.insertAreaJoin(lastInsertIndexForArea, room.getJoinId());
                }
            }
        }



        // close db
        if (mBeaconPersistenceHelper != null) {
            // Closing here, and on both early returns after the reset, leaves the helper closed
            // whenever the reset ran.
            mBeaconPersistenceHelper.close();
        }
    }
}
