/*
 * Robolectric tests that drive the extension's video and preview functions through the FREContext
 * function map, as the ActionScript side would, and check return values, status events and the
 * calls recorded on the ActionScript data object. Setup runs in a fixed order: reset the decoder
 * singleton, create the context and give it an Activity, call INITIALIZE, wait for the native
 * code, then hand over the data object. Windows are added and removed with
 * PROCESS_EMBEDDED_VIDEO_OBJECT, and windows on one URL share a stream id. Teardown destroys the
 * AndrosImpl singleton so that the next test builds its own.
 */
package com.gardatix.mobile.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.android.H264.H264Impl;
import com.gardatix.mobile.devices.MJPEGCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private FREContext context;
    private AndrosImpl andros;
    private FREObject asData;

    @Before
    public void initialize() throws Exception {
        // Creating the H264Impl singleton and destroying it at once leaves no decoder from an
        // earlier test in place.
        H264Impl.createInstance(null, null).destroySingleton();
        context = new AndrosExtension().createContext("");
        // INITIALIZE is only called after the context has an Activity, which Robolectric builds
        // and takes through its setup lifecycle.
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(call("INITIALIZE", FREObject.newObject("1.0"), FREObject.newObject("SG 1.0"),
                FREObject.newObject("102.52.03.0")).getAsBool());
        andros = AndrosImpl.getInstance();
        // Polls at most 100 times, 20 ms apart (about 2 s); if the native code is still not
        // created the loop just ends and the later calls fail instead.
        for (int i = 0; i < 100 && !andros.isNativeCodeCreated(); i++) {
            Thread.sleep(20);
        }
        // Every method the native side calls on this object is recorded, and renderedFrames reads
        // those records back.
        asData = FREObject.newASObject("AndrosActionScriptData", null);
        call("SET_NATIVE_ACTIONSCRIPT_DATA", asData);
    }

    @After
    public void destroy() {
        andros.destroySingleton();
    }

    private FREObject call(String name, FREObject... args) {
        // Looks the function up by name; a name missing from the map gives null and so a
        // NullPointerException here.
        return context.getFunctions().get(name).call(context, args);
    }

    /** PROCESS_EMBEDDED_VIDEO_OBJECT's eleven arguments, for a 160x120 window at 10,20. */
    private FREObject addWindow(String url, int windowId, boolean windowHandle) throws Exception {
        // The third argument selects the action: true adds the window and returns its stream id,
        // false removes it and returns 0, as the first test shows.
        return call("PROCESS_EMBEDDED_VIDEO_OBJECT", FREObject.newObject(url), FREObject.newObject(windowId),
                FREObject.newObject(windowHandle), FREObject.newObject(0), FREObject.newObject(1),
                FREObject.newObject(20), FREObject.newObject(10), FREObject.newObject(160), FREObject.newObject(120),
                FREObject.newObject(false), FREObject.newObject(0));
    }

    private String renderedFrames(int streamId) throws Exception {
        // Counting the recorded calls first lets the result list only what this render made, e.g.
        // "[renderVideoFrame(5,1), renderVideoFrame(6,1)]" for windows 5 and 6 on the stream.
        int before = asData.getMethodCalls().size();
        assertTrue(call("RENDER_VIDEO_WINDOWS", FREObject.newObject(streamId), FREObject.newObject(1)).getAsBool());
        return asData.getMethodCalls().subList(before, asData.getMethodCalls().size()).toString();
    }

    private boolean waitForEvent(String code, String level) throws InterruptedException {
        // Checks the events first and sleeps 20 ms after each pass, for at most 5 s; events are
        // not consumed, so one raised earlier in the test still matches.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (String[] event : context.getStatusEvents()) {
                if (event[0].equals(code) && event[1].equals(level)) {
                    return true;
                }
            }
        }
        return false;
    }

    private FREObject nextImage(int streamId) throws Exception {
        return call("GET_NEXT_MJPEG_IMAGE", FREObject.newObject(streamId));
    }

    @Test
    public void anH264WindowIsAddedOnItsStreamAndReportedThenRemoved() throws Exception {
        // The first window on a URL opens stream 1, and window 6 on the same URL reuses that id.
        int streamId = addWindow("rtsp://127.0.0.1:8554/cam", 5, true).getAsInt();
        assertEquals(1, streamId);
        assertEquals(streamId, addWindow("rtsp://127.0.0.1:8554/cam", 6, true).getAsInt());
        assertEquals("[renderVideoFrame(5,1), renderVideoFrame(6,1)]", renderedFrames(streamId));

        // Removing window 5 returns 0, and the next render draws only window 6.
        assertEquals(0, addWindow("rtsp://127.0.0.1:8554/cam", 5, false).getAsInt());
        assertEquals("[renderVideoFrame(6,1)]", renderedFrames(streamId));
        assertEquals(0, addWindow("rtsp://127.0.0.1:8554/cam", 6, false).getAsInt());
        assertEquals("[]", renderedFrames(streamId));
        // the last window gone, the stream is closed: the decoder's player finds nothing to play
        assertFalse(andros.RunH264VideoStream((short) streamId));
    }

    @Test
    public void aFrameOfTheCamerasMJPEGStreamIsPaintedIntoTheBitmap() throws Exception {
        try (MJPEGCamera camera = new MJPEGCamera(0)) {
            int streamId = addWindow(camera.getUrl(), 7, true).getAsInt();
            // a second window on the URL shares the stream, and its reader: events and frames go by stream id
            assertEquals(streamId, addWindow(camera.getUrl(), 8, true).getAsInt());
            assertTrue(waitForEvent("MJPEG_DATA_AVAILABLE", String.valueOf(streamId)));
            // Window 7 is removed once data has arrived, but window 8 still holds the stream, so
            // an image is still returned below.
            addWindow(camera.getUrl(), 7, false);

            FREBitmapData bitmap = (FREBitmapData) nextImage(streamId);
            assertEquals(MJPEGCamera.WIDTH, bitmap.getWidth());
            assertEquals(MJPEGCamera.HEIGHT, bitmap.getHeight());
            // B, G, R, A of the bottom-left pixel: the background of the camera's picture (40, 90, 160), opaque
            byte[] bits = bitmap.getBitsCopy();
            // Offset of the first pixel of the last row, at 4 bytes a pixel; for a 4x3 picture it
            // would be 2 * 4 * 4 = 32.
            int pixel = (MJPEGCamera.HEIGHT - 1) * MJPEGCamera.WIDTH * 4;
            // The 12 tolerance on each colour channel allows for JPEG's lossy coding.
            assertEquals(160, bits[pixel] & 0xFF, 12);
            assertEquals(90, bits[pixel + 1] & 0xFF, 12);
            assertEquals(40, bits[pixel + 2] & 0xFF, 12);
            assertEquals(255, bits[pixel + 3] & 0xFF);
            addWindow(camera.getUrl(), 8, false);
            // With window 8 gone the stream has no window left and gives no image.
            assertNull(nextImage(streamId));
        }
    }

    @Test
    public void aStreamStopsWhileItsUrlIsOfflineAndWhenTheCameraGoesAway() throws Exception {
        try (MJPEGCamera camera = new MJPEGCamera(0)) {
            addWindow(camera.getUrl(), 3, true);
            assertTrue(waitForEvent("MJPEG_DATA_AVAILABLE", "1"));

            // Marking the URL offline stops its stream, so no image is returned; marking it online
            // starts it again.
            call("VIDEO_URL_STATUS", FREObject.newObject(camera.getUrl()), FREObject.newObject(false));
            assertNull(nextImage(1));
            call("VIDEO_URL_STATUS", FREObject.newObject(camera.getUrl()), FREObject.newObject(true));
            // The restarted stream needs time for its first frame, so the test polls for up to 5
            // s, every 20 ms.
            for (long end = System.currentTimeMillis() + 5000; andros.getNextMJPEGImage(1) == null
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            assertNotNull(nextImage(1));

            // Closing the camera ends the stream with an MJPEG_ERROR event carrying stream 1,
            // while window 3 stays registered on that stream.
            camera.close();
            assertTrue(waitForEvent("MJPEG_ERROR", "1"));
            assertNull(nextImage(1));
            assertEquals(Collections.singletonList(3), andros.getVideoWindowCountFor(1));
        }
    }

    @Test
    public void aPreviewRunsOnlyForARecordWhoseProjectIsOnTheDevice() throws Exception {
        // The record's project name is "Lobby", and that name comes back as the level of the
        // PROJECT_NOT_FOUND event.
        int id = andros.saveControlSystem("Lobby", false, "127.0.0.1", 80, 443, 3, false, "", "", 41794, 41796,
                "Lobby", 0, true, -1, false);
        assertFalse(call("IS_PREVIEW_AVAILABLE", FREObject.newObject(id)).getAsBool());
        call("START_PREVIEW", FREObject.newObject(id));
        assertTrue(waitForEvent("PROJECT_NOT_FOUND", "Lobby"));

        String workingDir = andros.getControlSystemConfig(id).getWorkingDir();
        assertTrue(new File(workingDir).mkdirs());
        // The working directory alone is not enough; a preview becomes available only once a file
        // named after the project exists in it.
        assertFalse(call("IS_PREVIEW_AVAILABLE", FREObject.newObject(id)).getAsBool());
        assertTrue(new File(workingDir, "Lobby").createNewFile());
        assertTrue(call("IS_PREVIEW_AVAILABLE", FREObject.newObject(id)).getAsBool());
        call("START_PREVIEW", FREObject.newObject(id));
        // When the preview starts, its event carries the working directory rather than the project
        // name.
        assertTrue(waitForEvent("START_PREVIEW", workingDir));
    }
}
