/*
 * Reacts to intent actions for the collapsed notification: swipe dismissal, screen lock and unlock
 * changes, and the show button. Each branch sets the allow-disconnect flag on the DisconnectHelper
 * singleton and starts or stops the inherited delay handler. Some branches also replace
 * notif.bigContentView and set the inherited doRelaunchNotification flag. Any other action leaves
 * everything unchanged.
 */
package com.gardatix.mobile.net.android.notification.collapsed;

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
import com.gardatix.mobile.net.android.notification.NotificationStateUtil;
import com.gardatix.mobile.net.android.notification.expanded.ExpandedNotificationRemoteLayout;
import com.gardatix.mobile.net.android.notification.lockscreen.LockScreenHelper;

public class CollapsedNotificationInteractor extends NotificationInteractor
{
	private static final String TAG = CollapsedNotificationInteractor.class.getCanonicalName();


	public CollapsedNotificationInteractor(final Context context, final ExpandedNotificationRemoteLayout notificationLayout)
	{
		super(context, notificationLayout);
	}


	/**
	 * notif may be null; the layout changes are then skipped, but the disconnect state is still
	 * updated.
	 */
	public void doLayoutInteraction(final Intent intent, final Notification notif)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		if("SWIPE_DISMISS_NOTIFICATION".equals(intent.getAction()))
		{
			// A dismissed notification disables the delayed disconnect, stops any pending delay
			// and turns off relaunching.
			DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(false);
			this.stopDelayHandler();
			doRelaunchNotification = false;
		}
		else if("SCREEN_ON_AND_LOCKED".equals(intent.getAction()))
		{
			DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(false);
			stopDelayHandler();
		}
		else if("SCREEN_OFF_AND_LOCKED".equals(intent.getAction()))
		{
			DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(true);
			startDisconnectAfterDelay();
		}
		else if("SCREEN_ON_AND_UNLOCKED".equals(intent.getAction()))
		{
			// Both checks must pass. With the widget on but no connection, the else branch runs:
			// collapsed layout, no relaunch, and no delay is started.
			if(NotificationStateUtil.isNotificationTurnedOn(context) && NotificationStateUtil.isConnectedToCSByNotification())
			{
				DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(true);
				startDisconnectAfterDelay();
				if(notif != null)
				{
					notif.bigContentView = notificationLayout.createLayoutFromSharedPrefs();
				}
				doRelaunchNotification = true;
			}
			else
			{
				if(notif != null)
				{
					notif.bigContentView = notificationLayout.createCollapsedNotificationLayout();
				}
				doRelaunchNotification = false;
			}
		}
		else if("SHOW_BUTTON_CLICKED".equals(intent.getAction()))
		{
			if(notif != null)
			{
				// The spinner layout is posted right away, before connecting, so progress is
				// visible. setClickListeners binds its pending intents to the new RemoteViews.
				notif.bigContentView = notificationLayout.createSpinnerLayout();
				notificationLayout.setClickListeners(notif.bigContentView);
				notificationManager.notify(5477, notif);
			}

			// The stored record id defaults to 0, meaning none; a connection is attempted only for
			// a positive id.
			int notificationId = sharedPreferences.getInt("USE_NOTIFICATION_RECORD_ID", 0);
			if(notificationId > 0)
			{
				connectToControlSystem(notificationId);
			}

			// The outcome is to allow the delayed disconnect when the screen is unlocked, or when
			// it is locked and not interactive; it is disallowed only when it is locked with the
			// screen on.
			if(LockScreenHelper.isScreenUnlocked(context))
			{
				DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(true);
			}
			else if(!LockScreenHelper.isScreenUnlocked(context) && !LockScreenHelper.isInteractive(context))
			{
				DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(true);
			}
			else
			{
				DisconnectHelper.getInstance().setAllowDisconnectAfterDelay(false);
			}
			// The delay is started in all three cases; only the flag set above differs.
			startDisconnectAfterDelay();
			try
			{
				// Blocks the calling thread for one second after the connect request; any
				// exception, including an interrupt, is only logged.
				Thread.sleep(1000);
			}
			catch(Exception e)
			{
				Log.e(TAG, e.getMessage());
			}
		}
	}


	/**
	 * Does nothing when AndrosImpl.getInstance returns null.
	 */
	private void connectToControlSystem(final int notificationId)
	{
		IAndros andros = AndrosImpl.getInstance();
		if(andros != null)
		{
			andros.bcipConnect(notificationId);
		}
	}
}
