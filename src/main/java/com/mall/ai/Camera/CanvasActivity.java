/*
 * Demonstrates view animations on one image: the buttons, routed by the binder into OnClick, fade
 * the image in, slide it in from the left, shrink or grow it, or replace it with a horizontally
 * squashed bitmap. Each animation runs 3 seconds, and since nothing keeps its end state the view
 * returns to its normal look afterwards; only the bitmap replacement lasts.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.mall.ai.R;
import com.mall.base.BaseActivity;

public class CanvasActivity extends BaseActivity {
    ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvas);
        // Must follow setContentView, since the binder looks the views up in the inflated layout;
        // mImageView is null until this runs.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_alpha://透明度变换
            {
                AlphaAnimation alphaAni = new AlphaAnimation(0, 1);//创建一个透明度
                alphaAni.setDuration(3000);//设置动画时长3000ms
                mImageView.startAnimation(alphaAni);//启动动画
                break;
            }
            case R.id.button_translation://平移动画
            {
                // Starts one view-width to the left, e.g. at -300 px for a 300 px wide image, and
                // slides into its laid-out place; getMeasuredWidth is 0 before layout.
                TranslateAnimation translateAnimation = new TranslateAnimation(-(mImageView.getMeasuredWidth()), 0, 0, 0);//收入原X坐标和目标X坐标，后面为Y坐标
                translateAnimation.setDuration(3000);//设置动画时长3000ms
                mImageView.startAnimation(translateAnimation);//启动动画
                break;
            }
            case R.id.button_xuanzhuan://图片缩放
            {
                Bitmap bitmap = ImageUtils.getBitmap(R.mipmap.main_shouye_bljsq);
                // Halves the width and keeps the height, so a 200x100 resource becomes 100x100;
                // true lets the library recycle the source bitmap.
                mImageView.setImageBitmap(ImageUtils.scale(bitmap,0.5f,1,true));//图片的宽设置为原来的0.5倍
                break;
            }

            case R.id.button_scale_reduce://比例缩小
            {
                // No pivot is given, so the scale is about the view's top-left corner and the
                // image shrinks toward it.
                ScaleAnimation scaleAni = new ScaleAnimation(1, 0.5f, 1, 0.5f);//前四个参数设置x,y轴的比例变化范围
                scaleAni.setDuration(3000);//设置动画时长3000ms
                mImageView.startAnimation(scaleAni);//启动动画
                break;

            }
            case R.id.button_scale_increase://比例增大
            {
                ScaleAnimation scaleAniIncrease = new ScaleAnimation(0.5f, 1, 0.5f, 1);
                scaleAniIncrease.setDuration(3000);//设置动画时长3000ms
                mImageView.startAnimation(scaleAniIncrease);//启动动画
                break;
            }
        }
    }
}
