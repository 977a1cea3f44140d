/*
 * Backend stand-in for the app's servers (api.meditation.example, api.service.example, api.app.example
 * and the H5 hosts), which cannot be reached here. A small HTTP server on the JDK's
 * com.sun.net.httpserver and Gson, on 127.0.0.1. The app reaches it through
 * OkHttpManager.backendAddress: every request keeps its path and query and names its original host
 * in X-Original-Host. Replies are built from the catalogue (catalog.json) and from each user's state,
 * kept per token in memory (UserState). Nothing is ever paid. pom.xml compiles it with the app (stubs/ is a
 * source root) so that the start and the tests can run it; the app itself never calls it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** One endpoint: a verb, a path pattern ({x} is one path segment) and its handler. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String path, boolean needsUser, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)"));
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /** One request as the handlers see it. */
    static class Call {
        String method;
        String path;
        String originalHost;
        String[] params;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] raw;
        JsonObject body = new JsonObject();
        UserState user;

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        long qLong(String name, long def) {
            try {
                return Long.parseLong(query.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        int param(int i) {
            return Integer.parseInt(params[i]);
        }

        /** The channelId header that the interest endpoints send. */
        int channelHeader() {
            try {
                return Integer.parseInt(headers.get("channelid"));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        String b(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }

        int bInt(String name, int def) {
            try {
                return body.get(name).getAsInt();
            } catch (RuntimeException e) {
                return def;
            }
        }

        long bLong(String name, long def) {
            try {
                return body.get(name).getAsLong();
            } catch (RuntimeException e) {
                return def;
            }
        }

        boolean bBool(String name, boolean def) {
            try {
                return body.get(name).getAsBoolean();
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** The last code each phone received, and the codes not used yet (a code binds once). */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> UNUSED_CODES = new ConcurrentHashMap<>();
    private static final String[] H5_HOSTS = {"h5.app.example", "h5-app.example", "h5.pay.example", "h5.courses.example"};

    final Catalog catalog;
    final CourseApi courses;
    final File dir;
    private final HttpServer http;
    private final Front front;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Users by token and by the WeChat code they logged in with; uploads by path. */
    final Map<String, UserState> usersByToken = new ConcurrentHashMap<>();
    final Map<String, UserState> usersByCode = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Upload key ids handed out by oss/credentials; a PUT must be signed with one ("OSS <keyId>:..."). */
    final Set<String> uploadKeys = ConcurrentHashMap.newKeySet();
    /** Study notes of every user, newest last (the star-note list shows other users' notes too). */
    final List<UserState.Note> notes = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        dir = findDir();
        catalog = new Catalog(new File(dir, "catalog.json"), this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        courses = new CourseApi(this);
        new AccountApi(this).register();
        courses.register();
        new StudyApi(this).register();
        new PlanApi(this).register();
        new CenterApi(this).register();
        front = new Front(port, http);
    }

    /** Starts the server on 127.0.0.1 and the given port, or a free one for 0. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        new Thread(server.front, "backend-front").start();
        return server;
    }

    public int getPort() {
        return front.socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The last verification code sent to a phone, as the person would read it on the phone. */
    public static String lastSmsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    static void sendSms(String phone, String code) {
        SMS_CODES.put(phone, code);
        UNUSED_CODES.put(phone, code);
    }

    /** Whether the code is the last one sent to the phone and not used yet. */
    static boolean smsCodeMatches(String phone, String code) {
        return code != null && code.equals(UNUSED_CODES.get(phone));
    }

    static void useSmsCode(String phone) {
        UNUSED_CODES.remove(phone);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        System.out.println("Set OkHttpManager.backendAddress = \"" + server.baseUrl() + "\"");
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    void openRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** stubs/server, found from the working directory or one of its parents. */
    private static File findDir() throws IOException {
        File d = new File("").getAbsoluteFile();
        while (d != null) {
            File candidate = new File(d, "stubs/server");
            if (new File(candidate, "catalog.json").isFile()) {
                return candidate;
            }
            d = d.getParentFile();
        }
        throw new IOException("stubs/server/catalog.json not found from " + new File("").getAbsolutePath());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = readCall(ex);
            if (isH5(call.originalHost) || (call.originalHost == null && H5Pages.isPagePath(call.path))) {
                send(ex, 200, "text/html; charset=utf-8", H5Pages.page(this, call).getBytes(StandardCharsets.UTF_8));
            } else if (call.path.startsWith("/media/")) {
                serveMedia(ex, call);
            } else if ("PUT".equals(call.method) || ("GET".equals(call.method) && uploads.containsKey(call.path))) {
                serveUpload(ex, call);
            } else {
                dispatch(ex, call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, Api.fail(500, "服务器异常: " + e));
        } finally {
            ex.close();
        }
    }

    private Call readCall(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        // Retrofit sends "//finish-study" for one absolute URL: empty segments are dropped.
        call.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                call.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        call.originalHost = call.headers.get("x-original-host");
        call.raw = readAll(ex.getRequestBody());
        if (call.raw.length > 0 && call.raw[0] == '{') {
            try {
                call.body = new JsonParser().parse(new String(call.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: handlers that need a body see an empty one
            }
        }
        String token = call.headers.get("authorization");
        call.user = token == null ? null : usersByToken.get(token);
        return call;
    }

    private void dispatch(HttpExchange ex, Call call) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(call.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!r.method.equals(call.method)) {
                continue;
            }
            call.params = new String[m.groupCount()];
            for (int i = 0; i < call.params.length; i++) {
                call.params[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
            }
            if (r.needsUser && call.user == null) {
                sendJson(ex, Api.fail(1002, "登录已失效，请重新登录"));
                return;
            }
            Object reply;
            if (call.user != null) {
                synchronized (call.user) {
                    reply = r.handler.handle(call);
                }
            } else {
                reply = r.handler.handle(call);
            }
            sendJson(ex, reply);
            return;
        }
        if (pathKnown) {
            sendJson(ex, 405, Api.fail(405, "不支持的请求方式"));
        } else {
            sendJson(ex, 404, Api.fail(404, "接口不存在: " + call.path));
        }
    }

    private void serveMedia(HttpExchange ex, Call call) throws IOException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        File f = new File(dir, "media/" + name);
        if (name.isEmpty() || name.startsWith(".") || !f.isFile()) {
            sendText(ex, 404, "not found");
            return;
        }
        // /media/lesson/<id>/<file>: a lesson's media, refused while the lesson is locked for the
        // user whose token the URL carries (see Catalog.lessonMedia).
        String[] parts = call.path.split("/");
        if (parts.length == 5 && "lesson".equals(parts[2])) {
            com.google.gson.JsonObject lesson = catalog.lessons.get(Integer.parseInt(parts[3]));
            UserState holder = call.q("token") == null ? null : usersByToken.get(call.q("token"));
            if (lesson == null || !catalog.playable(holder, lesson)) {
                sendText(ex, 403, "locked");
                return;
            }
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    /**
     * oss/credentials names the server itself as the upload endpoint: an object PUT to any path is
     * kept (the OSS SDK puts it at /<object key>, signed with a key id this server handed out) and
     * served back by GET at the same path.
     */
    private void serveUpload(HttpExchange ex, Call call) throws IOException {
        if ("PUT".equals(call.method)) {
            String auth = call.headers.get("authorization");
            int colon = auth == null ? -1 : auth.indexOf(':');
            if (colon < 0 || !auth.startsWith("OSS ") || !uploadKeys.contains(auth.substring(4, colon))) {
                sendText(ex, 403, "unknown access key");
                return;
            }
            uploads.put(call.path, call.raw);
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(call.raw)) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(uploads.size()));
            sendText(ex, 200, "");
        } else {
            byte[] data = uploads.get(call.path);
            if (data == null) {
                sendText(ex, 404, "not found");
            } else {
                String type = call.path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, 200, type, data);
            }
        }
    }

    private static boolean isH5(String host) {
        for (String h : H5_HOSTS) {
            if (h.equals(host)) {
                return true;
            }
        }
        return false;
    }

    private void sendJson(HttpExchange ex, Object reply) throws IOException {
        sendJson(ex, 200, reply);
    }

    private void sendJson(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The app's OkHttp client keeps a disk cache: every reply is fresh state.
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        // One request per connection: the front hands each connection over whole (see Front).
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The public port. The JDK's HttpServer refuses a request target that starts with "//", and the
     * app sends one ("//finish-study"): this front folds the leading slashes of the request line and
     * relays the connection, one request each, to the HttpServer on an internal port.
     */
    private static class Front implements Runnable {
        final ServerSocket socket;
        private final HttpServer inner;
        private final ExecutorService pool = Executors.newCachedThreadPool();

        Front(int port, HttpServer inner) throws IOException {
            this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            this.inner = inner;
        }

        @Override
        public void run() {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> relay(client));
                } catch (IOException e) {
                    // this connection failed: go on accepting
                }
            }
        }

        private void relay(Socket client) {
            try (Socket c = client; Socket target = new Socket("127.0.0.1", inner.getAddress().getPort())) {
                InputStream in = c.getInputStream();
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) >= 0 && b != '\n') {
                    line.write(b);
                }
                String requestLine = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
                int sp = requestLine.indexOf(' ');
                if (sp > 0) {
                    requestLine = requestLine.substring(0, sp + 1) + requestLine.substring(sp + 1).replaceFirst("^/{2,}", "/");
                }
                OutputStream up = target.getOutputStream();
                up.write((requestLine + "\n").getBytes(StandardCharsets.ISO_8859_1));
                pool.execute(() -> {
                    try {
                        copy(in, up);
                    } catch (IOException ignored) {
                        // the connection ended
                    }
                });
                copy(target.getInputStream(), c.getOutputStream());
            } catch (IOException ignored) {
                // the client or the server closed the connection
            }
        }

        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        }

    }
}
