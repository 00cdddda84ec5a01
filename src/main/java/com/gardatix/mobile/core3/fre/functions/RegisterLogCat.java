/*
 * Registers a log category, named by the first string argument, with the current IAndros
 * implementation and returns the int that registration yields. The result is -1 when no argument
 * is given or registration throws, and null when no implementation is set.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class RegisterLogCat implements FREFunction, IObserver {

    private static final String TAG = RegisterLogCat.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                // -1 is the result both for missing arguments and for failures, so callers can't
                // tell the two apart.
                retVal = FREObject.newObject(-1);
                if(args != null && args.length > 0) {
                    retVal = FREObject.newObject(andros.registerLogCategory(args[0].getAsString()));
                }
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
