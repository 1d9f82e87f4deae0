/*
 * Turns dictation JSON into plain text through one static method that keeps no state.
 */
package com.mall.iflytek.speech.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析。
 */
public class JsonParser {

    /**
     * 听写结果形如 {"sn":1,"ls":false,"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]}，
     * 每个 ws 取第一个候选词 cw[0].w 依次拼接，上例得到 "今天天气"。解析出错时返回已拼接的部分。
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            // Input that isn't a JSON object, or that has no ws array, fails here before anything
            // is appended, so the result is empty.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Later candidates in cw are ignored; an empty cw throws and ends the loop.
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
