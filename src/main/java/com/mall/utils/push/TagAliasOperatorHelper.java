/*
 * A singleton that forwards tag requests to JPush. A TagAliasBean carries the action, the tag set
 * and an alias flag. handleAction calls JPushInterface.setTags only for a non-alias ACTION_SET
 * request and logs and drops every other request.
 */
package com.mall.utils.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * 极光推送的标签操作：登录、注册后按身份设置推送标签。
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    /** 设置标签：用新的标签集合覆盖原有的全部标签 */
    public static final int ACTION_SET = 2;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * 执行一次标签操作
     *
     * @param sequence 本次操作的序号，推送服务回调时带回
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.isAliasAction || tagAliasBean.action != ACTION_SET) {
            Log.w(TAG, "不支持的推送操作：" + tagAliasBean.action);
            return;
        }
        // The application context is passed instead of the given one, which may be an Activity.
        JPushInterface.setTags(context.getApplicationContext(), sequence, tagAliasBean.tags);
    }

    public static class TagAliasBean {

        /**
         * These package-private fields are read directly by handleAction. Their defaults are 0,
         * null and false, so a bean whose action was never set is rejected.
         */
        int action;
        Set<String> tags;
        boolean isAliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setTags(Set<String> tags) {
            this.tags = tags;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
