/*
 * Stand-in for the app's own server, which can't be had. It serves the endpoints that the app's
 * Retrofit services (data/source/remote/service) call, answers in the app's JSON envelope
 * (code, message, data; lists as list / page_refer / time / is_end), keeps its state in memory
 * and computes every answer from the requests and the seed files in stubs/backend/data/seed.
 * Tests and the README's start command run it on 127.0.0.1.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    /** Not-logged-in answer of the app's server. */
    public static final int CODE_NOT_LOGIN = 1002;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final List<Route> mRoutes = new ArrayList<>();
    /** Every request received, newest last, for tests that check what the server was sent. */
    public final List<Req> received = new CopyOnWriteArrayList<>();
    private HttpServer mServer;

    public Backend() {
        new UserRoutes().register(this);
        new PublicRoutes().register(this);
        new ArticleRoutes().register(this);
        new CommunityRoutes().register(this);
        new CoinRoutes().register(this);
        new FirmOfferRoutes().register(this);
    }

    /** An answer sent as it is, outside the app's envelope (WeChat's own API answers plain JSON). */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    static class Route {
        final String verb;
        final String[] parts;
        final Handler handler;

        Route(String verb, String path, Handler handler) {
            this.verb = verb;
            this.parts = split(path);
            this.handler = handler;
        }
    }

    static String[] split(String path) {
        String p = path.trim();
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** Registers a route; the path is written as in the Retrofit annotation, {name} for @Path. */
    public void on(String verb, String path, Handler handler) {
        mRoutes.add(new Route(verb, path, handler));
    }

    public Backend start() throws IOException {
        return start(0);
    }

    public Backend start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mServer.start();
        return this;
    }

    /** Back to the seeded state, with no requests received: each test starts from here. */
    public void reset() {
        synchronized (this) {
            store.reset();
            received.clear();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        if (mServer != null) mServer.stop(0);
    }

    /** The requests received for a path (as in the annotation), oldest first. */
    public List<Req> requests(String path) {
        String key = String.join("/", split(path));
        List<Req> out = new ArrayList<>();
        for (Req r : received) if (String.join("/", split(r.path)).equals(key)) out.add(r);
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Req req = new Req(this, ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), body);
        received.add(req);
        Object envelope;
        int status = 200;
        try {
            Route route = match(req);
            if (route == null) {
                status = 404;
                envelope = envelope(404, "no such endpoint: " + req.verb + " " + req.path, null);
            } else {
                Object data;
                synchronized (this) {
                    data = route.handler.handle(req);
                }
                envelope = data instanceof Raw ? ((Raw) data).body : envelope(1, "success", data);
            }
        } catch (ApiError e) {
            envelope = envelope(e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            status = 500;
            envelope = envelope(500, String.valueOf(e), null);
        }
        // a picture (Raw bytes) goes as it is; the pictures named at http://127.0.0.1/ (the seed's, the
        // default avatar, WeChat's) are served by the stand-in, so they are handed out at its own address
        byte[] out = envelope instanceof byte[] ? (byte[]) envelope
                : GSON.toJson(envelope).replaceAll("http://127\\.0\\.0\\.1(/[^\"]*\\.png\")", baseUrl() + "$1").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", envelope instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        // one exchange a connection: no connection a test's closed screens left half-read is reused
        ex.getResponseHeaders().add("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route match(Req req) {
        String[] parts = split(req.path);
        for (Route r : mRoutes) {
            if (!r.verb.equals(req.verb) || r.parts.length != parts.length) continue;
            Map<String, String> vars = new java.util.HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) {
                    vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), Req.decode(parts[i]));
                } else {
                    ok = r.parts[i].equals(parts[i]);
                }
            }
            if (ok) {
                req.pathVars.putAll(vars);
                return r;
            }
        }
        return null;
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        m.put("server", "stub");
        m.put("exec_time", "0");
        m.put("server_time", System.currentTimeMillis() / 1000);
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Runs the stand-in on the given port (default 8080) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        Backend b = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + b.baseUrl());
    }
}
