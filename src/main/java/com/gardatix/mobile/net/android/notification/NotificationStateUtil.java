/*
 * Reads two notification states: whether a stored record id in the default shared preferences is
 * nonzero, and whether the IAndros singleton reports a connection made through the notification.
 */
package com.gardatix.mobile.net.android.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.IAndros;

public class NotificationStateUtil {

    public static boolean isNotificationTurnedOn(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        int notificationTurnedOnForCS = sharedPrefs.getInt("USE_NOTIFICATION_RECORD_ID", 0);
        // Any nonzero value, including a negative one, counts as on; a missing key reads as 0 and
        // so as off.
        return notificationTurnedOnForCS != 0;
    }

    public static boolean isConnectedToCSByNotification() {
        boolean isConnectedToCSByNotification = false;
        IAndros androsImplementation = AndrosImpl.getInstance();
        // With no instance available, the result stays false.
        if (androsImplementation != null) {
            isConnectedToCSByNotification = androsImplementation.getIsConnectedByNotification();
        }
        return isConnectedToCSByNotification;
    }
}
