/*
 * Decorates the builder with a single spinner_wheel action whose PendingIntent is null, so tapping
 * it does nothing. The spinner shows in the compact view.
 */
package com.gardatix.mobile.net.android.notification.collapsed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

public class InProgressNotification implements NotificationInterface
{
	private static final String TAG = InProgressNotification.class.getCanonicalName();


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

		final int actionSpinner = res.getIdentifier("spinner_wheel", "drawable", basicContext.getPackageName());
		// Passing a null intent makes the action display-only.
		builder.addAction(actionSpinner, "spinning wheel", null).setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0));
		return builder;
	}
}
