/*
 * Keeps the recent-search list in preferences as one comma-joined string, newest first. The key
 * prefixes the stored phone value to a fixed name, so each stored phone value has its own list.
 * saveSearchHistory and getSearchHistory both split that string on commas, and
 * ClearnAllSearchHistory empties it.
 */
package com.mall.ai.Search;

import android.content.Context;
import android.text.TextUtils;

import com.mall.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistory {
    private static final String SEARCH_HISTORY_NAME = "qbb_history";
    private static final String QBB_PHONE = "qbb_phone";

    /**
     * 保存搜索记录
     */
    public static void saveSearchHistory(Context context, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        //获取搜索记录列表
        String oldText = PreferencesUtils.getString(context, getSEARCH_HISTORY_KEY(context), "");
        // split drops trailing empty strings, so "b,a," gives [b, a], while an empty stored string
        // gives one empty element.
        String[] oldStrings = oldText.split(",");
        List<String> oldStringList = new ArrayList<>(Arrays.asList(oldStrings));
        //如果有搜索记录
        if (oldStringList.size() > 0) {
            for (int i = 0; i < oldStringList.size(); i++) {
                // A repeated query is removed from its old place and re-added at the front: saving
                // b over "a,b,c," stores "b,a,c,".
                if (query.equals(oldStringList.get(i))) {
                    oldStringList.remove(i);
                    break;
                }
            }
            //将新搜索子线放在最上面
            oldStringList.add(0, query);
            // Adding one entry can exceed 20 by at most one, so removing the last, oldest entry
            // keeps the cap.
            if (oldStringList.size() > 20) {
                //只保存20个搜索记录
                oldStringList.remove(oldStringList.size() - 1);
            }
            //构成搜索历史字符串
            StringBuilder newText = new StringBuilder();
            for (int i = 0; i < oldStringList.size(); i++) {
                newText.append(oldStringList.get(i) + ",");
            }
            PreferencesUtils.putString(context, getSEARCH_HISTORY_KEY(context), newText.toString());
        } else {
            PreferencesUtils.putString(context, getSEARCH_HISTORY_KEY(context), (query + ","));
        }
    }

    /**
     * 获得搜索记录
     */
    public static List<String> getSearchHistory(Context context) {
        String oldText = PreferencesUtils.getString(context, getSEARCH_HISTORY_KEY(context), "");
        String[] oldStrings = oldText.split(",");
        List<String> oldStringList = new ArrayList<>(Arrays.asList(oldStrings));
        // Clears the single empty element that splitting an empty string yields, so having no
        // history returns an empty list.
        if (oldStringList.size() == 1 && oldStringList.get(0).equals("")) {
            oldStringList.clear();
        }
        return oldStringList;
    }

    /**
     * 清空搜索记录
     */
    public static void ClearnAllSearchHistory(Context context) {
        PreferencesUtils.putString(context, getSEARCH_HISTORY_KEY(context), "");
    }

    public static String getSEARCH_HISTORY_KEY(Context context) {
        return PreferencesUtils.getString(context, QBB_PHONE, "") + SEARCH_HISTORY_NAME;// 用户手机号+name本地缓存
    }
}
