/*
 * Runs CresnetService under Robolectric with an ExtensionContext installed in AndrosImpl and
 * checks the status events the service dispatches to it. setUp writes a free console port into
 * app_settings before the service is created, then waits for the console to start. Each test reads
 * events back by code through events().
 */
package com.gardatix.mobile.net.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.fre.ExtensionContext;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CresnetServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExtensionContext air = new ExtensionContext();
    private ServiceController<CresnetService> service;

    @Before
    public void setUp() throws Exception {
        AndrosImpl.setFREContext(air);
        AndrosImpl.createInstance(app);
        // the console listens on a free port, not the default one
        int port;
        // Port 0 lets the OS choose a free port, and closing the probe frees it so the console can
        // bind it.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        SQLiteDatabase db = new ControlSystemsDbHelper(app, "control_system.db", null, 11).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("telnet_port", port);
        // A null where clause updates every row of app_settings. This must run before buildService
        // so the service sees the new port.
        db.update("app_settings", values, null, null);
        db.close();
        service = Robolectric.buildService(CresnetService.class).create();
        // the console starts on the service's worker thread; a destroy before then would leave it running
        for (int i = 0; i < 50 && service.get().getTelnetServerStatus() == EServerStatus.STOPPED; i++) {
            Thread.sleep(100);
        }
    }

    @After
    public void tearDown() {
        service.destroy();
        // setFREContext is static, so it is cleared after each test rather than left pointing at
        // this test's context.
        AndrosImpl.setFREContext(null);
    }

    /**
     * Returns the levels of the recorded events whose code matches, oldest first, or an empty list
     * when none match. Each event is {code, level}.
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

    @Test
    public void reportsOrientationAndMemory() {
        // Runs the main-looper tasks due within the next 100 ms, so the orientation event posted
        // there is dispatched before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // orientation, width, height, status bar height, landscape device
        assertEquals("[1,320,470,25,0]", events("DEVICE_ORI").toString());

        service.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // The level of the first memory event is JSON, which Gson parses into MemoryStats.
        MemoryStats stats = new Gson().fromJson(events("MEMORY_STATS_EVENT").get(0), MemoryStats.class);
        assertEquals(MemoryStats.SEVERITY_LOW, stats.severity);
        assertTrue(stats.is_memory_warning && stats.is_app_in_foreground && stats.total_memory > 0);
    }

    @Test
    public void reportsANewWifiAddressOnce() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("10.1.2.3"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);

        // The second broadcast carries the same address. The single entry expected below shows
        // that an unchanged address is not reported again.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // Delivers the queued broadcasts to their receivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[10.1.2.3]", events("NETWORK_CHANGED_EVENT").toString());
    }
}
