/*
 * Draws an ImageSpan's drawable vertically centred on the text line instead of sitting on the
 * baseline.
 */
package com.mall.ai.Address;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//自定义ImageSpan，实现文字与图片的垂直居中对齐
public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable d) {
        super(d);
    }
    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text centre is the midpoint of y+ascent and y+descent, and half the drawable height
        // is subtracted from it. With y=100, ascent=-40, descent=10 and a drawable 30 high:
        // (110+60)/2 - 15 = 70, so the image spans 70 to 100 around the centre at 85.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);//计算y方向的位移
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        b.draw(canvas);
        canvas.restore();//恢复画布到之前保存的状态
    }
}
