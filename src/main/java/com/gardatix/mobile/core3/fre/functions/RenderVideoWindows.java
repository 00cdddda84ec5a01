/*
 * For a given stream id, asks the current IAndros implementation for a list of video window ids.
 * It then calls renderVideoFrame on the context's ActionScript data object once per window,
 * passing the window id and the second argument unchanged. The result is true once the list has
 * been walked. It is false when fewer than two arguments arrive, the list is null, or a call
 * throws, and null when no implementation is set.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

import java.util.List;

public class RenderVideoWindows implements FREFunction, IObserver {

    private static final String TAG = RenderVideoWindows.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                retVal = FREObject.newObject(false);
                if(args != null
                        && args.length > 1) {

                    int streamId = args[0].getAsInt();

                    // A null list skips rendering and leaves false; an empty list still returns
                    // true with no calls made.
                    List<Integer> videoWindowsList = andros.getVideoWindowCountFor(streamId);
                    if(videoWindowsList != null) {
                        for(Integer videoWindowId : videoWindowsList) {
                            // Fetched again for each window; if it is null, that window is skipped
                            // without a log, and true is still returned.
                            FREObject ctxDataObj = context.getActionScriptData();
                            if(ctxDataObj != null) {

                                FREObject[] ctxDataObjMethodArgs = new FREObject[2];
                                ctxDataObjMethodArgs[0] = FREObject.newObject(videoWindowId.intValue());
                                // args[1] is forwarded as the same FREObject without conversion,
                                // so it reaches renderVideoFrame in whatever form the caller sent
                                // it.
                                ctxDataObjMethodArgs[1] = args[1];

                                // A throw from any window's call ends the loop, so later windows
                                // are not rendered and false is returned.
                                ctxDataObj.callMethod("renderVideoFrame", ctxDataObjMethodArgs);
                            }
                        }
                        retVal = FREObject.newObject(true);
                    }
                }
            } catch(Throwable t) {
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
