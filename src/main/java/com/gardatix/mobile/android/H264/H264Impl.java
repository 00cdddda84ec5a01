/*
 * Routes per-stream H.264 video and audio calls to H264Decoder objects, all held by one
 * process-wide instance. The static entry points forward to SINGLE_INSTANCE, so createInstance
 * must run before any of them, or they throw NullPointerException. A stream is first created with
 * CreateH264DecodingModule and started with StartH264DecodingModule; after that it can take
 * SPS/PPS, frames, audio parameters, samples, windows and ticks by its stream id. Any call for an
 * id with no registered decoder does nothing, or returns false. Most instance methods are
 * synchronized on the instance, so calls for different streams still run one at a time.
 */
package com.gardatix.mobile.android.H264;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;

import cern.colt.function.IntProcedure;
import cern.colt.map.OpenIntObjectHashMap;

public class H264Impl {
    private static final String TAG = H264Impl.class.getCanonicalName();

    /**
     * Set once by createInstance and cleared by destroySingleton; every static entry point
     * dereferences it without a null check.
     */
    private static H264Impl SINGLE_INSTANCE;
    /**
     * Maps a stream id, widened from short to int, to its H264Decoder; a put on an existing id
     * replaces the old decoder without calling anything on it.
     */
    private OpenIntObjectHashMap decoders_;
    private EnterSetupScreenIntProcedure enterSetupScreenProcedure;
    private Activity activity;
    private IVideo nativeVideo;
    private static VideoGLSurfaceView videoGLSurfaceView;
    /**
     * Passed to forEachKey, it looks up each key's decoder and removes its video window; returning
     * true lets the iteration go on over every key.
     */
    private class EnterSetupScreenIntProcedure implements IntProcedure {

        @Override
        public boolean apply(int element) {
            H264Decoder decoder = (H264Decoder) decoders_.get(element);
            if (decoder != null) {
                decoder.RemoveVideoWindow();
            }
            return true;
        }

    }

    private H264Impl(IVideo nativeVideo, Activity activity) {
        decoders_ = new OpenIntObjectHashMap();
        enterSetupScreenProcedure = new EnterSetupScreenIntProcedure();
        this.nativeVideo = nativeVideo;
        this.activity = activity;
    }

    /**
     * Later calls return the existing instance and ignore their arguments, so the nativeVideo and
     * activity from the first call stay in use until destroySingleton.
     */
    public static H264Impl createInstance(IVideo nativeVideo, Activity activity) {
        if (SINGLE_INSTANCE == null) {
            SINGLE_INSTANCE = new H264Impl(nativeVideo, activity);
        }
        return SINGLE_INSTANCE;
    }

    /**
     * Only clears the static reference; the decoders are not stopped. Static entry points then
     * fail until createInstance is called again.
     */
    public void destroySingleton() {
        SINGLE_INSTANCE = null;
    }

    public static void setVideoGLSurfaceView(VideoGLSurfaceView videoGLSurfaceView) {
        H264Impl.videoGLSurfaceView = videoGLSurfaceView;
    }

    /**
     * Always returns true; calling it again with the same stream id discards the earlier decoder
     * in favour of a fresh one.
     */
    public synchronized boolean AddDecoder(short stream_id) {
        decoders_.put(stream_id, new H264Decoder(stream_id, nativeVideo, activity));
        return true;
    }

    /**
     * Unlike its neighbours this is not synchronized; an exception from StartRun is logged and
     * reported as false, the same result as an unknown stream id.
     */
    public boolean StartDecoder(short stream_id) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            try {
                return decoder.StartRun();
            } catch (Exception e) {
                Log.e(TAG, "Unable to call StartRun() on the decoder." + e.getMessage());                
            }
        }

        return false;
    }

    public synchronized void ProcessSPropParamsForStream(short stream_id,
            int videoWidth, int videoHeight, byte[] sps, byte[] pps) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            decoder.ProcessSPropParams(videoWidth, videoHeight, sps, pps);
        }
    }

    public synchronized void DecodeFrame(short stream_id, byte[] frameBuffer,
            long presentTime) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            decoder.Decode(frameBuffer, presentTime);
        }
    }

    /**
     * Returns the decoder's answer, or false when the stream id has no decoder.
     */
    public synchronized boolean ProcessAudioParams(short stream_id,
            byte[] mime, byte[] config) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            return decoder.ProcessAudioParams(mime, config);
        }

        return false;
    }

    public synchronized void DecodeAudio(short stream_id, byte[] audioBuffer, long presentTime) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            decoder.DecodeAudio(audioBuffer, presentTime);
        }
    }

    public synchronized void AddWindowForStream(short stream_id, short window_id, WindowInfo  win_info) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            decoder.AddWindowToRenderer(window_id, win_info);
        }
    }

    public synchronized void RemoveWindowForStream(short stream_id, short window_id) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            decoder.RemoveWindowFromRenderer(window_id);
        }
    }

    public synchronized void OnStreamTick(short stream_id) {
        H264Decoder decoder = (H264Decoder) decoders_.get(stream_id);
        if (decoder != null) {
            decoder.OnStreamTick();
        }
    }

    /**
     * Synchronized, like the per-stream methods. It runs RemoveVideoWindow on every stored
     * decoder.
     */
    public synchronized void enterSetupScreen() {
        decoders_.forEachKey(this.enterSetupScreenProcedure);
    }

    public static void ProcessSPropParams(short stream_id, int videoWidth,
            int videoHeight, byte[] sps, byte[] pps) {
        SINGLE_INSTANCE.ProcessSPropParamsForStream(stream_id, videoWidth, videoHeight,
                sps, pps);
    }

    /**
     * The duration argument is accepted but not passed on; only the buffer and presentation time
     * reach the decoder.
     */
    public static void ProcessH264VideoFrame(short stream_id, byte[] frameBuffer,
            long presentTime, long duration) {

        SINGLE_INSTANCE.DecodeFrame(stream_id, frameBuffer, presentTime);
    }

    public static boolean ProcessH264AudioParams(short stream_id, byte[] mime, byte[] config) {
        return SINGLE_INSTANCE.ProcessAudioParams(stream_id, mime, config);
    }

    /**
     * As with video frames, duration is dropped before the call reaches the decoder.
     */
    public static void ProcessH264AudioSample(short stream_id, byte[] audioBuffer, long presentTime, long duration) {
        SINGLE_INSTANCE.DecodeAudio(stream_id, audioBuffer, presentTime);
    }

    public static boolean CreateH264DecodingModule(short stream_id) {
        return SINGLE_INSTANCE.AddDecoder(stream_id);
    }

    public static boolean StartH264DecodingModule(short stream_id) {
        return SINGLE_INSTANCE.StartDecoder(stream_id);
    }

    /**
     * Builds a Rect from the four edges, so (0, 0, 640, 360) yields a 640 by 360 window, then
     * wraps it with rotation and stretch for the stream's decoder.
     */
    public static void AddH264Window(short stream_id, short window_id, int left, int top,
            int right, int bottom, int rotation, boolean stretch) {
        Rect rect = new Rect(left, top, right, bottom);
        WindowInfo win_info = new WindowInfo(rect, rotation, stretch);

        SINGLE_INSTANCE.AddWindowForStream(stream_id, window_id, win_info);
    }

    public static void RemoveH264Window(short stream_id, short window_id) {
        SINGLE_INSTANCE.RemoveWindowForStream(stream_id, window_id);
    }

    public static void OnH264StreamTick(short stream_id) {
        SINGLE_INSTANCE.OnStreamTick(stream_id);
    }
}
