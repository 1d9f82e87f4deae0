/*
 * Drives the one-key change screen and its eraser through Robolectric on a landscape tablet
 * configuration. The tests check that a chosen background, a model layer and a material layer end
 * up together in the gallery picture. stackTwoLayers waits for the 3 backgrounds, the 8 models and
 * the first background, picks background row 2, then builds two layers side by side. The first
 * test resizes and previews before saving. The second opens the eraser from the editor's started
 * intent, erases a strip of layer 0 and saves over the background.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mall.Adapter.MatrixLayerAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key change (YJChangeActivity) and its eraser (EraserActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-land-mdpi")
public class YJChangeTest {

    /** Colours of the server's pictures used below: the model 遮光帘B, the material 我的花型01, the background 轻奢客厅. */
    private static final int MODEL = 0xFF5D6D7E;
    private static final int MATERIAL = 0xFF8E44AD;
    private static final int BACKGROUND = 0xFFBFA98A;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        // Granted before any screen is built, so storage and camera use are already permitted when
        // the screens start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Backgrounds on the left, a model and a material stacked as two layers, side by side. */
    private static YJChangeActivity stackTwoLayers() throws Exception {
        YJChangeActivity editor = Robolectric.buildActivity(YJChangeActivity.class).setup().get();
        RecyclerView backgrounds = editor.findViewById(R.id.rv_classify_left_level_03);
        RecyclerView models = editor.findViewById(R.id.rv_classify_right_level_03);
        ImageView background = editor.findViewById(R.id.image_show);
        Editors.waitRunning(() -> backgrounds.getAdapter().getItemCount() == 3
                && models.getAdapter().getItemCount() == 8 && background.getDrawable() != null);
        // The first drawable is kept so the wait can compare identity: the view already shows a
        // background, so only a different drawable object proves row 2 was applied.
        android.graphics.drawable.Drawable first = background.getDrawable();
        Editors.tapRow(backgrounds, 2);
        Editors.waitRunning(() -> background.getDrawable() != first);

        MatrixLayerAdapter layers = (MatrixLayerAdapter) ((RecyclerView) editor.findViewById(R.id.recycle_layer)).getAdapter();
        Editors.tapRow(models, 1);
        Editors.waitRunning(() -> layers.getData().get(0).getBitmap() != null);
        // The footer's first child adds layer 1; after text_toolbor_qiehuan the materials list
        // must hold its 2 rows before row 0 is tapped.
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        TestServer.click(editor.findViewById(R.id.text_toolbor_qiehuan));
        RecyclerView materials = editor.findViewById(R.id.rv_classify_right_level_05);
        TestServer.waitUntil(() -> materials.getAdapter().getItemCount() == 2);
        // a new layer starts with a copy of the current picture; the material then replaces it
        Editors.waitRunning(() -> layers.getData().get(1).getBitmap() != null);
        Editors.tapRow(materials, 0);
        Editors.waitRunning(() -> Editors.holds(layers.getData().get(1).getBitmap(), MATERIAL));
        View second = layers.getData().get(1).getPoly();
        float[] dst = layers.getData().get(1).getPoly().getDst();
        // Layer 1 is dragged sideways from its centre, right by its width plus 10. For example,
        // dst[0]=50 and dst[2]=250 give a 210 px move, placing it beside layer 0.
        Editors.drag(second, (dst[0] + dst[2]) / 2, (dst[1] + dst[5]) / 2, dst[2] - dst[0] + 10, 0);
        return editor;
    }

    @Test
    public void layersOverAChosenBackgroundAreResizedPreviewedAndSaved() throws Exception {
        YJChangeActivity editor = stackTwoLayers();
        MatrixLayerAdapter layers = (MatrixLayerAdapter) ((RecyclerView) editor.findViewById(R.id.recycle_layer)).getAdapter();
        // clone() keeps a snapshot, so later writes to the returned array cannot change the
        // baseline.
        float[] before = layers.getData().get(1).getPoly().getDst().clone();
        ((SeekBar) editor.findViewById(R.id.bar_yjchange_size)).setProgress(5);
        // Progress 5 must move the layer's top-right x by more than 1 px; the third argument is
        // the tolerance.
        assertNotEquals(before[2], layers.getData().get(1).getPoly().getDst()[2], 1f);

        TestServer.click(editor.findViewById(R.id.text_toolbor_show));
        Editors.waitRunning(() -> editor.getFragmentManager().findFragmentByTag("bitmapDialog") != null);
        DialogFragment preview = (DialogFragment) editor.getFragmentManager().findFragmentByTag("bitmapDialog");
        Editors.waitRunning(() -> ((ImageView) preview.getDialog().findViewById(R.id.image_show)).getDrawable() != null);

        // The stream is taken before the save click and decoded after the success toast; the saved
        // picture must hold all three colours.
        ByteArrayOutputStream gallery = Editors.gallery(editor);
        TestServer.click(editor.findViewById(R.id.text_toolbor_right));
        Editors.waitRunning(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertTrue(Editors.holds(saved, BACKGROUND));
        assertTrue(Editors.holds(saved, MODEL));
        assertTrue(Editors.holds(saved, MATERIAL));
    }

    @Test
    public void theEraserWipesPartOfTheLayersAndSavesThemOverTheBackground() throws Exception {
        YJChangeActivity editor = stackTwoLayers();
        TestServer.click(editor.findViewById(R.id.text_toolbor_eraser));
        Intent asked = shadowOf(editor).getNextStartedActivity();
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, asked).setup().get();
        TuyaView2 board = eraser.findViewById(R.id.image_tuya);
        ImageView background = eraser.findViewById(R.id.image_show);
        // Both the board's layout and the eraser's background drawable must be ready before pixels
        // are read or saved.
        Editors.waitRunning(() -> board.getWidth() > 0 && background.getDrawable() != null);

        MatrixLayerAdapter layers = (MatrixLayerAdapter) ((RecyclerView) editor.findViewById(R.id.recycle_layer)).getAdapter();
        float[] dst = layers.getData().get(0).getPoly().getDst();
        View frame = editor.findViewById(R.id.fragment_view);
        // The centre of layer 0 comes from opposite corners dst[0..1] and dst[4..5], scaled from
        // the editor frame's size to the board's.
        float[] spot = {(dst[0] + dst[4]) / 2 * board.getWidth() / frame.getWidth(),
                (dst[1] + dst[5]) / 2 * board.getHeight() / frame.getHeight()};
        assertTrue(Color.alpha(Editors.pixel(board, spot)) > 0);
        Editors.drag(board, spot[0] - 10, spot[1], 20, 0);
        // A 20 px stroke through the spot clears it to alpha 0.
        assertEquals(0, Color.alpha(Editors.pixel(board, spot)));

        ByteArrayOutputStream gallery = Editors.gallery(eraser);
        TestServer.click(eraser.findViewById(R.id.text_toolbor_right));
        Editors.waitRunning(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && eraser.isFinishing());
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // The saved picture keeps the background and, since only a strip was wiped, the model
        // colour too; the eraser must be finishing after saving.
        assertTrue(Editors.holds(saved, BACKGROUND));
        assertTrue(Editors.holds(saved, MODEL));
    }
}
