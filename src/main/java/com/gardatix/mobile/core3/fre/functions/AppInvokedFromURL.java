/*
 * Passes a launch URL string from an FRE call to setAppLaunchUrl on the IAndros instance supplied
 * through onAndrosChange. It answers true once the URL has been handed over.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class AppInvokedFromURL implements FREFunction, IObserver {

    private final static String TAG = AppInvokedFromURL.class.getCanonicalName();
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
                // The first argument is read twice, once for the check and once for the call. A
                // missing argument, a null element or a null string leaves the preset false and
                // sets nothing.
                if (args != null && args.length > 0 && args[0] != null && args[0].getAsString() != null) {
                    this.andros.setAppLaunchUrl(args[0].getAsString());
                    retVal = FREObject.newObject(true);
                }
            } catch (Throwable t) {
                // Only the message is logged, not the stack trace. The caller then gets the preset
                // false, or null if creating that object itself failed.
                Log.e(TAG, "An error occurred while processing" + t.getMessage());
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
