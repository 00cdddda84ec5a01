package com.gardatix.mobile.net.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.net.android.notification.collapsed.CollapsedNotificationInteractor;
import com.gardatix.mobile.net.android.notification.expanded.ExpandedNotificationInteractor;
import com.gardatix.mobile.net.android.notification.expanded.ExpandedNotificationRemoteLayout;

/**
 * Single entry point upon initiating the service
 **/
public class NotificationInteractor {
    protected final Context context;
    protected final NotificationManager notificationManager;
    protected final ExpandedNotificationRemoteLayout notificationLayout;
    /**
     * Two minutes: 2 * 60 * 1000 = 120000 ms.
     */
    private static final int DISCONNECT_DELAY = 2 * 60 * 1000;
    /**
     * Set by the update actions and noActionPerformed; together with shouldCollapseNotification it
     * decides whether the notification is reposted.
     */
    protected boolean doRelaunchNotification;
    /**
     * True until startDisconnectAfterDelay clears it; disconnectRunnable sets it back only when it
     * does not disconnect.
     */
    private boolean shouldCollapseNotification = true;

    protected NotificationInteractor(Context context, ExpandedNotificationRemoteLayout
            notificationLayout) {
        this.context = context;
        this.notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationLayout = notificationLayout;
    }

    /**
     * Performs the following actions based on the initializing service action.
     * For a given update action, saves the updated value in shared
     * preferences.
     *
     * @param intent used to retrieve the action and data by which the service
     *               was initialized with.
     */
    Notification interactWithCreatedNotification(Intent intent) {
        // creates the appropriate notification based on the initializing
        // action, if ever there's an action
        Notification notif = null;

        // A null action throws NullPointerException here, so every intent must carry an action.
        switch (intent.getAction()) {
            //these actions don't need to create a notification, they are for
            //lock screen changes
            case "SCREEN_ON_AND_LOCKED":
            case "SCREEN_OFF_AND_LOCKED":
            case "SCREEN_ON_AND_UNLOCKED":
                new ExpandedNotificationInteractor(context, notificationLayout)
                        .doLayoutInteraction(intent, notif);
                new CollapsedNotificationInteractor(context, notificationLayout)
                        .doLayoutInteraction(intent, notif);
                break;
            // The update cases have no break: each falls through to the next and then into the
            // creation cases below. Every update therefore ends with doRelaunchNotification true,
            // and updateValueInSharedPrefs runs on each step but writes only for the matching
            // action.
            case "HEADER_TEXT_UPDATE":
                doRelaunchNotification = false;
                updateValueInSharedPrefs(intent);
            case "ICON_VALUE_UPDATE":
                doRelaunchNotification = true;
                updateValueInSharedPrefs(intent);
            case "TEXT_VALUE_UPDATE":
                doRelaunchNotification = true;
                updateValueInSharedPrefs(intent);
            // updateValueInSharedPrefs has no branch for this action, so only the relaunch flag
            // and the rebuild apply.
            case "ITEM_COUNT_UPDATE":
                updateValueInSharedPrefs(intent);
                doRelaunchNotification = true;
            case "SWIPE_DISMISS_NOTIFICATION":
            case "SHOW_BUTTON_CLICKED":
            case "SYSTEM_CONNECTED":
            case "SYSTEM_DISCONNECTED":
            case "RELAUNCH_NOTIFICATION_TO_COLLAPSE":
            case "SAVED_NOTIFICATION_SETTINGS_PREF":
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                // Null for actions "0" to "7"; both interactors receive it as it is.
                notif = new NotificationCreator(context, intent.getAction()).createNotification();
                new ExpandedNotificationInteractor(context, notificationLayout)
                        .doLayoutInteraction(intent, notif);
                new CollapsedNotificationInteractor(context, notificationLayout)
                        .doLayoutInteraction(intent, notif);
                break;
            default:
                // Never null here, since only actions "0" to "7" yield null and they are handled
                // above.
                notif = new NotificationCreator(context, intent.getAction()).createNotification();
                noActionPerformed(notif);
                break;
        }

        // relaunch the notification so the updated views are shown
        if ((doRelaunchNotification || shouldCollapseNotification) && notif != null) {
            // Same id the service passes to startForeground, so this replaces the foreground
            // notification instead of adding a second one.
            notificationManager.notify(5477, notif);
        }

        return notif;
    }

