/*
 * Declares a callback that receives the wheel together with its previous and new selected values.
 */
package com.mall.ai.WheelView;

/**
 * 滚轮选中项变化的回调：滚动停下后选中位置与之前不同时调用。
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
