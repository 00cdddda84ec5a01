/*
 * Triggers emailAllControlSystemRecords on the IAndros instance supplied through onAndrosChange.
 * It returns true once that call returns without throwing.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ExportAllSettings implements FREFunction, IObserver {

    private final static String TAG = ExportAllSettings.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;

        if (this.andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        } else {
            try {
                retVal = FREObject.newObject(false);
                // At least one argument is required; with none, nothing is exported and false is
                // returned.
                if (args != null && args.length > 0) {
                    args[0].getAsString();
                    andros.emailAllControlSystemRecords();
                    retVal = FREObject.newObject(true);
                }
            } catch (Throwable t) {
                // The throwable is passed to the logger, so the stack trace is logged, and the
                // result stays false.
                Log.e(TAG, "An error occured while processing", t);
            }
        }

        return retVal;
    }

    /**
     * @param andros the andros to set
     */
    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
