// Stand-in for an IP camera (a device): serves an MJPEG stream of generated JPEG frames over HTTP on a loopback port.
package com.gardatix.mobile.devices;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Answers any GET with multipart/x-mixed-replace: one 160x120 JPEG part (with Content-Length)
 * every 100 ms, a blue picture with a white bar in its top half that moves a step per frame.
 * close() stops serving and drops the viewers, as a camera that goes offline.
 */
public class MJPEGCamera implements Closeable {
    public static final int WIDTH = 160;
    public static final int HEIGHT = 120;
    private static final String BOUNDARY = "cameraframe";
    private static final long FRAME_INTERVAL_MS = 100;

    private final ServerSocket server;
    private final List<Socket> viewers = new CopyOnWriteArrayList<>();

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public MJPEGCamera(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "MJPEGCamera-" + server.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/video.mjpg";
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket viewer : viewers) {
            viewer.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket viewer = server.accept();
                viewers.add(viewer);
                Thread sender = new Thread(() -> serve(viewer), "MJPEGCamera-viewer");
                sender.setDaemon(true);
                sender.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket viewer) {
        try (Socket s = viewer) {
            InputStream in = s.getInputStream();
            // The request ends with an empty line.
            int c, lineLength = 0;
            while ((c = in.read()) != -1 && !(c == '\n' && lineLength == 0)) {
                lineLength = c == '\n' ? 0 : c == '\r' ? lineLength : lineLength + 1;
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=" + BOUNDARY
                    + "\r\nCache-Control: no-cache\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            for (int frame = 0; !s.isClosed(); frame++) {
                byte[] jpeg = jpeg(frame);
                out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length
                        + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(jpeg);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(FRAME_INTERVAL_MS);
            }
        } catch (IOException | InterruptedException e) {
            // the viewer went away or the camera was closed
        } finally {
            viewers.remove(viewer);
        }
    }

    private static byte[] jpeg(int frame) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(40, 90, 160));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(Color.WHITE);
        g.fillRect((frame * 4) % WIDTH, 0, 16, HEIGHT / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** java ... MJPEGCamera PORT: serves until the process is stopped. */
    public static void main(String[] args) throws Exception {
        MJPEGCamera camera = new MJPEGCamera(Integer.parseInt(args[0]));
        System.out.println("MJPEG stream at " + camera.getUrl());
        Thread.currentThread().join();
    }
}
