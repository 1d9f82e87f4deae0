/*
 * Extends the quick adapter's view holder with chainable setters used by this package's adapters:
 * each finds a child view by id, changes it, and returns this. Most helpers wrap Glide image loads
 * and differ in which of these they apply: placeholder drawable, size override, rounded-corner
 * transform, thumbnail fraction, or dontAnimate. The remaining helpers adjust text size, layout
 * width or height, background, visibility or typeface, or start an activity from a given context.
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

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ai.R;
import com.mall.utils.GlideRoundTransform;

public class BaseMyViewHolder extends BaseViewHolder {

    public BaseMyViewHolder(View view) {
        super(view);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels (sp).
     */
    protected BaseMyViewHolder setTextSize(int viewId, float TextSize) {
        TextView view = getView(viewId);
        view.setTextSize(TextSize);
        return this;
    }


    public BaseMyViewHolder setImageURI(int viewId, String str) {
        // This is the only loader that skips a null or empty URL, and in that case the recycled
        // view keeps whatever image it last showed.
        if (!StringUtils.isEmpty(str)) {
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_zhanwei_loading03)
                    .error(R.drawable.ic_zhanwei_loading03)
                    .centerCrop()
                    .dontAnimate();
            Glide.with(view.getContext())
                    .load(str).apply(options)
                    .into(view);
        }
        return this;
    }


    /**
     * thumbnail is a size multiplier: with 0.2f, a copy decoded at one fifth of the target size
     * appears first while the full image loads.
     */
    protected BaseMyViewHolder setImageURI(int viewId, String str, float thumbnail) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03)
                .error(R.drawable.ic_zhanwei_loading03)
                .centerCrop()
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .thumbnail( thumbnail )
                .into(view);
        return this;
    }


    /**
     * Uses the caller's Res as both placeholder and error image, and leaves out the dontAnimate
     * call that the other loaders make; Br2DLeftLevel03Adapter calls it with 0.2f.
     */
    protected BaseMyViewHolder setImageURI_fang(int viewId, String str, float thumbnail, int Res) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(Res)
                .error(Res)
                .centerCrop();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .thumbnail( thumbnail )
                .into(view);
        return this;
    }


    /**
     * Rounds with GlideRoundTransform(1) and decodes at width by height pixels, using the fixed
     * placeholder.
     */
    protected BaseMyViewHolder setImageURI(int viewId, String str, int width, int height) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03)
                .error(R.drawable.ic_zhanwei_loading03)
                .centerCrop()
                .transform(new GlideRoundTransform(1))
                .override(width, height)
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .into(view);
        return this;
    }

    /**
     * Same as the four-argument form, but the caller picks the placeholder and error drawable;
     * ArticleListAdapter passes an 80dp square and its own loading drawable.
     */
    protected BaseMyViewHolder setImageURI(int viewId, String str, int width, int height, int Res) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(Res)
                .error(Res)
                .centerCrop()
                .transform(new GlideRoundTransform(1))
                .override(width, height)
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .into(view);
        return this;
    }

    /**
     * The int comes before the String, and that order separates this from setImageURI(int, String,
     * int): here the int is a drawable resource and the corner radius is fixed at 1.
     */
    protected BaseMyViewHolder setImageURI(int viewId, int Res, String str) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(Res)
                .error(Res)
                .centerCrop()
                .transform(new GlideRoundTransform(1))
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .into(view);
        return this;
    }

    /**
     * Adds a thumbnail fraction to the resource-first form above.
     */
    protected BaseMyViewHolder setImageURI(int viewId, int Res, String str, float thumbnail) {
        ImageView view = getView(viewId);
        RequestOptions options = new RequestOptions();
        options.placeholder(Res)
                .error(Res)
                .centerCrop()
                .transform(new GlideRoundTransform(1))
                .dontAnimate();
        Glide.with(view.getContext())
                .load(str).apply(options)
                .thumbnail( thumbnail )
                .into(view);
        return this;
    }

    /**
     * Here the trailing int is the corner radius given to GlideRoundTransform, and the placeholder
     * is fixed.
     */
    protected BaseMyViewHolder setImageURI(int viewId, String str, int radius) {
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

    /**
     * Needs the view to already have LayoutParams; Br2DLeftLevel03Adapter uses it to size each
     * cell at width by width/2.
     */
    public BaseMyViewHolder setWidth_height(int viewId, int width, int height) {
        View view = getView(viewId);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Changes only the width and keeps the height; Br2DRightLevel01Adapter calls it only after a
     * positive width has been set.
     */
    public BaseMyViewHolder setWidth(int viewId, int width) {
        View view = getView(viewId);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        return this;
    }

    public BaseMyViewHolder setHeight(int viewId, int height) {
        View view = getView(viewId);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return this;
    }

    public BaseMyViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        View view = getView(viewId);
        view.setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * true gives VISIBLE and false gives GONE, so passing false removes the view from layout.
     */
    public BaseMyViewHolder setVisibility(int viewId, boolean GONE) {
        View view = getView(viewId);
        view.setVisibility(GONE ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseMyViewHolder setIconText(Context context, int viewId) {
        TextView view = getView(viewId);
        // The font is loaded from assets on every call and must exist at that path or
        // createFromAsset throws.
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        view.setTypeface(iconfont);
        return this;
    }

    protected BaseMyViewHolder startActivity(Context context, Class<?> Cls) {
        Intent intent = new Intent();
        intent.setClass(context, Cls);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return this;
    }

    protected BaseMyViewHolder startActivity(Context context, Class<?> Cls, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(context, Cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With a null bundle the activity starts with no extras.
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
        return this;
    }
}
