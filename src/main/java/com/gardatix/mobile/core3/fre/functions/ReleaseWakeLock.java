/*
 * Asks the current IAndros implementation to release its wake lock and returns true once the call
 * completes. If the release throws, false is returned. If no implementation has been set, null is
 * returned and nothing is released.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ReleaseWakeLock implements FREFunction, IObserver {

    private static final String TAG = ReleaseWakeLock.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                // Preset so that an exception from releaseWakeLock yields false instead of null.
                retVal = FREObject.newObject(false);
                andros.releaseWakeLock();
                retVal = FREObject.newObject(true);
            } catch (Throwable t) {
                Log.e(TAG, "An error occurred while processing", t);
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
