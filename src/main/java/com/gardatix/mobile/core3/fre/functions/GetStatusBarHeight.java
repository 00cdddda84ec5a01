/*
 * Returns a fixed status-bar height in pixels, chosen from the default display's density bucket;
 * the display is read through the application context from AndrosImpl, not the FREContext. The
 * result is null until andros is set, and andros is only checked for null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetStatusBarHeight implements FREFunction, IObserver
{
	private static final String TAG = GetStatusBarHeight.class.getCanonicalName();
	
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
				final Display display = ((WindowManager)AndrosImpl.getAndroidApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				final DisplayMetrics displayMetrics = new DisplayMetrics();
				display.getMetrics(displayMetrics);
				
				// The table values follow 25 times the density scale, e.g. high density 25*1.5 =
				// 37.5 gives 38 and low density 25*0.75 = 18.75 gives 19.
				int statusHeight = 25; //The size in mdpi, used for unknown densities
				
				switch(displayMetrics.densityDpi)
				{
					case DisplayMetrics.DENSITY_LOW:
					{
						statusHeight = 19;
						break;
					}
					case DisplayMetrics.DENSITY_MEDIUM:
					{
						statusHeight = 25;
						break;
					}
					case DisplayMetrics.DENSITY_HIGH:
					{
						statusHeight = 38;
						break;
					}
					case DisplayMetrics.DENSITY_XHIGH:
					{
						statusHeight = 50;
						break;
					}
					case DisplayMetrics.DENSITY_XXHIGH:
					{
						statusHeight = 75;
						break;
					}
					// Densities outside the five listed buckets, such as 420 or 560 dpi, keep the
					// 25 px medium value.
					default:
						break;
				}
				
		        retVal = FREObject.newObject(statusHeight);
			}
			catch (Throwable t)
			{
				Log.e(TAG, "An error occurred while processing", t);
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
