// Stand-in for the app's server: an answer, usually the app's JSON shape {"code","msg","data"}.
package com.mall.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * code "0" is success; any other code is an error whose msg the app shows; "-1" means the token is
 * missing, invalid or expired (the app then opens its signed-out screen).
 */
public class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /**
     * Two areas' answers to one path: where both data are objects (e.g. the user's figures), their
     * fields together, this answer's first; otherwise this answer.
     */
    Reply joinedWith(Reply other) {
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString(new String(body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonObject theirs = com.google.gson.JsonParser.parseString(new String(other.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonElement a = mine.get("data");
        com.google.gson.JsonElement b = theirs.get("data");
        if (a == null || b == null || !a.isJsonObject() || !b.isJsonObject()) {
            return this;
        }
        for (Map.Entry<String, com.google.gson.JsonElement> field : b.getAsJsonObject().entrySet()) {
            if (!a.getAsJsonObject().has(field.getKey())) {
                a.getAsJsonObject().add(field.getKey(), field.getValue());
            }
        }
        return new Reply(status, contentType, GSON.toJson(mine).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Code 404: the handler does not know the rows asked for (another area's rows). */
    boolean notMine() {
        return contentType.startsWith("application/json")
                && new String(body, java.nio.charset.StandardCharsets.UTF_8).contains("\"code\":\"404\"");
    }

    /** An error, or a success whose data is empty (no rows at all), as JSON answers go. */
    boolean holdsNothing() {
        if (!contentType.startsWith("application/json")) {
            return false;
        }
        com.google.gson.JsonElement json = com.google.gson.JsonParser.parseString(new String(body, java.nio.charset.StandardCharsets.UTF_8));
        if (!json.isJsonObject() || !json.getAsJsonObject().has("code")) {
            return false;
        }
        com.google.gson.JsonObject answer = json.getAsJsonObject();
        return !"0".equals(answer.get("code").getAsString()) || empty(answer.get("data"));
    }

    private static boolean empty(com.google.gson.JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return true;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray().size() == 0;
        }
        if (data.isJsonObject()) {
            for (Map.Entry<String, com.google.gson.JsonElement> field : data.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonArray() && field.getValue().getAsJsonArray().size() > 0) {
                    return false;
                }
            }
            return data.getAsJsonObject().entrySet().stream().anyMatch(f -> f.getValue().isJsonArray());
        }
        return false;
    }

    public static Reply ok(String msg, Object data) {
        return json(200, obj("code", "0", "msg", msg, "data", data));
    }

    public static Reply error(String code, String msg) {
        return json(200, obj("code", code, "msg", msg));
    }

    public static Reply tokenInvalid() {
        return error("-1", "登录已过期，请重新登录");
    }

    static Reply serverError(String msg) {
        return json(500, obj("code", "500", "msg", "服务器错误：" + msg));
    }

    /** Raw bytes, e.g. an image. */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** Plain HTTP 404, for a file that is not there. */
    public static Reply notFound(String what) {
        return new Reply(404, "text/plain;charset=utf-8", ("没有这个文件：" + what).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(int status, Object json) {
        return new Reply(status, "application/json;charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object from key, value, key, value, ... in that order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Thrown by a handler (or a {@link Call} helper) to answer {@link #reply} at once. */
    public static class Fail extends RuntimeException {
        final Reply reply;

        public Fail(Reply reply) {
            this.reply = reply;
        }
    }
}
