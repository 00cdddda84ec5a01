/*
 * Asks the current IAndros implementation to apply its wake lock setting and returns true once
 * that call completes. If the call throws, false is returned, because false was set just before
 * it. If no implementation is set, null is returned.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ProcessWakeLockSetting implements FREFunction, IObserver {

    private static final String TAG = ProcessWakeLockSetting.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                // Preset so that a failure in processWakeLockSetting leaves false rather than
                // null.
                retVal = FREObject.newObject(false);
                andros.processWakeLockSetting();
                retVal = FREObject.newObject(true);
            } catch (Throwable t) {
                Log.e(TAG, "An error occured while processing", t);
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
