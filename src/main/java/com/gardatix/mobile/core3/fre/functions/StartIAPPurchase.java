/*
 * Opens the in-app purchase activity through the IAndros implementation and reports, as a Boolean,
 * whether that call returned without throwing. The implementation must first be supplied through
 * onAndrosChange.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class StartIAPPurchase implements FREFunction, IObserver
{
	private static final String TAG = StartIAPPurchase.class.getCanonicalName();

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// Null when no IAndros is set, false if showInAppPurchaseActivity throws, and true
		// otherwise.
		FREObject retVal = null;

		if(andros == null)
		{
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else
		{
			try
			{
				retVal = FREObject.newObject(false);
				this.andros.showInAppPurchaseActivity();
				retVal = FREObject.newObject(true);
			}
			catch (Throwable t)
			{
				Log.e(TAG, "An error occurred while processing" + t.getMessage());
			}
		}

		return retVal;
	}

	@Override
	public void onAndrosChange(IAndros andros)
	{
		this.andros = andros;
	}
}
