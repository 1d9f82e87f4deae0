/*
 * Reads a whole asset file, decoded as UTF-8, into one string; the caller passes the file name
 * relative to the assets folder.
 */
package com.mall.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 下的 JSON 文件（如省市区数据 province.json）
 */
public class GetJsonDataUtil {

    /**
     * 整个文件的文本；读不到时返回已读到的部分（可能为空串）
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so the lines are
                // joined end to end.
                builder.append(line);
            }
        } catch (IOException e) {
            // Text read before the error is still returned, which is an empty string when opening
            // the asset fails.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
