/*
 * Tests how SIP settings are stored and the microphone-permission gate in front of SIP commands,
 * through the extension's functions after INITIALIZE. settings builds a SipSettings ActionScript
 * object from the first n names in PROPERTIES, each set to its name plus -value. This lets a round
 * trip be checked property by property, and lets a shorter object leave one property out.
 * Permission state is set on the Robolectric application, and startedActivity takes the next
 * started intent to show whether the permission screen opened.
 */
package com.gardatix.mobile.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SipTest {

    /**
     * Order matters: settings(7) leaves out only the last name, sipLocalPort.
     */
    private static final String[] PROPERTIES = {"sipExtension", "displayName", "sipServerAddress", "sipServerPort",
            "sipServerUserName", "sipServerUserPassword", "sipPagingGroups", "sipLocalPort"};

    private Application app;
    private FREContext context;

    @Before
    public void initialize() throws Exception {
        app = RuntimeEnvironment.getApplication();
        context = new AndrosExtension().createContext("");
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(call("INITIALIZE", FREObject.newObject("1.0"), FREObject.newObject("SG 1.0"),
                FREObject.newObject("102.52.03.0")).getAsBool());
    }

    @After
    public void destroy() {
        AndrosImpl.getInstance().destroySingleton();
    }

    private FREObject call(String name, FREObject... args) {
        return context.getFunctions().get(name).call(context, args);
    }

    /** The ActionScript SipSettings object, each property holding its own name plus "-value". */
    private static FREObject settings(int propertyCount) throws Exception {
        Map<String, FREObject> props = new LinkedHashMap<String, FREObject>();
        for (int i = 0; i < propertyCount; i++) {
            props.put(PROPERTIES[i], FREObject.newObject(PROPERTIES[i] + "-value"));
        }
        // LOAD_SIP_SETUP must return an object with this same class name.
        return FREObject.newASObject("com.gardatix.andros.ext.SipSettings", props);
    }

    private boolean command(String name, String address) throws Exception {
        return call("EXECUTE_SIP_COMMAND", FREObject.newObject(name), FREObject.newObject(address)).getAsBool();
    }

    private String startedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when no activity has started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void sipSettingsAreSavedAndLoadedByName() throws Exception {
        assertTrue(call("SAVE_SIP_SETUP", settings(8)).getAsBool());
        FREObject loaded = call("LOAD_SIP_SETUP");
        assertEquals("com.gardatix.andros.ext.SipSettings", loaded.getClassName());
        for (String property : PROPERTIES) {
            assertEquals(property + "-value", loaded.getProperty(property).getAsString());
        }
    }

    @Test
    public void withoutASettingNothingIsSavedAndNothingLoads() throws Exception {
        assertNull(call("LOAD_SIP_SETUP"));
        // With seven of the eight properties, the save fails and loading still returns null, so
        // nothing partial is stored.
        assertFalse(call("SAVE_SIP_SETUP", settings(7)).getAsBool());
        assertNull(call("LOAD_SIP_SETUP"));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Even with the permission granted, REGISTER fails when no settings were saved.
        assertFalse(command("REGISTER", ""));
    }

    @Test
    public void aSipCommandAsksForTheMicrophoneUnlessGrantedOrRefusedForGood() throws Exception {
        call("SAVE_SIP_SETUP", settings(8));
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission denied, the command returns true and opens
        // MicrophonePermissionActivity.
        assertTrue(command("REGISTER", ""));
        assertEquals(MicrophonePermissionActivity.class.getName(), startedActivity());

        // With DONT_SHOW_MICROPHONE_RATIONALE set, a denied command returns false and opens
        // nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("DONT_SHOW_MICROPHONE_RATIONALE", true).commit();
        assertFalse(command("REGISTER", ""));
        assertNull(startedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("DONT_SHOW_MICROPHONE_RATIONALE").commit();
        // Once granted, the first CALL succeeds, a second CALL to another address returns false,
        // and HANGUP succeeds, with no permission screen opened.
        assertTrue(command("CALL", "sip:101@127.0.0.1"));
        assertFalse(command("CALL", "sip:102@127.0.0.1"));
        assertTrue(command("HANGUP", ""));
        assertNull(startedActivity());
    }
}
