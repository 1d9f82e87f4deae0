/*
 * A view that fills its bounds with an image decoded from the file named by the
 * mall.camera.picture system property, or shows centered text when there is no image. The file is
 * read only once, in the constructor, so changing the property later has no effect on an existing
 * view. The preview size and rect methods report the view's own width, height and bounds, which
 * are 0 and empty before layout.
 */
package com.mall.utils.greenscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 绿幕相机预览（Camera2 + 抠图）。相机是设备功能，这里没有相机：相机“看到”的是系统属性
 * mall.camera.picture 指定的图片文件（由用户或测试提供），控件把它铺满显示；没有这张图时只显示
 * 深色底和“相机不可用”。预览区域就是控件本身的范围，预览尺寸等于控件尺寸，取色坐标和平滑度不起作用。
 */
public class Camera2SurfaceView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 相机看到的画面，没有时为 null */
    private final Bitmap picture;

    public Camera2SurfaceView(Context context) {
        this(context, null);
    }

    public Camera2SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background is painted by super.onDraw, so it shows behind the text and behind any
        // transparent parts of the picture.
        setBackgroundColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 14 follow the user's font scale, like an sp value.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        picture = picture(System.getProperty("mall.camera.picture"));
    }

    private static Bitmap picture(String file) {
        // A missing or empty property means there is no picture.
        if (file == null || file.isEmpty()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // decodeStream returns null for data it cannot decode, and an open or read error also
            // yields null, so both cases fall back to the text.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** 预览画面在控件中的区域 */
    public Rect getRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    public int getPreviewWidth() {
        return getWidth();
    }

    public int getPreviewHeight() {
        return getHeight();
    }

    /** 设置抠图取色点（没有相机，不起作用） */
    public void setCoordinate(Point coordinate, Rect rect) {
    }

    /** 设置抠图边缘平滑度（没有相机，不起作用） */
    public void setSmooth(int smooth) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture != null) {
            // A null source rect means the whole bitmap, which is stretched to the view without
            // keeping its aspect ratio.
            canvas.drawBitmap(picture, null, getRect(), null);
            return;
        }
        // The y coordinate is the text baseline, so the text sits slightly above the exact
        // vertical center.
        canvas.drawText("相机不可用", getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
