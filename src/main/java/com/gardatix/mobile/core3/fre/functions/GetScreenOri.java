/*
 * Reports the screen orientation flag to ActionScript; the result is always false once andros is
 * set, and null before then. andros is only checked for null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetScreenOri implements FREFunction, IObserver
{
	private static final String TAG = GetScreenOri.class.getCanonicalName();
	
	private IAndros andros = null;
	
	@Override
	public FREObject call(final FREContext given_context, final FREObject [] given_params)
	{
		FREObject retVal = null;
		
		if (andros == null)
		{
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
			
			retVal = null;
		}
		else
		{
			try
			{
		        // The value does not depend on the arguments or on the device.
		        retVal = FREObject.newObject(false);
			}
			catch (Throwable t)
			{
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
