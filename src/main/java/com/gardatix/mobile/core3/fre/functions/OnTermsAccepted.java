/*
 * Tells the current IAndros implementation that the terms were accepted and returns true to
 * ActionScript once that call completes. If no implementation has been set, or the call throws,
 * the error is logged and null is returned rather than false.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class OnTermsAccepted implements FREFunction, IObserver {

    private static final String TAG = OnTermsAccepted.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i(TAG, "Calling onTermsAccepted");
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
            	andros.onTermsAccepted();
            	// Set only after onTermsAccepted returns, so true confirms the call finished
            	// without throwing.
            	retVal = FREObject.newObject(true);
            }catch (Throwable t){
                Log.e(TAG, "An error occured while processing"+ t.getMessage()); 
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
