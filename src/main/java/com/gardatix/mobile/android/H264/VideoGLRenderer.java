/*
 * Draws the decoder's frames with OpenGL ES 2.0 on the GLSurfaceView's render thread.
 * onSurfaceCreated builds the shader program and an external OES texture, wraps the texture in a
 * SurfaceTexture and the Surface the decoder writes into, and wakes any thread blocked in
 * getDecoderSurface. onDrawFrame then latches the newest frame and draws one full quad per
 * registered window, each into its own viewport. The static window map has its own lock and the
 * surface pair is guarded by the renderer's monitor, so window changes, decoder setup and drawing
 * can come from different threads. SetFrameSize supplies the frame size used for aspect fitting.
 */
package com.gardatix.mobile.android.H264;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the decoder's output (a SurfaceTexture on an external OES texture) into the rectangle of
 * every video window, turned by the window's rotation in degrees and, unless the window
 * stretches, fitted into it with the frame's aspect ratio. Window rectangles are in view pixels,
 * top-left origin.
 */
public class VideoGLRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = VideoGLRenderer.class.getCanonicalName();
    /**
     * Upper bound on how long getDecoderSurface blocks waiting for onSurfaceCreated.
     */
    private static final long DECODER_SURFACE_WAIT_MS = 2000;

    /** Window id to window, shared by the renderers of all streams (the callers add statically). */
    private static final Map<Short, WindowInfo> windows = new LinkedHashMap<>();

    /**
     * Multiplies the quad's clip-space position by uRotation and maps its texture coordinates
     * through uTexMatrix, the SurfaceTexture's per-frame transform, so the decoder's buffer layout
     * does not change how the frame appears.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix; uniform mat4 uRotation;\n"
            + "attribute vec4 aPosition; attribute vec4 aTexCoord; varying vec2 vTexCoord;\n"
            + "void main() { gl_Position = uRotation * aPosition; vTexCoord = (uTexMatrix * aTexCoord).xy; }";
    /**
     * A SurfaceTexture's texture can only be sampled through samplerExternalOES, which needs the
     * external-image extension line first.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float; uniform samplerExternalOES sTexture; varying vec2 vTexCoord;\n"
            + "void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }";
    /** x, y, s, t of a full-viewport triangle strip. */
    private static final float[] QUAD = { -1, -1, 0, 0,  1, -1, 1, 0,  -1, 1, 0, 1,  1, 1, 1, 1 };

    /**
     * A direct buffer in native byte order, because glVertexAttribPointer reads it from native
     * code; 16 floats of 4 bytes make 64 bytes.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
    /**
     * Refilled from the SurfaceTexture on every drawn frame.
     */
    private final float[] texMatrix = new float[16];
    /**
     * Rebuilt for each window from that window's rotation before its draw call.
     */
    private final float[] rotation = new float[16];
    private int viewWidth;
    private int viewHeight;
    /**
     * Volatile so that sizes passed to SetFrameSize from any thread are seen by onDrawFrame on the
     * render thread.
     */
    private volatile int frameWidth;
    private volatile int frameHeight;
    /**
     * Zero until onSurfaceCreated links a program for the current GL context.
     */
    private int program;
    /**
     * Set together with decoderSurface under this object's monitor and cleared together in
     * releaseDeocderSurface; null means there is no frame source.
     */
    private SurfaceTexture surfaceTexture;
    private Surface decoderSurface;

    /**
     * The view size starts as the screen size and is replaced by the real size when
     * onSurfaceChanged runs.
     */
    public VideoGLRenderer(Activity activity, int screenWidth, int screenHeight) {
        viewWidth = screenWidth;
        viewHeight = screenHeight;
    }

    /**
     * An existing id is overwritten in place; the LinkedHashMap keeps first-insertion order, so
     * windows are drawn in that order and a later one covers an earlier one where they overlap.
     */
    public static void AddWindow(short id, WindowInfo winInfo) {
        synchronized (windows) {
            windows.put(id, winInfo);
        }
    }

    /**
     * An id that is not registered is ignored.
     */
    public static void RemoveWindow(short id) {
        synchronized (windows) {
            windows.remove(id);
        }
    }

    /**
     * A zero or negative width or height turns aspect fitting off, since onDrawFrame only fits
     * when both are positive.
     */
    public void SetFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /**
     * The surface the decoder renders into. It exists once the GL thread has created its context,
     * so this waits for that up to two seconds and returns null if it did not happen.
     */
    public synchronized Surface getDecoderSurface() {
        // The remaining time is recomputed on each pass because wait can return early from
        // notifyAll or a spurious wake-up.
        long end = System.currentTimeMillis() + DECODER_SURFACE_WAIT_MS;
        while (decoderSurface == null && System.currentTimeMillis() < end) {
            try {
                // Math.max keeps the argument at least 1, since wait(0) would wait with no time
                // limit.
                wait(Math.max(1, end - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and returns whatever is set, which may be null.
                break;
            }
        }
        return decoderSurface;
    }

    /**
     * The Surface is released before the SurfaceTexture it wraps; afterwards onDrawFrame only
     * clears, and getDecoderSurface blocks again until onSurfaceCreated runs.
     */
    public synchronized void releaseDeocderSurface() {
        if (decoderSurface != null) {
            decoderSurface.release();
            surfaceTexture.release();
            decoderSurface = null;
            surfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Runs once per GL context, so a recreated context gets a new program and a new texture.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);

        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        // External OES textures are bound to their own target and allow only linear or nearest
        // filtering with edge clamping, hence these parameters.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Published under the monitor, with notifyAll waking every thread blocked in
        // getDecoderSurface.
        synchronized (this) {
            surfaceTexture = new SurfaceTexture(texture[0]);
            decoderSurface = new Surface(surfaceTexture);
            notifyAll();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // Kept for flipping window rectangles, which are top-left based, into GL's bottom-left
        // viewport coordinates.
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // The whole view is cleared to transparent black first so every area outside the windows
        // shows what lies beneath.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // updateTexImage runs under the monitor so releaseDeocderSurface cannot release the
        // texture halfway through; after a release, the frame is left cleared.
        synchronized (this) {
            if (surfaceTexture == null) {
                return;
            }
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
        }
        List<WindowInfo> toDraw;
        // The windows are copied under their lock so drawing does not hold it and AddWindow or
        // RemoveWindow are not blocked.
        synchronized (windows) {
            toDraw = new ArrayList<>(windows.values());
        }
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Both attributes read the same interleaved buffer with a 16-byte stride (4 floats a
        // vertex): position from float 0, texture coordinates from float 2.
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        for (WindowInfo window : toDraw) {
            Rect r = window.rect;
            // GL's viewport origin is bottom-left. With a view 1080 high and a rectangle from top
            // 100 to bottom 400, y = 1080 - 400 = 680 and h = 300.
            int x = r.left, y = viewHeight - r.bottom, w = r.width(), h = r.height();
            // At 90 or 270 degrees the frame appears turned, so its width and height swap before
            // fitting.
            boolean sideways = window.rotation % 180 != 0;
            int fw = sideways ? frameHeight : frameWidth;
            int fh = sideways ? frameWidth : frameHeight;
            // A 1920x1080 frame in a 400x300 window: scale = min(0.2083, 0.2778) = 0.2083, so w
            // stays 400, h = round(225) = 225, and y moves up by (300 - 225) / 2 = 37 to centre
            // it.
            if (!window.stretch && fw > 0 && fh > 0) {
                float scale = Math.min(w / (float) fw, h / (float) fh);
                x += (w - Math.round(fw * scale)) / 2;
                y += (h - Math.round(fh * scale)) / 2;
                w = Math.round(fw * scale);
                h = Math.round(fh * scale);
            }
            GLES20.glViewport(x, y, w, h);
            // The angle is negated because a positive angle about z turns counterclockwise in GL,
            // so a positive window rotation turns the picture clockwise.
            Matrix.setRotateM(rotation, 0, -window.rotation, 0f, 0f, 1f);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uRotation"), 1, false, rotation, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    /**
     * A compile failure is only logged; the shader handle is returned either way.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "shader: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
