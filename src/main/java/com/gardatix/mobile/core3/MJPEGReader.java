package com.gardatix.mobile.core3;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Reads one MJPEG stream, which its windows share, over HTTP (multipart/x-mixed-replace, one JPEG per
 * part) on its own thread and keeps the latest frame. The listener hears of each frame, and of the
 * stream failing or ending unless stopReading ended it.
 */
public class MJPEGReader extends Thread {

    public interface Listener {
        void onFrame(int streamId);

        void onError(int streamId);
    }

    private static final String TAG = MJPEGReader.class.getCanonicalName();
    private static final int TIMEOUT_MS = 5000;

    private final int streamId;
    private final String url;
    private final Listener listener;
    private volatile byte[] latestFrame;
    private volatile boolean stopped;
    private volatile InputStream in;

    public MJPEGReader(int streamId, String url, Listener listener) {
        this.streamId = streamId;
        this.url = url;
        this.listener = listener;
        setName("MJPEGReader-" + streamId);
        setDaemon(true);
    }

    public String getUrl() {
        return url;
    }

    /** The latest whole JPEG, or null before the first one arrived. */
    public byte[] getLatestFrame() {
        return latestFrame;
    }

    public void stopReading() {
        stopped = true;
        InputStream stream = in;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            in = new BufferedInputStream(connection.getInputStream());
            byte[] frame;
            while (!stopped && (frame = readPart(in)) != null) {
                latestFrame = frame;
                listener.onFrame(streamId);
            }
        } catch (IOException | RuntimeException e) {
            if (!stopped) {
                Log.e(TAG, "MJPEG stream " + url + " failed: " + e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!stopped) {
            listener.onError(streamId);
        }
    }

    /** Skips to the next part, reads its headers and returns its JPEG; null at the end of the stream. */
    private static byte[] readPart(InputStream in) throws IOException {
        String line;
        do {
            line = readLine(in);
        } while (line != null && !line.startsWith("--"));
        int length = -1;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(line.substring("content-length:".length()).trim());
            }
        }
        if (line == null) {
            return null;
        }
        if (length >= 0) {
            byte[] jpeg = new byte[length];
            try {
                new DataInputStream(in).readFully(jpeg);
            } catch (EOFException e) {
                return null;
            }
            return jpeg;
        }
        // Without a length the JPEG ends at its EOI marker, FF D9.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int previous = -1;
        int c;
        while ((c = in.read()) != -1) {
            jpeg.write(c);
            if (previous == 0xFF && c == 0xD9) {
                return jpeg.toByteArray();
            }
            previous = c;
        }
        return null;
    }

    /** A line without its CR LF; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return c == -1 && line.length() == 0 ? null : line.toString();
    }
}
