/*
 * Copies eight SIP fields from an ActionScript object into andros.saveSIPSettings and returns that
 * method's boolean result. The andros reference arrives through onAndrosChange; without it the
 * call returns null, and a throw while reading or saving leaves false.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class SaveSIPSettings implements FREFunction, IObserver {
	private static final String TAG = SaveSIPSettings.class.getCanonicalName();

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject retVal = null;

		if (andros == null) {
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else {
			try {
				retVal = FREObject.newObject(false);

				if ((args != null) && (args.length >= 1)) {

					// Every field is read as a string, including the ports. A null first argument
					// leaves all eight as empty strings, and they are still saved.
					String sipExtension = "";
					if (args[0] != null) {
						sipExtension = args[0].getProperty("sipExtension").getAsString();
					}

					String displayName = "";
					if (args[0] != null) {
						displayName = args[0].getProperty("displayName").getAsString();
					}

					String serverAddress = "";
					if (args[0] != null) {
						serverAddress = args[0].getProperty("sipServerAddress").getAsString();
					}

					String serverPort = "";
					if (args[0] != null) {
						serverPort = args[0].getProperty("sipServerPort").getAsString();
					}

					String serverUserName = "";
					if (args[0] != null) {
						serverUserName = args[0].getProperty("sipServerUserName").getAsString();
					}

					String serverUserPassword = "";
					if (args[0] != null) {
						serverUserPassword = args[0].getProperty("sipServerUserPassword").getAsString();
					}

					String pagingGroups = "";
					if (args[0] != null) {
						pagingGroups = args[0].getProperty("sipPagingGroups").getAsString();
					}

					String localPort = "";
					if (args[0] != null) {
						localPort = args[0].getProperty("sipLocalPort").getAsString();
					}
					
					// With no arguments at all this is skipped and the result stays false.
					boolean saveRet = andros.saveSIPSettings(sipExtension, displayName, serverAddress, serverPort, serverUserName, serverUserPassword, pagingGroups, localPort);

					retVal = FREObject.newObject(saveRet);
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
}
