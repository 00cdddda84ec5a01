/*
 * Builds the ActionScript ControlSystemSetupVO for one control-system record id, copying each
 * field from andros' config object. It then follows the config's getNext() chain and builds a
 * matching chain of VOs linked through their "next" properties. The result is null when no
 * argument is passed or when any step throws.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.preference.PreferenceManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetSingleControlSystemConfig implements FREFunction, IObserver {

	private static final String TAG = GetSingleControlSystemConfig.class.getCanonicalName();
	
	private IAndros andros = null;
	
	@Override
	public FREObject call(final FREContext given_context, final FREObject [] given_params) {
		// The property names set below must match the fields of the ActionScript VO class; some
		// differ from the Java getters, such as localFile from isUseLocalFile, ssl from isUseHttps
		// and passWord from getPassword.
		FREObject retVal = null;
		Log.i(TAG, "In GetSingleControlSystemConfig");
		if (given_params != null && given_params.length > 0) {
			try {
				int recordId = given_params[0].getAsInt();
				ControlSystemConfig csConfig = andros.getControlSystemConfig(recordId);
				Log.i(TAG, csConfig.toString());
				retVal = FREObject.newObject("com.gardatix.andros.ext.ControlSystemSetupVO", null);
				retVal.setProperty("id", FREObject.newObject(csConfig.getId()));
				retVal.setProperty("name", FREObject.newObject(csConfig.getName()));
				retVal.setProperty("localFile", FREObject.newObject(csConfig.isUseLocalFile()));
				retVal.setProperty("host", FREObject.newObject(csConfig.getHost()));
				retVal.setProperty("httpPort", FREObject.newObject(csConfig.getHttpPort()));
				retVal.setProperty("httpsPort", FREObject.newObject(csConfig.getHttpsPort()));
				retVal.setProperty("ipid", FREObject.newObject(csConfig.getIpId()));
				retVal.setProperty("ssl", FREObject.newObject(csConfig.isUseHttps()));
				retVal.setProperty("userName", FREObject.newObject(csConfig.getUserName()));
				retVal.setProperty("passWord", FREObject.newObject(csConfig.getPassword()));
				retVal.setProperty("cipPort", FREObject.newObject(csConfig.getCipPort()));
				retVal.setProperty("secureCipPort", FREObject.newObject(csConfig.getSecureCipPort()));
				// Preview availability is not stored on the config; andros works it out for each
				// config.
				retVal.setProperty("isPreviewAvailable", FREObject.newObject(andros.isPreviewAvailableFor(csConfig)));
				retVal.setProperty("active", FREObject.newObject(csConfig.isActive()));
				retVal.setProperty("projectName", FREObject.newObject(csConfig.getProjectName()));
				// The stored id defaults to 0 when the preference is missing, so for example a
				// stored 3 with recordId 3 yields notification true.
				int notificationRecordId = PreferenceManager.getDefaultSharedPreferences(given_context.getActivity()).getInt("USE_NOTIFICATION_RECORD_ID", 0);
				// Only the first object gets "notification", true when it is the stored notification
				// record; chained objects do not set it.
				retVal.setProperty("notification", FREObject.newObject(recordId == notificationRecordId));
				// curChainedFlashConfig always points to the last VO built, so each new VO is
				// attached as its "next" and the order of the Java chain is kept: A→B→C becomes
				// VO(A).next = VO(B), VO(B).next = VO(C).
				ControlSystemConfig curChainedJavaConfig = csConfig.getNext();
				FREObject curChainedFlashConfig = retVal;
				while  (curChainedJavaConfig != null) {
					FREObject newChainedFlashConfig = FREObject.newObject("com.gardatix.andros.ext.ControlSystemSetupVO", null);
					newChainedFlashConfig.setProperty("id", FREObject.newObject(curChainedJavaConfig.getId()));
					newChainedFlashConfig.setProperty("name", FREObject.newObject(curChainedJavaConfig.getName()));
					newChainedFlashConfig.setProperty("localFile", FREObject.newObject(curChainedJavaConfig.isUseLocalFile()));
					newChainedFlashConfig.setProperty("host", FREObject.newObject(curChainedJavaConfig.getHost()));
					newChainedFlashConfig.setProperty("httpPort", FREObject.newObject(curChainedJavaConfig.getHttpPort()));
					newChainedFlashConfig.setProperty("httpsPort", FREObject.newObject(curChainedJavaConfig.getHttpsPort()));
					newChainedFlashConfig.setProperty("ipid", FREObject.newObject(curChainedJavaConfig.getIpId()));
					newChainedFlashConfig.setProperty("ssl", FREObject.newObject(curChainedJavaConfig.isUseHttps()));
					newChainedFlashConfig.setProperty("userName", FREObject.newObject(curChainedJavaConfig.getUserName()));
					newChainedFlashConfig.setProperty("passWord", FREObject.newObject(curChainedJavaConfig.getPassword()));
					newChainedFlashConfig.setProperty("cipPort", FREObject.newObject(curChainedJavaConfig.getCipPort()));
					newChainedFlashConfig.setProperty("secureCipPort", FREObject.newObject(curChainedJavaConfig.getSecureCipPort()));
					newChainedFlashConfig.setProperty("isPreviewAvailable", FREObject.newObject(andros.isPreviewAvailableFor(curChainedJavaConfig)));
					newChainedFlashConfig.setProperty("active", FREObject.newObject(curChainedJavaConfig.isActive()));
					newChainedFlashConfig.setProperty("projectName", FREObject.newObject(curChainedJavaConfig.getProjectName()));
					// The last VO in the chain never has "next" set.
					curChainedFlashConfig.setProperty("next", newChainedFlashConfig);
					curChainedFlashConfig = newChainedFlashConfig;
					curChainedJavaConfig = curChainedJavaConfig.getNext();
				}
			} catch (Throwable t) {
				Log.e(TAG, "An error occurred while processing" + t.getMessage());
			}
		}
		return retVal;
	}

	@Override
    public void onAndrosChange(IAndros andros) {
	    this.andros = andros;	    
    }

}
