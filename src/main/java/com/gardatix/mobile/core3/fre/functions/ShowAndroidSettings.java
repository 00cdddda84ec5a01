/*
 * Exposes one native-extension call that asks the IAndros implementation to show the Android
 * settings and returns an ActionScript Boolean. The IAndros reference comes in through
 * onAndrosChange and must be set before call does anything.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ShowAndroidSettings implements FREFunction, IObserver
{
	private static final String TAG = ShowAndroidSettings.class.getCanonicalName();

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// Stays null when no IAndros is set, so in that case the caller gets null rather than
		// false.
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
				Log.i(TAG,"Before showAndroidSettings call");
				this.andros.showAndroidSettings();
				Log.i(TAG,"After showAndroidSettings call");
				retVal = FREObject.newObject(true);
			}
			catch (Throwable t)
			{
				Log.e(TAG, "An error occured while processing" + t.getMessage());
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
