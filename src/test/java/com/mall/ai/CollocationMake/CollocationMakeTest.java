/*
 * Robolectric tests that drive the portrait collocation editor on a 400x760dp portrait screen with
 * native graphics, so pixels can be read back. open() builds the activity, keeps its layer adapter
 * and canvas in fields that every helper and assertion reads, and waits for the first curtain
 * model and scene. The helpers chain: popup() clicks a toolbar button and returns the newest
 * popup, pick() clicks a row and waits for the next list to be refilled, and addLayer() adds a
 * layer and walks category, item and variant before closing the popup. Each test calls open()
 * first, then checks layer order, deletion, saving and the no-scene case.
 */
package com.mall.ai.CollocationMake;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.CollocationLayerAdapter;
import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;
import com.mall.server.MallData;
import com.mall.utils.SetPolyToPolyReset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The portrait collocation editor, opened as Fragment01's fourth main button opens it (no extras):
 * a scene from the scene popup, curtain layers from the model popup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-port-mdpi")
public class CollocationMakeTest {
    /**
     * Set by open(); null until then, so no helper works before it.
     */
    private CollocationMakeActivity editor;
    /**
     * The adapter's data order is the layer order: layer i's poly is expected to be canvas child
     * i.
     */
    private CollocationLayerAdapter layers;
    private FrameLayout canvas;

    /** Opens the editor; the first scene and the first curtain model are picked for it (when there are some). */
    private void open(boolean scenes) throws Exception {
        Editors.prepare();
        editor = Robolectric.buildActivity(CollocationMakeActivity.class).setup().get();
        layers = (CollocationLayerAdapter) ((RecyclerView) editor.findViewById(R.id.recycle_layer)).getAdapter();
        canvas = editor.findViewById(R.id.fragment_view);
        // Without scenes the picture may never load, so only the first layer's image is waited
        // for; with scenes the first scene's centre colour is awaited too.
        TestServer.waitUntil(() -> layers.getData().get(0).getCheck_img().endsWith("/files/scene-201.png")
                && (!scenes || background() == 0xD5DBDB));
    }

