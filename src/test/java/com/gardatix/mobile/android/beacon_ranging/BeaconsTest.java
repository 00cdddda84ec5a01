/*
 * Installs a Robolectric shadow over AndrosImpl that records reserved joins instead of sending
 * them. It simulates a device with Bluetooth LE on and coarse location granted, and it creates
 * AndrosImpl with an extension context and an activity. Each test imports a beacon configuration
 * (.ibc) by opening it through ANDROID_APP_NEW_INTENT. The tests check the sites and beacons
 * stored, the popup status events, the location permission path and, from simulated library
 * callbacks, the room joins pulsed when a beacon is ranged inside its site's region. tearDown
 * destroys BeaconsManager and clears its singleton field by reflection, so each test builds it
 * afresh.
 */
package com.gardatix.mobile.android.beacon_ranging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.gardatix.mobile.android.beacons.BluetoothLocationPermissionActivity;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.fre.ExtensionContext;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BeaconsTest.ReservedJoins.class)
public class BeaconsTest {

    /** Records the reserved joins that AndrosImpl sends onto the link to the control system. */
    @Implements(AndrosImpl.class)
    public static class ReservedJoins {
        /**
         * Joins arrive from beacon threads while the test thread polls the list, hence the
         * synchronized wrapper; being static, it lives across tests and is cleared in setUp.
         */
        static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected void sendReservedJoin(int index, boolean value) {
            sent.add(index + "=" + value);
        }
    }

    private static final String SITE = "2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6";
    /**
     * Version 1.0.0 with one site, whose one room has join id 4 and holds one beacon with major 1
     * and minor 2.
     */
    private static final String IBC = "{\"GardatixBeaconConfig\":\"1.0.0\",\"entries\":[{\"resName\":\"Home\","
            + "\"csFriendlyName\":\"Main\",\"uuid\":\"" + SITE + "\",\"rooms\":[{\"joinID\":4,\"roomName\":\"Kitchen\","
            + "\"index\":0,\"beacons\":[{\"beaconName\":\"K1\",\"imajor\":1,\"iminor\":2}]}]}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExtensionContext air = new ExtensionContext();

    @Before
    public void setUp() {
        ReservedJoins.sent.clear();
        // a device with Bluetooth LE switched on, location granted
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AndrosImpl.setAndroidApplicationContext(app);
        AndrosImpl.setFREContext(air);
        AndrosImpl.createInstance(app);
        // The native side is created only after the instance exists.
        AndrosImpl.getInstance().createNative();
        // The import reads its intent from this activity.
        air.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        BeaconsManager.getInstance().destroy();
        // destroy alone leaves the static reference in place, and the next test would get the
        // destroyed manager back.
        ReflectionHelpers.setStaticField(BeaconsManager.class, "singletonInstance", null);
        AndrosImpl.getInstance().destroySingleton();
        AndrosImpl.setFREContext(null);
    }

