/*
 * Builds the black-and-white mask used for AI repainting and encodes bitmaps as single-line
 * Base64. getMaskBitmap replays the recorded strokes in white on a transparent layer, then draws
 * that layer over a black canvas of the same size. bitmapToBase64 and bitmapToBase64Png share
 * encode and differ only in compression format.
 */
package com.mall.ai.AI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * AI 重绘用的蒙版与图片编码
 */
public class MaskUtil {

    /**
     * 按画板的笔画生成黑白蒙版：涂抹过的地方为白色（需要重绘），其余为黑色。
     * 橡皮擦笔画（带 xfermode 的画笔）会擦掉它之前涂的白色。
     *
     * @param viewBitmap 画板截图，只用它的宽高
     * @param pathList   画板上按顺序记录的笔画
     */
    public static Bitmap getMaskBitmap(Bitmap viewBitmap, List<DrawPath> pathList) {
        int width = viewBitmap.getWidth();
        int height = viewBitmap.getHeight();

        // 先在透明图层上按顺序画出所有笔画，涂抹为白色，橡皮擦按原来的 DST_OUT 擦除
        Bitmap strokes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Strokes are replayed in list order, so an eraser stroke removes only the white painted
        // before it.
        Canvas strokeCanvas = new Canvas(strokes);
        for (DrawPath drawPath : pathList) {
            if (drawPath.path == null) {
                continue;
            }
            // Copying the stroke's paint keeps its width, style and xfermode while forcing the
            // color to white, and leaves the board's own paint untouched.
            Paint paint = new Paint(drawPath.paint);
            paint.setColor(Color.WHITE);
            strokeCanvas.drawPath(drawPath.path, paint);
        }

        // 再铺到黑底上
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(strokes, 0, 0, null);
        // The intermediate layer is no longer needed once it is drawn onto the mask, so its pixel
        // memory is released at once. Only mask goes back to the caller.
        strokes.recycle();
        return mask;
    }

    /**
     * 图片转 Base64（JPEG，质量 100，不换行）；图片为 null 时返回 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        return encode(bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 图片转 Base64（PNG，保留透明，不换行）；图片为 null 时返回 null
     */
    public static String bitmapToBase64Png(Bitmap bitmap) {
        return encode(bitmap, Bitmap.CompressFormat.PNG);
    }

    private static String encode(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality is 100; PNG is lossless and ignores the quality value.
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
