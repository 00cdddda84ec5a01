/*
 * Returns the orientation lock setting from IAndros to ActionScript. The IAndros comes from
 * onAndrosChange. call returns null when it is absent, and also when reading the setting throws,
 * in which case it logs the stack trace.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetLockOrientation implements FREFunction, IObserver
{

    private static final String TAG = GetLockOrientation.class.getCanonicalName();
    private IAndros   andros = null;
    public FREObject call(FREContext arg0, FREObject[] arg1)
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
                // No fallback is assigned before this call, so a failure here returns null rather
                // than a default.
                retVal = FREObject.newObject(andros.getOrientationLockSetting());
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
