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
import com.gardatix.stubs.controlsystem.ControlSystemStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The link functions, called as AIR calls them, against the control-system stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LinkFunctionsTest {

    private FREContext context;
    /**
     * Set by the test that starts one and reassigned when a test restarts it; teardown stops only
     * the instance held here last.
     */
    private ControlSystemStandIn standIn;

    @Before
    public void initialize() throws Exception {
        context = new AndrosExtension().createContext("");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setActivity(activity);
        call("INITIALIZE", str("1.0"), str("SG 1.0"), str("102.52.03.0"));
        for (int i = 0; i < 100 && !AndrosImpl.getInstance().isNativeCodeCreated(); i++) {
            Thread.sleep(20);
        }
    }

    @After
    public void destroy() throws Exception {
        call("DISCONNECT_FROM_CONTROL_SYSTEM");
        if (standIn != null) {
            standIn.stop();
        }
        AndrosImpl.getInstance().destroySingleton();
    }

    private FREObject call(String function, FREObject... args) {
        FREObject result = context.getFunctions().get(function).call(context, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static FREObject str(String s) throws Exception {
        return FREObject.newObject(s);
    }

    /**
     * Saves a record without TLS: secure port 0 leaves ssl off.
     */
    private void saveSystem(int port, String user, String password) throws Exception {
        saveSystem(port, 0, user, password);
    }

    /** A secure CIP port above 0 turns ssl on. */
    private void saveSystem(int port, int securePort, String user, String password) throws Exception {
        Map<String, FREObject> props = new LinkedHashMap<String, FREObject>();
        props.put("name", str("Stand-in"));
        props.put("host", str("127.0.0.1"));
        props.put("ipid", FREObject.newObject(3));
        props.put("cipPort", FREObject.newObject(port));
        props.put("secureCipPort", FREObject.newObject(securePort));
        props.put("httpPort", FREObject.newObject(80));
        props.put("httpsPort", FREObject.newObject(443));
        // ssl follows securePort, so 0 gives false and any positive port gives true.
        props.put("ssl", FREObject.newObject(securePort > 0));
        props.put("localFile", FREObject.newObject(false));
        props.put("userName", str(user));
        props.put("passWord", str(password));
        props.put("projectName", str(""));
        props.put("active", FREObject.newObject(true));
        props.put("notification", FREObject.newObject(false));
        props.put("id", FREObject.newObject(0));
        // Every save passes id 0, so each call adds a new record; this is why the second save in
        // the TLS test is connected to as record 2.
        assertTrue(call("SAVE_CONTROL_SYSTEM_SETUP", FREObject.newASObject("Object", props)).getAsBool());
    }

    /** Waits up to the given time for the event, looking only at events after the first `from`. */
    private boolean awaitEvent(int from, String code, String level, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The deadline is tested after each pass, so a wait of 0 ms still scans the list once.
        do {
            List<String[]> events = context.getStatusEvents();
            for (int i = from; i < events.size(); i++) {
                // A null level matches any event with the code; otherwise the second element must
                // equal it exactly.
                if (events.get(i)[0].equals(code) && (level == null || events.get(i)[1].equals(level))) {
                    return true;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private int eventCount() {
        return context.getStatusEvents().size();
    }

    @Test
    public void connectsSendsJoinsGetsTheirFeedbackAndReservedJoinsAndDisconnects() throws Exception {
        // Port 0 is passed in, and the port actually used is read back with getPort after start.
        standIn = new ControlSystemStandIn(0);
        standIn.start();
        saveSystem(standIn.getPort(), "", "");

        assertTrue(call("START_CIP_CONNECTION", FREObject.newObject(1)).getAsBool());
        assertTrue(awaitEvent(0, "SOCKET_CONNECTED", null, 5000));
        // the update's joins reach AIR after SOCKET_CONNECTED
        List<String[]> events = context.getStatusEvents();
        // Every event before SOCKET_CONNECTED is checked not to be a join; the await above
        // guarantees SOCKET_CONNECTED is in the list, so the loop ends.
        for (int i = 0; !events.get(i)[0].equals("SOCKET_CONNECTED"); i++) {
            assertFalse(events.get(i)[0].equals("SEND_CIP_DATA_TO_UI"));
        }
        assertTrue(awaitEvent(0, "SEND_CIP_DATA_TO_UI", "s:1:Stand-in control system", 5000));

        int before = eventCount();
        // Two joins in one byte array, split by a newline; the serial text with & and < must come
        // back unchanged.
        call("SEND_CIP_DATA_FROM_UI", new FREByteArray("d:17:1\ns:6:Tom & Jerry <3>".getBytes(StandardCharsets.UTF_8)));
        assertTrue(awaitEvent(before, "SEND_CIP_DATA_TO_UI", "d:17:1", 5000));
        assertTrue(awaitEvent(before, "SEND_CIP_DATA_TO_UI", "s:6:Tom & Jerry <3>", 5000));

        // The object records the methods called on it, which shows what
        // SEND_RESERVED_JOIN_DATA_TO_UI invoked.
        FREObject actionScriptData = FREObject.newASObject("Object", null);
        call("SET_NATIVE_ACTIONSCRIPT_DATA", actionScriptData);
        // Reserved analog join 17259 with value 2 comes back first as the event a:17259:2, then as
        // one analogReservedJoinOut call with 0, 17259 and 2.
        call("RESERVED_JOIN_ANALOG_FROM_UI", FREObject.newObject(17259), FREObject.newObject(2));
        assertTrue(awaitEvent(before, "RESERVED_JOIN_TO_UI", "a:17259:2", 5000));
        assertTrue(call("SEND_RESERVED_JOIN_DATA_TO_UI").getAsBool());
        assertEquals("[analogReservedJoinOut(0,17259,2)]", actionScriptData.getMethodCalls().toString());
        assertTrue(call("GET_CONTROL_SYSTEM_FLAGS") != null);

        before = eventCount();
        call("DISCONNECT_FROM_CONTROL_SYSTEM");
        // With 0 ms the list is scanned once, so SOCKET_CLOSED must already be there when the
        // disconnect call returns.
        assertTrue(awaitEvent(before, "SOCKET_CLOSED", null, 0));
        assertFalse(AndrosImpl.getInstance().isConnectToControlSystem());
    }

    @Test
    public void aSecureLinkRunsOverTlsAndEndsUnconnectedOnAPlainPort() throws Exception {
        // This instance is later asked for getSecurePort as well as getPort.
        standIn = new ControlSystemStandIn(0, 0, null, null);
        standIn.start();
        // The first record turns ssl on but points it at the plain port; the link closes without
        // ever connecting.
        saveSystem(standIn.getPort(), standIn.getPort(), "", "");
        call("START_CIP_CONNECTION", FREObject.newObject(1));
        assertTrue(awaitEvent(0, "SOCKET_CLOSED", null, 5000));
        assertFalse(awaitEvent(0, "SOCKET_CONNECTED", null, 0));

        // The second record, id 2, uses the secure port; once connected, the join a:9:7 comes
        // back.
        saveSystem(standIn.getPort(), standIn.getSecurePort(), "", "");
        int before = eventCount();
        assertTrue(call("START_CIP_CONNECTION", FREObject.newObject(2)).getAsBool());
        assertTrue(awaitEvent(before, "SOCKET_CONNECTED", null, 5000));
        call("SEND_CIP_DATA_FROM_UI", new FREByteArray("a:9:7".getBytes(StandardCharsets.UTF_8)));
        assertTrue(awaitEvent(before, "SEND_CIP_DATA_TO_UI", "a:9:7", 5000));
        before = eventCount();
        call("DISCONNECT_FROM_CONTROL_SYSTEM");
        assertTrue(awaitEvent(before, "SOCKET_CLOSED", null, 0));
    }

    @Test
    public void aWrongPasswordClosesTheLinkUnconnected() throws Exception {
        standIn = new ControlSystemStandIn(0, "admin", "secret");
        standIn.start();
        saveSystem(standIn.getPort(), "admin", "wrong");

        call("START_CIP_CONNECTION", FREObject.newObject(1));

        // The level of the SOCKET_CLOSED event carries the reason text.
        assertTrue(awaitEvent(0, "SOCKET_CLOSED", "Control system user authentication failed", 5000));
        assertFalse(awaitEvent(0, "SOCKET_CONNECTED", null, 0));
    }

    @Test
    public void aDroppedLinkReconnectsOnlyWithAutoReconnectOn() throws Exception {
        standIn = new ControlSystemStandIn(0);
        standIn.start();
        int port = standIn.getPort();
        saveSystem(port, "", "");
        call("SET_CS_RECONNECT", FREObject.newObject(true));
        call("START_CIP_CONNECTION", FREObject.newObject(1));
        assertTrue(awaitEvent(0, "SOCKET_CONNECTED", null, 5000));

        int before = eventCount();
        standIn.stop();
        assertTrue(awaitEvent(before, "SOCKET_CLOSED", null, 5000));
        // A new instance on the saved port is what the link reconnects to, giving RECONNECTED and
        // a fresh SOCKET_CONNECTED.
        standIn = new ControlSystemStandIn(port);
        standIn.start();
        assertTrue(awaitEvent(before, "RECONNECTED", null, 5000));
        assertTrue(awaitEvent(before, "SOCKET_CONNECTED", null, 0));

        call("SET_CS_RECONNECT", FREObject.newObject(false));
        before = eventCount();
        standIn.stop();
        assertTrue(awaitEvent(before, "SOCKET_CLOSED", null, 5000));
        standIn = new ControlSystemStandIn(port);
        standIn.start();
        // With reconnect off, 2.5 s pass without a new SOCKET_CONNECTED, even though a server
        // listens on the port again.
        assertFalse(awaitEvent(before, "SOCKET_CONNECTED", null, 2500));
        assertFalse(AndrosImpl.getInstance().isConnectToControlSystem());
    }
}
