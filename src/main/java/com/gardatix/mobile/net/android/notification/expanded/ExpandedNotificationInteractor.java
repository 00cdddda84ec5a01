/*
 * Applies one notification event, identified by the intent's action, to a given Notification. It
 * chooses which RemoteViews from ExpandedNotificationRemoteLayout becomes the expanded view and
 * sets the inherited doRelaunchNotification flag. Connection and content-update actions rebuild
 * the view from stored slot data. Disconnect, collapse and settings-saved actions show the
 * collapsed header. The digit actions "0" to "7", sent by the slot click intents from
 * setClickListeners, forward a button press and then run the delay handlers.
 */
package com.gardatix.mobile.net.android.notification.expanded;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.net.android.notification.DisconnectHelper;
import com.gardatix.mobile.net.android.notification.NotificationInteractor;
import com.gardatix.mobile.net.android.notification.lockscreen.LockScreenHelper;

public class ExpandedNotificationInteractor extends NotificationInteractor {
    private static final String TAG = ExpandedNotificationInteractor.class.getCanonicalName();
    public ExpandedNotificationInteractor(Context context, ExpandedNotificationRemoteLayout notificationLayout) {
        super(context, notificationLayout);
    }

    /**
     * Only one branch runs per call. An action that matches none, including a null action, leaves
     * both bigContentView and doRelaunchNotification as they were.
     */
    public void doLayoutInteraction (Intent intent, Notification notif) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if ("SYSTEM_CONNECTED".equals(intent.getAction())) {
            notif.bigContentView = notificationLayout.createLayoutFromSharedPrefs();
            doRelaunchNotification = false;
        } else if ("SYSTEM_DISCONNECTED".equals(intent.getAction()) ||
                "RELAUNCH_NOTIFICATION_TO_COLLAPSE".equals(intent.getAction())) {
            // Passing an empty header is a no-op in setHeaderText, so the header view keeps
            // whatever visibility the collapsed layout gives it.
            notif.bigContentView = notificationLayout.createCollapsedNotificationLayout();
            notificationLayout.setClickListeners(notif.bigContentView);
            notificationLayout.setHeaderText(notif.bigContentView, "");
            doRelaunchNotification = true;
        } else if ("SAVED_NOTIFICATION_SETTINGS_PREF".equals(intent.getAction())) {
            notif.bigContentView = notificationLayout.createCollapsedNotificationLayout();
            notificationLayout.setClickListeners(notif.bigContentView);
            notificationLayout.setHeaderText(notif.bigContentView, "");
            doRelaunchNotification = true;
            // A missing key also reads as 0, so a cleared or never-set record id leads to
            // disconnectFromControlSystem.
            int notificationId = sharedPreferences.getInt("USE_NOTIFICATION_RECORD_ID", 0);
            if (notificationId == 0) {
                disconnectFromControlSystem();
            }
        } else if ("HEADER_TEXT_UPDATE".equals(intent.getAction())) {
            notif.bigContentView = notificationLayout.createLayoutFromSharedPrefs();
            doRelaunchNotification = false;
        } else if ("ICON_VALUE_UPDATE".equals(intent.getAction())) {
            notif.bigContentView = notificationLayout.createLayoutFromSharedPrefs();
            doRelaunchNotification = true;
        } else if ("TEXT_VALUE_UPDATE".equals(intent.getAction())) {
            notif.bigContentView = notificationLayout.createLayoutFromSharedPrefs();
            doRelaunchNotification = true;
        } else if ("ITEM_COUNT_UPDATE".equals(intent.getAction())) {
            int newCount = intent.getIntExtra("ITEM_COUNT", 0);
            // If the count is unchanged, bigContentView is left as the caller passed it, yet a
            // relaunch is still requested. A missing ITEM_COUNT extra reads as 0, which the layout
            // maps to eight slots.
            if (notificationLayout.getButtonsItemCount() != newCount) {
                notificationLayout.setButtonsItemCount(newCount);
                notif.bigContentView = notificationLayout.createLayoutFromSharedPrefs();
            }
            doRelaunchNotification = true;
        } else if ("0".equals(intent.getAction()) ||
                "1".equals(intent.getAction()) ||
                "2".equals(intent.getAction()) ||
                "3".equals(intent.getAction()) ||
                "4".equals(intent.getAction()) ||
                "5".equals(intent.getAction()) ||
                "6".equals(intent.getAction()) ||
                "7".equals(intent.getAction())) {
            //send button press to Andros
            IAndros andros = AndrosImpl.getInstance();
            if (andros != null) {
                // The branch admits only the actions "0" to "7", so the parse cannot fail and
                // yields the slot offset. For example, action "3" sends press 3, which belongs to
                // the fourth slot (group4).
                int offSetValue = Integer.parseInt(intent.getAction());
                Log.d(TAG, "BUTTON PRESSED offSetValue: " + offSetValue);
                andros.sendButtonPress(offSetValue);
            }

            // Disconnect after delay is allowed when the screen is unlocked, or when it is locked
            // and not interactive. Only a locked but interactive screen sets it to false.
            if (LockScreenHelper.isScreenUnlocked(context)) {
                DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(true);
            } else if (!LockScreenHelper.isScreenUnlocked(context) && !LockScreenHelper.isInteractive(context)) {
                DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(true);
            } else {
                DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(false);
            }

            // Both delay calls run on every press, stop first, whether or not a press was actually
            // sent.
            stopDelayHandler();
            startDisconnectAfterDelay();
            doRelaunchNotification = false;
        }
    }
}
