/*
 * Bundles three protocol capability values from IAndros (UTF-16 support, extended length support
 * and the maximum packet length) into one ActionScript ControlSystemFlags object. The IAndros
 * comes from onAndrosChange; without it, or when any step throws, call returns null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetControlSystemFlags implements FREFunction, IObserver {

    private static final String TAG = GetControlSystemConfigs.class
	    .getCanonicalName();
    private IAndros andros = null;

    public FREObject call(FREContext context, FREObject[] args) {
	FREObject retVal = null;
	if (andros == null) {
	    Log.e(TAG,
		    "The andros implementation is NULL, unable to call native functions");
	    retVal = null;
	} else {
	    try {
		boolean utf16supported = andros.getUtf16Supported();
		boolean extendedLengthSupported = andros
			.getExtendedLengthSupported();
		int maxPacketLength = andros.getMaxPacketLength();

		// The values are passed as constructor arguments, so their order must match the
		// ControlSystemFlags constructor parameters.
		FREObject[] freArguments = {
			FREObject.newObject(utf16supported),
			FREObject.newObject(extendedLengthSupported),
			FREObject.newObject(maxPacketLength) };
		retVal = FREObject.newObject(
			"com.gardatix.andros.ext.ControlSystemFlags",
			freArguments);
	    } catch (Throwable t) {
		Log.e(TAG, "An error occured while processing" + t.getMessage());
	    }
	}

	return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
	this.andros = andros;
    }

}
