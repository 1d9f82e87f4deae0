/*
 * Loads a bitmap on a worker thread in onCreate and lets the seek bar show it scaled. Each
 * progress change divides progress by 10 to get a factor, builds a scaled copy with a Matrix and
 * sets it on iv_show. Clicked_goSearch loads img_url3 into the same view with Glide, so whichever
 * runs last decides what iv_show shows.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.BitmapUtil;

public class Main4Activity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    ImageView iv_show;
    SeekBar seekBar_size;
    private String img_url = "https://assets.example/material/beauty/back.png";
    private String img_url2 = "https://assets.example/material/shade.png";
    private String img_url3 = "https://assets.example/user/sample.png";
    /**
     * Written by the worker thread started in onCreate and read on the main thread in
     * onProgressChanged. Until it is set, seek-bar changes do nothing.
     */
    Bitmap bitmap = null;

    public void Clicked_goSearch(View view){
        RequestOptions options = new RequestOptions();
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        options.placeholder(R.drawable.ic_zhanwei_loading03);
        options.error(R.drawable.ic_zhanwei_loading03);
        options.fitCenter();
        options.dontAnimate();
        Glide.with(this).load(img_url3).apply(options).into(iv_show);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        ButterKnife.bind(this);

        seekBar_size.setOnSeekBarChangeListener(this);

        new Thread() {
            @Override
            public void run() {
                bitmap = BitmapUtil.getBitmapByUrl(Main4Activity.this, img_url);
            }
        }.start();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 15 gives 1.5, which turns a 200 x 100 bitmap into 300 x 150. Progress 0 gives
        // 0, which the check below rejects because createBitmap cannot produce a zero-sized
        // bitmap.
        float size=progress / 10.0f;
        if (bitmap==null || size <= 0){
            return;
        }
        // 产生缩放后的Bitmap对象
        Matrix matrix = new Matrix();
        matrix.postScale(size, size);
        // Each change scales the original bitmap, not the previous scaled copy, so the factor is
        // absolute rather than cumulative. The true flag turns on filtering while scaling.
        Bitmap bit_new = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Log.e("宽高=",bit_new.getWidth()+","+bit_new.getHeight());
        iv_show.setImageBitmap(bit_new);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