    /**
     * Saves the header, icon or text value carried by the intent in shared
     * preferences.
     *
     * @param intent intent to be retrieved
     */
    private void updateValueInSharedPrefs(Intent intent) {
        if ("HEADER_TEXT_UPDATE".equals(intent.getAction())) {
            String headerText = intent.getStringExtra("HEADER_TEXT");
            notificationLayout.saveViewHeaderInSharedPrefs(headerText);
        } else if ("ICON_VALUE_UPDATE".equals(intent.getAction())) {
            // Missing extras default to offset 0 and value 0.
            int itemOffset = intent.getIntExtra("ITEM_OFFSET", 0);
            int itemValue = intent.getIntExtra("ITEM_VALUE", 0);
            notificationLayout.saveViewImageInSharedPrefs(itemOffset, itemValue);
        } else if ("TEXT_VALUE_UPDATE".equals(intent.getAction())) {
            int itemOffset = intent.getIntExtra("ITEM_OFFSET", 0);
            String btnText = intent.getStringExtra("BUTTON_TEXT");
            notificationLayout.saveViewTextInSharedPrefs(itemOffset, btnText);
        }
    }

    private void noActionPerformed(Notification notif) {
        // Replaces the expanded view with the collapsed layout and clears its header.
        notif.bigContentView = notificationLayout.createCollapsedNotificationLayout();
        notificationLayout.setClickListeners(notif.bigContentView);
        notificationLayout.setHeaderText(notif.bigContentView, "");
        doRelaunchNotification = true;
    }

    /**
     * Does nothing when no Andros instance exists.
     */
    protected static void disconnectFromControlSystem() {
        IAndros androsImplementation = AndrosImpl.getInstance();
        if (androsImplementation != null) {
            androsImplementation.bcipDisconnect();
        }
    }

    /**
     * Cancels any pending delayed disconnect.
     */
    protected void stopDelayHandler() {
        //remove the pending disconnect so it does not run after the service
        //has been destroyed
        if (DisconnectHelper.getInstance().getDelayHandler() != null) {
            // Each start builds a new interactor with its own disconnectRunnable, so everything
            // pending on the shared Handler is removed, including a runnable an earlier start posted.
            DisconnectHelper.getInstance().getDelayHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * The first call creates the shared Handler on the calling thread's Looper, so that thread
     * must have one. Each call restarts the two-minute timer.
     */
    protected void startDisconnectAfterDelay() {
        // create the delay handler on first use
        if (DisconnectHelper.getInstance().getDelayHandler() == null) {
            DisconnectHelper.getInstance().setDelayHandler(new Handler());
        }

        //re-post the runnable, resetting the timeout (whichever interactor posted the pending one)
        DisconnectHelper.getInstance().getDelayHandler().removeCallbacksAndMessages(null);
        DisconnectHelper.getInstance().getDelayHandler()
                .postDelayed(disconnectRunnable, DISCONNECT_DELAY);

        bleedToRebuildForCorrectTimings();
    }

    /**
     * Stops relaunching the notification for collapsing until the disconnect
     * delay has run out.
     */
    private void bleedToRebuildForCorrectTimings() {
        shouldCollapseNotification = false;
    }

    /**
     * Runs on the shared Handler after DISCONNECT_DELAY. After a disconnect,
     * shouldCollapseNotification stays false for this instance.
     */
    private final Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            //if all conditions are met, disconnect Andros from control system
            if (DisconnectHelper.getInstance().isAllowDisconnectAfterDelay() &&
                    NotificationStateUtil.isConnectedToCSByNotification()) {
                disconnectFromControlSystem();
            } else {
                //allow the notification to be relaunched again
                shouldCollapseNotification = true;
            }
        }
    };
}
