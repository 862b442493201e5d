/*
 * Stand-in for the app's backend and the outside services it calls (training server on the
 * https ports 13003/13005/13007/13013/13014, the video host on https 443, the image/file server on http 13004, the face
 * compare (https 8061), app update (http 8080) and ID-card OCR (https 11003) services). JDK only. State lives in
 * memory, seeded from stubs/server/data.txt; every answer is computed from that state and the
 * request. Start it with main() (its own process) or start() (in-process, for the tests).
 */
package com.evdelia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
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
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Rows are read from the tab-separated data file, where each line's first cell names a table and
 * the remaining cells are name=value fields, and regular files from the sibling files folder are
 * keyed by their relative path. listen() serves the API ports over HTTPS and port 8080 over plain
 * HTTP through api(), and port 13004 through file(). api() parses each request into a Req and
 * looks up its route by path, answering returnCode 0 when the path is unknown. A non-empty token
 * that was never issued gets returnCode -2 unless the path is in Routes.OPEN. A route's byte[]
 * answer is sent as video/mp4, and any other answer is written as JSON.
 */
public class StubServer {
    /** The training server's ports, 443 for the video host (video.example), and the face compare and ID-card OCR services. */
    static final int[] API_PORTS = {13003, 13005, 13007, 13013, 13014, 443, 8061, 11003};
    static final int FILE_PORT = 13004;
    public static final String FILES = "http://files.example:13004";

    /** One table of rows per name, each row a map of field to text, in the data file's order. */
    final Map<String, List<Map<String, String>>> tables = new ConcurrentHashMap<>();
    /** Stored files served on :13004, by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Issued tokens: token to user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Each user's newest token: an older one belongs to a session replaced by a newer login. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    private static StubServer running;

    /** Starts the server once per JVM (the tests share it) and returns it. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            StubServer s = new StubServer();
            s.load(Paths.get(System.getProperty("stub.data", "stubs/server/data.txt")));
            s.listen();
            running = s;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server running");
        Thread.currentThread().join();
    }

    StubServer() {
        Routes.register(this);
    }

    // ---------------------------------------------------------------- data

    void load(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                int eq = cells[i].indexOf('=');
                row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
            }
            table(cells[0]).add(row);
        }
        Path dir = data.resolveSibling("files");
        if (Files.isDirectory(dir)) {
            try (var walk = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                    files.put("/" + dir.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
                }
            }
        }
    }

    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The rows of a table whose fields equal the given field/value pairs. */
    public List<Map<String, String>> rows(String name, String... match) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (table(name)) {
            for (Map<String, String> r : table(name)) {
                boolean ok = true;
                for (int i = 0; i < match.length; i += 2) {
                    ok &= match[i + 1].equals(r.get(match[i]));
                }
                if (ok) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    Map<String, String> first(String name, String... match) {
        List<Map<String, String>> r = rows(name, match);
        return r.isEmpty() ? null : r.get(0);
    }

    /** Stores an upload and returns its path under :13004. */
    String store(String dir, String ext, byte[] data) {
        String path = "/" + dir + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        files.put(path, data);
        return path;
    }

    String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        sessions.put(userId, token);
        return token;
    }

    // ---------------------------------------------------------------- transport

    private void listen() throws Exception {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        SSLContext tls = tls();
        HttpHandler api = this::api;
        for (int port : API_PORTS) {
            HttpsServer s = HttpsServer.create(new InetSocketAddress(lo, port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls));
            serve(s, api);
        }
        serve(HttpServer.create(new InetSocketAddress(lo, FILE_PORT), 0), this::file);
        serve(HttpServer.create(new InetSocketAddress(lo, 8080), 0), api);
    }

    private void serve(HttpServer s, HttpHandler h) {
        s.createContext("/", h);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        servers.add(s);
    }

    /** The server's key is the build-time keystore that the app's JVM trusts. */
    private static SSLContext tls() throws Exception {
        String path = System.getProperty("stub.keystore", System.getProperty("javax.net.ssl.trustStore"));
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Robolectric puts Conscrypt first; SunJSSE's first engine must be made without it.
        Provider c = Security.getProvider("Conscrypt");
        if (c != null) {
            Security.removeProvider("Conscrypt");
        }
        try {
            ctx.createSSLEngine();
        } finally {
            if (c != null) {
                Security.insertProviderAt(c, 1);
            }
        }
        return ctx;
    }

    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = files.get(path);
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                    : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            send(ex, 200, type, body);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Req req = new Req(ex);
        Object answer;
        try {
            Function<Req, Object> route = routes.get(req.path);
            if (route == null) {
                answer = envelope(0, "未知接口 " + req.path, null);
            } else if (req.token != null && !req.token.isEmpty() && !tokens.containsKey(req.token)
                    && !Routes.OPEN.contains(req.path)) {
                answer = envelope(-2, "登录已过期,请重新登录", null);
            } else {
                answer = route.apply(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope(0, "服务器错误: " + e, null);
        }
        if (answer instanceof byte[]) {
            send(ex, 200, "video/mp4", (byte[]) answer);
        } else {
            send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", code);
        m.put("returnMsg", msg);
        m.put("returnDate", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return envelope(1, "成功", data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** One request: path without the trailing '?', the query and form fields, the token header. */
    static class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final String token;
        final byte[] body;
        final String contentType;
        /** The files of a multipart body, by field name. */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        private final com.sun.net.httpserver.Headers headers;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            token = ex.getRequestHeaders().getFirst("token");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.startsWith("application/json")) {
                params.putAll(Json.readFlat(new String(body, StandardCharsets.UTF_8)));
            } else if (contentType.startsWith("multipart/form-data")) {
                multipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        /** Splits a multipart body into its text fields and its files. */
        private void multipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int n = part.indexOf("name=\"");
                if (head < 0 || n < 0 || n > head) {
                    continue;
                }
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) {
                    files.put(name, value);
                } else {
                    params.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String q) {
            if (q == null) {
                return;
            }
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(k, v);
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String get(String name) {
            return params.getOrDefault(name, "");
        }
    }
}
