/*
 * Fetches the next JPEG frame of a stream from andros, decodes it scaled down toward the screen
 * size, and copies its pixels into an ActionScript BitmapData. The BitmapData comes from the
 * context's ActionScript data object through its getBitmapData(streamId, width, height) method.
 * call relies on loadBitmapToFit to decode, then converts the pixels to Flash byte order in
 * buffers that are kept and reused across calls. call returns null until onAndrosChange has
 * supplied an andros instance.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Calls the native get next mjpeg image
 *
 * Params 1: stream id
 *
 * Returns Adobe BitmapData object containing the mjpeg image byte array, decoded into a bitmap
 */
public class GetNextMJPEGImage implements FREFunction, IObserver {
    private static final String TAG = GetNextMJPEGImage.class.getCanonicalName();

    /**
     * This is static, so every instance and call shares it; loadBitmapToFit sets
     * inJustDecodeBounds and inSampleSize before each decode pass.
     */
    private static BitmapFactory.Options bOptions = new BitmapFactory.Options();
    private IAndros andros = null;
    /**
     * Holds one frame as width*height*4 bytes and is kept between calls, e.g. a 640x480 frame
     * needs 1,228,800 bytes.
     */
    private ByteBuffer tempByteBuffer = null;
    /**
     * One ARGB int per pixel; it is always reallocated together with tempByteBuffer, so its length
     * stays equal to the buffer's capacity divided by 4.
     */
    private int[] pixels = null;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject retVal = null;

        if (andros == null) {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        } else {
            Bitmap bitmap = null;
            try {
                final FREObject ctxDataObj = context.getActionScriptData();
                // A stream id argument and the ActionScript data object are both required; without
                // them andros is never asked and null is returned.
                if (args != null && args.length > 0 && ctxDataObj != null) {
                    final int streamId = args[0].getAsInt();
                    final byte[] jpegByteArray = andros.getNextMJPEGImage(streamId);
                    if ( jpegByteArray != null ) {
                        // Use a temporary copy of the bitmap to transfer image data
                        bitmap = loadBitmapToFit(context.getActivity(), jpegByteArray);
                        if (bitmap != null) {
                            // Ask the AS side for a BitmapData sized for this stream image
                            final FREObject[] ctxDataObjMethodArgs = {FREObject.newObject(streamId), FREObject.newObject(bitmap.getWidth()), FREObject.newObject(bitmap.getHeight())};
                            // If the ActionScript side returns null, nothing is copied and the
                            // call returns null.
                            final FREBitmapData bitmapData = (FREBitmapData)ctxDataObj.callMethod("getBitmapData", ctxDataObjMethodArgs);
                            if (bitmapData != null) {
                                // Get the bitmap into a ByteBuffer
                                if ( tempByteBuffer == null ) {
                                    tempByteBuffer =ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
                                    pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
                                } else {
                                    // The byte count is compared, not the dimensions, so 640x480
                                    // and 480x640 frames share one buffer, and the pixels array
                                    // length still matches.
                                    if ( (bitmap.getWidth() * bitmap.getHeight() * 4) != tempByteBuffer.capacity() ) {
                                        // Use a new buffer if its a different size
                                        tempByteBuffer =ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
                                        pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
                                    } else {
                                        // Re-use the same ByteBuffer if its the same size
                                        tempByteBuffer.clear();
                                    }
                                }
                                // The int view writes into the same bytes in big-endian order but
                                // has its own position, so tempByteBuffer stays at position 0 and
                                // is copied whole below.
                                final IntBuffer tempIntBuffer = tempByteBuffer.asIntBuffer();
                                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                // Reverse bytes from ARGB (Java) -> B,G,R,A (Flash)
                                for ( int i=0; i < pixels.length ; ++i) {
                                    // For example 0xFF102030 (A=FF, R=10, G=20, B=30) becomes
                                    // 0x302010FF, which the big-endian view stores as bytes 30 20
                                    // 10 FF.
                                    pixels[i] = Integer.reverseBytes(pixels[i]);
                                }
                                tempIntBuffer.put(pixels);

                                // Transfer to AS
                                bitmapData.acquire();
                                // The bits buffer may only be touched between acquire and release,
                                // and it is sized from the width and height passed to
                                // getBitmapData.
                                final ByteBuffer bitmapByteBuffer = bitmapData.getBits();
                                // This copies every byte from position 0 to capacity and leaves
                                // tempByteBuffer at its end, which is why a reused buffer is
                                // cleared first.
                                bitmapByteBuffer.put(tempByteBuffer);
                                bitmapData.release();

                                retVal = bitmapData;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                Log.e(TAG, "An error occured while processing" + t.getMessage());
            } finally {
                // The Android bitmap is recycled on every path; by this point its pixels have
                // already been copied out.
                if (bitmap != null)
                    bitmap.recycle();
            }
        }
        return retVal;
    }

    @Override
    public void onAndrosChange(IAndros andros) {
        this.andros = andros;
    }

    /**
     * Decodes in two passes: a bounds-only pass to read the JPEG size, then a real decode with a
     * power-of-two sample size chosen from that size and the default display. Returns null for
     * null data.
     */
    public static Bitmap loadBitmapToFit(Context context, byte[] imageByteData) {
        Bitmap retVal;
        if ( imageByteData == null ) {
            retVal = null;
        } else {

            final Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            bOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageByteData, 0, imageByteData.length, bOptions);

            int desiredWidth = bOptions.outWidth;
            int desiredHeight = bOptions.outHeight;
            if(bOptions.outWidth > displayMetrics.widthPixels)
                desiredWidth = displayMetrics.widthPixels;
            if(bOptions.outHeight > displayMetrics.heightPixels)
                desiredHeight = displayMetrics.heightPixels;

            float widthRatio = (float)bOptions.outWidth / (float)desiredWidth;
            float heightRatio = (float)bOptions.outHeight / (float)desiredHeight;

            if (widthRatio == 0)
                widthRatio = 1f;
            if (heightRatio == 0)
                heightRatio = 1f;
            // The two ratios are averaged and truncated, e.g. a 3000x2000 image on a 1000x1000
            // display gives ratios 3 and 2, so (3+2)/2 = 2.5 becomes 2.
            final int sampleSize = (int) ((widthRatio + heightRatio) / 2.0f);

            // This rounds down to a power of two, e.g. 3 becomes 2; if the truncated average was
            // 0, the sample size falls back to 1 (full size).
            int chosenSampleSize = Integer.highestOneBit(sampleSize);
            if (chosenSampleSize == 0)
                chosenSampleSize = 1;

            bOptions.inJustDecodeBounds = false;
            bOptions.inSampleSize = chosenSampleSize;
            bOptions.inInputShareable = true;
            bOptions.inPurgeable = true;
            retVal = BitmapFactory.decodeByteArray(imageByteData, 0, imageByteData.length, bOptions);
        }

        return retVal;
    }
}
