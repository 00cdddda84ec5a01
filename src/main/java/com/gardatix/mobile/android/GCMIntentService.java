/*
 * Handles push messages delivered through Google Cloud Messaging on the IntentService worker
 * thread. onHandleIntent sorts each intent by message type. Send errors and server-side deletions
 * are only logged. A regular message is treated as an activation carrying a license extra. That
 * license goes to ActivateCommandHandlerImpl, then a PURCHASE_COMPLETE status event is dispatched,
 * and a user notification follows when the license is non-empty.
 */
package com.gardatix.mobile.android;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.gardatix.mobile.core3.AndrosImpl;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * When the service is finished, it calls {@code completeWakefulIntent()} on
 * {@code GCMBroadcastReceiver}.
 */
public class GCMIntentService extends IntentService
{
    private static final String TAG = GCMIntentService.class
            .getCanonicalName();

    /**
     * Used together with NOTIFICATION_TAG_GARDATIX when posting; a later post with the same tag
     * and id replaces the shown notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 17135;
    private NotificationManager mNotificationManager;
    Notification.Builder builder;
    public static final String NOTIFICATION_TAG_GARDATIX = "Gardatix";

    public GCMIntentService()
    {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        Log.d(TAG, "Received GCM messageType = " + messageType);

        // An intent with no extras skips all classification and goes straight to completion below.
        if (!extras.isEmpty())
        { // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type; any message types not
             * handled here are ignored.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType))
            {
                Log.e(TAG, "Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType))
            {
                Log.d(TAG, "Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType))
            {
                /*
                 * A regular GCM message is the activation message.
                 */
                ActivateCommandHandlerImpl activateCommandHandler = new ActivateCommandHandlerImpl(
                        this);
                // A missing extra yields null, which is still passed to activate; the status event
                // below is dispatched either way, and only the notification depends on the license
                // being non-empty.
                String license = extras.getString("license");
                activateCommandHandler.activate(license);
                AndrosImpl.dispatchStatusEventAsync("PURCHASE_COMPLETE", "");

                if ((license != null) && (license.length() > 0))
                {
                    Log.d(TAG, "Received license");
                    this.createAdvancedSettingsNotification();
                }
                else
                {
                    Log.w(TAG, "No license received");
                }
            }
        } else
        {
            Log.i(TAG, "extras.isEmpty()");
        }
        // Reached after every branch, including the empty-extras case, unless a call above throws.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Post a notification that a license key was received.
    private void createAdvancedSettingsNotification()
    {
        final Resources res = this.getResources();
        // Nothing is posted when either the notification service or the resources are unavailable.
        NotificationManager notifManager= (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        if ((notifManager != null) && (res != null))
        {
            // The icon is looked up by fully qualified resource name, first under one package and
            // then under the other; if neither resolves, getIdentifier leaves iconId at 0.
            int iconId = res.getIdentifier("com.gardatix.mobile.core3:drawable/gardatix_android_notification_icon", null, null);
            if (iconId == 0)
            {
                iconId = res.getIdentifier("air.com.gardatix.andros:drawable/gardatix_android_notification_icon", null, null);
            }

            // Not ongoing, so the user can dismiss it.
            Notification notif = new Notification.Builder(this).setSmallIcon(iconId)
                    .setContentTitle("Gardatix App Activation").setOngoing(false)
                    .setContentText("You have received a license key").build();

            notifManager.notify(NOTIFICATION_TAG_GARDATIX, NOTIFICATION_ID, notif);
        }
    }
}
