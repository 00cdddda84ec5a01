/*
 * Builds the common notification builder that the NotificationInterface implementations then
 * decorate with actions and a media style. getBaseBuilder resolves the icon and strings by name
 * from the app's own resources and decides whether the notification is ongoing. It also attaches a
 * delete intent that sends the action "SWIPE_DISMISS_NOTIFICATION" to NotificationService, the
 * same action CollapsedNotificationInteractor handles. buildTicker supplies the custom ticker view
 * from the same resources.
 */
package com.gardatix.mobile.net.android.notification.collapsed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.widget.RemoteViews;

import com.gardatix.mobile.net.android.notification.NotificationService;
import com.gardatix.mobile.net.android.notification.NotificationStateUtil;

public class BaseCollapsedNotificationBuilder
{
	private static final String TAG = BaseCollapsedNotificationBuilder.class.getCanonicalName();
	private final Context context;
	/**
	 * Action that triggered the build; only "APP_FOREGROUNDED" affects the result, by forcing the
	 * notification to be ongoing.
	 */
	private final String action;


	public BaseCollapsedNotificationBuilder(Context context, String action)
	{
		this.context = context;
		this.action = action;
	}


	public Notification.Builder getBaseBuilder()
	{
		Resources res = null;
		try
		{
			// Resources are fetched for the app's own package so that drawables, strings and
			// layouts can be found by name with getIdentifier, which returns 0 for a name that is
			// not found.
			res = this.context.getPackageManager().getResourcesForApplication(this.context.getPackageName());
		}
		catch(PackageManager.NameNotFoundException e)
		{
			Log.e(TAG, e.getMessage());
		}

		final int iconId = res.getIdentifier("gardatix_android_notification_icon", "drawable", context.getPackageName());
		final int stringIdTitle = res.getIdentifier("gardatix_app", "string", context.getPackageName());
		final int stringIdTicker = res.getIdentifier("ticker", "string", context.getPackageName());
		final int stringIdExpandToSee = res.getIdentifier("expand_to_see", "string", context.getPackageName());
		boolean isOngoingNotification = false;
		boolean isNotificationWidgetTurnedOn = NotificationStateUtil.isNotificationTurnedOn(this.context);
		boolean isNotificationConnectedToCS = NotificationStateUtil.isConnectedToCSByNotification();
		// Any one of the three conditions makes the notification ongoing. For example, action
		// "APP_FOREGROUNDED" with the widget off and no connection still yields an ongoing
		// notification, which the user cannot swipe away.
		if("APP_FOREGROUNDED".equals(this.action) || isNotificationConnectedToCS || isNotificationWidgetTurnedOn)
		{
			isOngoingNotification = true;
		}
		Notification.Builder builder = new Notification.Builder(this.context);
		Intent dismissNotificationIntent = new Intent(this.context, NotificationService.class);
		dismissNotificationIntent.setAction("SWIPE_DISMISS_NOTIFICATION");
		// Fires when the user removes the notification, sending "SWIPE_DISMISS_NOTIFICATION" to
		// the service.
		PendingIntent pendingDismissNotificationIntent = PendingIntent.getService(this.context, 0, dismissNotificationIntent, 0);


		// setOnlyAlertOnce means later notify calls with this builder update the notification
		// without sounding or vibrating again.
		builder.setSmallIcon(iconId)
				.setContentTitle(this.context.getText(stringIdTitle))
				.setTicker(this.context.getText(stringIdTicker), buildTicker(this.context, res))
				.setContentText(this.context.getText(stringIdExpandToSee))
				.setOngoing(isOngoingNotification)
				.setDeleteIntent(pendingDismissNotificationIntent)
				.setOnlyAlertOnce(true);

		return builder;
	}


	/**
	 * Inflates layout_notif_ticker by name and puts the ticker string into its ticker_text view,
	 * so the custom ticker shows the same text as the plain ticker.
	 */
	private RemoteViews buildTicker(final Context context, final Resources res)
	{
		final int textId = res.getIdentifier("ticker_text", "id", context.getPackageName());
		final int stringId = res.getIdentifier("ticker", "string", context.getPackageName());
		final int layoutId = res.getIdentifier("layout_notif_ticker", "layout", context.getPackageName());

		final RemoteViews ticker = new RemoteViews(context.getPackageName(), layoutId);
		ticker.setTextViewText(textId, context.getString(stringId));

		return ticker;
	}
}
