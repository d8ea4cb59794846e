package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GeoSystem backend, written for this project from the app's calls (WebServiceHelper/Helper.java
 * and the tasks that read the answers; see ../shared/reference/server.md). It serves http://127.0.0.1:port/ with the
 * API under /api/ and the PDF reports, labels and images at the root. It loads stubs/server/seed.json (or the file
 * named by the system property stubserver.seed) at start, keeps what the app sends in memory and computes every
 * answer from that data. Each start() and reset() loads the seed afresh.
 */
public class StubServer {
    private final HttpServer http;
    private Api api;

    private StubServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    /** Starts a server with fresh seed data on the loopback port given (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        Api api = load();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, api);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** Drops what the app sent and goes back to the seed data. */
    public synchronized void reset() throws IOException {
        api = load();
    }

    private static Api load() throws IOException {
        String seedPath = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        try {
            return new Api(new JSONObject(new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("Bad seed " + seedPath + ": " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's geosystem.url (and geosystem.label.url) should name. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data (seed plus what the app sent), for tests to check what the server received. */
    public synchronized JSONObject data() {
        return api.db;
    }

    /** Push messages the server would send through Firebase: {"token", "usuario_id", "data": {"title", "body"}}. */
    public synchronized List<JSONObject> outbox() {
        return api.outbox;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 7080);
        System.out.println("GeoSystem stub server at " + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = parse(ex);
            synchronized (this) {
                resp = api.handle(req);
            }
        } catch (Exception e) {
            resp = Resp.json(500, "{\"message\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException, JSONException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) segs.add(decode(s));
        r.seg = segs;
        decodeForm(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            body = b.toByteArray();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json") && body.length > 0) {
            r.json = new JSONObject(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.form);
        }
        String override = r.p("_method").toUpperCase();
        if (r.method.equals("POST") && !override.isEmpty()) r.method = override;
        return r;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name == null) continue;
            if (fileName == null) {
                r.form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                r.files.put(name, new Object[]{fileName, content.getBytes(StandardCharsets.ISO_8859_1)});
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A request as the handlers see it: method (after _method), path segments, query, form, JSON body, files. */
    static final class Req {
        String method;
        String base;
        List<String> seg;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Object[]> files = new LinkedHashMap<>();
        JSONObject json;
        List<String> vars = new ArrayList<>();

        /** A parameter from the form, the JSON body or the query, "" when absent. */
        String p(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (json != null && json.has(name) && !json.isNull(name)) return String.valueOf(json.opt(name));
            String q = query.get(name);
            return q == null || q.equals("null") ? "" : q;
        }

        String v(int i) {
            return vars.get(i);
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(int status, Object json) {
            return new Resp(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
