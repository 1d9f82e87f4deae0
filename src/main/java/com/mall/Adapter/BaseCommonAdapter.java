/*
 * Extends a list-view ViewHolder with chainable helpers: each one finds a child view by id,
 * changes it, and returns this, so several calls can run in one statement. The image helpers load
 * a URL through Glide with a shared placeholder and center crop, and differ only in adding a size
 * override or a rounded-corner transform. Other helpers set layout size, background, visibility or
 * an icon font, and two start an activity from a given context with the single-top flag.
 */
package com.mall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.R;
import com.mall.utils.GlideRoundTransform;
import com.zhy.adapter.abslistview.ViewHolder;

public class BaseCommonAdapter extends ViewHolder {

    public BaseCommonAdapter(Context context, View itemView, ViewGroup parent, int layoutId) {
        super(context, itemView, parent, layoutId);

    }

    /**
     * Loads with center crop and no animation, and the placeholder drawable also serves as the
     * error image.
     */
    protected BaseCommonAdapter setImageURI(int viewId, String str) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03)
                .error(R.drawable.ic_zhanwei_loading03)
                .centerCrop()
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .into(view);
        return this;
    }

    /**
     * width and height go to override, so Glide decodes at that pixel size instead of the view's
     * measured size.
     */
    protected BaseCommonAdapter setImageURI(int viewId, String str, int width, int height) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03)
                .error(R.drawable.ic_zhanwei_loading03)
                .centerCrop()
                .override(width, height)
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .into(view);
        return this;
    }

    /**
     * radius is handed to GlideRoundTransform to round the corners of the loaded image.
     */
    protected BaseCommonAdapter setImageURI(int viewId, String str, int radius) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03)
                .error(R.drawable.ic_zhanwei_loading03)
                .centerCrop()
                .transform(new GlideRoundTransform(radius))
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .into(view);
        return this;
    }


    public BaseCommonAdapter setWidth_height(int viewId, int width, int height) {
        View view = getView(viewId);
        // Changes the view's existing LayoutParams, which are present only once the view sits in a
        // parent layout; setting them again requests a new layout pass.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return this;
    }

    public BaseCommonAdapter setBackgroundDrawable(int viewId, Drawable drawable) {
        View view = getView(viewId);
        view.setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * true makes the view VISIBLE and false makes it GONE, whatever the parameter name suggests;
     * for example, setVisibility(id, false) hides the view and frees its space.
     */
    public BaseCommonAdapter setVisibility(int viewId, boolean GONE) {
        View view = getView(viewId);
        view.setVisibility(GONE ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseCommonAdapter setIconText(Context context, int viewId) {
        TextView view = getView(viewId);
        // A new Typeface is built from assets on each call, and the font file must exist at that
        // asset path or createFromAsset throws.
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        view.setTypeface(iconfont);
        return this;
    }

    protected BaseCommonAdapter startActivity(Context context, Class<?> Cls) {
        Intent intent = new Intent();
        intent.setClass(context, Cls);
        // With SINGLE_TOP, an instance already at the top of the task is reused instead of a
        // second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return this;
    }

    protected BaseCommonAdapter startActivity(Context context, Class<?> Cls, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(context, Cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null bundle starts the activity without extras.
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
        return this;
    }
}
