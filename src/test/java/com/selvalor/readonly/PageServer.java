package com.selvalor.readonly;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A web server on 127.0.0.1 (a free port) for the pages the app fetches in tests: every path
 * answers an HTML page titled "Title of <path>" with an og:image of /photo.png.
 */
public final class PageServer implements AutoCloseable {

    private final HttpServer server;

    public PageServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads it back. A backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context matches every path, so any URL on this server gets a page.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("<html><head><title>" + title(path) + "</title>"
                    + "<meta property=\"og:image\" content=\"/photo.png\"></head>"
                    + "<body><p>Text of " + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length is the UTF-8 byte count, which can exceed the character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static String title(String path) {
        return "Title of " + path;
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