    /** ANDROID_APP_NEW_INTENT with the .ibc file the app was opened with. */
    private void importIbc(String config) throws Exception {
        File ibc = new File(app.getCacheDir(), "home.ibc");
        Files.write(ibc.toPath(), config.getBytes("UTF-8"));
        // Uri.fromFile gives a file: URI to the cached copy, as if the app had been opened with
        // that file.
        air.getActivity().setIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(ibc)));
        // The function is called with null arguments; it takes its input from the activity's
        // intent set just above.
        air.getFunctions().get("ANDROID_APP_NEW_INTENT").call(air, null);
        // Advances the main looper's clock by 1 s, running work the import posted with delays up
        // to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Collects the second field of every status event with the given code, in the order raised, so
     * index 0 is the first such event.
     */
    private List<String> events(String code) {
        List<String> levels = new ArrayList<>();
        for (String[] event : air.getStatusEvents()) {
            if (event[0].equals(code)) {
                levels.add(event[1]);
            }
        }
        return levels;
    }

    /** The restart binds again and monitors on the beacon thread. */
    private BeaconManager awaitMonitoring() throws InterruptedException {
        // Polls for up to about 5 s, since monitoring starts on another thread; the caller gets
        // the manager even if no region appeared.
        for (int i = 0; i < 50 && BeaconManager.getInstanceForApplication(app).getMonitoredRegions().isEmpty(); i++) {
            Thread.sleep(100);
        }
        return BeaconManager.getInstanceForApplication(app);
    }

    @Test
    public void ibcImportFillsBeaconsDbAndPopsUpItsResult() throws Exception {
        importIbc(IBC);

        List<EntryVO> sites = BeaconsManager.getInstance().getAllSitesFromDatabase();
        assertEquals(1, sites.size());
        assertEquals(SITE, sites.get(0).getUuid());
        assertEquals("Main", sites.get(0).getCsFriendlyName());
        List<BeaconVO> beacons = BeaconsManager.getInstance().getAllBeaconsFromDatabase();
        assertEquals(1, beacons.size());
        assertEquals(2, beacons.get(0).getMinor().intValue());
        // The popup event's text starts with the import's result.
        assertTrue(events("SHOW_POPUP_MESSAGE_NO_SWIRL").get(0).startsWith("Beacon config successful."));
    }

    @Test
    public void anIbcOfAnotherVersionFailsAndKeepsTheStoredConfig() throws Exception {
        importIbc(IBC);
        // Only the version string changes to 2.0.0. The store must keep the one site from the
        // first import, and the second popup reports failure.
        importIbc(IBC.replace("1.0.0", "2.0.0"));

        assertEquals(1, BeaconsManager.getInstance().getAllSitesFromDatabase().size());
        assertTrue(events("SHOW_POPUP_MESSAGE_NO_SWIRL").get(1).startsWith("Beacon config failed."));
    }

    @Test
    public void withoutLocationTheImportAsksForItAndMonitorsOnceGranted() throws Exception {
        // Location is denied before the import, so the import takes the path that asks for it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        importIbc(IBC);
        // Idling 3 s lets the delayed restart run and launch the permission screen from the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent ask = shadowOf(air.getActivity()).getNextStartedActivity();
        assertEquals(BluetoothLocationPermissionActivity.class.getName(), ask.getComponent().getClassName());
        BluetoothLocationPermissionActivity screen = Robolectric.buildActivity(BluetoothLocationPermissionActivity.class, ask).setup().get();
        // The positive button of the screen's explanation dialog triggers the runtime permission
        // request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not answer the request itself, so the grant is made in the shadow and
        // the result is delivered by hand with request code 1.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        // The monitored region's unique id is expected to be the site's UUID.
        assertEquals(SITE, awaitMonitoring().getMonitoredRegions().iterator().next().getUniqueId());
    }

    @Test
    public void rangingANearBeaconRightAfterTheImportPulsesItsRoomJoin() throws Exception {
        importIbc(IBC);
        // 3 s after the import BeaconsManager restarts on the new sites: one region monitored per site
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BeaconManager library = awaitMonitoring();
        Region site = library.getMonitoredRegions().iterator().next();

        // what the library reports: inside the site's region, then its beacon about a metre away
        library.getMonitoringNotifiers().iterator().next().didDetermineStateForRegion(MonitorNotifier.INSIDE, site);
        // Forces every distance to 1.0 m whatever the tx power and RSSI; the calculator is static
        // on Beacon, so it stays set for later beacons too.
        Beacon.setDistanceCalculator((txPower, rssi) -> 1.0);
        // Id1, id2 and id3 carry the site UUID, major 1 and minor 2, which match the Kitchen
        // beacon in IBC.
        Beacon kitchen = new Beacon.Builder().setId1(SITE).setId2("1").setId3("2").setTxPower(-59).setRssi(-59).build();
        library.getRangingNotifiers().iterator().next().didRangeBeaconsInRegion(Collections.singletonList(kitchen), site);

        // not-in-room cleared, then the Kitchen's join 4 + 23499 pulsed for 500 ms
        for (int i = 0; i < 50 && ReservedJoins.sent.size() < 2; i++) {
            Thread.sleep(100);
        }
        // Advancing the main looper 500 ms lets the pulse end and send the third join.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 50 && ReservedJoins.sent.size() < 3; i++) {
            Thread.sleep(100);
        }
        // Checks the exact order and count, so an extra or repeated join fails the test.
        assertEquals("[23600=false, 23503=true, 23503=false]", ReservedJoins.sent.toString());
    }
}
