/*
 * Passes the first call argument as a string to enterDemoMode on the IAndros instance supplied
 * through onAndrosChange. It returns true once that call returns.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class EnterDemoMode implements FREFunction, IObserver {

    private final static String TAG = EnterDemoMode.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;

        if (this.andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        } else {
            try {
                // Preset so that any exception thrown below still leaves false as the result.
                retVal = FREObject.newObject(false);
                // An empty or null argument array throws at this point; the catch logs it and the
                // result stays false.
                this.andros.enterDemoMode(args[0].getAsString());
                retVal = FREObject.newObject(true);
            } catch (Throwable t) {
                Log.e(TAG, "An error occured while processing" + t.getMessage());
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
