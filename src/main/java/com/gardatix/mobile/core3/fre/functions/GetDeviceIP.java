/*
 * Returns to ActionScript the device IP address string obtained from IAndros. The IAndros is set
 * through onAndrosChange. Before that, or when the lookup or conversion throws, call returns null
 * and logs only the exception message.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetDeviceIP implements FREFunction, IObserver
{

    private static final String TAG = GetDeviceIP.class.getCanonicalName();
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
                // The string is passed through unchanged, so ActionScript receives whatever format
                // IAndros produces.
                String devIP = andros.getDeviceIPAddress();
                retVal = FREObject.newObject(devIP);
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
