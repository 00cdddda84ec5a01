/*
 * Exercises the extension's control-system setup, app-settings, logging and file-import functions
 * through the same name-to-function table AIR uses. Each test starts from a context bound to a
 * Robolectric activity, with INITIALIZE called and native code asserted as created, and ends by
 * destroying the AndrosImpl singleton. The call helper idles the main looper after every function,
 * so work posted there has finished before results are checked. Control systems go in as plain
 * ActionScript Objects built by system and come back as FREArrays or single Objects.
 */
package com.gardatix.mobile.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The setup, settings, logging and import functions, called as AIR calls them. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionContextTest {

    private FREContext context;
    private Activity activity;

    @Before
    public void initialize() throws Exception {
        context = new AndrosExtension().createContext("");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setActivity(activity);
        assertTrue(call("INITIALIZE", str("1.0"), str("SG 1.0"), str("102.52.03.0")).getAsBool());
        for (int i = 0; i < 100 && !AndrosImpl.getInstance().isNativeCodeCreated(); i++) {
            Thread.sleep(20);
        }
        // Unlike the wait loop alone, this fails setup if 100 polls of 20 ms never saw native code
        // created.
        assertTrue(AndrosImpl.getInstance().isNativeCodeCreated());
    }

    @After
    public void destroy() {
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
     * Builds the property bag that SAVE_CONTROL_SYSTEM_SETUP reads; only name and ipid vary
     * between calls, and every call passes id 0.
     */
    private static FREObject system(String name, int ipId) throws Exception {
        Map<String, FREObject> props = new LinkedHashMap<String, FREObject>();
        props.put("name", str(name));
        props.put("host", str("127.0.0.1"));
        props.put("ipid", FREObject.newObject(ipId));
        props.put("cipPort", FREObject.newObject(41794));
        props.put("secureCipPort", FREObject.newObject(41796));
        props.put("httpPort", FREObject.newObject(80));
        props.put("httpsPort", FREObject.newObject(443));
        props.put("ssl", FREObject.newObject(false));
        props.put("localFile", FREObject.newObject(false));
        props.put("userName", str(""));
        props.put("passWord", str(""));
        props.put("projectName", str(""));
        props.put("active", FREObject.newObject(true));
        props.put("notification", FREObject.newObject(false));
        props.put("id", FREObject.newObject(0));
        return FREObject.newASObject("Object", props);
    }

    @Test
    public void savesReadsAndRemovesControlSystems() throws Exception {
        assertTrue(call("SAVE_CONTROL_SYSTEM_SETUP", system("Lobby", 3)).getAsBool());
        assertTrue(call("SAVE_CONTROL_SYSTEM_SETUP", system("Boardroom", 4)).getAsBool());
        FREArray all = (FREArray) call("GET_ALL_CONTROL_SYSTEM_CONFIGS");
        assertEquals(2, all.getLength());
        // Records come back in save order, so the second save, Boardroom, sits at index 1.
        assertEquals("Boardroom", all.getObjectAt(1).getProperty("name").getAsString());
        // Single lookups take a record id rather than an array index: id 2 is Boardroom with ipid
        // 4, so ids count from 1 here.
        assertEquals(4, call("GET_SINGLE_CONTROL_SYSTEM_CONFIG", FREObject.newObject(2)).getProperty("ipid").getAsInt());

        assertTrue(call("REMOVE_CONTROL_SYSTEM", FREObject.newObject(1)).getAsBool());
        assertEquals(1, ((FREArray) call("GET_ALL_CONTROL_SYSTEM_CONFIGS")).getLength());
        // Removing the same id a second time reports false, and its lookup then returns null.
        assertFalse(call("REMOVE_CONTROL_SYSTEM", FREObject.newObject(1)).getAsBool());
        assertNull(call("GET_SINGLE_CONTROL_SYSTEM_CONFIG", FREObject.newObject(1)));
        // A save called with no argument returns false.
        assertFalse(call("SAVE_CONTROL_SYSTEM_SETUP").getAsBool());
    }

    @Test
    public void readsTheSettingsRowThatSettingsActivityWrites() throws Exception {
        ContentValues values = new ContentValues();
        values.put("reconnect_to_last_system", 0);
        values.put("full_screen_project_mode", 1);
        // Writes straight to app_settings with no where clause, so every row changes, as
        // SettingsActivity would; the two getters must reflect reconnect 0 and full screen 1.
        AndrosImpl.openDatabase().update("app_settings", values, null, null);

        assertFalse(call("GET_AUTO_RECONNECT").getAsBool());
        assertTrue(call("GET_FULL_SCREEN_MODE").getAsBool());
    }

    @Test
    public void logsAMessageAtOrBelowTheLevelIntoTheLogFile() throws Exception {
        // With the level at 3, a level-2 message is kept and a level-5 message dropped, so only
        // numbers at or below the level pass.
        AndrosImpl.getInstance().setLogLevel(3);
        int category = call("REGISTER_LOGGING_CATEGORY", str("Example")).getAsInt();
        call("LOG_MESSAGE", FREObject.newObject(category), FREObject.newObject(2), str("kept"));
        call("LOG_MESSAGE", FREObject.newObject(category), FREObject.newObject(5), str("dropped"));

        String log = FileUtils.readFileToString(AndrosImpl.getLogFile(activity), StandardCharsets.UTF_8);
        // A kept line carries the category name in brackets, then the level, then the text.
        assertTrue(log.contains("[Example] 2 kept"));
        assertFalse(log.contains("dropped"));
        // truncateLogFile empties the log file in place, leaving a length of 0.
        assertTrue(AndrosImpl.truncateLogFile());
        assertEquals(0, AndrosImpl.getLogFile(activity).length());
    }

    @Test
    public void importsTheControlSystemsOfACasFileOpenedWithTheApp() throws Exception {
        File cas = new File(activity.getFilesDir(), "systems.cas");
        // The .cas file is JSON with one array under the configuration key; record 8 sets
        // PrimaryLink to record 7's ID, while record 7 has -1.
        FileUtils.writeStringToFile(cas, "{\"Gardatix Control System Configuration: v1.00\":["
                + "{\"ID\":7,\"Name\":\"Lobby\",\"Host\":\"10.0.0.5\",\"CipPort\":41794,\"HttpPort\":80,\"HttpsPort\":443,\"IpId\":3,\"SecureCipPort\":41796,\"PrimaryLink\":-1},"
                + "{\"ID\":8,\"Name\":\"Lobby 2\",\"Host\":\"10.0.0.6\",\"CipPort\":41794,\"HttpPort\":80,\"HttpsPort\":443,\"IpId\":4,\"SecureCipPort\":41796,\"PrimaryLink\":7}]}",
                StandardCharsets.UTF_8);
        activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(cas)));

        call("ANDROID_APP_NEW_INTENT");

        FREArray all = (FREArray) call("GET_ALL_CONTROL_SYSTEM_CONFIGS");
        // The two imported entries become one config: the linked record hangs off the first as its
        // next property, here with host 10.0.0.6.
        assertEquals(1, all.getLength());
        assertEquals("10.0.0.6", all.getObjectAt(0).getProperty("next").getProperty("host").getAsString());
    }
}
