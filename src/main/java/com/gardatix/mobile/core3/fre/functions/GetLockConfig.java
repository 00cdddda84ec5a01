/*
 * Reports the lock-config setting from IAndros to ActionScript. The IAndros is held from the last
 * onAndrosChange call; while it is null, call logs an error and returns null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetLockConfig implements FREFunction, IObserver
{

    private static final String TAG = GetLockConfig.class.getCanonicalName();
    private IAndros andros = null;

    public FREObject call(FREContext context, FREObject[] args)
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
                // If reading the setting throws, this false remains the result and the full stack
                // trace is logged.
                retVal = FREObject.newObject(false);
                retVal = FREObject.newObject(andros.getLockConfigSetting());
            }
            catch (Throwable t)
            {
                Log.e(TAG, "An error occured while processing", t);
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
