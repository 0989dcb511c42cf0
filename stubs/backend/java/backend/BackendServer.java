// Stand-in for the app's server (which cannot be had here): a plain HTTP server on 127.0.0.1 answering the paths the app calls.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every area (one class each) from one in-memory {@link Store}. Every path answers GET and POST alike; the
 * reply is the app's envelope {"code":1,"msg":"...","result":...}, code 1 meaning success.
 */
public final class BackendServer {

    /** A path's handler. Returns the envelope's result, or a {@link Raw} reply; throws {@link ApiError} for a refusal. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** A reply that is not the JSON envelope (an XML answer, a media file). */
    public static final class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refusal: the envelope with this code (never 1) and message. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer server;
    private HttpsServer tlsServer;

    public BackendServer(Store store) {
        this.store = store;
        new AuthArea(store).register(this);
        new MineArea(store).register(this);
        new DistributeArea(store).register(this);
        new ShopArea(store).register(this);
        new HomeArea(store).register(this);
        new QuestionArea(store).register(this);
        new StudyArea(store).register(this);
        new ReplaySdkArea(store).register(this);
        new LiveSdkArea(store).register(this);
        new DownloadArea(store).register(this);
    }

    public Store store() {
        return store;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts listening on 127.0.0.1:port (port 80 serves the app's host names mapped to this machine). */
    public BackendServer start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    /** Starts listening on a loopback address of this machine (127.0.0.0/8). */
    public BackendServer start(String loopbackAddress, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(loopbackAddress, port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        startTls(loopbackAddress);
        return this;
    }

    /**
     * The same paths over https on port 443 of that address, for clients that call https hosts (the live-class SDK).
     * The certificate (data/tls.p12, names of the stand-in's host domains) is trusted by the test JVM through
     * -Djavax.net.ssl.trustStore=data/trust.p12 (pom.xml), set before the app's first TLS use.
     */
    private void startTls(String loopbackAddress) throws IOException {
        try {
            SSLContext ssl = serverTls();
            tlsServer = HttpsServer.create(new InetSocketAddress(loopbackAddress, 443), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
            tlsServer.createContext("/", this::serve);
            tlsServer.setExecutor(Executors.newFixedThreadPool(4));
            tlsServer.start();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The server side of TLS with the stand-in's certificate (data/tls.p12), for its https and wss servers. */
    static SSLContext serverTls() throws IOException, GeneralSecurityException {
        File data = new File(System.getProperty("backend.data", "stubs/backend/data"));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(data, "tls.p12"))) {
            keys.load(in, "backend".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "backend".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (tlsServer != null) {
            tlsServer.stop(0);
            tlsServer = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = Request.read(exchange);
        Route route = routes.get(request.path);
        byte[] body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (route == null) {
            status = 404;
            body = envelope(404, "请求的接口不存在", null);
        } else {
            try {
                Object result = route.handle(request);
                if (result instanceof Raw) {
                    type = ((Raw) result).contentType;
                    body = ((Raw) result).body;
                } else {
                    body = envelope(1, "success", result);
                }
            } catch (ApiError e) {
                body = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                System.err.println(request.path + ": " + e);
                body = envelope(500, "服务器异常，请稍后再试", null);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] envelope(int code, String msg, Object result) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("msg", msg);
        json.put("result", result);
        return JSON.toJSONString(json, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
    }

    /** One request: its path and its parameters from the query string and a form, multipart or JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        private Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request r = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            parseForm(exchange.getRequestURI().getRawQuery(), r.params);
            r.body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(r.body, StandardCharsets.UTF_8);
            if (type.contains("application/x-www-form-urlencoded")) {
                parseForm(text, r.params);
            } else if (type.contains("application/json") && text.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                    r.params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            } else if (type.contains("multipart/form-data")) {
                Multipart.parse(type, r.body, r.params);
            }
            return r;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(0, "缺少必填参数");
            }
            return v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    into.put(k, v);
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
    }
}
