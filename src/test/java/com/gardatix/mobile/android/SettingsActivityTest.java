package com.gardatix.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.fre.ExtensionContext;
import com.gardatix.mobile.net.android.CresnetService;
import com.gardatix.mobile.net.android.EServerStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExtensionContext air = new ExtensionContext();
    private ServiceController<CresnetService> service;
    private ActivityController<SettingsActivity> settings;

    @Before
    public void setUp() throws Exception {
        AndrosImpl.setAndroidApplicationContext(app);
        AndrosImpl.setFREContext(air);
        AndrosImpl.createInstance(app);
        // A port found free on this machine keeps the console from clashing with anything already
        // listening.
        writeTelnetPort(freePort());
        service = Robolectric.buildService(CresnetService.class).create();
        // the console starts on the service's worker thread; a destroy before then would leave it running
        for (int i = 0; i < 50 && service.get().getTelnetServerStatus() == EServerStatus.STOPPED; i++) {
            Thread.sleep(100);
        }
        // Robolectric runs no real bind; registering the binder from onBind makes the activity's
        // bindService connect to this very service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CresnetService.class),
                service.get().onBind(null));
        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the service it is bound to, the reverse of the order in
        // which they were created.
        settings.destroy();
        service.destroy();
        AndrosImpl.setFREContext(null);
    }

    private static int freePort() throws IOException {
        // Port 0 asks the OS for a free ephemeral port; the probe is closed on return, so that
        // port is free for the console to take.
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    private void writeTelnetPort(int port) {
        // The helper is opened at schema version 11, and an update with a null where clause writes
        // the port into every row of app_settings.
        SQLiteDatabase db = new ControlSystemsDbHelper(app, "control_system.db", null, 11).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("telnet_port", port);
        db.update("app_settings", values, null, null);
        db.close();
    }

    private int readTelnetPort() {
        SQLiteDatabase db = new ControlSystemsDbHelper(app, "control_system.db", null, 11).getReadableDatabase();
        // The first row of app_settings holds the port, as written by writeTelnetPort or by the
        // activity.
        try (Cursor cursor = db.query("app_settings", new String[]{"telnet_port"}, null, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    private <T extends View> T view(String name) {
        // Views are found by their id name at run time; an unknown name gives id 0, for which
        // findViewById finds nothing.
        return settings.get().findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    /** True once a console on the port greets a connection, trying for up to 5 s. */
    private static boolean listening(int port) throws InterruptedException {
        // Tries 50 times with 100 ms pauses, each try also bounded by a 200 ms connect timeout and
        // 1 s read timeouts.
        for (int i = 0; i < 50; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
                socket.setSoTimeout(1000);
                // the console opens with telnet option negotiation (IAC = 255); it is left to time
                // out before closing, as a client that drops during negotiation stops telnetd-x's listener
                if (socket.getInputStream().read() == 255) {
                    try {
                        // Drains bytes until the 1 s read timeout fires. If the server closes the
                        // connection instead, read returns -1, the loop ends without returning,
                        // and the probe tries again.
                        while (socket.getInputStream().read() >= 0) { }
                    } catch (SocketTimeoutException negotiationOver) {
                        return true;
                    }
                }
            } catch (IOException notYet) {
                // refused, or closed by a console that was stopping
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void backSavesAChangedConsolePortAndRestartsTheConsoleOnIt() throws Exception {
        int newPort = freePort();
        ((EditText) view("telnetPortEditText")).setText(String.valueOf(newPort));

        // Only the key-down event is delivered, straight to onKeyDown.
        settings.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(newPort, readTelnetPort());
        assertTrue(settings.get().isFinishing());
        assertTrue(listening(newPort));
    }

    @Test
    public void aPortChangeNotRestartedAtOnceTakesEffectWhenSettingsAreLeft() throws Exception {
        int newPort = freePort();
        ((EditText) view("telnetPortEditText")).setText(String.valueOf(newPort));
        ((Button) view("telnetServerRestartButton")).performClick();
        // Declining the restart leaves the new port saved but unused until back is pressed below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        settings.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(listening(newPort));
    }

    @Test
    public void restartButtonBringsTheConsoleBackOnTheSamePort() throws Exception {
        int port = readTelnetPort();
        ((Button) view("telnetServerRestartButton")).performClick();
        AlertDialog askRestart = ShadowAlertDialog.getLatestAlertDialog();
        askRestart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking the dialog button posts its work to the main looper; idling runs it before the
        // socket probe.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(listening(port));
    }

    @Test
    public void aPortOutsideTheUserRangeIsSavedAsTheDefault() {
        ((EditText) view("telnetPortEditText")).setText("80");
        // the restart button saves first, then asks
        ((Button) view("telnetServerRestartButton")).performClick();
        // Port 80 lies outside the accepted range, so the stored value becomes the default
        // instead.
        assertEquals(Util.DEFAULT_TELNET_PORT, readTelnetPort());
    }

    @Test
    public void logLevelSpinnerSetsAndrosLevelAndOffEmptiesTheLog() throws Exception {
        Spinner logLevel = view("logLevelSpinner");
        // Position 5 is expected to let debug messages through, and position 0 to turn logging
        // off.
        logLevel.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        AndrosImpl.getInstance().logD(1, "kept at debug level");
        assertTrue(Files.readString(AndrosImpl.getLogFile(app).toPath()).contains("kept at debug level"));

        logLevel.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        AndrosImpl.getInstance().logE(1, "dropped when off");
        // With logging off, the log file is emptied and even an error message is not written.
        assertEquals(0, AndrosImpl.getLogFile(app).length());

        settings.destroy();
        // A new activity reads the saved level back, so the off setting must have been persisted,
        // not just selected.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(0, ((Spinner) view("logLevelSpinner")).getSelectedItemPosition());
    }
}
