/*
 * Receives a numeric device state from an FRE call and updates the foreground flag on the IAndros
 * instance supplied through onAndrosChange. It then forwards the same state to handleDeviceState
 * and returns true.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class DeviceState implements FREFunction, IObserver {
    private final static String TAG = DeviceState.class.getCanonicalName();
    private IAndros andros = null;

    public DeviceState() {
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;

        if (this.andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        } else {
            try {
                // Preset to false, so an empty argument list or a thrown exception returns false
                // instead of true.
                retVal = FREObject.newObject(false);
                if (args != null && args.length > 0) {
                    int state = args[0].getAsInt();
                    // States 1 and 3 mark the app as in the foreground, and 2 and 4 as not. Any
                    // other value leaves the flag untouched but still reaches handleDeviceState.
                    // For example, state 4 calls setAppInForeground(false) and then
                    // handleDeviceState(4).
                    switch (state) {
                        case 1:
                        case 3:
                            andros.setAppInForeground(true);
                            break;
                        case 2:
                        case 4:
                            andros.setAppInForeground(false);
                            break;
                        default:
                            break;
                    }
                    // Runs after the switch, so the foreground flag is already updated when the
                    // handler is called.
                    andros.handleDeviceState(state);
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
