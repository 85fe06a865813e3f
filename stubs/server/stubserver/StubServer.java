/*
 * Stand-in for the app's own servers, which can't be had here: the main API (ppserver, port 8100), the polling server
 * (pppolling, 8110), the wallet server (ws-wallet, 8082), the version server (ipServer, 8080), the goods server
 * (spserver, 8011), the media host (icon/, qq/, upload/, video/, voice/, prop/ on 8100) and the Taobao open platform
 * (router/rest, 8120). A small working replacement on the JDK's com.sun.net.httpserver: state in memory (State),
 * answers computed from what was sent and stored.
 * Endpoint groups register their paths in Routes; each handler returns what Gson writes as the response body.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** The loopback address to serve on: 127.0.0.1 unless -Dstubserver.host names another (one per parallel run). */
    public static final String HOST = System.getProperty("stubserver.host", "127.0.0.1");
    public static final int[] PORTS = {8100, 8110, 8082, 8080, 8011, 8120};

    /** What a handler answers: the object Gson writes as the body. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refusal with an HTTP status (e.g. 401 for a request whose signature doesn't check out). */
    public static class Refused extends Exception {
        final int status;

        public Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static StubServer instance;

    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    /** Stops this instance's servers; kept in the system properties while this instance holds the ports. */
    private final Runnable stopper = () -> {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
    };

    /**
     * Starts the servers and returns them. Each test sandbox (own class loader) has its own instance; the one that
     * asks last holds the ports, so an earlier sandbox's servers stop and bind again, state kept, when it asks again.
     */
    public static synchronized StubServer start() throws IOException {
        Object holder = System.getProperties().get(StubServer.class.getName());
        if (instance != null && holder == instance.stopper) return instance;
        System.setProperty("java.awt.headless", "true");
        if (holder instanceof Runnable) ((Runnable) holder).run();
        if (instance == null) {
            instance = new StubServer();
            Routes.registerAll(instance);
        }
        for (int port : PORTS) {
            HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
            server.createContext("/", instance::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            instance.servers.add(server);
        }
        System.getProperties().put(StubServer.class.getName(), instance.stopper);
        return instance;
    }

    /** Stops the servers and starts a new instance with the seed state only (a new test's server). */
    public static synchronized StubServer fresh() throws IOException {
        if (instance != null) {
            instance.stopper.run();
            if (System.getProperties().get(StubServer.class.getName()) == instance.stopper) {
                System.getProperties().remove(StubServer.class.getName());
            }
            instance = null;
        }
        return start();
    }

    public static StubServer get() {
        return instance;
    }

    /** Registers a handler for a path below the server's base, e.g. "visitor/login3" (matched on the last segments). */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request(ex);
        Handler h = find(req.path);
        Object out;
        int status = 200;
        if (h == null) {
            status = 404;
            out = Envelope.fail("no such path: " + req.path);
        } else {
            try {
                synchronized (state) {
                    out = h.handle(req);
                }
            } catch (Refused e) {
                status = e.status;
                out = Envelope.fail(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out = Envelope.fail(String.valueOf(e));
            }
        }
        byte[] body;
        String type = "application/json;charset=UTF-8";
        if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "application/octet-stream";
        } else {
            body = (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The longest registered path that the request path ends with. */
    private Handler find(String path) {
        String p = path.replaceAll("/+$", "");
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if ((p.equals(k) || p.endsWith("/" + k)) && k.length() > bestLen) {
                best = e.getValue();
                bestLen = k.length();
            }
        }
        if (best == null && !p.endsWith("/*") && p.lastIndexOf('/') > 0) {
            // "dir/*" takes any one name below dir (a file host's paths)
            return find(p.substring(0, p.lastIndexOf('/')) + "/*");
        }
        return best;
    }

    /** One HTTP request as the handlers read it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] raw;
        public final String contentType;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            raw = readAll(ex.getRequestBody());
            String ct = headers.get("content-type");
            contentType = ct == null ? "" : ct;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body(), query);
            }
        }

        public String body() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (empty when it is none). */
        public JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(body());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        }

        /** A value from the JSON body, the multipart parts or the query, in that order. */
        public String param(String name) {
            JsonObject j = json();
            if (j.has(name) && !j.get(name).isJsonNull()) {
                JsonElement e = j.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            Multipart.Part part = multipart().get(name);
            if (part != null && part.filename == null) return part.text();
            return query.get(name);
        }

        public long paramLong(String name, long def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private Map<String, Multipart.Part> parts;

        public Map<String, Multipart.Part> multipart() {
            if (parts == null) parts = Multipart.parse(contentType, raw);
            return parts;
        }

        /** The uid the app signs its requests with (header uId), or 0. */
        public long uid() {
            String u = headers.get("uid");
            try {
                return u == null ? 0 : Long.parseLong(u);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                try {
                    if (i < 0) into.put(URLDecoder.decode(kv, "UTF-8"), "");
                    else into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }
}
