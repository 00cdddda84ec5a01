/*
 * Relays a URL string and an availability flag from ActionScript to IAndros.videoUrlStatus and
 * returns a Boolean result.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

/*
 * Class to notify phone that a video url is valid or not according to the control system.
 */
public class VideoUrlStatus implements FREFunction, IObserver
{
	private static final String TAG = VideoUrlStatus.class.getCanonicalName();

	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject retVal = null;

		if (andros == null)
		{
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else
		{
			try
			{
				retVal = FREObject.newObject(false);
				// Both arguments are required: with fewer than two the call forwards nothing and
				// returns false, so a lone URL argument gives false.
				if(args != null && args.length > 1)
				{
					String urlString = args[0].getAsString();
					// Both values are read before the call, so a wrongly typed argument throws
					// here and nothing is forwarded.
					boolean available = args[1].getAsBool();
					this.andros.videoUrlStatus(urlString, available);

					retVal = FREObject.newObject(true);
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
