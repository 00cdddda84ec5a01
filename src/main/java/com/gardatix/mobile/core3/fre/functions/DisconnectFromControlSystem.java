/*
 * Asks the IAndros instance supplied through onAndrosChange to disconnect from the control system.
 * All call arguments are ignored.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class DisconnectFromControlSystem implements FREFunction, IObserver {

    private final static String TAG = DisconnectFromControlSystem.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        if (this.andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try {
                // Any exception from the disconnect is only logged here; nothing is retried.
                this.andros.disconnectFromControlSystem();
            } catch (Throwable t) {
                Log.e(TAG, "An error occured while processing" + t.getMessage());
            }
        }

        // Always null, whether the disconnect ran, failed or was skipped, so the caller cannot
        // tell these outcomes apart.
        return null;
    }

    /**
     * @param andros the andros to set
     */
    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }

}
