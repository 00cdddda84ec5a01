/*
 * Returns andros' toolbox upload directory as an ActionScript value, ignoring any arguments. It
 * gives null when andros has not been supplied through onAndrosChange or when the call throws.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class GetToolboxUploadDir implements FREFunction, IObserver {
    private static final String TAG = GetToolboxUploadDir.class
            .getCanonicalName();
    
    private IAndros andros = null;

    public GetToolboxUploadDir() {
    }

    @Override
    public FREObject call(FREContext arg0, FREObject[] arg1) {
        FREObject retVal = null;
        
        if (andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            
            retVal = null;
        } else {
            try {
                // Whatever getToolboxUploadDir returns is converted directly; if that conversion
                // throws, the error is logged and null is returned.
                retVal = FREObject.newObject(andros.getToolboxUploadDir());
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
