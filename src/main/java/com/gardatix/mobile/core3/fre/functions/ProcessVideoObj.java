/*
 * Turns eleven ActionScript arguments describing a video window into a WindowInfo and passes the
 * request to the IVideo side of the current IAndros implementation. It returns the stream id that
 * comes back. The result is 0 when fewer than eleven arguments arrive or a later step fails, and
 * null when no implementation is set.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.graphics.Rect;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.android.H264.IVideo;
import com.gardatix.mobile.android.H264.WindowInfo;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ProcessVideoObj implements FREFunction, IObserver {

    private static final String TAG = ProcessVideoObj.class.getCanonicalName();
    private IAndros andros = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;
        if(andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
        } else {
            try{
                retVal = FREObject.newObject(0);
                if(args != null
                        && args.length > 10) {
					// Process video settings
					String add_resolution = args[0].getAsString();
					int window_id = args[1].getAsInt();
					boolean isWndHandleAvailable = args[2].getAsBool();
					// Narrowed to short, so values outside -32768..32767 wrap; for example, 40000
					// becomes -25536.
					short stream_id = (short) args[3].getAsInt();
					int visibility = args[4].getAsInt();
					int top = args[5].getAsInt();
					int left = args[6].getAsInt();
					int width = args[7].getAsInt();
					int height = args[8].getAsInt();
					boolean attach = args[9].getAsBool();
					int rotate = args[10].getAsInt();

					// The cast throws if the implementation does not also implement IVideo; the
					// catch below handles that and the 0 result is kept.
					IVideo h264lib = (IVideo) andros;

					// Rect takes left, top, right and bottom, so the size is added to the origin:
					// left 10, top 20, width 100 and height 50 give right 110 and bottom 70.
					Rect rect = new Rect(left, top, left + width, top + height);
					WindowInfo win_info = new WindowInfo(rect, rotate, attach);
					// The returned stream id replaces the one passed in and becomes the result.
					stream_id = h264lib.ProcessVideoWindowRequest(add_resolution, window_id, stream_id, isWndHandleAvailable, win_info);
					retVal = FREObject.newObject(stream_id);
                }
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
