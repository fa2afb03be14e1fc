/*
 * Stand-in for the app's backend servers (student, image, media, SSO hosts), which cannot be
 * had. A plain JDK HttpServer that serves the endpoints the app's jobs call, from data seeded out
 * of stubs/server/data and state kept in memory. Every answer is computed from what it holds.
 *
 * Alone:      java -cp target/test-classes:<gson jar> stubserver.StubServer [port]
 * In-process: StubServer server = StubServer.start(0); ... server.url() ... server.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Status the app treats as an expired access token (commonsdk TokenInterceptor). */
    public static final int TOKEN_EXPIRED = 10;

    static final Gson GSON = new Gson();

    /** One endpoint: the request in, the body of the answer out. */
    interface Route {
        Reply handle(Call call);
    }

    /** A request as the routes see it. */
    static final class Call {
        final String path;
        final JsonObject body;
        final Map<String, String> query;
        final Map<String, String> headers;
        final byte[] raw;
        Store.User user;
        Store store;

        Call(String path, JsonObject body, Map<String, String> query, Map<String, String> headers, byte[] raw) {
            this.path = path;
            this.body = body;
            this.query = query;
            this.headers = headers;
            this.raw = raw;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long num(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** What a route answers: JSON, or raw bytes of a content type. */
    static final class Reply {
        final String contentType;
        final byte[] bytes;

        Reply(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Reply ok(Object data) {
            return envelope(0, "成功", data);
        }

        static Reply fail(int status, String msg) {
            return envelope(status, msg, null);
        }

        static Reply envelope(int status, String msg, Object data) {
            JsonObject json = new JsonObject();
            json.addProperty("status", status);
            json.addProperty("msg", msg);
            json.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            return new Reply("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private final File dataDir;
    private volatile Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.store = Store.load(dataDir);
        LoginRoutes.register(this);
        PracticeRoutes.register(this);
        SchoolWorkRoutes.register(this);
        HomeworkRoutes.register(this);
        AnalysisRoutes.register(this);
        ExamRoutes.register(this);
        FavoriteRoutes.register(this);
        TutorRoutes.register(this);
        MineRoutes.register(this);
        LiveRoutes.register(this);
    }

    /** Registers a route that needs a signed-in user (header HT-a) ... */
    void route(String path, Route route) {
        routes.put(normalize(path), route);
        open.put(normalize(path), false);
    }

    /** ... and one that anybody may call. */
    void openRoute(String path, Route route) {
        routes.put(normalize(path), route);
        open.put(normalize(path), true);
    }

    public static StubServer start(int port) throws IOException {
        return start(port, new File("stubs/server/data"));
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer server = new StubServer(dataDir);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Drops what the calls stored and starts again from the seed data. */
    public void reset() throws IOException {
        store = Store.load(dataDir);
        calls.clear();
    }

    /** The paths of the requests received since the last reset, in order. */
    public List<String> calls() {
        return calls;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8074;
        StubServer server = start(port);
        System.out.println("stub server listening on " + server.url());
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.replaceAll("/+", "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        calls.add(path);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] raw = readAll(exchange.getRequestBody());
        JsonObject body = new JsonObject();
        String type = headers.getOrDefault("content-type", "");
        if (raw.length > 0 && type.contains("json")) {
            JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        Reply reply;
        Route route = routes.get(path);
        if (route == null) {
            reply = new Reply("text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            send(exchange, 404, reply);
            return;
        }
        Call call = new Call(path, body, query, headers, raw);
        call.user = store.userByAccessToken(call.header("HT-a"));
        call.store = store;
        if (!open.get(path) && call.user == null) {
            reply = Reply.fail(TOKEN_EXPIRED, "登录已过期");
        } else {
            try {
                reply = route.handle(call);
            } catch (RuntimeException e) {
                reply = Reply.fail(500, "服务器错误: " + e.getMessage());
            }
        }
        send(exchange, 200, reply);
    }

    private static void send(HttpExchange exchange, int code, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(code, reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
