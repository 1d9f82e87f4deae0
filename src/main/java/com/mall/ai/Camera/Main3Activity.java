/*
 * Shows a SetPolyToPolyD3 view fed with a mutable copy of R.mipmap.yuanquan. Clicked_1 passes
 * is_eraser to poly and then flips it. Clicked_2 copies poly's view bitmap into iv_show before
 * re-initialising poly with the same bitmap.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.SetPolyToPolyD3;

public class Main3Activity extends BaseActivity {

    SetPolyToPolyD3 poly;
    ImageView iv_show;
    /**
     * Starts true, so the first Clicked_1 passes true, the second passes false, and the values
     * alternate after that.
     */
    boolean is_eraser=true;
    Bitmap bitmap=null;

    public void Clicked_1(View view){
        poly.setIsEraser(is_eraser);
        is_eraser=!is_eraser;
    }

    public void Clicked_2(View view){
        poly.setDst(poly.getDst());
        iv_show.setImageBitmap(poly.getViewBitmap());
        // Runs after getViewBitmap, so iv_show keeps poly's picture from before re-initialisation.
        poly.initBitmapAndMatrix(bitmap);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ButterKnife.bind(this);

        //生成可改变的位图
        bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.yuanquan).copy(Bitmap.Config.ARGB_8888, true);
        // The same bitmap object stays in the field and is passed again by Clicked_2.
        poly.initBitmapAndMatrix(bitmap);
    }
}
