/* Part of the backend stand-in (see Backend): one request, with its parameters read the way the app sends them. */
package stubs.backend;

import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String verb;
    public final String path;
    public final Headers headers;
    public final byte[] body;
    /** Query, form and multipart text parameters; a later one of the same name wins. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts by name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> pathVars = new HashMap<>();
    private final Backend mBackend;

    Req(Backend backend, String verb, URI uri, Headers headers, byte[] body) {
        mBackend = backend;
        this.verb = verb;
        this.path = uri.getRawPath();
        this.headers = headers;
        this.body = body;
        parseQuery(uri.getRawQuery());
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(type, body, params, files);
        }
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) params.put(decode(pair), "");
            else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A parameter from the query, the form body, a multipart part or the path; null if absent. */
    public String param(String name) {
        String v = params.get(name);
        return v != null ? v : pathVars.get(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter the endpoint can't do without: missing gives the server's error answer. */
    public String required(String name) throws ApiError {
        String v = param(name);
        if (v == null || v.isEmpty()) throw new ApiError(1001, "缺少参数 " + name);
        return v;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The signed-in user's id from the Token header, or null. */
    public Long userId() {
        return mBackend.store.userForToken(header("Token"));
    }

    /** The signed-in user's id; the app's not-logged-in answer when the token is missing or unknown. */
    public long requireUser() throws ApiError {
        Long id = userId();
        if (id == null) throw new ApiError(Backend.CODE_NOT_LOGIN, "请先登录");
        return id;
    }
}
