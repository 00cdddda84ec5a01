/*
 * Stores the first argument as the context's ActionScript data, the object ReturnResJoinData later
 * calls its join-out methods on. Returns true when stored and false with no arguments or on a
 * throw. Before onAndrosChange supplies andros it returns null, even though andros is not
 * otherwise used.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class SetActionScriptData implements FREFunction, IObserver {
	private static final String TAG = SetActionScriptData.class.getCanonicalName();

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		FREObject retVal = null;

		if (andros == null) {
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else {
			try {
				retVal = FREObject.newObject(false);

				retVal = FREObject.newObject(false);
				if (args != null && args.length > 0) {
					// Replaces any object stored by an earlier call.
					ctx.setActionScriptData(args[0]);
					retVal = FREObject.newObject(true);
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
