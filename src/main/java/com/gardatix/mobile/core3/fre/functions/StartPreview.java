/*
 * Starts a preview for the control system whose integer id is given. It looks up that system's
 * ControlSystemConfig through IAndros and passes the config back to startPreview. The result is
 * true only when a config is found and startPreview returns normally.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class StartPreview implements FREFunction, IObserver
{
	private static final String TAG = StartPreview.class.getCanonicalName();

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
				if(args != null && args.length > 0 && args[0] != null)
				{
					ControlSystemConfig csConfig = this.andros.getControlSystemConfig(args[0].getAsInt());
					
					// An unknown id yields no config, so the call logs the id and leaves the
					// result false.
					if(csConfig != null)
					{
						this.andros.startPreview(csConfig);
						retVal = FREObject.newObject(true);
					}
					else
					{
						Log.e(TAG, "No control system record was found for id = " + args[0].getAsInt());
					}
				}
			}
			catch(Throwable t)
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
