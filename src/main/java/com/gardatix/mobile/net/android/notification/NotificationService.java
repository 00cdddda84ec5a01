package com.gardatix.mobile.net.android.notification;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.gardatix.mobile.net.android.notification.expanded.ExpandedNotificationRemoteLayout;
import com.gardatix.mobile.net.android.notification.lockscreen.LockScreenHelper;

/**
 * Rebuilds the notification for every start intent and turns screen lock changes into start
 * intents of its own.
 */
public class NotificationService extends Service {

    private static final String TAG = NotificationService.class.getCanonicalName();
    /**
     * Replaced on every onStartCommand, so interactor flags do not carry between starts; the
     * pending disconnect lives in DisconnectHelper instead.
     */
    private NotificationInteractor notificationInteractor;

    /**
     * To be left as unimplemented since we do not need to communicate with any
     * activities.
     **/
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // register screen broadcasting
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(lockScreenReceiver, intentFilter);
    }

    /**
     * Restarts this service with a SCREEN_* action; screen off or on while unlocked sends nothing.
     */
    private final BroadcastReceiver lockScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                Log.i(TAG, "ACTION_SCREEN_OFF");
                if (LockScreenHelper.isScreenUnlocked(getBaseContext())) {
                    Log.i(TAG, "screen is unlocked\n\n");
                } else {

                    Log.i(TAG, "screen is locked\n\n");

                    Intent newServiceIntent = new Intent(getBaseContext(), NotificationService.class);
                    newServiceIntent.setAction("SCREEN_OFF_AND_LOCKED");
                    startService(newServiceIntent);
                }

            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {

                Log.i(TAG, "ACTION_SCREEN_ON");
                if (LockScreenHelper.isScreenUnlocked(getBaseContext())) {
                    Log.i(TAG, "screen is unlocked\n\n");
                } else {
                    Log.i(TAG, "screen is locked\n\n");

                    Intent newServiceIntent = new Intent(getBaseContext(), NotificationService.class);
                    newServiceIntent.setAction("SCREEN_ON_AND_LOCKED");
                    startService(newServiceIntent);
                }
            }

            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                Log.i(TAG, "screen user is present");

                // Sent on every unlock without checking lock state.
                Intent newServiceIntent = new Intent(getBaseContext(), NotificationService.class);
                newServiceIntent.setAction("SCREEN_ON_AND_UNLOCKED");
                startService(newServiceIntent);

            }
        }
    };

    /**
     * Receive a {@link Intent} created in the relative {@link android.content.Context}.
     *
     * @param intent  the intent whose action tells why the service was started
     * @param flags   any additional flags specified by the {@link Context}
     * @param startId unique integer representing this specific request to start
     * @return the appropriate result code for the system
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // process action from started intent
        final String action = intent.getAction();

        ExpandedNotificationRemoteLayout notificationLayout = new
                ExpandedNotificationRemoteLayout(this);
        notificationInteractor = new NotificationInteractor(this, notificationLayout);

        Notification notif = notificationInteractor.interactWithCreatedNotification(intent);

        // Foreground whenever notifications are on, even on APP_BACKGROUNDED; only with them off
        // does a background action drop foreground.
        if ("APP_FOREGROUNDED".equals(action) || NotificationStateUtil.isNotificationTurnedOn(this)) {
            // we retrieve the notification object from the preceding actions and show it as a foreground notification
            if (notif != null) {
                // 5477 matches the id NotificationInteractor posts with, so later updates replace
                // this notification.
                startForeground(5477, notif);
            }
        } else if ("APP_BACKGROUNDED".equals(action) && !NotificationStateUtil.isNotificationTurnedOn(this)) {
            // removes the foreground status of the notification, allowing the user to swipe dismiss the notification if need be
            stopForeground(false);
        }

        //if the notification was swipe dismissed, remove it from the
        //foreground and stop the service
        if ("SWIPE_DISMISS_NOTIFICATION".equals(action)) {
            // Runs after the branches above, so it undoes any startForeground from this same call
            // and removes the notification.
            stopForeground(true);
            stopSelf();
        }

        // START_NOT_STICKY: the system does not recreate the service after killing it, so
        // onStartCommand never sees a null intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending disconnect before the receiver is unregistered.
        notificationInteractor.stopDelayHandler();

        // unregister screen state broadcasting
        unregisterReceiver(lockScreenReceiver);

        super.onDestroy();
    }
}
