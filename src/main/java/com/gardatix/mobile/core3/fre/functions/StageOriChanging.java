/*
 * Passes an integer orientation value from ActionScript to IAndros.setStageOrientation and reports
 * success as a Boolean.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class StageOriChanging implements FREFunction, IObserver
{
	private static final String TAG = StageOriChanging.class.getCanonicalName();

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// The result is null when no IAndros is set, and false when no argument is given or the
		// call throws. It is true only after setStageOrientation returns.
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
				if(args != null && args.length > 0)
				{
					// A non-integer argument makes getAsInt throw, and the catch below turns that
					// into a false result.
					this.andros.setStageOrientation(args[0].getAsInt());
					retVal = FREObject.newObject(true);
				}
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
