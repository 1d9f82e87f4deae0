/*
 * Glide bitmap transformation that center-crops to the requested size and then rounds the corners
 * with a radius given in dp. Glide compares instances through equals, hashCode and
 * updateDiskCacheKey, and all three depend only on the dp value. Two transforms with the same
 * radius therefore share cached results.
 */
package com.mall.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先按目标大小居中裁剪（centerCrop），再把四个角裁成圆角。
 * 圆角半径以 dp 为单位，例如 new GlideRoundTransform(10) 在密度 3.0 的屏幕上是 30px。
 * 因为 RequestOptions.transform 会替换掉前面的 centerCrop，所以裁剪在这里完成。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.mall.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;
    private final int radiusPx;

    public GlideRoundTransform(int dp) {
        this.radiusDp = dp;
        // Uses the system display density, not a context's: 10dp at density 2.75 gives 27.5,
        // rounded to 28px.
        this.radiusPx = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first places the rounded corners on the edges of the final output.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // 半径为 0 时只裁剪，不做圆角
        if (radiusPx <= 0) {
            return cropped;
        }
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Writes the ID bytes plus the radius as four big-endian bytes, so radii 8 and 10 produce
        // different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
