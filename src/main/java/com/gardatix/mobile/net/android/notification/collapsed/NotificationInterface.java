/*
 * Each implementation adds actions and a media style to the given builder and returns that same
 * builder.
 */
package com.gardatix.mobile.net.android.notification.collapsed;

import android.app.Notification;
import android.content.Context;

interface NotificationInterface
{
	Notification.Builder buildMediaStyleNotification(final Notification.Builder builder, final Context context);
}
