package info.belnolor.qwen.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's content host (a service that is not rebuilt here): serves the text files
 * of a folder of sample content (stubs/servers/content by default) over HTTP on a free local port:
 * GET of /path answers the file at folder/path, 404 for what the folder lacks.
 * Tests and StandInServers use start()/stop(); baseUrl() ends with "/".
 */
public final class ContentHost {
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;

    private ContentHost() {
    }

    /** Starts on a free port of 127.0.0.1 over the default folder; returns the base URL. */
    public static synchronized String start() throws IOException {
        return start(defaultFolder());
    }

    public static synchronized String start(Path folder) throws IOException {
        if (server != null) return baseUrl;
        Path root = folder.toAbsolutePath().normalize();
        if (!Files.isDirectory(root)) throw new IOException("no content folder " + root);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> serve(root, exchange));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "content-host");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        baseUrl = null;
    }

    /** The base URL while running, else null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The folder given by -Dstandin.content, else stubs/servers/content found from the working directory up. */
    static Path defaultFolder() {
        String given = System.getProperty("standin.content");
        if (given != null) return Paths.get(given);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/servers/content");
            if (Files.isDirectory(candidate)) return candidate;
        }
        return dir.resolve("stubs/servers/content");
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!method.equals("GET")) {
                send(exchange, 405, "text/plain; charset=utf-8", "Method Not Allowed\n");
                return;
            }
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found\n");
                return;
            }
            String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
            String type = name.endsWith(".md") || name.endsWith(".markdown") ? "text/markdown; charset=utf-8" : "text/plain; charset=utf-8";
            if (name.endsWith(".mp3")) type = "audio/mpeg";
            send(exchange, 200, type, Files.readAllBytes(file));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Files go out as they are stored (media files are not text). */
    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