    /** The colour in the middle of the scene picture shown. */
    private int background() {
        ImageView image = editor.findViewById(R.id.image_show);
        // Null or non-bitmap drawables give -1, which no masked colour can equal, so waits keep
        // polling until a scene is shown.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return -1;
        }
        android.graphics.Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The mask drops the alpha byte so the value compares with plain RGB constants.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
    }

    private PopupWindow popup(int button) {
        TestServer.click(editor.findViewById(button));
        // The latest popup of the whole application is taken, so the click must have shown a new
        // one; a closed one fails the isShowing check.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Clicks a row of one of the popup's lists and waits for the list it fills to get its new items. */
    private void pick(View popup, int list, int row, int fills) throws Exception {
        RecyclerView next = popup.findViewById(fills);
        // Kept only for a reference comparison: the wait passes once the adapter holds a different
        // list object and the list is visible, not when the old list is changed in place.
        List<?> before = ((BaseQuickAdapter<?, ?>) next.getAdapter()).getData();
        TestServer.click(Editors.row(popup.findViewById(list), row));
        TestServer.waitUntil(() -> ((BaseQuickAdapter<?, ?>) next.getAdapter()).getData() != before && next.isShown());
    }

    /** The add button below the layers, then a picture from the model popup: category, item, variant. */
    private void addLayer(int category, int item, int variant, String picture) throws Exception {
        // Taken before the click, so the new layer sits at index count.
        int count = layers.getData().size();
        // The footer's first child is the add button.
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        TestServer.waitUntil(() -> layers.getData().size() == count + 1 && layers.getData().get(count).getBitmap() != null);
        PopupWindow models = popup(R.id.toolbor_moxing);
        View content = models.getContentView();
        pick(content, R.id.rv_classify_level_01, category, R.id.rv_classify_level_03);
        pick(content, R.id.rv_classify_level_03, item, R.id.rv_classify_level_04);
        TestServer.click(Editors.row(content.findViewById(R.id.rv_classify_level_04), variant));
        TestServer.waitUntil(() -> layers.getData().get(count).getCheck_img().endsWith("/files/" + picture));
        // Closing the popup keeps the next popup() call from finding this one.
        TestServer.click(content.findViewById(R.id.image_close));
        assertFalse(models.isShowing());
    }

    private SetPolyToPolyReset poly(int layer) {
        return layers.getData().get(layer).getPoly();
    }

    private void assertActive(int position) {
        assertEquals(position, layers.getClickPostion());
        for (int i = 0; i < layers.getData().size(); i++) {
            // Every layer but the active one has its frame hidden.
            assertEquals("layer " + i, i != position, poly(i).getHide());
        }
    }

    @Test
    public void sceneAndLayersComeFromThePopupsAndLayersAreReorderedAndDeleted() throws Exception {
        open(true);
        // 卧室 > 全部: its one scene becomes the picture behind the layers
        PopupWindow scenes = popup(R.id.toolbor_changjing);
        View content = scenes.getContentView();
        RecyclerView sceneList = content.findViewById(R.id.rv_classify_level_03);
        // Before a category is chosen the scene list holds both scenes; category 1 narrows it to
        // one.
        assertEquals(2, sceneList.getAdapter().getItemCount());
        pick(content, R.id.rv_classify_level_01, 1, R.id.rv_classify_level_03);
        assertEquals(1, sceneList.getAdapter().getItemCount());
        TestServer.click(Editors.row(sceneList, 0));
        // The scene's centre colour changes from the first scene's to this one's when the pick is
        // applied.
        TestServer.waitUntil(() -> background() == 0xD7BDE2);
        TestServer.click(content.findViewById(R.id.image_close));

        addLayer(1, 3, 1, "make-curtain-2012.png");        // 成品窗帘 > 米白遮光帘 > 双开
        addLayer(3, 0, 0, "make-curtain-2041.png");        // 窗帘配件 > 金色流苏 > 一对
        assertActive(2);
        assertEquals(3, canvas.getChildCount());
        // Clicking a row makes its layer the active one.
        TestServer.click(Editors.row(editor.findViewById(R.id.recycle_layer), 0));
        assertActive(0);

        // the first layer's picture dragged below the last: it goes to the top of the picture
        Object model = layers.getData().get(0);
        // The row is dragged by its linear_matrix_layer handle from position 0 to 2; the canvas
        // children must follow the new order.
        Editors.dragRow(editor.findViewById(R.id.recycle_layer), 0, 2, R.id.linear_matrix_layer);
        assertEquals(model, layers.getData().get(2));
        for (int i = 0; i < 3; i++) {
            assertEquals(poly(i), canvas.getChildAt(i));
        }
        assertActive(2);
        Screens.save(editor, "collocation-portrait-layers");

        // a layer swiped away is deleted: the last one left becomes active
        Editors.swipeRow(editor.findViewById(R.id.recycle_layer), 0);
        // Swiping row 0 removed it, so the moved model shifts from index 2 to 1.
        assertEquals(2, layers.getData().size());
        assertEquals(2, canvas.getChildCount());
        assertEquals(model, layers.getData().get(1));
        assertActive(1);

        // 删除 on the active row deletes that layer
        TestServer.click(Editors.row(editor.findViewById(R.id.recycle_layer), 1).findViewById(R.id.image_del));
        assertEquals(1, layers.getData().size());
        assertEquals(1, canvas.getChildCount());
        assertFalse(layers.getData().contains(model));
        assertActive(0);
    }

    @Test
    public void savingPutsTheSceneWithItsLayersInTheGalleryAndOnTheServer() throws Exception {
        open(true);
        addLayer(1, 3, 1, "make-curtain-2012.png");
        View scene = editor.findViewById(R.id.fragment_img);
        float[] box = poly(1).getDst();
        // the capture of the scene is stretched to the cover's size (600 x 400), then the cover is laid over it
        int x = (int) (((box[0] + box[4]) / 2 + 50) * 600 / scene.getWidth());
        int y = (int) (((box[1] + box[5]) / 2 + 50) * 400 / scene.getHeight());
        // Layer colour under the cover at opacity 0x18: red is (229 * 231 + 28 * 24) / 255 = 210,
        // or 0xD2.
        int expected = underCover(0xE59866, 0x1C2833, 0x18);

        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Bytes the editor writes to the first inserted image URI land in this buffer.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        // This button saves to the gallery; text_2dplay_04 uploads a named scheme.
        TestServer.click(editor.findViewById(R.id.text_2dplay_05));
        TestServer.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        BufferedImage saved = ImageIO.read(new ByteArrayInputStream(gallery.toByteArray()));
        assertEquals(600, saved.getWidth());
        assertEquals(400, saved.getHeight());
        Editors.assertColour(expected, saved.getRGB(x, y));

        List<MallData.Scheme> schemes = TestServer.get().data().library.schemes;
        int before = schemes.size();
        TestServer.click(editor.findViewById(R.id.text_2dplay_04));
        Editors.nameScheme("卧室搭配");
        // The new scheme is appended, so it sits at index before.
        TestServer.waitUntil(() -> schemes.size() == before + 1);
        MallData.Scheme scheme = schemes.get(before);
        assertEquals(5, scheme.kind);
        assertEquals("卧室搭配", scheme.title);
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(Editors.uploaded(scheme.images.get(0).img_url)));
        Editors.assertColour(expected, uploaded.getRGB(x, y));
        // The success toast follows the upload, after the scheme is stored.
        TestServer.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savingNeedsAScene() throws Exception {
        // The backgrounds list belongs to the shared server data, so it is copied before being
        // emptied.
        List<MallData.Background> stored = TestServer.get().data().catalogue.backgrounds;
        List<MallData.Background> kept = new ArrayList<>(stored);
        stored.clear();
        try {
            open(false);
        } finally {
            stored.addAll(kept);
        }
        TestServer.click(editor.findViewById(R.id.text_2dplay_04));
        // With no scene, saving a scheme only shows this message.
        assertTrue(TestServer.shows(editor.getWindow().getDecorView(), "暂无场景，无法保存！"));

        // 自由搭配 puts a blank scene in and clears the layers
        TestServer.click(editor.findViewById(R.id.toolbor_dapei));
        // Confirming the switch puts a blank scene in and removes every layer from the canvas.
        TestServer.click(TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "切换"));
        assertEquals(0, canvas.getChildCount());

        // with a layer on the blank scene the picture is saved
        addLayer(1, 3, 0, "make-curtain-2011.png");
        // A stream must be registered for the insert's URI before the gallery save writes to it.
        shadowOf(editor.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        TestServer.click(editor.findViewById(R.id.text_2dplay_05));
        TestServer.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one gallery insert shows the blank scene with a layer was saved.
        assertEquals(1, shadowOf(editor.getContentResolver()).getInsertStatements().size());
    }

    /** colour seen through a cover colour of the given opacity (0-255). */
    private static int underCover(int colour, int cover, int alpha) {
        // Channels are blended one at a time into result; the alpha byte stays 0.
        int result = 0;
        // Shifts 0, 8 and 16 pick blue, green and red.
        for (int shift = 0; shift <= 16; shift += 8) {
            int c = (colour >> shift) & 0xFF;
            int o = (cover >> shift) & 0xFF;
            // Integer division truncates; alpha 0 gives the colour unchanged and 255 gives the
            // cover.
            result |= ((c * (255 - alpha) + o * alpha) / 255) << shift;
        }
        return result;
    }
}
