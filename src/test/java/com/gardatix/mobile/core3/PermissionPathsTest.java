/*
 * Follows two permission prompts under Robolectric: a SIP command that starts
 * MicrophonePermissionActivity and shows its rationale dialog, and EXPORT_LOGS, which with logging
 * off offers to open SettingsActivity. Instead of calling INITIALIZE, setup wires an
 * ExtensionContext to AndrosImpl by hand with Factory.createAndros and setAndros, then attaches an
 * activity. Teardown destroys the singleton and clears its static FRE context, so the next test
 * cannot reach this one's context.
 */
package com.gardatix.mobile.core3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREObject;
import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.core3.fre.ExtensionContext;
import com.gardatix.mobile.core3.fre.StringConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionPathsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExtensionContext air = new ExtensionContext();

    @Before
    public void setUp() {
        Factory.createAndros(air, app);
        air.setAndros(AndrosImpl.getInstance());
        air.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        AndrosImpl.getInstance().destroySingleton();
        AndrosImpl.setFREContext(null);
    }

    @Test
    public void sipCommandOpensTheMicrophonePermissionScreen() throws Exception {
        air.getFunctions().get("EXECUTE_SIP_COMMAND").call(air,
                new FREObject[]{FREObject.newObject("CALL"), FREObject.newObject("sip:101@127.0.0.1")});

        // The started intent is fed to a real build of MicrophonePermissionActivity so that its
        // dialog is shown.
        Intent asked = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MicrophonePermissionActivity.class, asked).setup();
        assertEquals("For VOIP features to work, this app needs permission to record audio.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exportLogsWithLoggingOffOffersTheSettings() throws Exception {
        air.getFunctions().get("EXPORT_LOGS").call(air, new FREObject[0]);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(StringConstants.rationale_logging_ask, shadowOf(dialog).getMessage().toString());
        // Clicking the positive button and then idling the main looper lets the click's activity
        // start run before the intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(air.getActivity()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }
}
