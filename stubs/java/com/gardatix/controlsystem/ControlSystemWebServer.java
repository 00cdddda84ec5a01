// Stands for the control system's web server, from which the app downloads a project's manifest and zip.
package com.gardatix.controlsystem;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves one project over HTTP on loopback: GET /[webPath/]manifestName answers a slim panel manifest
 * made from the current project (FileName, Build, Size), GET /[webPath/]FileName answers the zip.
 * Anything else is 404. Every requested path is kept, in order.
 */
public class ControlSystemWebServer {
    private final HttpServer server;
    private final String prefix;
    private final String manifestName;
    private final List<String> requests = new ArrayList<String>();
    private String fileName;
    private byte[] zip;
    private long build;
    private int size;

    public ControlSystemWebServer(int port, String webPath, String manifestName) throws IOException {
        this.prefix = (webPath == null) ? "/" : "/" + webPath + "/";
        this.manifestName = manifestName;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Publishes a project; its Size is the zip's length. */
    public synchronized void setProject(String fileName, byte[] zip, long build) {
        this.fileName = fileName;
        this.zip = zip;
        this.build = build;
        this.size = zip.length;
    }

    public synchronized void setBuild(long build) {
        this.build = build;
    }

    /** The Size the manifest states, whatever the zip's length. */
    public synchronized void setSize(int size) {
        this.size = size;
    }

    public synchronized List<String> getRequests() {
        return new ArrayList<String>(requests);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        synchronized (this) {
            requests.add(path);
            if (fileName != null && path.equals(prefix + manifestName)) {
                body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<File ObjectDisplayList=\"3\" Type=\"Manifest\" Version=\"4.0\">\n"
                        + "  <Project FileName=\"" + fileName + "\" Build=\"" + build + "\" Size=\"" + size + "\"/>\n"
                        + "</File>\n").getBytes(StandardCharsets.UTF_8);
            } else if (fileName != null && path.equals(prefix + fileName)) {
                body = zip;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Args: port, manifest name, project zip path, build. Serves until killed. */
    public static void main(String[] args) throws IOException {
        final ControlSystemWebServer server = new ControlSystemWebServer(Integer.parseInt(args[0]), null, args[1]);
        server.setProject(Paths.get(args[2]).getFileName().toString(), Files.readAllBytes(Paths.get(args[2])),
                Long.parseLong(args[3]));
        server.start();
        System.out.println("Control system web server on 127.0.0.1:" + server.getPort());
    }
}
