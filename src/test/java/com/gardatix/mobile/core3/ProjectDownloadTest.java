/*
 * Checks that connecting to a record whose project is served over HTTP fetches the manifest every
 * time and the project zip only when needed. Setup sets check_for_project_update in the app
 * settings table, starts a ControlSystemWebServer serving Demo_Manifest.xml and a one-page
 * Demo.zip, and saves a record pointing at it. connect notes the request and event counts,
 * connects, asserts the expected UI event is among the new events, and returns only the request
 * paths that this connection caused. page reads the unpacked page1.xml from the record's working
 * directory, so its text shows which zip build is installed.
 */
package com.gardatix.mobile.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.gardatix.controlsystem.ControlSystemWebServer;
import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Connecting to a record whose project lives on the control system's web server downloads it first. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDownloadTest {

    /**
     * A bare context with no functions; the tests only read the status events that Andros
     * dispatches to it.
     */
    private final FREContext freContext = new FREContext() {
        public Map<String, FREFunction> getFunctions() { return Collections.emptyMap(); }
        public void dispose() { }
    };
    private ControlSystemWebServer controlSystem;
    private AndrosImpl andros;
    private int recordId;
    private File workingDir;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        andros = (AndrosImpl) Factory.createAndros(freContext, app);
        SQLiteDatabase db = AndrosImpl.openDatabase();
        ContentValues checkForUpdate = new ContentValues();
        checkForUpdate.put("check_for_project_update", 1);
        db.update(ControlSystemsDbHelper.APP_SETTINGS_TABLE_NAME_VERSION_1, checkForUpdate, null, null);
        db.close();

        controlSystem = new ControlSystemWebServer(0, null, "Demo_Manifest.xml");
        // The third argument is a build number; raising it to 2 later is what marks the project as
        // changed.
        controlSystem.setProject("Demo.zip", zip("v1"), 1);
        controlSystem.start();
        recordId = andros.saveControlSystem("Home", false, "127.0.0.1", controlSystem.getPort(), 0, 3, false, "", "",
                freePort(), 0, "Demo_Manifest.xml", -1, true, -1, false);
        workingDir = new File(andros.getControlSystemConfig(recordId).getWorkingDir());
    }

    @After
    public void tearDown() {
        andros.disconnectFromControlSystem();
        controlSystem.stop();
    }

    @Test
    public void connectingDownloadsTheProjectAgainOnlyWhenItsBuildChanged() throws Exception {
        // On the first connect both the manifest and the zip are fetched, and the event is
        // RESTART_CORE3UI.
        assertEquals(Arrays.asList("/Demo_Manifest.xml", "/Demo.zip"), connect("RESTART_CORE3UI"));
        assertEquals("v1", page());

        // Same build: only the manifest is fetched, the UI gets START_CORE3UI, and page1 still
        // reads v1.
        assertEquals(Arrays.asList("/Demo_Manifest.xml"), connect("START_CORE3UI"));
        assertEquals("v1", page());

        // Build 2 with new content brings the zip back and puts v2 on disk.
        controlSystem.setProject("Demo.zip", zip("v2"), 2);
        assertEquals(Arrays.asList("/Demo_Manifest.xml", "/Demo.zip"), connect("RESTART_CORE3UI"));
        assertEquals("v2", page());
    }

    @Test
    public void aManifestSizeOtherThanTheLocalZipsFetchesTheZipAgain() throws Exception {
        connect("RESTART_CORE3UI");
        // Same build, but the manifest now reports a size one byte larger than the v1 zip already
        // downloaded, and that mismatch alone fetches the zip again.
        controlSystem.setSize(zip("v1").length + 1);
        assertEquals(Arrays.asList("/Demo_Manifest.xml", "/Demo.zip"), connect("RESTART_CORE3UI"));
    }

    /** Connects to the record; returns the paths the control system served, and checks the UI got the event. */
    private List<String> connect(String event) {
        int served = controlSystem.getRequests().size();
        int dispatched = freContext.getStatusEvents().size();
        andros.connectToControlSystem(recordId);
        List<String> codes = new ArrayList<String>();
        // Only events added during this connect are examined, which relies on
        // connectToControlSystem having dispatched them before it returns.
        for (String[] e : freContext.getStatusEvents().subList(dispatched, freContext.getStatusEvents().size())) {
            codes.add(e[0]);
        }
        assertTrue(codes.toString(), codes.contains(event));
        List<String> requests = controlSystem.getRequests();
        return requests.subList(served, requests.size());
    }

    private String page() throws IOException {
        return new String(Files.readAllBytes(new File(workingDir, "page1.xml").toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] zip(String page) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("page1.xml"));
            zip.write(page.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static int freePort() throws IOException {
        // Binding port 0 lets the system pick a port, and the socket closes on return, so the port
        // is only known to have been free at that moment.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
