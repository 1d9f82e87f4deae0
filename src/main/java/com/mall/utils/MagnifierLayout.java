/*
 * Alias of Magnifier_AI_Layout that only forwards its two constructors, so it behaves the same
 * way.
 */
package com.mall.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 橡皮擦页面用的放大镜布局：与 Magnifier_AI_Layout 相同（页面把画板的触摸事件转发进来，
 * 手指按住时在左上角/右上角显示放大的画面）。
 */
public class MagnifierLayout extends Magnifier_AI_Layout {

    public MagnifierLayout(Context context) {
        super(context);
    }

    public MagnifierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
