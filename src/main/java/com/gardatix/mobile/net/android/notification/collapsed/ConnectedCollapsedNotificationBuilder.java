/*
 * Adds up to three join buttons to a media-style notification. Their drawable ids come from the
 * default SharedPreferences keys drawableRes1 to drawableRes3, with 0 when a key is unset. Each
 * button sends NotificationService an intent whose action is "0", "1" or "2". The highest-numbered
 * key holding a positive value decides how many buttons are added.
 */
package com.gardatix.mobile.net.android.notification.collapsed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gardatix.mobile.net.android.notification.NotificationService;

public class ConnectedCollapsedNotificationBuilder implements NotificationInterface
{
	@SuppressLint("NewApi")
	@Override
	public Notification.Builder buildMediaStyleNotification(final Notification.Builder builder, final Context context)
	{
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final int drawableRes1 = prefs.getInt("drawableRes1", 0);
		final int drawableRes2 = prefs.getInt("drawableRes2", 0);
		final int drawableRes3 = prefs.getInt("drawableRes3", 0);

		// All three PendingIntents use request code 0, but they stay distinct because intent
		// equality includes the action.
		Intent buttonsIntent1 = new Intent(context, NotificationService.class);
		buttonsIntent1.setAction("0");
		PendingIntent pendingButtonsIntent1 = PendingIntent.getService(context, 0, buttonsIntent1, 0);

		Intent buttonsIntent2 = new Intent(context, NotificationService.class);
		buttonsIntent2.setAction("1");
		PendingIntent pendingButtonsIntent2 = PendingIntent.getService(context, 0, buttonsIntent2, 0);

		Intent buttonsIntent3 = new Intent(context, NotificationService.class);
		buttonsIntent3.setAction("2");
		PendingIntent pendingButtonsIntent3 = PendingIntent.getService(context, 0, buttonsIntent3, 0);

		// For example, drawableRes1 = 0 and drawableRes2 = 12 gives two buttons, the first with
		// icon id 0. If all three values are 0 or less, the builder is returned with no actions
		// and no style.
		if(drawableRes3 > 0)
		{
			builder.addAction(drawableRes1, "first join btn", pendingButtonsIntent1)
					.addAction(drawableRes2, "second join btn", pendingButtonsIntent2)
					.addAction(drawableRes3, "third join btn", pendingButtonsIntent3)
					.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1, 2));
		}
		else if(drawableRes2 > 0)
		{
			builder.addAction(drawableRes1, "first join btn", pendingButtonsIntent1)
					.addAction(drawableRes2, "second join btn", pendingButtonsIntent2)
					.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1));
		}
		else if(drawableRes1 > 0)
		{
			builder.addAction(drawableRes1, "first join btn", pendingButtonsIntent1)
					.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0));
		}
		return builder;
	}
}
