/*
 * Service that restarts the app on a weekly schedule when the refresh setting is on. One timer
 * kills the process at the chosen hour seven days ahead, first storing a FORCE_CLOSED_APP flag.
 * When the service starts again and finds the flag, a second timer relaunches the app five seconds
 * later and clears the flag. Timers are static, so a later instance can cancel what an earlier one
 * scheduled.
 */
package com.gardatix.mobile.net.android;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.core3.AndrosImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ShutdownService extends Service {

	private static final String TAG = ShutdownService.class.getCanonicalName();
	private static final String PACKAGE_NAME = "air.com.gardatix.andros";

	private SharedPreferences prefs;
	private boolean isRefreshEnabled;

	/**
	 * Static so they outlive one service instance; a start with refresh disabled cancels them
	 * here.
	 */
	private static Timer shutdownTimer;
	private static TimerTask taskCloseApp;

	private static TimerTask taskOpenApp;
	private static Timer timerOpen;

	public ShutdownService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		isRefreshEnabled = SettingsActivity.getRefreshOnPreference(this);
		if (isRefreshEnabled) {
			scheduleForceClose();
			scheduleForceOpen();
			return START_STICKY;
		} else {
			// Turning the setting off cancels and nulls both tasks and both timers, stopping any
			// pending kill or relaunch.
			Log.i(TAG, "\nReset all the timers because refresh setting is turned off");
			try {

				if (taskCloseApp != null) {
					taskCloseApp.cancel();
					taskCloseApp = null;
				}

				if (shutdownTimer != null) {
					shutdownTimer.cancel();
					shutdownTimer.purge();
					shutdownTimer = null;
				}

				if (taskOpenApp != null) {
					taskOpenApp.cancel();
					taskOpenApp = null;
				}

				if (timerOpen != null) {
					timerOpen.cancel();
					timerOpen.purge();
					timerOpen = null;
				}

			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}

			return START_NOT_STICKY;
		}
	}

	private void scheduleForceClose() {
		// The Handler belongs to the thread calling onStartCommand, so timer firings are posted
		// back to that thread.
		final Handler closeAppHandler = new Handler();

		taskCloseApp = new TimerTask() {
			public void run() {
				closeAppHandler.post(new Runnable() {
					@SuppressLint("ApplySharedPref")
					public void run() {
						// commit writes synchronously, so the flag is saved before the process
						// exits just below.
						prefs.edit().putBoolean("FORCE_CLOSED_APP", true).commit();
						// A task already posted does nothing if the disable path has since nulled
						// taskCloseApp.
						if (taskCloseApp != null) {
							Log.i(TAG, "Gonna force kill the app process completely!");

							if (AndrosImpl.getInstance() != null) {
								AndrosImpl.getInstance().destroyNative();
								AndrosImpl.getInstance().destroySingleton();
							}

							java.lang.System.exit(0);
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				});
			}
		};

		// While the flag is set, no new kill is scheduled; scheduleForceOpen handles that case.
		boolean alreadyForceClosed = prefs.getBoolean("FORCE_CLOSED_APP", false);
		if (!alreadyForceClosed) {
			int refreshAppHour = SettingsActivity.getRefreshHourPreference(this);
			String amPm;
			int twelveHourNumber;
			// Only used for the log text; for example, hour 15 is logged as 3pm.
			if (refreshAppHour > 12) {
				amPm = "pm";
				twelveHourNumber = refreshAppHour - 12;
			} else {
				amPm = "am";
				twelveHourNumber = refreshAppHour;
			}
			Log.d(TAG, "Getting ready to force-kill the app after seven days at " + twelveHourNumber + amPm);
			Date refreshHourStartDate = Calendar.getInstance().getTime();

			// set the date and time for when this setting should initiate
			Calendar cal = Calendar.getInstance();
			cal.setTime(refreshHourStartDate);
			// Seven days are added first and the time is then set to the hour exactly, so the
			// first kill lands on that hour a week from today.
			cal.add(Calendar.DATE, 7);
			cal.set(Calendar.HOUR_OF_DAY, refreshAppHour);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);

			refreshHourStartDate = cal.getTime();

			// the timer will schedule an event to force close it every seven days at the specified time
			if (shutdownTimer != null) {
				shutdownTimer.cancel();
			}
			shutdownTimer = new Timer();
			long daysToMillis = TimeUnit.DAYS.toMillis(7);
			Log.d(TAG, "shut down the app every seven days (" + daysToMillis + "ms)" + ", starting on "
					+ refreshHourStartDate);
			// 604800000 ms between runs, so the kill repeats every seven days from that first
			// date.
			shutdownTimer.scheduleAtFixedRate(taskCloseApp, refreshHourStartDate, daysToMillis);
		}

	}

	private void scheduleForceOpen() {
		final Handler openAppHandler = new Handler();
		taskOpenApp = new TimerTask() {
			public void run() {
				openAppHandler.post(new Runnable() {
					@SuppressLint("ApplySharedPref")
					public void run() {

						Intent intent = getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
						Log.i(TAG, "Gonna restart the app and reset the refresh timer.");
						prefs.edit().putBoolean("FORCE_CLOSED_APP", false).commit();
						if (timerOpen != null) {
							timerOpen.cancel();
							timerOpen = null;
						}
						startActivity(intent);
					}
				});
			}
		};

		// Relaunch is scheduled only after a forced close, that is, while the flag is still true.
		boolean alreadyForceClosed = prefs.getBoolean("FORCE_CLOSED_APP", false);
		if (alreadyForceClosed) {
			Log.i(TAG, "App process has already been killed, so schedule app relaunch.");
			if (timerOpen != null) {
				timerOpen.cancel();
			}
			timerOpen = new Timer();
			// The launch intent is fetched and started five seconds after this start.
			timerOpen.schedule(taskOpenApp, 5000);
		}
	}
}
