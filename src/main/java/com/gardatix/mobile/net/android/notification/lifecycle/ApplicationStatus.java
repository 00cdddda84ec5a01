/*
 * A counter of started activities turns Android's per-activity start and stop callbacks into
 * app-wide changes. The count leaving 0 sends APP_FOREGROUNDED and the count reaching 0 sends
 * APP_BACKGROUNDED to NotificationService through startService. startTrackingApplicationStatus
 * registers the callbacks and counts the calling activity as already started.
 */
package com.gardatix.mobile.net.android.notification.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.gardatix.mobile.net.android.notification.NotificationService;

/**
 * Tells NotificationService when the app comes to the foreground (APP_FOREGROUNDED) or goes to the
 * background (APP_BACKGROUNDED). Initialize runs on every start of the UI, so the callbacks are registered once.
 */
public class ApplicationStatus implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and checked under the class lock, so only the first instance ever registers. Later
     * instances return early, and their counters stay unused.
     */
    private static boolean tracking;
    private int startedActivities;

    public void startTrackingApplicationStatus(Activity activity) {
        synchronized (ApplicationStatus.class) {
            if (tracking) {
                return;
            }
            tracking = true;
        }
        // Seeding 1 for the caller means its own later stop brings the count from 1 to 0 and sends
        // APP_BACKGROUNDED.
        startedActivities = 1;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    private void tellNotificationService(Activity activity, String action) {
        // The intent carries only the action string, no extras.
        activity.startService(new Intent(activity, NotificationService.class).setAction(action));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only a start seen at count 0 sends the message. For example, 0 becomes 1
        // and sends APP_FOREGROUNDED, while a second activity's start, 1 becoming 2, sends
        // nothing.
        if (startedActivities++ == 0) {
            tellNotificationService(activity, "APP_FOREGROUNDED");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: only the stop that leaves 0 started activities sends APP_BACKGROUNDED.
        if (--startedActivities == 0) {
            tellNotificationService(activity, "APP_BACKGROUNDED");
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
