/*
 * Forwards a log request from ActionScript to the current IAndros implementation and reports with
 * a boolean whether it was passed on. The result is null when no implementation has been set or
 * when the result object can't be built.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class Logger implements FREFunction, IObserver {

    private static final String TAG = Logger.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                // Starts at false, so fewer than three arguments, or a failure while reading them,
                // still returns false.
                retVal = FREObject.newObject(false);
                // Needs at least three arguments: two ints, then the message string; any extra
                // arguments are ignored.
                if(args != null
                        && args.length > 2) {
                    // log message
					andros.log(args[0].getAsInt(), args[1].getAsInt(), args[2].getAsString());
                    retVal = FREObject.newObject(true);
                }
            } catch(Throwable t) {
                Log.e(TAG, "An error occurred while processing" + t.getMessage());
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
