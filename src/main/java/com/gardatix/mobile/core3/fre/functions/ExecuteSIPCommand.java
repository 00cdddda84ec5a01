/*
 * Runs a SIP command through the IAndros instance given to onAndrosChange. call takes a command
 * string and an address from the first two arguments and returns the boolean that
 * executeSIPCommand reports.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ExecuteSIPCommand implements FREFunction, IObserver {

    private final static String TAG = ExecuteSIPCommand.class.getCanonicalName();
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
                // With fewer than two arguments nothing runs and the preset false is returned.
                if (args != null && args.length >= 2) {
                    // Null argument elements become empty strings before the call; for example, a
                    // null command with address A sends "" and A.
                    String sipCommand = "";
                    if (args[0] != null) {
                        sipCommand = args[0].getAsString();
                    }

                    String sipAddress = "";
                    if (args[1] != null) {
                        sipAddress = args[1].getAsString();
                    }

                    boolean saveRet = andros.executeSIPCommand(sipCommand, sipAddress);
                    // Mirrors the native outcome instead of a fixed true, so false can mean either
                    // a refused command or a skipped call.
                    retVal = FREObject.newObject(saveRet);
                }
            } catch (Throwable t) {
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
