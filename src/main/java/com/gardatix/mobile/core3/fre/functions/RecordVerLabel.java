/*
 * Stores the version label sent from ActionScript in the current IAndros implementation, both as
 * the version label and as the console version label. It returns true once both are set, and false
 * when no argument is given or either setter throws. It returns null when no implementation is
 * set.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class RecordVerLabel implements FREFunction, IObserver {

    private static final String TAG = RecordVerLabel.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                retVal = FREObject.newObject(false);
                if(args != null && args.length > 0) {
                    Log.i(TAG, "setting versionLabel to: ");
                    Log.i(TAG, args[0].getAsString());
                    // Both setters receive the first argument; any further arguments are ignored.
                    andros.setVersionLabel(args[0].getAsString());
                    andros.setConsoleVersionLabel(args[0].getAsString());
                    retVal = FREObject.newObject(true);
                }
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
