/*
 * Stand-in for the app's backend servers (BuildConfig SERVER_COMMON_URL, SERVER_URL and
 * SERVER_API: the hosts HOST_COMMON, HOST_EMPLOYEE and HOST_SERVICE of api/HostEnum) and for its
 * two chat sockets (anetwork/ChatRoomSocket, anetwork/ChatImRoomSocket). A small working
 * replacement, started in-process by the tests and by the start command:
 *
 *   StubServer server = StubServer.start();
 *   ZNet.getInstance().addHost(HostEnum.HOST_COMMON, server.commonUrl());   // and the other two
 *   ... server.chatUrl() for the sockets, server.lastRequest("/v1/user/info"), server.stop();
 *
 * The app's paths all start at "/", so the three hosts cannot share one server by path prefix:
 * each host is its own JDK HttpServer, all on the same free port, bound to 127.0.0.1 (COMMON),
 * 127.0.0.2 (EMPLOYEE) and 127.0.0.3 (SERVICE), loopback only. Every answer is the envelope the
 * app reads (bean/NetwordResult): {"status_code": 200, "message": "...", "data": ...}; a failure
 * carries its code both as the HTTP status and as status_code (401 without a valid token, 404 for
 * an unknown path). Uploaded files are served back at GET /uploads/<id>.<ext>. The endpoints are in CommonApiStub, EmployeeApiStub and ServiceApiStub, named
 * after the app's CommonApi, EmployeeApi and ServiceApi; the data is in State. HOST_COMMON's
 * address is also the Aliyun OSS endpoint of the punch photos (ossUrl()): a PUT /<bucket>/<key>
 * (the SDK's PutObject) is stored as an upload named bucket with the file name key.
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
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer implements AutoCloseable {

    public static final String HOST_COMMON = "HOST_COMMON";
    public static final String HOST_EMPLOYEE = "HOST_EMPLOYEE";
    public static final String HOST_SERVICE = "HOST_SERVICE";

    private static final String[] HOSTS = {HOST_COMMON, HOST_EMPLOYEE, HOST_SERVICE};
    private static final String[] ADDRESSES = {"127.0.0.1", "127.0.0.2", "127.0.0.3"};

    /** One endpoint: its answer is the envelope's data. */
    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An answer whose envelope carries its own message besides the data (the app shows some messages). */
    static final class Said {
        final String message;
        final Object data;

        Said(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** One request as it reached the server, for tests to look at. */
    public static final class Request {
        public final String host;
        public final String method;
        public final String path;
        /** Query and body parameters together. */
        public final JsonObject params;
        /** The token the request carried, or null. */
        public final String token;
        /** The status_code it was answered with. */
        public final int status;

        Request(String host, String method, String path, JsonObject params, String token, int status) {
            this.host = host;
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
            this.status = status;
        }

        @Override
        public String toString() {
            return host + " " + method + " " + path + " " + params + " -> " + status;
        }
    }

    private final Gson gson = new Gson();
    private final State state;
    private final Map<String, Map<String, Handler>> routes = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private ChatServer chat;
    private int port;

    private StubServer(State state) {
        this.state = state;
        for (String host : HOSTS) {
            routes.put(host, new HashMap<>());
        }
        new CommonApiStub(state).register(this);
        new EmployeeApiStub(state).register(this);
        new ServiceApiStub(state).register(this);
        new AccountStub(state).register(this);
        new FeedbackStub(state).register(this);
        new DayWorkStub(state).register(this);
        new MyOrdersStub(state).register(this);
        new WalletStub(state).register(this);
        new ProfileStub(state).register(this);
        new OfflineStub(state).register(this);
        new LongTermStub(state).register(this);
        new ChatStub(state).register(this);
    }

    /**
     * Starts the three hosts on a free port and the chat socket on another, with the state of
     * seed.json.
     */
    public static StubServer start() {
        StubServer server = new StubServer(State.fromResource());
        try {
            server.bind();
            server.chat = new ChatServer(server.state);
            server.chat.startAndWait();
        } catch (IOException | InterruptedException e) {
            server.stop();
            throw new IllegalStateException("stub server did not start", e);
        }
        System.out.println("[stub-server] " + HOST_COMMON + " " + server.commonUrl() + ", " + HOST_EMPLOYEE + " "
                + server.employeeUrl() + ", " + HOST_SERVICE + " " + server.serviceUrl() + ", chat " + server.chatUrl());
        return server;
    }

    private void bind() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                int wanted = 0;
                for (int i = 0; i < HOSTS.length; i++) {
                    HttpServer server = HttpServer.create(new InetSocketAddress(ADDRESSES[i], wanted), 0);
                    servers.add(server);
                    wanted = server.getAddress().getPort();
                    String host = HOSTS[i];
                    server.createContext("/", exchange -> serve(host, exchange));
                    server.setExecutor(executor);
                }
                port = wanted;
                for (HttpServer server : servers) {
                    server.start();
                }
                return;
            } catch (BindException e) {
                // The free port of 127.0.0.1 was taken on .2 or .3: try another one.
                for (HttpServer server : servers) {
                    server.stop(0);
                }
                servers.clear();
                if (attempt >= 20) {
                    throw e;
                }
            }
        }
    }

    void route(String host, String method, String path, Handler handler) {
        routes.get(host).put(method + " " + path, handler);
    }

    private void serve(String host, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if ("GET".equals(method) && path.startsWith("/uploads/")) {
            serveUpload(path, exchange);
            return;
        }
        if ("PUT".equals(method)) {
            serveObjectPut(host, path, exchange);
            return;
        }
        JsonObject params = new JsonObject();
        List<Call.Upload> files = new ArrayList<>();
        String token = null;
        JsonObject envelope = new JsonObject();
        int status;
        try {
            readQuery(exchange.getRequestURI().getRawQuery(), params);
            readBody(exchange, params, files);
            token = token(exchange);
            Handler handler = routes.get(host).get(method + " " + path);
            if (handler == null) {
                throw new ApiError(404, "Not Found: " + method + " " + path);
            }
            Object data;
            synchronized (state) {
                data = handler.handle(new Call(host, "http://" + exchange.getRequestHeaders().getFirst("Host"), method, path, params, files, token, state));
            }
            status = 200;
            envelope.addProperty("status_code", 200);
            envelope.addProperty("message", data instanceof Said ? ((Said) data).message : "success");
            data = data instanceof Said ? ((Said) data).data : data;
            // Never null: the app maps data through RxJava, which rejects a null.
            envelope.add("data", data == null ? new JsonObject() : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (ApiError e) {
            status = e.code;
            envelope.addProperty("status_code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("status_code", 500);
            envelope.addProperty("message", "服务器错误: " + e);
        }
        requests.add(new Request(host, method, path, params, token, status));
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An uploaded file, as stored; 404 for an unknown one. */
    private void serveUpload(String path, HttpExchange exchange) throws IOException {
        State.UploadRecord record;
        synchronized (state) {
            record = state.upload(path);
        }
        byte[] body = record == null ? new byte[0] : record.bytes;
        exchange.sendResponseHeaders(record == null ? 404 : 200, record == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * An OSS PutObject: the path is /<bucket>/<key>, the body the file. Stored as an upload (name
     * bucket, file name key) and answered as OSS does, 200 with the ETag (the body's MD5).
     */
    private void serveObjectPut(String host, String path, HttpExchange exchange) throws IOException {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        int slash = path.indexOf('/', 1);
        // A PUT with an empty body gets 400 here and stores nothing, unlike Aliyun OSS, which
        // accepts a zero-byte object. This stub also ignores the Authorization header, where OSS
        // checks the request signature. Its failures carry no body, where OSS answers an error
        // with an XML body.
        int status = slash < 0 || bytes.length == 0 ? 400 : 200;
        if (status == 200) {
            synchronized (state) {
                state.store(null, new Call.Upload(path.substring(1, slash), path.substring(slash + 1), bytes), new JsonObject());
            }
            try {
                byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes);
                exchange.getResponseHeaders().set("ETag", "\"" + String.format("%032X", new java.math.BigInteger(1, md5)) + "\"");
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        requests.add(new Request(host, "PUT", path, new JsonObject(), null, status));
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static void readQuery(String raw, JsonObject params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.addProperty(key, value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * JSON, form and multipart bodies alike; their keys join the query parameters, and the file
     * parts of a multipart body go to files.
     */
    private static void readBody(HttpExchange exchange, JsonObject params, List<Call.Upload> files) throws IOException, ApiError {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) {
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.contains("multipart/form-data")) {
            readMultipart(buffer.toByteArray(), exchange.getRequestHeaders().getFirst("Content-Type"), params, files);
            return;
        }
        if (type.contains("json") || body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            } catch (RuntimeException e) {
                throw ApiError.badRequest("请求数据格式错误");
            }
        } else if (type.contains("x-www-form-urlencoded") || (!type.contains("multipart") && body.contains("="))) {
            readQuery(body, params);
        }
    }

    /** The parts of a multipart/form-data body: fields to params, parts with a file name to files. */
    private static void readMultipart(byte[] body, String contentType, JsonObject params, List<Call.Upload> files) throws ApiError {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.badRequest("请求数据格式错误");
        }
        byte[] boundary = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersFrom = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersFrom);
            if (next < 0 || headersFrom > body.length) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                files.add(new Call.Upload(name, fileName, content));
            } else if (name != null) {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || token.trim().isEmpty()) {
            String authorization = exchange.getRequestHeaders().getFirst("authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                token = authorization.substring("Bearer ".length());
            }
        }
        return token == null || token.trim().isEmpty() || "null".equals(token.trim()) ? null : token.trim();
    }

    // ---- addresses ----

    public int port() {
        return port;
    }

    public String commonUrl() {
        return "http://" + ADDRESSES[0] + ":" + port;
    }

    public String employeeUrl() {
        return "http://" + ADDRESSES[1] + ":" + port;
    }

    public String serviceUrl() {
        return "http://" + ADDRESSES[2] + ":" + port;
    }

    /** The base URL of a host by its HostEnum name (HOST_COMMON, HOST_EMPLOYEE, HOST_SERVICE). */
    public String url(String host) {
        for (int i = 0; i < HOSTS.length; i++) {
            if (HOSTS[i].equals(host)) {
                return "http://" + ADDRESSES[i] + ":" + port;
            }
        }
        throw new IllegalArgumentException("unknown host " + host);
    }

    /** The Aliyun OSS endpoint of the punch photos (HostEnum.HOST_OSS): HOST_COMMON's address. */
    public String ossUrl() {
        return commonUrl();
    }

    /** ws://127.0.0.1:port of the chat socket; both socket classes add their own query. */
    public String chatUrl() {
        return "ws://127.0.0.1:" + chat.getPort();
    }

    // ---- what tests look at ----

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request to path (on any host), or null. */
    public Request lastRequest(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    /** The last SMS code "sent" to mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.lastCode(mobile);
        }
    }

    /**
     * Logs the seed user with this mobile in, as POST SERVICE/login does: the UserInfo JSON with a
     * new token, ready for UserUtil.setUser. Null when no user has the mobile.
     */
    public String loginAs(String mobile) {
        synchronized (state) {
            JsonObject user = state.userByMobile(mobile);
            return user == null ? null : gson.toJson(ServiceApiStub.loginAnswer(state, user));
        }
    }

    /**
     * Publishes a new app version, as the release side of the backend does: the latest version the
     * update check offers, and the oldest version that may still run without updating.
     */
    public void release(String version, String minVersion) {
        synchronized (state) {
            JsonObject update = state.object("update");
            update.getAsJsonObject("latest").addProperty("version_no", version);
            update.getAsJsonObject("latest").addProperty("download_url",
                    "https://download.jobapp.example/android/app-" + version + ".apk");
            update.addProperty("min_version", minVersion);
        }
    }

    /**
     * Switches the service migration, as the operator does in the app config's transfer flags:
     * on at all, and whether it blocks registration, certification and order taking, and whether
     * the notice shows once a day.
     */
    public void migrate(boolean on, boolean blockRegistration, boolean blockCertification, boolean blockOrders, boolean daily) {
        synchronized (state) {
            JsonObject transfer = state.object("app_config").getAsJsonObject("transfer");
            transfer.addProperty("transfer", on ? 1 : 0);
            transfer.addProperty("staff_reg", blockRegistration ? 1 : 0);
            transfer.addProperty("staff_cert", blockCertification ? 1 : 0);
            transfer.addProperty("staff_order", blockOrders ? 1 : 0);
            transfer.addProperty("staff_open", daily ? 1 : 0);
        }
    }

    /**
     * Sets the hours of the daily picks (每日优选), as the operations side of the backend does:
     * today's opening and closing clock times ("10:00", "12:00") of the system config.
     */
    public void dailyPicksHours(String open, String close) {
        synchronized (state) {
            JsonObject recommended = state.object("system_config").getAsJsonObject("recommended");
            recommended.addProperty("_open", open);
            recommended.addProperty("_close", close);
        }
    }

    /**
     * What the app reported, by kind: "app_open_log", "advert_click", "notice_statistics",
     * "invite_close", "transfer_users". A copy.
     */
    public com.google.gson.JsonArray records(String name) {
        synchronized (state) {
            return state.records(name);
        }
    }

    /** The files uploaded so far (UploadRecord: id, uid, name, file name, bytes, form fields). */
    public List<State.UploadRecord> uploads() {
        synchronized (state) {
            return new ArrayList<>(state.uploads());
        }
    }

    /**
     * What the chat socket saw: "open im uid=1001", "ping room uid=1001", "chat_list recruit
     * uid=1001", "text employer uid=1001 to=3101" (a message of the IM socket: its msg_type and to_sign)...
     */
    public List<String> chatLog() {
        return chat.log();
    }

    /** Recruiter or intermediary peer writes text to the user uid, live on the chat socket (ChatServer). */
    public void sendAsPeer(int uid, int peer, String text) {
        chat.sendAsPeer(uid, peer, text);
    }

    /** Recruiter peer asks the user uid to talk. */
    public void requestChat(int uid, int peer) {
        chat.requestChat(uid, peer);
    }

    /** Customer service writes text to the user uid. */
    public void sendAsService(int uid, String text) {
        chat.sendAsService(uid, text);
    }

    /** A safe-range notice to the user uid; answers its log id. */
    public int safeRange(int uid, String title, String content) {
        return chat.safeRange(uid, title, content);
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (chat != null) {
            try {
                chat.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }
}
