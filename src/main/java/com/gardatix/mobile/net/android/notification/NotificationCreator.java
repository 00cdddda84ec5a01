package com.gardatix.mobile.net.android.notification;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.gardatix.mobile.net.android.notification.collapsed.BaseCollapsedNotificationBuilder;
import com.gardatix.mobile.net.android.notification.collapsed.ConnectedCollapsedNotificationBuilder;
import com.gardatix.mobile.net.android.notification.collapsed.DisconnectedCollapsedNotificationBuilder;
import com.gardatix.mobile.net.android.notification.collapsed.InProgressNotification;

/**
 * Creates the appropriate notification based on the initializing service
 * action.
 */
class NotificationCreator {
    private final Context context;
    private final String action;

    NotificationCreator(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    /**
     * Invoked based on the initializing service action.
     * 
     * @return Notification
     * */
    Notification createNotification() {
        Notification notif = null;
        // if the action is for media single touch buttons, we do not create
        // the view. Otherwise, for all other actions, we create the normal
        // media notification view.
        if (!"0".equals(action) && !"1".equals(action) && !"2".equals(action) && !"3".equals(action)
                && !"4".equals(action) && !"5".equals(action) && !"6".equals(action) && !"7".equals(action)) {
            notif = createMediaStyleNotification();
        }
        // Null for actions "0" to "7", so callers must not post or foreground it unchecked.
        return notif;
    }

    /**
     * Creates a classic notification on pre-Lollipop devices or
     * {@link Notification.MediaStyle} notification on Lollipop devices
     * respectively.
     * 
     * @return Notification
     * */
    private Notification createMediaStyleNotification() {
        // Devices before Lollipop get only this base builder.
        Notification.Builder notificationBuilder = new BaseCollapsedNotificationBuilder(context, action)
                .getBaseBuilder();

        // on Lollipop, update notification to create MediaStyle notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Retrieve the record id that tells whether notifications are
            // turned on for the control system
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Same key NotificationStateUtil reads; a missing key reads as 0.
            final String SHARED_NOTIFICATION_TIME_OUT = "USE_NOTIFICATION_RECORD_ID";
            // Only positive ids count here, while NotificationStateUtil.isNotificationTurnedOn
            // treats any non-zero id as on.
            int notificationTurnedOnForCS = sharedPrefs.getInt(SHARED_NOTIFICATION_TIME_OUT, 0);

            // Branch order matters: SHOW_BUTTON_CLICKED wins over connection state, and
            // SAVED_NOTIFICATION_SETTINGS_PREF gets the disconnected layout even when the id is 0.
            // Any other action with id 0 keeps the base builder.
            if ("SHOW_BUTTON_CLICKED".equals(action)) {
                notificationBuilder = new InProgressNotification().buildMediaStyleNotification(notificationBuilder, context);
            } else if ((notificationTurnedOnForCS > 0 && !NotificationStateUtil.isConnectedToCSByNotification())
                    || "SAVED_NOTIFICATION_SETTINGS_PREF".equals(action)) {
                notificationBuilder = new DisconnectedCollapsedNotificationBuilder().buildMediaStyleNotification(notificationBuilder,
                        context);
            } else if (notificationTurnedOnForCS > 0 && NotificationStateUtil.isConnectedToCSByNotification()) {
                notificationBuilder = new ConnectedCollapsedNotificationBuilder().buildMediaStyleNotification(notificationBuilder,
                        context);
            }

            // Shows the full content on a secure lock screen.
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return notificationBuilder.build();
    }
}
