/*
 * Adds a single show button to the notification builder. Tapping it sends "SHOW_BUTTON_CLICKED" to
 * NotificationService, the action CollapsedNotificationInteractor handles by showing a spinner and
 * connecting.
 */
package com.gardatix.mobile.net.android.notification.collapsed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.gardatix.mobile.net.android.notification.NotificationService;

public class DisconnectedCollapsedNotificationBuilder implements NotificationInterface
{
	private static final String TAG = DisconnectedCollapsedNotificationBuilder.class.getCanonicalName();


	@SuppressLint("NewApi")
	@Override
	public Notification.Builder buildMediaStyleNotification(Notification.Builder builder, Context basicContext)
	{
		Resources res = null;
		try
		{
			res = basicContext.getPackageManager().getResourcesForApplication(basicContext.getPackageName());
		}
		catch(PackageManager.NameNotFoundException e)
		{
			Log.e(TAG, e.getMessage());
		}

		// The icon is looked up by name; the id is 0 if no show_button drawable exists.
		final int actionShow = res.getIdentifier("show_button", "drawable", basicContext.getPackageName());
		Intent fetchJoinsIntent = new Intent(basicContext, NotificationService.class);
		fetchJoinsIntent.setAction("SHOW_BUTTON_CLICKED");

		PendingIntent pendingFetchJoinsIntent = PendingIntent.getService(basicContext, 0, fetchJoinsIntent, 0);

		// Index 0 in the compact view is this only action, so the button stays visible when
		// collapsed.
		builder.addAction(actionShow, "button_show", pendingFetchJoinsIntent).setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0));
		return builder;
	}
}
