/*
 * Robolectric tests that start CresnetService with its telnet and HTTP ports written to the
 * app-settings table, then use the telnet console over a raw socket and the web server over
 * HttpURLConnection. startService has an order: Andros is created before its database is opened,
 * and the ports are stored before the service is created, so that it listens on them. command
 * types a line and reads until the expected text arrives, which most tests chain into a console
 * session. Teardown logs out and waits for the session to end, then stops the web server and
 * destroys the service.
 */
package com.gardatix.mobile.net.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.Factory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The telnet console and the upload web server of the running CresnetService, from a client on loopback. */
@RunWith(RobolectricTestRunner.class)
public class CresnetServiceConsoleTest {

    /**
     * A context with no functions; its status events are read afterwards to see what the service
     * reported, such as RESTART_CORE3UI.
     */
    private final FREContext freContext = new FREContext() {
        public Map<String, FREFunction> getFunctions() { return Collections.emptyMap(); }
        public void dispose() { }
    };
    private Application app;
    private ServiceController<CresnetService> service;
    private int telnetPort;
    private int webPort;
    private Socket telnet;

    @Before
    public void startService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Factory.createAndros(freContext, app);
        // The probe socket is closed at once, so the port is only free at that moment and the
        // service binds it later.
        telnetPort = freePort();
        webPort = freePort();
        SQLiteDatabase db = AndrosImpl.openDatabase();
        ContentValues ports = new ContentValues();
        ports.put("telnet_port", telnetPort);
        ports.put("http_server_port", webPort);
        // A null where-clause updates every row of the settings table.
        db.update(ControlSystemsDbHelper.APP_SETTINGS_TABLE_NAME_VERSION_1, ports, null, null);
        db.close();
        service = Robolectric.buildService(CresnetService.class).create();
        telnet = connectTelnet();
    }

    @After
    public void stopService() throws Exception {
        closeTelnet();
        service.get().stopWebServer();
        service.destroy();
    }

    @Test
    public void verAnswersTheVersionAndProjectRefreshChangesTheSetting() throws Exception {
        AndrosImpl.getInstance().setConsoleVersionLabel("1.02.03.04");
        // The version label set just before comes back in brackets in the console's answer.
        command("ver", "GARDATIX_APP_ANDROID [v1.02.03.04] Free");

        // The console answer and both stored preferences must show refresh on at hour 12.
        command("PROJECTREFRESH on 12", "Status of PROJECTREFRESH is ON at 12pm");
        assertTrue(SettingsActivity.getRefreshOnPreference(app));
        assertEquals(12, SettingsActivity.getRefreshHourPreference(app));
    }

    @Test
    public void uploadedProjectIsLoadedFromTheToolboxFolderWhenReceivingStops() throws Exception {
        // Receive mode is turned on first; the manifest then names the zip and build 7, and the
        // zip carries one page.
        command("startreceivedisplaylist", "Receive Display List Mode ON");
        assertEquals(200, post("local_Manifest.xml", manifest("Demo.zip", 7)));
        assertEquals(200, post("Demo.zip", zip("page1.xml", "<Page/>")));
        // Stopping receive mode loads the project: page1.xml lands in the toolbox folder, the
        // temporary folder is left empty and RESTART_CORE3UI is raised.
        command("stopreceivedisplaylist", "Receive Display List Mode OFF");

        File toolbox = new File(app.getFilesDir(), "toolboxupload");
        assertEquals("<Page/>", new String(Files.readAllBytes(new File(toolbox, "page1.xml").toPath()), StandardCharsets.UTF_8));
        assertEquals(0, new File(app.getFilesDir(), "temptoolboxupload").list().length);
        assertTrue(freContext.getStatusEvents().stream().anyMatch(e -> e[0].equals("RESTART_CORE3UI")));
        // The stored manifest can be read through the console's type command, which shows its
        // build.
        command("type local_manifest.xml", "Build=7");
    }

    @Test
    public void downloadLogServesTheAppLog() throws Exception {
        // Level 4 lets the info line be written to the log that the download serves.
        AndrosImpl.getInstance().setLogLevel(4);
        AndrosImpl.getInstance().logI(0, "console log line");
        command("enabledownloadlog", "Download Logger Mode ON");

        HttpURLConnection http = get("/DownloadLog");
        assertEquals(200, http.getResponseCode());
        // The served file is named in the Content-Disposition header.
        assertTrue(http.getHeaderField("Content-Disposition").contains("gardatix-app.log"));
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("console log line"));
        }
        command("disabledownloadlog", "Download Logger Mode OFF");
    }

    @Test
    public void unknownCommandOnlyPromptsAndAMissingLogIsNotFound() throws Exception {
        // An unknown command gets nothing but a new prompt.
        command("bogus", "GARDATIX_APP_ANDROID>");
        command("webport", "Webserver port = " + webPort);

        // Passes when no log exists or the existing one is deleted, so the download below finds no
        // file and answers 404.
        assertTrue(!AndrosImpl.getLogFile(app).exists() || AndrosImpl.getLogFile(app).delete());
        command("enabledownloadlog", "Download Logger Mode ON");
        assertEquals(404, get("/DownloadLog").getResponseCode());
    }

    @Test
    public void consoleRestartsOnAChangedPort() throws Exception {
        // The old session is ended before the port changes so that the daemon has no open
        // connection when it restarts.
        closeTelnet();
        telnetPort = freePort();
        SQLiteDatabase db = AndrosImpl.openDatabase();
        ContentValues port = new ContentValues();
        port.put("telnet_port", telnetPort);
        db.update(ControlSystemsDbHelper.APP_SETTINGS_TABLE_NAME_VERSION_1, port, null, null);
        db.close();

        service.get().restartTelentDaemon();
        telnet = connectTelnet();
        command("webport", "Webserver port = " + webPort);
    }

    @Test
    public void ctrlCEndsAPingAndTheSessionGoesOn() throws Exception {
        // Collects uncaught exceptions from any thread so that a failure in the console's worker
        // shows up here; the old handler is restored in finally.
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            command("ping -c 30 127.0.0.1", "icmp_seq=2");
            // Byte 3 is Ctrl-C; after 2 s the same session must still answer a command.
            telnet.getOutputStream().write(3);
            Thread.sleep(2000);
            command("webport", "Webserver port = " + webPort);
            assertEquals(Collections.emptyList(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private HttpURLConnection get(String path) throws IOException {
        // Nothing is sent until the response code or a stream is asked for; the timeouts keep a
        // stalled server from hanging the test.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + webPort + path).openConnection();
        http.setConnectTimeout(5000);
        http.setReadTimeout(30000);
        return http;
    }

    private static byte[] manifest(String fileName, long build) {
        // A manifest naming one project file and its build number, e.g. build 7 for Demo.zip.
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<File ObjectDisplayList=\"3\" Type=\"Manifest\" Version=\"4.0\">"
                + "<Project FileName=\"" + fileName + "\" Build=\"" + build + "\" Size=\"0\"/></File>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] zip(String entry, String content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the zip writes its end records, so the bytes are taken only after the try block.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** POSTs the bytes as the multipart part "file", as a browser's upload form does. */
    private int post(String fileName, byte[] content) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + webPort + "/").openConnection();
        http.setConnectTimeout(5000);
        http.setReadTimeout(30000);
        http.setDoOutput(true);
        // The body below uses the boundary XyZ: one part header, the raw bytes, then the closing
        // "--XyZ--".
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(content);
            out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        try {
            // Reading the response code sends the request; the connection is released even if that
            // throws.
            return http.getResponseCode();
        } finally {
            http.disconnect();
        }
    }

    private int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Logs out and waits (10 s at most) until the session has ended, so the daemon need not close it. */
    private void closeTelnet() throws Exception {
        telnet.close();
        // Polls every 50 ms for at most 10 s until the service reports no open sessions.
        for (long end = System.currentTimeMillis() + 10000; service.get().getOpenTelnetConnectionCount() > 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    /** Connects once the daemon listens, then presses Enter until the prompt shows (the shell reads from then on). */
    private Socket connectTelnet() throws Exception {
        // One 30 s deadline covers every connect attempt and every wait for the prompt.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try {
                Socket s = new Socket("127.0.0.1", telnetPort);
                // The short read timeout makes each blocked read return regularly so that the
                // deadline is checked.
                s.setSoTimeout(200);
                // Each Enter waits up to 2 s for the prompt and is sent again until it shows.
                while (!enter(s).contains("GARDATIX_APP_ANDROID>")) {
                    if (System.currentTimeMillis() > end) {
                        throw new IOException("no prompt");
                    }
                }
                return s;
            } catch (IOException e) {
                // Before the daemon listens, the connection is refused; the attempt is retried
                // every 100 ms until the deadline.
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static String enter(Socket s) throws IOException {
        s.getOutputStream().write("\r\n".getBytes(StandardCharsets.US_ASCII));
        return readFor(s, 2000, "GARDATIX_APP_ANDROID>");
    }

    /** Types the line and Enter, reads until the answer holds expected (30 s at most) and checks that it does. */
    private String command(String line, String expected) throws IOException {
        OutputStream out = telnet.getOutputStream();
        out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        // The read stops as soon as the expected text has arrived, so the answer may end before
        // the next prompt.
        String answer = readFor(telnet, 30000, expected);
        assertTrue(answer, answer.contains(expected));
        return answer;
    }

    private static String readFor(Socket s, long millis, String until) throws IOException {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        long end = System.currentTimeMillis() + millis;
        InputStream in = s.getInputStream();
        // ISO-8859-1 turns each byte into one character, so no byte sequence fails to decode; the
        // loop ends at the deadline, once the text is found or at end of stream, and the whole
        // buffer is searched again after each byte.
        while (System.currentTimeMillis() < end && !got.toString("ISO-8859-1").contains(until)) {
            try {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                got.write(b);
            } catch (SocketTimeoutException e) {
                // keep waiting until the deadline
            }
        }
        return got.toString("ISO-8859-1");
    }
}
