/*
 * Returns to ActionScript the id of the last connected control system, as reported by IAndros. The
 * IAndros comes from onAndrosChange; before that, or if the lookup throws, call returns null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetLastConnectedSControlSystemId implements FREFunction, IObserver
{

    private static final String TAG = GetLastConnectedSControlSystemId.class.getCanonicalName();
    private IAndros     andros  = null;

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
                // No fallback is set first, so any failure here leaves the null result. The id is
                // passed through unchanged, with no check against known configurations.
                retVal = FREObject.newObject(andros.getLastConnectedControlSystemId());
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
