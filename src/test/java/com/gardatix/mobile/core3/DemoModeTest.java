/*
 * Drives demo mode through the extension's function table as AIR would, then reads the joins bound
 * for the UI back from the status events the context records. Setup builds the context, attaches a
 * Robolectric activity, calls INITIALIZE and polls for native code, and every call idles the main
 * looper so posted work has run. The shared eventsRead index makes each joinsToUI call return only
 * the joins that arrived since the last one. Teardown disconnects and destroys the AndrosImpl
 * singleton so the next test starts from a new one.
 */
package com.gardatix.mobile.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.android.IMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Demo mode as AIR drives it: the demo project's engine answers the joins the UI sends. */
@RunWith(RobolectricTestRunner.class)
public class DemoModeTest {

    private FREContext context;
    private Activity activity;
    /**
     * Index of the first status event not yet read; it only grows, so no join is returned twice.
     */
    private int eventsRead;

    @Before
    public void initialize() throws Exception {
        context = new AndrosExtension().createContext("");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setActivity(activity);
        assertTrue(call("INITIALIZE", FREObject.newObject("1.0"), FREObject.newObject("SG 1.0"), FREObject.newObject("102.52.03.0")).getAsBool());
        for (int i = 0; i < 100 && !AndrosImpl.getInstance().isNativeCodeCreated(); i++) {
            Thread.sleep(20);
        }
    }

    @After
    public void destroy() {
        AndrosImpl.getInstance().disconnectFromControlSystem();
        AndrosImpl.getInstance().destroySingleton();
    }

    private FREObject call(String function, FREObject... args) {
        FREObject result = context.getFunctions().get(function).call(context, args);
        // Idling the main looper runs the work the function posted there, so events dispatched
        // that way are in the list before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private void send(String join) {
        call("SEND_CIP_DATA_FROM_UI", new FREByteArray(join.getBytes(StandardCharsets.UTF_8)));
    }

    /** The joins sent to the UI since the last read. */
    private List<String> joinsToUI() {
        List<String> joins = new ArrayList<String>();
        List<String[]> events = context.getStatusEvents();
        // The index passes every event, so events that are not joins are skipped for good as well.
        for (; eventsRead < events.size(); eventsRead++) {
            if ("SEND_CIP_DATA_TO_UI".equals(events.get(eventsRead)[0])) {
                joins.add(events.get(eventsRead)[1]);
            }
        }
        return joins;
    }

    @Test
    public void theDemoProjectsEngineAnswersTheUIsJoinsUntilDemoModeIsLeft() throws Exception {
        assertFalse(call("ENTER_DEMO_MODE", FREObject.newObject("no_demo")).getAsBool());
        assertTrue(call("ENTER_DEMO_MODE", FREObject.newObject(IMain.LOW_RES_DEMO)).getAsBool());
        assertTrue(new File(activity.getFilesDir(), "low_res_demo/Simulation.xml").isFile());
        assertEquals("[a:1:32768, s:1:Demo]", joinsToUI().toString());

        // Of the pair d:31:1 then d:31:0, only d:31:1 comes back.
        send("d:31:1");
        send("d:31:0");
        assertEquals("[d:31:1]", joinsToUI().toString());
        send("d:22:1");
        // Sending d:22:1 yields three joins: d:21:0 and d:23:0 in either order, then d:22:1 last.
        List<String> interlock = joinsToUI();
        assertEquals(3, interlock.size());
        assertTrue(interlock.containsAll(java.util.Arrays.asList("d:21:0", "d:23:0")));
        assertEquals("d:22:1", interlock.get(2));

        // After DISCONNECT_FROM_CONTROL_SYSTEM the same join gets no answer.
        call("DISCONNECT_FROM_CONTROL_SYSTEM");
        send("d:31:1");
        assertEquals("[]", joinsToUI().toString());
    }
}
