/*
 * Forwards an integer log category to IAndros.unregisterLogCategory and hands that method's result
 * back to ActionScript.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class UnregisterLogCat implements FREFunction, IObserver
{
	private static final String TAG = UnregisterLogCat.class.getCanonicalName();

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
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
				// Replaces the false default, so with no argument the caller gets -1. If getAsInt
				// or the unregister call throws, -1 is still returned, and null comes back only
				// when no IAndros is set.
				retVal = FREObject.newObject(-1);
				if(args != null && args.length > 0)
				{
					retVal = FREObject.newObject(this.andros.unregisterLogCategory(args[0].getAsInt()));
				}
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
