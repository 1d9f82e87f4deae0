package com.mall.ai.Camera;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.mall.ai.Camera.Rows.click;
import static com.mall.ai.Camera.Rows.count;
import static com.mall.ai.Camera.Rows.list;
import static com.mall.ai.Camera.Rows.pixel;
import static com.mall.ai.Camera.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portrait 2D scene (opened from product screens): scene, positions, pictures, render. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Image2DVerticalTest {
    private Image2DVerticalActivity screen;
    private View root;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /** Opens the screen as the product screens do, with the extras given; the first scene is chosen. */
    private void open(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(Image2DVerticalActivity.class, intent).setup().get();
        root = screen.getWindow().getDecorView();
        TestServer.waitUntil(() -> count(list(root, R.id.recycle_huawei)) > 0);
    }

    @Test
    public void productCodeNarrowsCategoriesAndSearchNarrowsPictures() throws Exception {
        Intent fromNfc = new Intent(RuntimeEnvironment.getApplication(), Image2DVerticalActivity.class);
        fromNfc.putExtra("code", "TH001");
        open(fromNfc);
        assertEquals(Arrays.asList("全部", "提花"), texts(list(root, R.id.recycle_classify)));
        TestServer.click(screen.findViewById(R.id.image_search));
        ((EditText) screen.findViewById(R.id.edit_search)).setText("蓝");
        TestServer.waitUntil(() -> texts(list(root, R.id.recycle_huawei)).equals(Arrays.asList("蓝色提花")));
    }

    @Test
    public void aiPictureIsRefusedForASceneWithoutMask() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), Image2DVerticalActivity.class));
        TestServer.click(screen.findViewById(R.id.text_2dplay_04));
        TestServer.waitUntil(() -> "该场景暂无法生成！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
