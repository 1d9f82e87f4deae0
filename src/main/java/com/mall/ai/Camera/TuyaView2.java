/*
 * Adds setIsHide on top of TuyaView4_2. It forwards its flag to setVisibilityIcon, so false hides
 * the brush circle and true shows it again.
 */
package com.mall.ai.Camera;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 橡皮擦画板（EraserActivity 用）：与 TuyaView4_2 相同，setIsHide(false) 在截图前隐藏笔刷圆圈，true 重新显示。
 */
public class TuyaView2 extends TuyaView4_2 {

    public TuyaView2(Context context) {
        super(context);
    }

    public TuyaView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsHide(boolean flag) {
        setVisibilityIcon(flag);
    }
}
