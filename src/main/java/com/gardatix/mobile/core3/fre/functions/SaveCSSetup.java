/*
 * Saves a control-system configuration from an ActionScript object into andros, along with any
 * configurations chained behind it. If the first object's name starts with a cip, cips,
 * gardatix-cip or gardatix-cips prefix, the name is parsed as a URI whose parts override host,
 * credentials, IP ID, ports, SSL and display name. The primary record is saved with parent id -1,
 * and each object reached through the "next" property is saved with the primary record id as its
 * parent. Chained saves also update a notification preference and restart NotificationService,
 * both of which rely on androidContext captured at the start of call.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;
import com.gardatix.mobile.net.android.notification.NotificationService;

import java.net.URI;
import java.util.List;

public class SaveCSSetup implements FREFunction, IObserver {
	private static final String TAG = SaveCSSetup.class.getCanonicalName();
	/**
	 * Activity of the most recent call; saveChainedControlSystemConfig and relaunchNotification
	 * read it, so they must run only after call has set it.
	 */
	private Context androidContext;

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject retVal = null;

		if (andros == null) {
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		} 
		else {
			this.androidContext = context.getActivity();
			Log.i(TAG, "call()");
			try {

				retVal = FREObject.newObject(false);

				if ((args != null) && (args.length >= 1)) {


					if ((args[0] != null)) {
						int recordId = -1;
						if ((args[0].getProperty("id") != null)) {
							recordId = args[0].getProperty("id").getAsInt();
						}

						String systemName = "";
						if ((args[0].getProperty("name") != null)) {
							systemName = args[0].getProperty("name").getAsString();
						}

						// Fields such as localFile and the ports are read without a null check. If
						// one cannot be read, the throw lands in the catch below and the result
						// stays false.
						boolean useLocalFile = args[0].getProperty("localFile").getAsBool();

						String host = "";
						if ((args[0].getProperty("host") != null)) {
							host = args[0].getProperty("host").getAsString();
						}

						int httpPort = args[0].getProperty("httpPort").getAsInt();
						int secureHttpPort = args[0].getProperty("httpsPort").getAsInt();
						int ipId = args[0].getProperty("ipid").getAsInt();
						boolean useSSL = args[0].getProperty("ssl").getAsBool();

						String userName = "";
						if ((args[0].getProperty("userName") != null)) {
							userName = args[0].getProperty("userName").getAsString();
						}

						String password = "";
						if ((args[0].getProperty("passWord") != null)) {
							password = args[0].getProperty("passWord").getAsString();
						}

						int cipPort = args[0].getProperty("cipPort").getAsInt();
						int secureCipPort = args[0].getProperty("secureCipPort").getAsInt();

						boolean activeFlag = args[0].getProperty("active").getAsBool();

						String projectName = "";
						if ((args[0].getProperty("projectName") != null)) {
							projectName = args[0].getProperty("projectName").getAsString();
						}

						boolean saveRet = false;

						String cipPrefix = "cip:";
						String cipPrefix1 = "gardatix-cip:";
						String cipsPrefix = "cips:";
						String cipsPrefix1 = "gardatix-cips:";

						if (systemName.startsWith(cipPrefix) ||
							systemName.startsWith(cipPrefix1) ||
							systemName.startsWith(cipsPrefix) ||
							systemName.startsWith(cipsPrefix1))
						{

							// java.net.URI supplies user info, scheme and port, while
							// android.net.Uri supplies path segments and query parameters. A
							// malformed name makes this constructor throw URISyntaxException,
							// which the outer catch turns into a false result.
							URI addressUri = new URI(systemName);
							Uri queryUri =  Uri.parse(systemName);

							String userInfo = addressUri.getUserInfo();
							if (userInfo != null) {
								// The split limit of 2 keeps any further colons inside the
								// password. User info without a colon leaves the supplied
								// credentials unchanged.
								String[] userArray = userInfo.split(":", 2);
								if (userArray.length == 2) {
									userName = userArray[0];
									password = userArray[1];
								}
							}

							String uriHost = addressUri.getHost();
							// java.net.URI gives a null host when the authority does not parse as
							// a server name, so the android parser's host is tried instead.
							if (uriHost == null) {
								uriHost = queryUri.getHost();
							}
							if (uriHost != null) {
								host = uriHost;
							}
							// A bracketed host, such as an IPv6 literal, has its first and last
							// characters dropped.
							if (host.startsWith("[")) {
								int endIndex = host.length() - 1;
								host = host.substring(1, endIndex);
							}

							List<String> pathArray = queryUri.getPathSegments();
							// The IP ID comes from a path of the form /ipid/<hex>. A non-hex value
							// throws NumberFormatException, and the save is abandoned with a false
							// result.
							if ((pathArray.size() > 1) && (pathArray.get(0).equalsIgnoreCase("ipid"))) {
								String hexIpid = pathArray.get(1);
								ipId = Integer.parseInt(hexIpid, 16);
							}

							String tempSystem = queryUri.getQueryParameter("friendly_name");
							if (tempSystem != null) {
								systemName = tempSystem;
							}
							else {
								// Without a friendly_name parameter, the display name falls back
								// to the host.
								systemName = host;
							}

							int intWebPort = -1;
							String tempWebPort = queryUri.getQueryParameter("web_port");
							if (tempWebPort != null) {
								intWebPort = Integer.parseInt(tempWebPort);
							}

							String scheme = addressUri.getScheme();
							// The scheme decides which port pair changes. Secure schemes update
							// only the secure CIP and HTTPS ports and other schemes only the plain
							// pair, leaving the opposite pair as supplied; getPort returns -1 when
							// no port is given, which triggers the defaults.
							if (scheme.equals("cips") || scheme.equals("gardatix-cips")) {
								useSSL = true;
								secureCipPort = addressUri.getPort();
								if (secureCipPort == -1) {
									secureCipPort = 41796;
								}

								if (intWebPort == -1) {
									// 443 and 80 are the standard HTTPS and HTTP ports, used when
									// no web_port query parameter is given.
									secureHttpPort = 443;
								}
								else {
									secureHttpPort = intWebPort;
								}
							}
							else {
								useSSL = false;
								cipPort = addressUri.getPort();
								if (cipPort == -1) {
									cipPort = 41794;
								}

								if (intWebPort == -1) {
									httpPort = 80;
								}
								else {
									httpPort = intWebPort;
								}
							}
						}

						Log.i(TAG, "About to saveControlSystem()");
						// Parent id -1 marks this as the primary record, and the returned id is
						// passed to every chained save.
						int primaryRecordId = andros.saveControlSystem(systemName, useLocalFile, host, httpPort, secureHttpPort, ipId, useSSL, userName, password, cipPort, secureCipPort, projectName, recordId, activeFlag, -1, false);

						// Only a positive id counts as success, and the chained loop below still
						// runs when the id is not positive.
						if (primaryRecordId > 0) {
							saveRet = true;
						}

						FREObject nextObj = args[0].getProperty("next");
						// Walks the linked list of "next" objects until one is null. A failed
						// chained save clears saveRet but does not stop the walk, so later entries
						// are still saved.
						while (nextObj != null) {
							if (saveChainedControlSystemConfig(nextObj, primaryRecordId) < 0) {
								saveRet = false;
								Log.e(TAG, new StringBuilder().append("Failed to save control system config with name '").append(systemName).append("'").toString());
							}
							nextObj = nextObj.getProperty("next");
						}

						retVal = FREObject.newObject(saveRet);
					}
				}
			}
			catch (Throwable t) {
				Log.e(TAG, "An error occured while processing", t);
			}
		}

		return retVal;
	}

	@Override
	public void onAndrosChange(IAndros andros) {
		this.andros = andros;
	}

	/**
	 * Reads one chained configuration, updates the notification preference for the primary record,
	 * restarts the notification service, and returns the id from andros.saveControlSystem; call
	 * treats a negative id as failure. FRE read errors propagate to call's catch.
	 */
	private int saveChainedControlSystemConfig(FREObject nextObj, int primaryRecordId) throws IllegalStateException, FRETypeMismatchException, FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException {
		int recordId = -1;
		if ((nextObj.getProperty("id") != null)) {
			recordId = nextObj.getProperty("id").getAsInt();
		}

		String systemName = "";
		if ((nextObj.getProperty("name") != null)) {
			systemName = nextObj.getProperty("name").getAsString();
		}

		boolean useLocalFile = nextObj.getProperty("localFile").getAsBool();
		boolean useNotification = nextObj.getProperty("notification").getAsBool();
		Log.i(TAG, new StringBuilder().append("primaryRecordId: ").append(primaryRecordId).append(", useNotification: ").append(useNotification).toString());

		String host = "";
		if ((nextObj.getProperty("host") != null)) {
			host = nextObj.getProperty("host").getAsString();
		}

		int httpPort = nextObj.getProperty("httpPort").getAsInt();
		int secureHttpPort = nextObj.getProperty("httpsPort").getAsInt();
		int ipId = nextObj.getProperty("ipid").getAsInt();
		boolean useSSL = nextObj.getProperty("ssl").getAsBool();

		String userName = "";
		if ((nextObj.getProperty("userName") != null)) {
			userName = nextObj.getProperty("userName").getAsString();
		}

		String password = "";
		if ((nextObj.getProperty("passWord") != null)) {
			password = nextObj.getProperty("passWord").getAsString();
		}

		int cipPort = nextObj.getProperty("cipPort").getAsInt();
		int secureCipPort = nextObj.getProperty("secureCipPort").getAsInt();

		boolean activeFlag = nextObj.getProperty("active").getAsBool();

		String projectName = "";
		if ((nextObj.getProperty("projectName") != null)) {
			projectName = nextObj.getProperty("projectName").getAsString();
		}

		Log.i(TAG, "saveChainedControlSystemConfig");

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(androidContext);

		// With notification on, the primary id is stored as the notification record. With it off,
		// the stored id is reset to 0 only when it belongs to this primary: stored 7 with primary
		// 7 becomes 0, while stored 7 with primary 9 stays 7.
		if (useNotification) {
			Log.i(TAG, "Save this primaryRecordId for notification in sharedPrefs");
			prefs.edit().putInt("USE_NOTIFICATION_RECORD_ID", primaryRecordId).apply();
		} else {
			// 0 is returned when the key has never been written.
			int savedNotificationId = prefs.getInt("USE_NOTIFICATION_RECORD_ID", 0);
			if (primaryRecordId == savedNotificationId) {
				Log.i(TAG, "Don\'t use notification for this control system, disconnect from control system.");
				prefs.edit().putInt("USE_NOTIFICATION_RECORD_ID", 0).apply();
			}
		}
		// The service is sent this action on every chained save, whichever branch ran above.
		relaunchNotification("SAVED_NOTIFICATION_SETTINGS_PREF");
		return andros.saveControlSystem(systemName, useLocalFile, host, httpPort, secureHttpPort, ipId, useSSL, userName, password, cipPort, secureCipPort, projectName, recordId, activeFlag, primaryRecordId, false);
	}

	/**
	 * Starts NotificationService with the given string as the intent action, using the activity
	 * captured in call.
	 */
	private void relaunchNotification(String action) {
		Intent notificationServiceIntent = new Intent(androidContext, NotificationService.class);
		notificationServiceIntent.setAction(action);
		androidContext.startService(notificationServiceIntent);
	}
}
