/*
 * Returns the key-click state held by IAndros to ActionScript. The IAndros is pushed in through
 * onAndrosChange; call logs and returns null when it has not been set.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetKeyClickState implements FREFunction, IObserver
{

    private static final String TAG = GetKeyClickState.class.getCanonicalName();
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
                // Because false is preset, an exception from getKeyClickState is logged with its
                // stack trace and the caller still gets false.
                retVal = FREObject.newObject(false);
                retVal = FREObject.newObject(andros.getKeyClickState());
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
