/*
 * Sends a digital join: call reads a join id and a boolean from the first two arguments, forwards
 * them to sendReservedJoin on the IAndros instance given to onAndrosChange, and returns true on
 * success.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class DigitalResJoinIn implements FREFunction, IObserver {

    private final static String TAG = DigitalResJoinIn.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;

        if (this.andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        } else {
            try {
                // Preset to false, so fewer than two arguments or a failed read returns false.
                retVal = FREObject.newObject(false);
                if (args != null && args.length > 1) {
                    int joinId = args[0].getAsInt();
                    // The second argument must be an ActionScript Boolean. getAsBool throws on
                    // other types, and the catch below leaves the false result.
                    boolean value = args[1].getAsBool();
                    this.andros.sendReservedJoin(joinId, value);
                    retVal = FREObject.newObject(true);
                }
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
