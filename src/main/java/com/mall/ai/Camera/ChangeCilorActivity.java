/*
 * Downloads one picture on a background thread, shows it, and then lets the user inspect and
 * recolor it. A touch logs the colour of the pixel under the finger, and a tap shows a copy in
 * which mid-grey pixels become opaque white. The bitmap field is shared by the download thread,
 * the touch handler and the click handler. Both handlers check it for null because it stays empty
 * until the download ends.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.mall.ai.R;
import com.mall.base.BaseActivity;

import java.util.concurrent.ExecutionException;

public class ChangeCilorActivity extends BaseActivity {
    ImageView iv_iamge;
    ImageView iv_iamge2;

    private Handler uiHandler = new Handler();
    Bitmap bitmap = null;
    Bitmap bitmap2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cilor);
        ButterKnife.bind(this);
        iv_iamge.setOnTouchListener(this::onTouch);
        // getBitmapByUrl blocks until Glide finishes, so it runs off the main thread, and the
        // result reaches the views through uiHandler on the UI thread.
        new Thread() {
            @Override
            public void run() {
                bitmap = getBitmapByUrl("https://cdn.example/banner/sNJgvZNecZ.jpg");
                uiHandler.post(UpdatePolyToPoly);
            }
        }.start();
        iv_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bitmap is null until the download has finished, and a tap before then does nothing.
                if (bitmap == null) {
                    return;
                }
                // The recolor loop runs on the UI thread, and each tap recolors the original
                // download rather than the last result.
                Bitmap ll = ChangeBitmap(bitmap);
                Glide.with(ChangeCilorActivity.this).load(ll).into(iv_iamge);
            }
        });
    }

    private Runnable UpdatePolyToPoly = new Runnable() {
        public void run() {
            // The download may end after the screen has gone, and Glide refuses a destroyed one.
            if (isDestroyed()) {
                return;
            }
            Glide.with(ChangeCilorActivity.this).load(bitmap).into(iv_iamge);
        }
    };

    /**
     * Returning false leaves the event unconsumed, so the view's own handling, and with it the
     * click listener, still runs after the colour is logged.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Log.e("x=", "" + x + "");
            Log.e("y=", "" + y + "");
            // Touch coordinates are used directly as bitmap pixel coordinates (the picture is drawn
            // unscaled at the top left), so a touch before the download or outside the picture
            // reads no colour.
            if (bitmap == null || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
                return false;
            }
            int pixel = bitmap.getPixel(x, y);
            //通过取出bitmap像素点来判断点击位置的颜色
            int redValue = Color.red(pixel);
            int greenValue = Color.green(pixel);
            int blueValue = Color.blue(pixel);
            int alpha = Color.alpha(pixel);//透明度
            Log.e("r=", "" + redValue + "");
            Log.e("g=", "" + greenValue + "");
            Log.e("b=", "" + blueValue + "");
        }
        return false;
    }

    /**
     * Builds a new bitmap pixel by pixel in row-major order, where index tag is h * width + w,
     * e.g. pixel (1, 2) of a 4-pixel-wide image lands at 9. A pixel whose red is in 91..160 and
     * whose green and blue are in 101..160 becomes opaque white, e.g. (120, 130, 140) turns into
     * (255, 255, 255, 255), while (120, 90, 140) stays as it was.
     */
    private Bitmap ChangeBitmap(Bitmap bitmap) {
        //获取宽高
        int[] mapColors = new int[bitmap.getWidth() * bitmap.getHeight()];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i("宽=====", "============" + width);
        Log.i("高=====", "============" + height);
        int tag = 0;
        // 循环像素点
        for (int h = 0; h < bitmap.getHeight(); h++) {
            for (int w = 0; w < bitmap.getWidth(); w++) {
                int color = bitmap.getPixel(w, h);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                int alpha = Color.alpha(color);

                //对判断rgb范围 替换
                if (red > 90 && red <= 160) {
                    if (green > 100 && green <= 160) {
                        if (blue > 100 && blue <= 160) {
                            Log.i("imagecolor", "============" + color);
                            red = 255;
                            green = 255;
                            blue = 255;
                            alpha = 255;
                        }
                    }
                } else if (red == 136 && green == 145 && blue == 152) {
                    red = 255;
                    green = 255;
                    blue = 255;
                }
                mapColors[tag] = Color.argb(alpha, red, green, blue);

                Log.i("imagecolor", "============" + mapColors[tag]);
                tag++;
            }

        }
        // 然后生成新的bitmap
        return Bitmap.createBitmap(mapColors, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Waits on the calling thread for Glide's load, and Glide rejects this blocking get on the
     * main thread; a load failure or an interruption yields null.
     */
    public Bitmap getBitmapByUrl(String url) {
        FutureTarget<Bitmap> future = Glide.with(this)
                .asBitmap()
                .load(url)
                .submit();
        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
