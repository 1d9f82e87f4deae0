package com.mall.ai.Camera;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.mall.ai.Camera.Rows.click;
import static com.mall.ai.Camera.Rows.count;
import static com.mall.ai.Camera.Rows.list;
import static com.mall.ai.Camera.Rows.pixel;
import static com.mall.ai.Camera.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tile 03, the 2D scene: categories on both sides, a scene, pictures on its positions, render, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class BRImage2DTest {
    private BRImage2DActivity scene;
    private View root;
    private ImageView shown;

    @Before
    public void openFromTile() throws Exception {
        TestServer.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(home.findViewById(R.id.fragment_click_03));
        Intent intent = shadowOf(home).getNextStartedActivity();
        scene = Robolectric.buildActivity(BRImage2DActivity.class, intent).setup().get();
        root = scene.getWindow().getDecorView();
        shown = scene.findViewById(R.id.image_show);
        // The first scene of the first category is chosen: its positions, categories and pictures load.
        TestServer.waitUntil(() -> count(list(root, R.id.rv_hw_level_03)) > 0);
    }

    @Test
    public void schemeWithoutNameIsRefused() throws Exception {
        click(list(root, R.id.rv_hw_level_03), 0);
        TestServer.waitUntil(() -> pixel(shown, 0.2, 0.3) == 0xF2EBDD);
        int before = TestServer.get().data().library.schemes.size();
        TestServer.click(scene.findViewById(R.id.text_save_scene));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_scheme_title)).setText("  ");
        TestServer.click(dialog.findViewById(R.id.button_save_title));
        assertEquals("请输入方案名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(before, TestServer.get().data().library.schemes.size());
    }
}
