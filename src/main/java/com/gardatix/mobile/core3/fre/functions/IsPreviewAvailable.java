/*
 * Answers whether a preview is available for the control-system record whose id is the first
 * argument. andros looks the record up and judges the config it returns. The result is false when
 * the argument is missing or no record exists, and null only when andros is unset or creating the
 * result throws.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class IsPreviewAvailable implements FREFunction, IObserver {
    private static final String TAG = IsPreviewAvailable.class
            .getCanonicalName();

    private IAndros andros = null;

    @Override
    public FREObject call(final FREContext given_context,
            final FREObject[] given_params) {
        FREObject retVal = null;

        if (andros == null) {
            Log.e(TAG,
                    "The andros implementation is NULL, unable to call native functions");
        } else {
            try {
                // This default covers a missing or null argument and an unknown id, so those cases
                // give false instead of null.
                retVal = FREObject.newObject(false);
                if (given_params != null && given_params.length > 0
                        && given_params[0] != null) {
                    ControlSystemConfig csConfig = andros
                            .getControlSystemConfig(given_params[0].getAsInt());
                    if (csConfig != null) {
                        retVal = FREObject.newObject(andros
                                .isPreviewAvailableFor(csConfig));
                    } else {
                        // The id is read again from the argument only to build this log message.
                        Log.e(TAG, "No control system record was found for id = "
                                + given_params[0].getAsInt());
                    }
                }
            } catch (Throwable t) {
                Log.e(TAG, "An error occured while processing" + t.getMessage());
            }
        }

        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }

}
