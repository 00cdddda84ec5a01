/*
 * Returns the free-memory figure that IAndros reports to ActionScript. The IAndros is injected
 * through onAndrosChange; until then, or when the lookup throws, call logs the problem and returns
 * null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetAvailableFreeMemory implements FREFunction, IObserver
{

    private static final String TAG = GetAvailableFreeMemory.class.getCanonicalName();
    private IAndros   andros = null;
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
                retVal = FREObject.newObject(andros.getAvailableFreeMemory());
            }
            catch (Throwable t)
            {
                // retVal is still null at this point, so a failing lookup returns null after the
                // stack trace is logged.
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
