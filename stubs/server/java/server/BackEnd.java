// Stand-in for the app's back end (http://<host>:8080/skl/...), which is not available: a small working
// replacement on the JDK's HttpServer. It keeps what the app sends in memory, reads what only other parties
// would create from seed.json beside it, and answers in the JSON shapes the app's beans read
// ({"errcode":"0","msg":...,"data":...}, lists under data.iData). Runs and tests start it on 127.0.0.1 and
// point the JVM's proxy setting at it, so the hosts written in the app reach it unchanged.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BackEnd {
    /** One path's work: the request's form fields (and files) in, the answer object out. */
    public interface Route {
        Object answer(Request request);
    }

    public static class Request {
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();

        public String get(String key) {
            return form.get(key);
        }

        public String get(String key, String def) {
            String value = form.get(key);
            return value == null || value.isEmpty() ? def : value;
        }
    }

    /** Told of each upload once it is kept, with the path it is served back under, so a part can tie it to its record. */
    public interface UploadListener {
        void kept(Request request, String path);
    }

    public static class Upload {
        public final String fileName;
        public final byte[] content;

        Upload(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    public static final Gson GSON = new Gson();
    private static BackEnd running;

    public final Map<String, Route> routes = new HashMap<>();
    public final List<UploadListener> uploadListeners = new ArrayList<>();
    public final Store store;
    /** Requests being answered now; tests wait for none before they end. */
    public final AtomicInteger inFlight = new AtomicInteger();
    /** While set, every request is cut off unanswered, as when the network is down. */
    public volatile boolean down;
    private final HttpServer http;
    private final AtomicInteger ids = new AtomicInteger(1000);

    public BackEnd(JsonObject seed) throws IOException {
        store = new Store(this, seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        new AccountRoutes(this).register();
        new HomeRoutes(this).register();
        new ActivityRoutes(this).register();
        new VideoRoutes(this).register();
        new LessonRoutes(this).register();
        new ChatRoutes(this).register();
        new CenterRoutes(this).register();
        new OrderRoutes(this).register();
    }

    /** Starts the stand-in once per JVM and points the JVM's HTTP proxy setting at it. */
    public static synchronized BackEnd start() throws IOException {
        if (running == null) {
            InputStream in = BackEnd.class.getResourceAsStream("/seed.json");
            JsonObject seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            running = new BackEnd(seed);
            running.http.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(running.http.getAddress().getPort()));
            System.setProperty("http.nonProxyHosts", "");
            // HTTPS too (the AMap SDKs' own calls): nothing the app sends leaves this machine
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", System.getProperty("http.proxyPort"));
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("back end stand-in on 127.0.0.1:" + System.getProperty("http.proxyPort"));
    }

    /** Registers one path's work; a path has one owner, so a second registration is a mistake. */
    public void route(String path, Route route) {
        if (routes.putIfAbsent(path, route) != null) throw new IllegalStateException("path registered twice: " + path);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = fail("0", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String errcode, String msg) {
        Map<String, Object> answer = with("errcode", errcode);
        answer.put("msg", msg);
        return answer;
    }

    /** The record as the answer, or errcode 1 with the given message when there is none. */
    public static Object found(Map<String, Object> record, String missing) {
        return record == null ? fail("1", missing) : ok(record);
    }

    /** A list answer: the items under data.iData, as the app's list beans read them. */
    public static Map<String, Object> list(List<?> items) {
        return ok(with("iData", items));
    }

    /** One page of items, for the paths that take page (0-based) and limit. */
    public static List<?> page(List<?> items, Request request) {
        int limit = Integer.parseInt(request.get("limit", "10"));
        int from = Integer.parseInt(request.get("page", "0")) * limit;
        return items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size()));
    }

    /** A new record with a fresh id, the time now and the given field/value pairs. */
    public Map<String, Object> record(Object... pairs) {
        Map<String, Object> record = with("id", newId());
        record.put("createTime", System.currentTimeMillis());
        for (int i = 0; i < pairs.length; i += 2) record.put((String) pairs[i], pairs[i + 1]);
        return record;
    }

    /** A map holding one field (more can be put in). */
    public static Map<String, Object> with(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** A record's photoList (made empty when it has none), to which uploaded pictures are added as {"location": path}. */
    @SuppressWarnings("unchecked")
    public static List<Object> photos(Map<String, Object> record) {
        Object photos = record.get("photoList");
        if (!(photos instanceof List)) record.put("photoList", photos = new ArrayList<>());
        return (List<Object>) photos;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String key = path.startsWith("/skl") ? path.substring(4) : path;
            Upload file = store.files.get(key);
            Route route = routes.get(key);
            if (file != null) {
                out = file.content;
                type = "application/octet-stream";
            } else if (route == null) {
                status = 404;
                out = GSON.toJson(fail("404", "no such path " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Request request = parse(exchange, body);
                out = GSON.toJson(route.answer(request)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request parse(HttpExchange exchange, byte[] body) throws IOException {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseUrlEncoded(query, request);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseUrlEncoded(String text, Request request) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) continue;
            if (fileName != null) {
                request.files.put(name, new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                request.form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
