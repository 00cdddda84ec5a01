/*
 * Bridges an FRE call to the native layer. call reads a join id and an integer value from the
 * first two arguments and hands them to sendReservedJoin on the IAndros instance last given to
 * onAndrosChange.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class AnalogResJoinIn implements FREFunction, IObserver {

    private final static String TAG = AnalogResJoinIn.class.getCanonicalName();
    /**
     * Null until onAndrosChange runs; passing null later sends every call back into the
     * null-returning branch.
     */
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;

        if (this.andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        } else {
            try {
                // Preset to false, so a single argument or an exception still yields false; with
                // one argument, nothing is sent.
                retVal = FREObject.newObject(false);
                if (args != null && args.length > 1) {
                    int joinId = args[0].getAsInt();
                    int value = args[1].getAsInt();
                    this.andros.sendReservedJoin(joinId, value);
                    retVal = FREObject.newObject(true);
                }
            } catch (Throwable t) {
                // Unlike most functions here, this passes the throwable itself, so the stack trace
                // is logged too.
                Log.e(TAG, "An error occurred while processing", t);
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
