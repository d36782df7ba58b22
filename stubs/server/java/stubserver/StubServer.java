/*
 * Stand-in for the app's backend, which can't be had here: a small working replacement on
 * 127.0.0.1 that answers the paths of the app's Retrofit services (co.galtefen.alsma.data.request)
 * with the JSON its response models read, over data seeded from stubs/server/seed.json. REST runs
 * on the JDK's HttpServer at the given port; the socket (api/wsc) runs on the next port.
 */
package stubserver;

import com.google.gson.Gson;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the server. {@code start(port)} serves REST on port and the socket on port + 1;
 * the app's api_url must be http://127.0.0.1:port/ and its socket_url ws://127.0.0.1:(port+1)/.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static HttpServer sHttp;
    private static SocketHub sSocket;
    private static Store sStore;
    private static ExecutorService sExecutor;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        start(port, seed);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/ and ws://127.0.0.1:" + (port + 1) + "/");
    }

    /**
     * Starts with the seed at stubs/server/seed.json (relative to the working directory), or the
     * file named by the system property stubserver.seed.
     */
    public static synchronized void start(int port) throws IOException {
        start(port, Paths.get(System.getProperty("stubserver.seed", DEFAULT_SEED)));
    }

    public static synchronized void start(int port, Path seed) throws IOException {
        if (sHttp != null) {
            throw new IllegalStateException("Stub server already running");
        }
        final JsonObject seedJson = readJson(seed).getAsJsonObject();
        // "@path" values name a JSON file of the app (its UI texts, its languages) relative to the
        // project root, two folders above the seed's folder.
        final Path root = seed.toAbsolutePath().getParent().getParent().getParent();
        resolveFiles(seedJson, root);
        if (seedJson.has("dictionaries")) {
            resolveFiles(seedJson.getAsJsonObject("dictionaries"), root);
        }
        final InetAddress loopback = InetAddress.getLoopbackAddress();
        sSocket = new SocketHub(new InetSocketAddress(loopback, port + 1));
        sStore = new Store(seedJson, sSocket);
        sSocket.setStore(sStore);
        sSocket.startAndWait();
        sHttp = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        final Api api = new Api(sStore);
        sHttp.createContext("/", exchange -> handle(api, exchange));
        sExecutor = Executors.newFixedThreadPool(8, runnable -> {
            final Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        sHttp.setExecutor(sExecutor);
        sHttp.start();
    }

    private static JsonElement readJson(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private static void resolveFiles(JsonObject object, Path root) throws IOException {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            final JsonElement value = e.getValue();
            if (value.isJsonPrimitive() && value.getAsString().startsWith("@")) {
                e.setValue(readJson(root.resolve(value.getAsString().substring(1))));
            }
        }
    }

    public static synchronized void stop() {
        if (sHttp != null) {
            sHttp.stop(0);
            sHttp = null;
            sExecutor.shutdownNow();
            sExecutor = null;
        }
        if (sSocket != null) {
            sSocket.shutdown();
            sSocket = null;
        }
        sStore = null;
    }

    /**
     * The running server's data, for tests that check what a call stored.
     */
    public static synchronized Store store() {
        return sStore;
    }

    private static void handle(Api api, HttpExchange exchange) throws IOException {
        try {
            final Request request = Request.read(exchange);
            final Api.Result result = api.route(request);
            if (result.bytes != null) {
                send(exchange, 200, result.contentType, result.bytes);
            } else {
                final JsonObject body = result.json == null ? new JsonObject() : result.json;
                body.addProperty("ts", String.valueOf(System.currentTimeMillis()));
                send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiException e) {
            final JsonObject body = new JsonObject();
            body.addProperty("error", e.getMessage());
            body.addProperty("error_id", String.valueOf(e.errorId));
            if (e.data != null) {
                body.add("error_data", e.data);
            }
            body.addProperty("ts", String.valueOf(System.currentTimeMillis()));
            send(exchange, e.status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            final JsonObject body = new JsonObject();
            body.addProperty("error", String.valueOf(e));
            send(exchange, 500, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * A refused call: the HTTP status, the error text and numeric id, and optional error data.
     */
    public static class ApiException extends RuntimeException {
        final int status;
        final int errorId;
        final JsonObject data;

        public ApiException(int status, int errorId, String message) {
            this(status, errorId, message, null);
        }

        public ApiException(int status, int errorId, String message, JsonObject data) {
            super(message);
            this.status = status;
            this.errorId = errorId;
            this.data = data;
        }
    }

    /**
     * One call: its path, the query, form or multipart values as strings, a JSON body if it had
     * one, and uploaded files.
     */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public JsonObject json;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Request read(HttpExchange exchange) throws IOException {
            final Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.params);
            final byte[] body = readAll(exchange.getRequestBody());
            final String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null) {
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.params);
                } else if (type.startsWith("application/json")) {
                    final JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (element.isJsonObject()) {
                        request.json = element.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : request.json.entrySet()) {
                            if (e.getValue().isJsonPrimitive()) {
                                request.params.put(e.getKey(), e.getValue().getAsString());
                            }
                        }
                    }
                } else if (type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type, request);
                }
            }
            return request;
        }

        public String get(String name) {
            final String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public String require(String name) {
            final String value = get(name);
            if (value == null) {
                throw new ApiException(400, 10, "Missing required field " + name);
            }
            return value;
        }

        public int getInt(String name, int fallback) {
            final String value = get(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static void parseUrlEncoded(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                final String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                final String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.put(key, value);
            }
        }

        /**
         * Splits a multipart body on its boundary; parts with a filename are files, others text.
         */
        private static void parseMultipart(byte[] body, String type, Request request) {
            final int at = type.indexOf("boundary=");
            if (at < 0) return;
            String boundary = type.substring(at + "boundary=".length()).trim();
            if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            final byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length;
                if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
                partStart += 2; // CRLF after the delimiter
                final int next = indexOf(body, delimiter, partStart);
                if (next < 0) break;
                final byte[] part = Arrays.copyOfRange(body, partStart, next - 2); // CRLF before it
                final int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (headerEnd >= 0) {
                    final String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
                    final byte[] content = Arrays.copyOfRange(part, headerEnd + 4, part.length);
                    final String name = headerValue(headers, "name");
                    final String fileName = headerValue(headers, "filename");
                    if (name != null) {
                        if (fileName != null) {
                            request.files.put(name, content);
                            request.fileNames.put(name, fileName);
                        } else {
                            request.params.put(name, new String(content, StandardCharsets.UTF_8));
                        }
                    }
                }
                start = next;
            }
        }

        private static String headerValue(String headers, String key) {
            final String marker = " " + key + "=\"";
            final int at = headers.indexOf(marker);
            if (at < 0) return null;
            final int end = headers.indexOf('"', at + marker.length());
            return end < 0 ? null : headers.substring(at + marker.length(), end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    static final Gson GSON = new Gson();
}
