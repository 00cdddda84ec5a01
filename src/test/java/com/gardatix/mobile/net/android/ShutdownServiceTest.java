/*
 * Checks that ShutdownService arms a weekly refresh timer at the hour saved through
 * SettingsActivity and drops it when the refresh is off. Each start() builds a fresh service, but
 * the timer and its task are static fields. For that reason tearDown turns the refresh off and
 * starts once more to clear them for the next test.
 */
package com.gardatix.mobile.net.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Service;

import com.gardatix.mobile.android.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShutdownServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private int start() {
        // Returns onStartCommand's result, which the test expects to be START_STICKY when the
        // refresh is armed and START_NOT_STICKY when it is off.
        return Robolectric.buildService(ShutdownService.class).create().get().onStartCommand(null, 0, 1);
    }

    @After
    public void tearDown() {
        SettingsActivity.writeRefreshPreferences(app, false, 0);
        start();
    }

    @Test
    public void armsTheWeeklyRefreshAtTheChosenHourAndDisarmsWhenOff() {
        SettingsActivity.writeRefreshPreferences(app, true, 3);
        assertEquals(Service.START_STICKY, start());

        // first run in seven days at 3:00; a fixed-rate task not yet run reports that less one period
        TimerTask close = ReflectionHelpers.getStaticField(ShutdownService.class, "taskCloseApp");
        Calendar firstRun = Calendar.getInstance();
        firstRun.add(Calendar.DATE, 7);
        firstRun.set(Calendar.HOUR_OF_DAY, 3);
        firstRun.set(Calendar.MINUTE, 0);
        firstRun.set(Calendar.SECOND, 0);
        // Seconds are compared, which drops the milliseconds that firstRun still carries. For
        // example, at 14:20 the first run is seven days later at 3:00, so the expected value is
        // 3:00 today, already past.
        assertEquals((firstRun.getTimeInMillis() - TimeUnit.DAYS.toMillis(7)) / 1000, close.scheduledExecutionTime() / 1000);

        SettingsActivity.writeRefreshPreferences(app, false, 3);
        assertEquals(Service.START_NOT_STICKY, start());
        assertNull(ReflectionHelpers.getStaticField(ShutdownService.class, "shutdownTimer"));
    }
}
