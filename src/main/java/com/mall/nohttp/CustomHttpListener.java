/*
 * Turns a string HTTP response into a fixed sequence of callbacks. onSucceed parses the text as a
 * JSONObject and checks its code; on success it parses the full text again with Gson into clazz
 * and hands the result to doWork. onFinally runs last on every path: after doWork, after the msg
 * toast and login redirect, after a non-JSON body, and from onFailed. Subclasses supply doWork and
 * may override onFinally, which does nothing by default.
 */
package com.mall.nohttp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mall.ai.Login.NoLoginActivity;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器应答 {"code":..,"msg":..,"data":..}：
 * code 为 "0" 时把整个 JSON 用 gson 解析成 clazz 交给 doWork；
 * 其他 code 提示 msg，登录失效（"-1"）时进入未登录页。
 * 每次请求结束（成功、失败、网络错误）都会调用 onFinally。
 */
public abstract class CustomHttpListener<T> implements HttpListener<String> {

    /**请求成功*/
    private static final String CODE_SUCCESS = "0";
    /**token 失效或过期，需要重新登录*/
    private static final String CODE_TOKEN_INVALID = "-1";

    /**
     * One static Gson instance is shared by every listener.
     */
    private static final Gson gson = new Gson();

    private Context context;
    /**code 不是成功时是否提示 msg*/
    private boolean isShowMsg;
    private Class<T> clazz;

    public CustomHttpListener(Context context, boolean isShowMsg, Class<T> clazz) {
        this.context = context;
        this.isShowMsg = isShowMsg;
        this.clazz = clazz;
    }

    /**
     * code 为 "0" 时调用
     *
     * @param data 整个应答解析成的实体
     * @param code 应答的 code（"0"）
     */
    public abstract void doWork(T data, String code);

    /**
     * 每次请求结束后调用
     *
     * @param obj       应答 JSON；网络错误或应答不是 JSON 时为空对象
     * @param code      应答的 code；网络错误或应答不是 JSON 时为 ""
     * @param isSucceed code 是否为 "0" 且应答能解析成 clazz
     */
    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String json = response.get();
        JSONObject obj;
        try {
            // A body that is not a JSON object ends here: doWork is skipped, and onFinally gets an
            // empty object and an empty code.
            obj = new JSONObject(json);
        } catch (JSONException e) {
            Logger.e("应答不是JSON：" + json);
            onFinally(new JSONObject(), "", false);
            return;
        }
        // optString returns "" when code is missing and turns a number into text. So {"code":0}
        // and {"code":"0"} both match CODE_SUCCESS, while a missing code counts as a failure with
        // code "".
        String code = obj.optString("code");
        boolean isSucceed = CODE_SUCCESS.equals(code);
        if (isSucceed) {
            T data = null;
            try {
                // Gson reads the whole body, so clazz must describe the outer object with its data
                // field, not just the data part.
                data = gson.fromJson(json, clazz);
            } catch (JsonSyntaxException e) {
                Logger.e("应答无法解析成实体：" + json);
                // When entity parsing fails, doWork is skipped, and onFinally still receives code
                // "0" but with isSucceed false.
                isSucceed = false;
            }
            if (isSucceed) {
                doWork(data, code);
            }
        } else {
            String msg = obj.optString("msg");
            if (isShowMsg && !TextUtils.isEmpty(msg)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
            // The toast and the redirect are independent, so a "-1" response with isShowMsg true
            // shows msg and then opens NoLoginActivity.
            if (CODE_TOKEN_INVALID.equals(code)) {
                context.startActivity(new Intent(context, NoLoginActivity.class));
            }
        }
        onFinally(obj, code, isSucceed);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onFinally(new JSONObject(), "", false);
    }
}
