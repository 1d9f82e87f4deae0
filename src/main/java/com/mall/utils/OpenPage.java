/*
 * Starts the page behind a tapped picture. A non-empty skipurl opens the web view; otherwise a
 * digits-only allgoodsid opens product detail; in every other case nothing starts.
 */
package com.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mall.ai.Small.MallDetailActivity;
import com.mall.ai.Web.WebViewActivity;

/**
 * 轮播图等图片的点击跳转：有跳转链接就用网页打开，否则有商品 id 就打开商品详情，都没有则不跳转。
 * picturekind 是服务器给图片分的种类，跳转只看链接和商品 id。
 */
public class OpenPage {

    public static void skipPage(Context context, String skipurl, int picturekind, String allgoodsid) {
        if (!TextUtils.isEmpty(skipurl)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("load_url", skipurl);
            intent.putExtra("load_url_title", "");
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(allgoodsid) && TextUtils.isDigitsOnly(allgoodsid)) {
            Intent intent = new Intent(context, MallDetailActivity.class);
            intent.putExtra("product_id", Integer.parseInt(allgoodsid));
            context.startActivity(intent);
        }
    }
}
