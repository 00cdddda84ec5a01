/*
 * Tells ActionScript whether the paid-version SKU from DefaultQueryInventoryFinishedListener has
 * been purchased, as andros reports it. The result is null only when andros is unset or a
 * conversion throws.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.DefaultQueryInventoryFinishedListener;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class HasInAppActivation implements FREFunction, IObserver {
    private static final String TAG = HasInAppActivation.class.getCanonicalName();

    private IAndros andros = null;

    @Override
    public FREObject call(final FREContext given_context,
            final FREObject[] given_params) {
        FREObject retVal = null;

        if (andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        } else {
            try {
                // Setting false first means that if hasPurchased or the SKU lookup throws,
                // ActionScript receives false instead of null.
                retVal = FREObject.newObject(false);
                retVal = FREObject.newObject(andros.hasPurchased(DefaultQueryInventoryFinishedListener.getSkuPaidVersion()));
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
