package info.belnolor.qwen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the chat-completion API the app calls (a model service that is not rebuilt here),
 * on a free local port. POST /chat-completion with a JSON body holding "messages": [{"role",
 * "content"}, ...] answers an OpenAI-style completion whose choices[0].message.content is computed
 * from those messages: the last user message quoted back, the conversation's counts and the
 * message's main words. A body that is not such JSON answers 400 with {"error", "status"}; another method 405; another path 404.
 * POST /feedback with {"content", "email"} keeps the report (feedback()) and answers
 * {"received": true, "id"}; without a content it answers 400.
 */
public final class ChatApi {
    public static final String COMPLETION_PATH = "chat-completion";
    public static final String FEEDBACK_PATH = "feedback";
    private static final List<String[]> FEEDBACK = new ArrayList<>();

    private static final AtomicLong IDS = new AtomicLong();
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;

    private ChatApi() {
    }

    /** Starts on a free port of 127.0.0.1; returns the base URL (ending with "/"). */
    public static synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ChatApi::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "chat-api");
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

    /** The completion endpoint while running, else null. */
    public static synchronized String completionUrl() {
        return baseUrl == null ? null : baseUrl + COMPLETION_PATH;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/" + FEEDBACK_PATH) && exchange.getRequestMethod().equals("POST")) {
                feedback(exchange);
                return;
            }
            if (!path.equals("/" + COMPLETION_PATH)) {
                error(exchange, 404, "No such endpoint: " + path);
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                error(exchange, 405, "Use POST");
                return;
            }
            String body = read(exchange.getRequestBody());
            JsonObject request;
            List<String[]> messages = new ArrayList<>();
            try {
                JsonElement parsed = JsonParser.parseString(body);
                if (!parsed.isJsonObject()) throw new IllegalArgumentException("the body is not a JSON object");
                request = parsed.getAsJsonObject();
                JsonElement list = request.get("messages");
                if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                    throw new IllegalArgumentException("\"messages\" must be a non-empty array");
                }
                for (JsonElement m : list.getAsJsonArray()) {
                    if (!m.isJsonObject() || !isString(m.getAsJsonObject().get("role")) || !isString(m.getAsJsonObject().get("content"))) {
                        throw new IllegalArgumentException("each message needs a string \"role\" and \"content\"");
                    }
                    messages.add(new String[]{m.getAsJsonObject().get("role").getAsString(), m.getAsJsonObject().get("content").getAsString()});
                }
            } catch (RuntimeException e) {
                error(exchange, 400, "Malformed request: " + e.getMessage());
                return;
            }
            String reply = reply(messages);

            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", reply);
            JsonObject choice = new JsonObject();
            choice.addProperty("index", 0);
            choice.add("message", message);
            choice.addProperty("finish_reason", "stop");
            JsonArray choices = new JsonArray();
            choices.add(choice);
            // The answer holds only id, object and choices, while an OpenAI chat.completion object
            // also carries created, model and usage.
            JsonObject answer = new JsonObject();
            answer.addProperty("id", "chatcmpl-" + IDS.incrementAndGet());
            answer.addProperty("object", "chat.completion");
            answer.add("choices", choices);
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    /** The feedback reports received so far: {content, email} each. */
    public static synchronized List<String[]> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    private static void feedback(HttpExchange exchange) throws IOException {
        JsonObject report;
        try {
            report = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
        } catch (RuntimeException e) {
            error(exchange, 400, "Malformed report: " + e.getMessage());
            return;
        }
        if (!isString(report.get("content")) || report.get("content").getAsString().trim().isEmpty()) {
            error(exchange, 400, "\"content\" must be a non-empty string");
            return;
        }
        String email = isString(report.get("email")) ? report.get("email").getAsString() : "";
        synchronized (ChatApi.class) {
            FEEDBACK.add(new String[]{report.get("content").getAsString(), email});
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("received", true);
        answer.addProperty("id", "feedback-" + IDS.incrementAndGet());
        send(exchange, 200, answer);
    }

    /** The reply to a conversation, computed from its messages. */
    static String reply(List<String[]> messages) {
        String[] last = null;
        int fromUser = 0;
        for (String[] m : messages) {
            if (m[0].equals("user")) {
                fromUser++;
                last = m;
            }
        }
        if (last == null) last = messages.get(messages.size() - 1);
        String text = last[1].trim();
        String[] words = text.isEmpty() ? new String[0] : text.split("\\s+");
        Set<String> keywords = new LinkedHashSet<>();
        List<String> sorted = new ArrayList<>();
        for (String w : words) {
            String clean = w.replaceAll("[^\\p{L}\\p{N}_-]", "").toLowerCase(Locale.ROOT);
            if (clean.length() > 3) sorted.add(clean);
        }
        sorted.sort((a, b) -> b.length() - a.length());
        for (String w : sorted) {
            if (keywords.size() == 3) break;
            keywords.add(w);
        }
        StringBuilder reply = new StringBuilder();
        reply.append("> ").append(text.replace("\n", "\n> ")).append("\n\n");
        reply.append("Message ").append(fromUser).append(" from you in a conversation of ").append(messages.size())
                .append(messages.size() == 1 ? " message" : " messages").append("; it has ").append(words.length)
                .append(words.length == 1 ? " word" : " words").append(" and ").append(text.length()).append(" characters.");
        if (!keywords.isEmpty()) reply.append("\n\nMain words: ").append(String.join(", ", keywords)).append('.');
        return reply.toString();
    }

    private static boolean isString(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Errors go out as a flat object with an error message and a status number, not as OpenAI's
     * nested error object with message and type.
     */
    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        error.addProperty("status", status);
        send(exchange, status, error);
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
