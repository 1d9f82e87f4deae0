/*
 * Loads bitmaps from a URL, path or Uri, and combines two bitmaps into a new ARGB_8888 image the
 * size of the background. isOverSize and imageZoom both measure a bitmap by compressing it to JPEG
 * at quality 100 in memory through getJpegSizeKb. imageZoom repeats that measurement after each
 * downscale until the result fits.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取与合成
 */
public class BitmapUtil {

    /**
     * 通过 Glide 同步加载网络地址或本地路径的原图，失败时返回 null。
     * 会阻塞当前线程，只能在子线程里调用。
     */
    public static Bitmap getBitmapByUrl(Context context, String url) {
        try {
            // The application context ties the load to the app rather than to a screen.
            // submit().get() waits for Glide's result, and any failure, including interruption,
            // returns null.
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 content:// 或 file:// 地址的图片，失败时返回 null
     */
    public static Bitmap getBitmapByUri(Context context, Uri uri) {
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data that is not an image. A missing uri throws
            // FileNotFoundException, which is an IOException, so that case also returns null.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 两图叠加：background 在下，foreground 从左上角原样画在上面，结果与 background 同样大小
     */
    public static Bitmap getOverlayBitmap(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        // A larger foreground is clipped at the right and bottom edges; a smaller one leaves the
        // rest of the background showing.
        canvas.drawBitmap(foreground, 0, 0, null);
        return result;
    }

    /**
     * 两图叠加：background 在下，foreground 拉伸到 background 的大小后画在上面
     */
    public static Bitmap getOverlayBitmap2(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        // A null source rect draws the whole foreground scaled into the destination rect, so its
        // aspect ratio changes when the two sizes differ.
        canvas.drawBitmap(foreground, null, new Rect(0, 0, background.getWidth(), background.getHeight()), null);
        return result;
    }

    /**
     * 按 JPEG（质量 100）压缩后是否超过 maxSize KB
     */
    public static boolean isOverSize(Bitmap bitmap, int maxSize) {
        // For example, a bitmap that compresses to 130.5 KB with maxSize 128 returns true.
        return getJpegSizeKb(bitmap) > maxSize;
    }

    /**
     * 等比缩小图片，直到按 JPEG（质量 100）压缩后不超过 maxSize KB，例如微信分享缩略图要小于 128KB
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSize) {
        Bitmap result = bitmap;
        double size = getJpegSizeKb(result);
        while (size > maxSize) {
            // 面积与文件大小近似成正比，所以边长按平方根缩小，且每次至少缩小 10%
            double scale = Math.min(Math.sqrt(maxSize / size), 0.9);
            // Clamping to 1 keeps a tiny image from reaching zero width or height, which
            // createScaledBitmap rejects.
            int width = Math.max(1, (int) (result.getWidth() * scale));
            int height = Math.max(1, (int) (result.getHeight() * scale));
            result = Bitmap.createScaledBitmap(result, width, height, true);
            size = getJpegSizeKb(result);
        }
        return result;
    }

    private static double getJpegSizeKb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Dividing by 1024.0 keeps the fraction, so 131,584 bytes gives 128.5 KB rather than 128.
        return out.size() / 1024.0;
    }
}
