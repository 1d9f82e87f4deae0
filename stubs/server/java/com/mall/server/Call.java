// Stand-in for the app's server: one request as a handler sees it (JSON body, token, paging).
package com.mall.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app posts a JSON object (gson of a Map) and sends its token in the "token" header (a single
 * space when signed out).
 */
public class Call {

    private final MallServer server;
    private final HttpExchange exchange;
    public final String route;
    private Map<String, Object> body;
    private byte[] rawBody;

    Call(MallServer server, HttpExchange exchange, String route) {
        this.server = server;
        this.exchange = exchange;
        this.route = route;
    }

    public MallServer server() {
        return server;
    }

    public MallData data() {
        return server.data();
    }

    /** The JSON body as a map (empty when there is no body). */
    public Map<String, Object> body() throws IOException {
        if (body == null) {
            String text = new String(rawBody(), StandardCharsets.UTF_8);
            Map<String, Object> parsed = new Gson().fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            body = parsed == null ? Collections.emptyMap() : parsed;
        }
        return body;
    }

    /**
     * The body as sent, for bodies that are not one JSON object (e.g. an array of price requests)
     * or that a handler parses into its own class; use instead of {@link #body()}.
     */
    public String text() throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A body field as text (whole numbers without ".0"), or null when absent. */
    public String param(String name) throws IOException {
        Object value = body().get(name);
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    public int intParam(String name, int defaultValue) throws IOException {
        String value = param(name);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    /** A JSON array body (e.g. a list of ids) as a list (empty when there is no body). */
    public List<Object> list() throws IOException {
        List<Object> parsed = new Gson().fromJson(new String(rawBody(), StandardCharsets.UTF_8),
                new TypeToken<List<Object>>() { }.getType());
        return parsed == null ? Collections.emptyList() : parsed;
    }

    /** The request body as sent (read once, then kept). */
    public byte[] rawBody() throws IOException {
        if (rawBody == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
            }
            rawBody = bytes.toByteArray();
        }
        return rawBody;
    }

    /** A request header, or null when absent. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter of the URL's query (e.g. album_id in photo/ppt?album_id=3), or null when absent. */
    public String query(String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    /** The token header, trimmed ("" when none). */
    public String token() {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token == null ? "" : token.trim();
    }

    /** The identity signed in with this request's token; answers code "-1" when there is none. */
    public MallData.Identity identity() {
        MallData.Identity identity = data().identityByToken(token());
        if (identity == null) {
            throw new Reply.Fail(Reply.tokenInvalid());
        }
        return identity;
    }

    /** The user signed in with this request's token; answers code "-1" when there is none. */
    public MallData.User user() {
        return data().user(identity().userid);
    }

    /** A path on this server (e.g. "files/head.png") as a full URL. */
    public String url(String path) {
        return server.base() + "/" + path;
    }

    /** Paging as the app sends it: "page" (from 1) and "rows" or "limit". */
    public Page page() throws IOException {
        return new Page(intParam("page", 1), intParam("rows", intParam("limit", 10)));
    }

    public static class Page {
        public final int page;
        public final int rows;

        Page(int page, int rows) {
            this.page = page;
            this.rows = rows;
        }

        /** This page's part of all. */
        public <T> List<T> slice(List<T> all) {
            int from = Math.min(all.size(), Math.max(0, (page - 1) * rows));
            return all.subList(from, Math.min(all.size(), from + rows));
        }
    }
}
