package com.gardatix.mobile.android.H264;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * The view H264Decoder lays over the Activity for one stream. It holds an OpenGL ES 2.0 context
 * with an alpha channel, so the areas outside the video windows stay see-through.
 */
public class VideoGLSurfaceView extends GLSurfaceView {

    public VideoGLSurfaceView(Activity activity, VideoGLRenderer renderer) {
        super(activity);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(renderer);
    }
}
