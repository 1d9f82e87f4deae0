/*
 * Overrides only drawItem: each item's offset from the center line becomes an angle on a cylinder,
 * a Camera tilts the item by that angle around its own center, and WheelView then draws it at the
 * shorter, projected offset.
 */
package com.mall.ai.WheelView;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * 3D 滚轮：与 WheelView 相同，条目画在一个圆柱面上，离中线越远倾斜越大、越淡。
 */
public class Wheel3DView extends WheelView {

    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();

    public Wheel3DView(Context context) {
        super(context);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, String text, float centerX, float centerY, float offset) {
        // 圆柱半径取 2.5 行高，offset 对应的圆心角
        float radius = itemHeight * 2.5f;
        // Example with itemHeight 40: radius is 100, an offset of 50 gives 0.5 rad (about 28.6
        // degrees) and a projected offset of about 48; offsets beyond about 157 are clamped to a
        // quarter turn and land at 100.
        double angle = Math.max(-Math.PI / 2, Math.min(offset / radius, Math.PI / 2));
        float projectedOffset = (float) (radius * Math.sin(angle));

        // Saving and restoring around the rotation keeps the Camera unrotated between items, so
        // each item gets only its own angle.
        camera.save();
        camera.rotateX((float) -Math.toDegrees(angle));
        camera.getMatrix(matrix);
        camera.restore();
        float itemCenterY = centerY + projectedOffset;
        // The pre and post translations make the rotation pivot on the item's projected center
        // rather than the canvas origin.
        matrix.preTranslate(-centerX, -itemCenterY);
        matrix.postTranslate(centerX, itemCenterY);

        canvas.save();
        canvas.concat(matrix);
        // The base class receives the projected offset, so items crowd toward the edges as they
        // would on a turning drum.
        super.drawItem(canvas, text, centerX, centerY, projectedOffset);
        canvas.restore();
    }
}
