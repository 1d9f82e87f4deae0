/*
 * Wraps one ValueAnimator at a time. setValueAnimator replaces it with a fresh float animator, the
 * add methods attach listeners to that instance, and startAnimator runs it. setValueAnimator must
 * be called first, because the other methods act on the field it sets.
 */
package com.mall.ai.Classify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * ValueAnimator 的简单封装，弹窗用它做背景渐暗/渐亮：
 * 先 setValueAnimator 建一个新的动画，再挂监听，最后 startAnimator。
 */
public class AnimUtil {

    /**
     * Null until setValueAnimator is called. Each call drops the previous instance, and listeners
     * already added stay with the old one.
     */
    private ValueAnimator valueAnimator;

    /**
     * 动画进度回调，progress 从起始值变到结束值
     */
    public interface UpdateListener {
        void progress(float progress);
    }

    /**
     * 动画结束回调
     */
    public interface EndListener {
        void endUpdate(Animator animator);
    }

    /**
     * 新建一个从 from 到 to、时长 duration 毫秒的动画，替换上一次的动画（连同它的监听）
     */
    public void setValueAnimator(float from, float to, long duration) {
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
    }

    public void addUpdateListener(final UpdateListener updateListener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns a Float for ofFloat animators, so the cast holds. For
                // example, from 0.5 to 1 over 300 ms the callback reports values rising from 0.5
                // to 1.
                updateListener.progress((Float) animation.getAnimatedValue());
            }
        });
    }

    public void addEndListner(final EndListener endListener) {
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs after a cancel, because ValueAnimator calls onAnimationEnd after
                // onAnimationCancel.
                endListener.endUpdate(animation);
            }
        });
    }

    public void startAnimator() {
        valueAnimator.start();
    }
}
