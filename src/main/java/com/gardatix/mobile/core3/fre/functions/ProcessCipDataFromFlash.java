/*
 * Copies the bytes of an ActionScript ByteArray argument into a Java array and passes them to the
 * current IAndros implementation. The ByteArray is acquired before its buffer is read and released
 * in the finally block, whether or not processing succeeded. The result is true when the data was
 * handed over. It is false when the first argument is missing or not a ByteArray, or when
 * processing failed. It is null only when no implementation is set or building false itself fails.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ProcessCipDataFromFlash implements FREFunction, IObserver {

    private static final String TAG = ProcessCipDataFromFlash.class.getCanonicalName();
    private IAndros andros = null;
    
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            
            FREByteArray byteArray = null;
            
            // Any other argument type leaves byteArray null, which skips processing and yields
            // false.
            if ( args != null && args.length > 0 && args[0] instanceof FREByteArray )
                byteArray = (FREByteArray)args[0];

            try {
                
                if ( byteArray != null ) 
                {
                    // The buffer from getBytes can only be read while the ByteArray is acquired,
                    // so acquire must come before the read and release must follow it.
                    byteArray.acquire();
                    
                    // The copy covers the buffer's whole capacity, read from offset 0; for
                    // example, a 16-byte ByteArray yields a 16-byte array.
                    byte[] data = new byte[byteArray.getBytes().capacity()];
                    
                    byteArray.getBytes().get(data, 0, byteArray.getBytes().capacity());
                    
                    andros.processCipDataFromFlash(data);
                    retVal = FREObject.newObject(true);
                }
            } catch(Throwable t) {

                Log.e(TAG, "An error occured while processing", t);

            } finally {
            	
                // Release and the false fallback sit in their own try because both can throw FRE
                // exceptions. Those exceptions are only logged, and retVal is left as it was.
                try {
                    
                    if ( byteArray != null ) 
                        byteArray.release();

                    if ( retVal == null )
                        retVal = FREObject.newObject(false);

                } catch (IllegalStateException | FREWrongThreadException
                         | FREInvalidObjectException e) {
                    
                    Log.e(TAG, "An error occured in finally block", e);
                    
                }
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }
}
