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
