/*
 * Attaches an andros instance from Factory to an ExtensionContext and, while native code is not
 * yet created, submits one background task that creates it and sets the version labels and TLS
 * fallback. The task handle initFuture is guarded by this instance's monitor and cleared when the
 * task ends. This lets a later call submit again if native code is still missing. The call returns
 * true as soon as andros is attached, before the background task finishes.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.core3.Factory;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.ExecutorUtil;
import com.gardatix.mobile.core3.fre.ExtensionContext;
import com.gardatix.mobile.net.android.notification.lifecycle.ApplicationStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Creates the Andros instance for the extension context and, if the native code
 * is not created yet, schedules its creation and version setup on a background executor.
 */
public class Initialize implements FREFunction {
	private static final String TAG = Initialize.class.getSimpleName();
	public static final String NOTIFICATION_TAG_GARDATIX = "Gardatix";
	public static final int SETTINGS_LAUNCH_NOTIFICATION_ID = 5477;
	/**
	 * Static and volatile, so all instances and threads see it; call only turns it on, and the
	 * public setter is the only way it goes back off.
	 */
	private static volatile boolean settingsLaunchNotificationActive = false;
	/**
	 * Non-null only while a native-creation task is pending; it is read and written only under
	 * this instance's monitor.
	 */
	private Future initFuture = null;

	public static boolean isSettingsLaunchNotificationActive() {
		return settingsLaunchNotificationActive;
	}

	public static void setSettingsLaunchNotificationActive(
			boolean settingsLaunchNotificationActive) {
		Initialize.settingsLaunchNotificationActive = settingsLaunchNotificationActive;
	}

	@Override
	public FREObject call(final FREContext given_context,
			final FREObject[] given_params) {
		FREObject retVal = null;
		final Activity activity = given_context.getActivity();
		new ApplicationStatus().startTrackingApplicationStatus(activity);
		// Turned on only the first time call runs with an ExtensionContext.
		if ((!settingsLaunchNotificationActive) && (given_context instanceof ExtensionContext )) {
			settingsLaunchNotificationActive=true;
		}
		try {
			// Stays false for a non-extension context, missing arguments, or any throw before
			// andros is attached.
			retVal = FREObject.newObject(false);
			if (given_params != null && given_params.length > 0) {
				if (given_context instanceof ExtensionContext) {
					final ExtensionContext extCtx = (ExtensionContext)given_context;
					final IAndros andros = Factory.createAndros(extCtx, extCtx.getActivity().getApplicationContext());
					// Three strings are read in order: version label, SG version label and full
					// version number; a shorter array throws here, the throw is caught, and the
					// result stays false.
					final String verString = given_params[0].getAsString();
					final String sgVerString = given_params[1].getAsString();
					final String fullVersionNumber = given_params[2].getAsString();
					ShutdownApp.cancelPreviousShutdown();
					if (!andros.isNativeCodeCreated()) {
						synchronized (this) {
						// A task that is already pending is not duplicated; this call still
						// attaches andros and returns true.
						if (initFuture == null) {
							final ExecutorService exe = ExecutorUtil.getExecutor();
							initFuture = exe.submit(new Runnable() {
								@Override
								public void run() {
									try {
										andros.createNative();
										Log.i(TAG, "Setting versionLabel to: ");
										Log.i(TAG, verString);
										andros.setVersionLabel(verString);
										andros.setSGVersionLabel(sgVerString);
										// The console label reuses the first argument.
										andros.setConsoleVersionLabel(verString);
										andros.setFullVersionNumber(fullVersionNumber);
										andros.setRFCTLSFallback(SettingsActivity.getRFCTLSFallbackPreference(extCtx.getActivity().getApplicationContext()));
									} catch (Exception e) {
										// A failing step stops the remaining setters, but the
										// finally block still clears initFuture.
										e.printStackTrace();
									} finally {
										// This uses the same monitor as the check above, so
										// clearing cannot interleave with a concurrent check and
										// submit.
										synchronized (Initialize.this) {
											initFuture = null;
										}
									}
								}
							});
						}
						}
					}
					extCtx.setAndros(andros);
					retVal = FREObject.newObject(true);
				}
			} else {
				Log.e(TAG, "There are not enough arguments for this method, we expect at least one");
			}
		} catch (Throwable t) {
			Log.e(TAG, "An error occurred while processing", t);
		}
		return retVal;
	}
}
