/*
 * Drives the one-key layer editor and its eraser screen through Robolectric against the test
 * server, checking what they show and what they write to the gallery. Each test starts signed in,
 * with storage and camera permissions granted. open() then waits for the first background and the
 * 8-row model list before anything is tapped. stackTwoLayers builds the shared starting state: a
 * model on layer 0, and a material on layer 1 dragged clear of it, so pixel checks can find each
 * colour. The eraser tests open the eraser from the intent the editor started, and map layer
 * coordinates from the editor's frame onto the eraser board.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.mall.Adapter.MatrixLayerAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.MatrixChooseEntity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key layers (Image1KeyVerticalActivity) and its eraser screen (Image1KeyEraserVerticalActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OneKeyTest {

    /** Colours of the server's pictures used below: the model 遮光帘B and the material 我的花型01. */
    private static final int MODEL = 0xFF5D6D7E;
    private static final int MATERIAL = 0xFF8E44AD;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        // Granting these before any screen is built means storage and camera use are already
        // permitted when each screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Returns the live adapter of recycle_layer, so its data reflects layers added or changed
     * after this call; the cast holds only while that list is bound to a MatrixLayerAdapter.
     */
    private static MatrixLayerAdapter layers(Activity screen) {
        return (MatrixLayerAdapter) ((RecyclerView) screen.findViewById(R.id.recycle_layer)).getAdapter();
    }

    /** Opened as the product screens open it; the first background and the model list have arrived. */
    private static Image1KeyVerticalActivity open() throws Exception {
        Image1KeyVerticalActivity editor = Robolectric.buildActivity(Image1KeyVerticalActivity.class).setup().get();
        RecyclerView models = editor.findViewById(R.id.rv_classify_right_level_03);
        ImageView background = editor.findViewById(R.id.image_show);
        // Waiting on both the full 8-row model list and a drawn background makes later taps and
        // pixel reads act on loaded content rather than on an empty list or blank view.
        Editors.waitRunning(() -> models.getAdapter().getItemCount() == 8 && background.getDrawable() != null);
        return editor;
    }

    /** A model picked for the first layer, then a second layer added and given one of the user's materials. */
    private static void stackTwoLayers(Image1KeyVerticalActivity editor) throws Exception {
        MatrixLayerAdapter layers = layers(editor);
        // Row 1 (the second model) goes to layer 0, which is the only layer until the footer is
        // tapped.
        Editors.tapRow(editor.findViewById(R.id.rv_classify_right_level_03), 1);
        Editors.waitRunning(() -> layers.getData().get(0).getBitmap() != null);
        // The footer's first child adds a layer; the assertion checks that the new layer, index 1,
        // became the selected one, so the material picked next lands on it rather than on the
        // model.
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        assertEquals(1, layers.getClickPostion());
        TestServer.click(editor.findViewById(R.id.text_click_my_sourse));
        RecyclerView materials = editor.findViewById(R.id.rv_classify_right_level_05);
        TestServer.waitUntil(() -> materials.getAdapter().getItemCount() == 2);
        // a new layer starts with a copy of the current picture; the material then replaces it
        Editors.waitRunning(() -> layers.getData().get(1).getBitmap() != null);
        // Row 0 is tapped only after the materials list holds its 2 rows and layer 1 has its
        // starting picture.
        Editors.tapRow(materials, 0);
        // Waiting for MATERIAL rather than for a non-null bitmap tells the material apart from the
        // copy the layer started with.
        Editors.waitRunning(() -> Editors.holds(layers.getData().get(1).getBitmap(), MATERIAL));
        // the new layer lies over the first one: it is dragged down beside it
        View second = layers.getData().get(1).getPoly();
        float[] dst = layers.getData().get(1).getPoly().getDst();
        // dst holds the layer's corner points as x,y pairs: dst[0] and dst[2] are x values on the
        // top edge, and dst[1] and dst[5] are the top and lower y values. The drag starts at the
        // layer's centre and moves straight down by its height plus 10, e.g. dst[1]=100 and
        // dst[5]=300 give a 210 px drag.
        Editors.drag(second, (dst[0] + dst[2]) / 2, (dst[1] + dst[5]) / 2, 0, dst[5] - dst[1] + 10);
    }

    @Test
    public void layersStackedOverABackgroundArePreviewedAndSavedToTheGallery() throws Exception {
        Image1KeyVerticalActivity editor = open();
        stackTwoLayers(editor);
        com.mall.ai.Screens.save(editor, "onekey-layers");
        MatrixChooseEntity first = layers(editor).getData().get(0);
        // Layer 0 must still hold the model colour after the second layer was added on top of it.
        assertTrue(Editors.holds(first.getBitmap(), MODEL));

        TestServer.click(editor.findViewById(R.id.text_click_show));
        // The preview is a DialogFragment tagged bitmapDialog; the wait is split in two because
        // getDialog() can only be read once the fragment exists.
        Editors.waitRunning(() -> editor.getFragmentManager().findFragmentByTag("bitmapDialog") != null);
        DialogFragment preview = (DialogFragment) editor.getFragmentManager().findFragmentByTag("bitmapDialog");
        Editors.waitRunning(() -> ((ImageView) preview.getDialog().findViewById(R.id.image_show)).getDrawable() != null);

        // The gallery stream is taken before the save click and decoded only after the success
        // toast, so it holds the saved picture; both colours in it show the two layers were
        // composed into one image.
        ByteArrayOutputStream gallery = Editors.gallery(editor);
        TestServer.click(editor.findViewById(R.id.text_click_save));
        Editors.waitRunning(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertTrue(Editors.holds(saved, MODEL));
        assertTrue(Editors.holds(saved, MATERIAL));
    }

    @Test
    public void aBackgroundIsPickedFromTheScenePopup() throws Exception {
        Image1KeyVerticalActivity editor = open();
        ImageView background = editor.findViewById(R.id.image_show);
        // The middle of the background view is sampled before and after picking scene row 1; the
        // two fixed colours tell the first background from the picked one.
        float[] middle = {background.getWidth() / 2f, background.getHeight() / 2f};
        assertEquals(0xFFE6E1D8, Editors.pixel(background, middle));
        TestServer.click(editor.findViewById(R.id.text_click_scene));
        // The scene choices appear in a PopupWindow, read here as the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Editors.tapRow(popup.findViewById(R.id.rv_classify_level_03), 1);
        Editors.waitRunning(() -> Editors.pixel(background, middle) == 0xFFD9D4C7);
    }

    @Test
    public void searchingNarrowsTheModelsByName() throws Exception {
        Image1KeyVerticalActivity editor = open();
        TestServer.click(editor.findViewById(R.id.image_search));
        ((EditText) editor.findViewById(R.id.edit_search)).setText("遮光");
        RecyclerView models = editor.findViewById(R.id.rv_classify_right_level_03);
        TestServer.waitUntil(() -> models.getAdapter().getItemCount() == 3);
        TestServer.click(editor.findViewById(R.id.text_click_cancel));
        TestServer.waitUntil(() -> models.getAdapter().getItemCount() == 8);
    }

    @Test
    public void partOfTheLayersIsErasedUndoneAndSaved() throws Exception {
        Image1KeyVerticalActivity editor = open();
        stackTwoLayers(editor);
        TestServer.click(editor.findViewById(R.id.text_click_eraser));
        // The editor only asks for the eraser screen; building it from that exact intent gives it
        // the editor's extras.
        Intent asked = shadowOf(editor).getNextStartedActivity();
        Image1KeyEraserVerticalActivity eraser = Robolectric.buildActivity(Image1KeyEraserVerticalActivity.class, asked)
                .setup().get();
        TuyaView4_2 board = eraser.findViewById(R.id.image_tuya);
        // layerSpot scales by the board's width, so before layout (width 0) every spot would land
        // at x=0.
        Editors.waitRunning(() -> board.getWidth() > 0);

        float[] spot = layerSpot(editor, board);
        assertTrue(Color.alpha(Editors.pixel(board, spot)) > 0);
        // A 20 px horizontal stroke centred on the spot clears it to alpha 0; text_qbplay_back
        // undoes that stroke, so the pixel must be visible again before it is erased once more.
        Editors.drag(board, spot[0] - 10, spot[1], 20, 0);
        assertEquals(0, Color.alpha(Editors.pixel(board, spot)));
        TestServer.click(eraser.findViewById(R.id.text_qbplay_back));
        assertTrue(Color.alpha(Editors.pixel(board, spot)) > 0);
        Editors.drag(board, spot[0] - 10, spot[1], 20, 0);

        ByteArrayOutputStream gallery = Editors.gallery(eraser);
        TestServer.click(eraser.findViewById(R.id.text_qbplay_save));
        Editors.waitRunning(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && eraser.isFinishing());
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // Only a 20 px strip was erased, so the saved picture still contains the model colour; the
        // screen must also be finishing once the save toast shows.
        assertTrue(Editors.holds(saved, MODEL));
    }

    @Test
    public void theEraserWithoutAPictureToEraseClosesAtOnce() throws Exception {
        // Removing the cached layer picture under 1key_bitmap_clone leaves the eraser with nothing
        // to erase; the intent carries only a background URL in img_bac.
        CacheDiskUtils.getInstance().remove("1key_bitmap_clone");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image1KeyEraserVerticalActivity.class)
                .putExtra("img_bac", TestServer.get().base() + "/files/camera-2601.png");
        Image1KeyEraserVerticalActivity eraser = Robolectric.buildActivity(Image1KeyEraserVerticalActivity.class, intent)
                .setup().get();
        // Both the failure toast and isFinishing must hold right after setup, with no wait on the
        // looper.
        assertEquals("打开失败,请重试!", ShadowToast.getTextOfLatestToast());
        assertTrue(eraser.isFinishing());
    }

    /** The middle of the first layer's picture, as a point on the eraser board (which shows the layers' frame). */
    private static float[] layerSpot(Image1KeyVerticalActivity editor, View board) {
        float[] dst = layers(editor).getData().get(0).getPoly().getDst();
        View frame = editor.findViewById(R.id.fragment_view);
        // dst[0],dst[1] and dst[4],dst[5] are opposite corners, so their average is the layer's
        // centre in frame pixels; scaling by board size over frame size moves it onto the board.
        // For example, a centre x of 300 in a 600 px frame on a 900 px board gives 450.
        float x = (dst[0] + dst[4]) / 2 * board.getWidth() / frame.getWidth();
        float y = (dst[1] + dst[5]) / 2 * board.getHeight() / frame.getHeight();
        return new float[]{x, y};
    }

}
