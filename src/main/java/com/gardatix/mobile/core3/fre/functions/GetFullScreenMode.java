/*
 * Reports the full-screen mode setting from IAndros to ActionScript. The IAndros is delivered
 * through onAndrosChange, and call returns null while none has been delivered.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetFullScreenMode implements FREFunction, IObserver
{

    private static final String TAG = GetFullScreenMode.class.getCanonicalName();
    private IAndros    andros = null;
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
                // A false result is in place before the setting is read, so if
                // getFullScreenModeSetting throws, the caller receives false, not null; only a
                // failure creating this first object leaves null.
                retVal = FREObject.newObject(false);
                retVal = FREObject.newObject(andros.getFullScreenModeSetting());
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
