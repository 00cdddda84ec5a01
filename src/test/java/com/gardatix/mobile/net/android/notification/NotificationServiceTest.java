/*
 * Drives NotificationService by sending it intents and inspecting the notification it posts. One
 * test feeds button values in directly. Another connects AndrosImpl to a ControlSystemStandIn and
 * replays, through deliverUntil, the service starts that the link requests. A third swaps
 * AndrosImpl's link calls for the LinkCalls shadow to check their order and timing. start() keeps
 * one service per test, so every intent in a test reaches the same instance.
 */
package com.gardatix.mobile.net.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.stubs.controlsystem.ControlSystemStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /** Records the calls that reach AndrosImpl's link to the control system, without a control system. */
    @Implements(AndrosImpl.class)
    public static class LinkCalls {
        /**
         * These are static, so setUp clears them before each test. The shadow applies only in the
         * test whose Config names it.
         */
        static final List<String> calls = new ArrayList<>();
        static boolean connected;

        @Implementation
        protected void bcipConnect(int recordId) {
            calls.add("bcipConnect " + recordId);
            connected = true;
        }

        @Implementation
        protected void sendButtonPress(int value) {
            calls.add("sendButtonPress " + value);
        }

        @Implementation
        protected void bcipDisconnect() {
            calls.add("bcipDisconnect");
            connected = false;
        }

        @Implementation
        protected boolean getIsConnectedByNotification() {
            return connected;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<NotificationService> service;

    @Before
    public void setUp() {
        LinkCalls.calls.clear();
        LinkCalls.connected = false;
        AndrosImpl.createInstance(app);
        // bcipConnect is expected to receive record 7 in the LinkCalls test. commit writes the
        // value synchronously.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("USE_NOTIFICATION_RECORD_ID", 7).commit();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        AndrosImpl.getInstance().destroySingleton();
    }

    private Notification start(Intent intent) {
        // The service is built on first use and reused afterwards, so state set by earlier intents
        // carries over.
        if (service == null) {
            service = Robolectric.buildService(NotificationService.class).create();
        }
        service.withIntent(intent).startCommand(0, 0);
        // Returns the last notification given to startForeground, whichever intent caused it.
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    private int id(String name, String type) {
        // Returns the resource id for the name and type in the app's package, or 0 when there is
        // no such resource.
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    @Test
    public void connectedNotificationShowsTheSavedButtons() {
        // The offset 1 values and the header arrive before SYSTEM_CONNECTED. The connected
        // notification is expected to show offset 1 in textView2 and imageView2, and to show value
        // 606 as play_light.
        start(new Intent("ICON_VALUE_UPDATE").putExtra("ITEM_OFFSET", 1).putExtra("ITEM_VALUE", 606));
        start(new Intent("TEXT_VALUE_UPDATE").putExtra("ITEM_OFFSET", 1).putExtra("BUTTON_TEXT", "Play"));
        start(new Intent("HEADER_TEXT_UPDATE").putExtra("HEADER_TEXT", "Living room"));
        Notification notification = start(new Intent("SYSTEM_CONNECTED"));

        // Inflates the expanded RemoteViews into a throwaway parent so its views can be looked up.
        View content = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Living room", ((TextView) content.findViewById(id("headerText", "id"))).getText().toString());
        assertEquals("Play", ((TextView) content.findViewById(id("textView2", "id"))).getText().toString());
        ImageView icon = content.findViewById(id("imageView2", "id"));
        assertEquals(id("play_light", "drawable"), shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(notification, shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(5477));
    }

    @Test
    public void everyMappedIconHasItsDrawable() {
        for (int i = 0; i < NotificationModel.backingIcons.size(); i++) {
            // The drawable name serves as the failure message. A name with no drawable gives id 0
            // and fails.
            assertNotEquals(NotificationModel.backingIcons.valueAt(i), 0, id(NotificationModel.backingIcons.valueAt(i), "drawable"));
        }
    }

    /** Delivers the starts that the link asked for, as Android does, up to the one with the action. */
    private Notification deliverUntil(String action) throws InterruptedException {
        // Polls every 20 ms for up to 5 s. Each pass hands every queued startService intent to
        // start(), in order.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                start(intent);
                // Returns at the first intent with the action, and any intents queued after it
                // wait for the next call.
                if (action.equals(intent.getAction())) {
                    return shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(5477);
                }
            }
        }
        throw new AssertionError("No " + action);
    }

    @Test
    public void theLinkFillsTheButtonsAPressKeepsItAReconnectKeepsItAndAirsDisconnectBringsBackShow() throws Exception {
        // Created with 0 and asked for its port afterwards. The saved control system then points
        // at that port.
        ControlSystemStandIn standIn = new ControlSystemStandIn(0);
        standIn.start();
        try {
            AndrosImpl andros = AndrosImpl.getInstance();
            int record = andros.saveControlSystem("Stand-in", false, "127.0.0.1", 80, 443, 3, false, "", "",
                    standIn.getPort(), 0, "", 0, true, 0, false);
            // The service connects to the record named in this preference, so the preference is
            // set to the record just saved.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("USE_NOTIFICATION_RECORD_ID", record).commit();
            start(new Intent("SHOW_BUTTON_CLICKED"));
            deliverUntil("SYSTEM_CONNECTED");
            // The assertions below expect this data to put power_light on action 0, star_light on
            // action 1 and in imageView2, and Lights in textView1. The header expected below is
            // the name given to saveControlSystem.
            andros.processCipDataFromFlash("a:1:112\na:2:115\ns:1:Lights".getBytes(StandardCharsets.UTF_8));
            Notification notification = deliverUntil("TEXT_VALUE_UPDATE");

            assertEquals(id("power_light", "drawable"), notification.actions[0].getIcon().getResId());
            assertEquals(id("star_light", "drawable"), notification.actions[1].getIcon().getResId());
            View content = notification.bigContentView.apply(app, new FrameLayout(app));
            assertEquals(id("layout_notif_content_four", "layout"), notification.bigContentView.getLayoutId());
            assertEquals("Stand-in", ((TextView) content.findViewById(id("headerText", "id"))).getText().toString());
            assertEquals("Lights", ((TextView) content.findViewById(id("textView1", "id"))).getText().toString());
            assertEquals(id("star_light", "drawable"),
                    shadowOf(((ImageView) content.findViewById(id("imageView2", "id"))).getDrawable()).getCreatedFromResId());

            // The LinkCalls test shows a disconnect 120 s after the last start. Here 150 s pass in
            // all, but only 60 s after the press at 90 s, so the link must still be up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
            start(new Intent("0"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertTrue(andros.getIsConnectedByNotification());

            AndrosImpl.setAndroidApplicationContext(app);
            // With reconnect mode on, stopping the peer is expected to bring SYSTEM_DISCONNECTED.
            // A new peer on the same port is then expected to bring SYSTEM_CONNECTED with the
            // four-button layout kept.
            andros.setControlSystemReconnectMode(true);
            standIn.stop();
            deliverUntil("SYSTEM_DISCONNECTED");
            standIn = new ControlSystemStandIn(standIn.getPort());
            standIn.start();
            assertEquals(id("layout_notif_content_four", "layout"), deliverUntil("SYSTEM_CONNECTED").bigContentView.getLayoutId());

            andros.disconnectFromControlSystem();
            // A disconnect asked for through AndrosImpl is expected to bring the show button back.
            content = deliverUntil("SYSTEM_DISCONNECTED").bigContentView.apply(app, new FrameLayout(app));
            assertEquals(View.VISIBLE, content.findViewById(id("showButton", "id")).getVisibility());
        } finally {
            // standIn was reassigned, so this stops whichever instance is current.
            standIn.stop();
        }
    }

    @Test
    @Config(shadows = NotificationServiceTest.LinkCalls.class)
    public void showPressAndDelayedDisconnectReachAndros() {
        start(new Intent("SHOW_BUTTON_CLICKED"));
        start(new Intent("3"));
        // Both starts reach AndrosImpl at once: bcipConnect with record 7 from setUp, then the
        // press of 3.
        assertEquals(Arrays.asList("bcipConnect 7", "sendButtonPress 3"), LinkCalls.calls);

        // Nothing happens by 119 s, and the disconnect arrives in the following second, 120 s
        // after the starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertEquals(2, LinkCalls.calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("bcipConnect 7", "sendButtonPress 3", "bcipDisconnect"), LinkCalls.calls);
    }
}
