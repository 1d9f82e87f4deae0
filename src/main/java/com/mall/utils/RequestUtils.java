package com.mall.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 请求参数工具
 */
public class RequestUtils {

    /**
     * 参数表转成 JSON 请求体；值为 null 的参数不写入
     */
    public static String RequestParam(Map<String, ?> map) {
        return new Gson().toJson(map);
    }
}
