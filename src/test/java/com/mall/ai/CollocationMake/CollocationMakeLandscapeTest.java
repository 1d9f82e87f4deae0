package com.mall.ai.CollocationMake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mall.Adapter.CollocationLayerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.MainActivity;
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
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tile 05, the landscape collocation editor: a room photo with curtain and material layers over it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CollocationMakeLandscapeTest {
    private static final int ROOM = Color.rgb(230, 220, 200);

    private CollocationMakeLandscapeActivity editor;
    private CollocationLayerAdapter layers;
    private FrameLayout canvas;

    /**
     * Opens tile 05; the picker it starts is answered with a room photo (or cancelled), which then
     * shows behind the layers.
     */
    private void open(boolean pickRoom) throws Exception {
        Editors.prepare();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(home.findViewById(R.id.fragment_click_05));
        Intent intent = shadowOf(home).getNextStartedActivity();
        editor = Robolectric.buildActivity(CollocationMakeLandscapeActivity.class, intent).setup().get();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(editor).receiveResult(picker, pickRoom ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                new Intent().setData(Uri.fromFile(Editors.picture("room.png", ROOM))));
        layers = (CollocationLayerAdapter) ((RecyclerView) editor.findViewById(R.id.recycle_layer)).getAdapter();
        canvas = editor.findViewById(R.id.fragment_view);
        // the first layer takes the first curtain model of the right drawer, with its places' flowers
        TestServer.waitUntil(() -> layers.getData().get(0).getCheck_img().endsWith("/files/scene-201.png")
                && list(R.id.rv_classify_left_level_03).getAdapter().getItemCount() == 10
                && (!pickRoom || ((ImageView) editor.findViewById(R.id.image_show)).getDrawable() != null));
    }

    private RecyclerView list(int id) {
        return editor.findViewById(id);
    }

    private SetPolyToPolyReset poly(int layer) {
        return layers.getData().get(layer).getPoly();
    }

    /** The add button below the layers, then a picture from the right drawer: category, item, variant. */
    private void addLayer(int category, int item, int variant, String picture) throws Exception {
        int count = layers.getData().size();
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        TestServer.waitUntil(() -> layers.getData().size() == count + 1 && layers.getData().get(count).getBitmap() != null);
        pick(R.id.rv_classify_right_level_01, category, R.id.rv_classify_right_level_03);
        pick(R.id.rv_classify_right_level_03, item, R.id.rv_classify_right_level_04);
        TestServer.click(Editors.row(list(R.id.rv_classify_right_level_04), variant));
        TestServer.waitUntil(() -> layers.getData().get(count).getCheck_img().endsWith("/files/" + picture));
    }

    /** Clicks a row of one list and waits for the list it fills to get its new items. */
    private void pick(int list, int row, int fills) throws Exception {
        BaseQuickAdapter<?, ?> next = (BaseQuickAdapter<?, ?>) list(fills).getAdapter();
        List<?> before = next.getData();
        TestServer.click(Editors.row(list(list), row));
        TestServer.waitUntil(() -> next.getData() != before && list(fills).isShown());
    }

    /** Exactly the layer at position is the active one: selected in the list, the only one with its frame. */
    private void assertActive(int position) {
        assertEquals(position, layers.getClickPostion());
        for (int i = 0; i < layers.getData().size(); i++) {
            assertEquals("layer " + i, i != position, poly(i).getHide());
        }
    }

    private void tap(View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void layersAreAddedMovedStretchedReorderedAndDeleted() throws Exception {
        open(true);
        // the model's two places
        assertEquals(2, list(R.id.rv_classify_left_level_01).getAdapter().getItemCount());
        assertActive(0);

        addLayer(1, 3, 1, "make-curtain-2012.png");        // 成品窗帘 > 米白遮光帘 > 双开
        assertActive(1);
        addLayer(3, 0, 0, "make-curtain-2041.png");        // 窗帘配件 > 金色流苏 > 一对
        assertActive(2);
        assertEquals(3, canvas.getChildCount());

        // choose layer 2, tap it to hide its corners and drag it: the whole picture moves
        TestServer.click(Editors.row(list(R.id.recycle_layer), 1));
        assertActive(1);
        float[] at = poly(1).getDst().clone();
        float x = (at[0] + at[4]) / 2;
        float y = (at[1] + at[5]) / 2;
        tap(canvas, x, y);
        Editors.drag(canvas, x, y, x + 40, y + 30);
        for (int i = 0; i < 8; i += 2) {
            assertEquals(at[i] + 40, poly(1).getDst()[i], 0.5f);
            assertEquals(at[i + 1] + 30, poly(1).getDst()[i + 1], 0.5f);
        }
        // tap again for the corners and pull the bottom-right one: only that corner follows
        tap(canvas, x + 40, y + 30);
        float[] moved = poly(1).getDst().clone();
        Editors.drag(canvas, moved[4], moved[5], moved[4] + 60, moved[5] + 45);
        assertArrayEquals(new float[]{moved[0], moved[1], moved[2], moved[3], moved[4] + 60, moved[5] + 45, moved[6], moved[7]},
                poly(1).getDst(), 0.5f);

        // drag the first layer's row to the end: it goes to the top of the picture and is the active one
        Object model = layers.getData().get(0);
        Editors.dragRow(list(R.id.recycle_layer), 0, 2, R.id.linear_make_layer);
        assertEquals(model, layers.getData().get(2));
        assertTrue(layers.getData().get(0).getCheck_img().endsWith("/files/make-curtain-2012.png"));
        for (int i = 0; i < 3; i++) {
            assertEquals(poly(i), canvas.getChildAt(i));
        }
        assertActive(2);

        // delete the active layer with its row's button: the last one left becomes active
        Screens.save(editor, "collocation-landscape-layers");
        View row = Editors.row(list(R.id.recycle_layer), 2);
        TestServer.click(row.findViewById(R.id.image_del));
        assertEquals(2, layers.getData().size());
        assertEquals(2, canvas.getChildCount());
        assertTrue(layers.getData().get(1).getCheck_img().endsWith("/files/make-curtain-2041.png"));
        assertActive(1);
    }

    @Test
    public void savingPutsTheComposedPictureInTheGalleryAndOnTheServerAsAScheme() throws Exception {
        open(true);
        addLayer(1, 3, 1, "make-curtain-2012.png");
        // the preview shows the picture in a dialog of its own
        TestServer.click(editor.findViewById(R.id.text_click_show));
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image_show)).getDrawable() != null);
        ShadowDialog.getLatestDialog().dismiss();
        float[] box = poly(1).getDst();
        int x = (int) (box[0] + box[4]) / 2 + 50;   // layers draw 50 px right of and below their corners
        int y = (int) (box[1] + box[5]) / 2 + 50;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // to the gallery: one new picture in the media store's Pictures folder
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        TestServer.click(editor.findViewById(R.id.text_click_save_localhost));
        TestServer.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("Pictures", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertComposed(gallery.toByteArray(), width, height, x, y, 0xE59866);

        // as a scheme: named in the dialog, uploaded, then saved for "my schemes"
        List<MallData.Scheme> schemes = TestServer.get().data().library.schemes;
        int before = schemes.size();
        TestServer.click(editor.findViewById(R.id.text_click_save_scene));
        Editors.nameScheme("客厅搭配");
        TestServer.waitUntil(() -> schemes.size() == before + 1);
        MallData.Scheme scheme = schemes.get(before);
        assertEquals(5, scheme.kind);
        assertEquals("客厅搭配", scheme.title);
        assertEquals(1001, scheme.disinfoid);
        TestServer.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertComposed(Editors.uploaded(scheme.images.get(0).img_url), width, height, x, y, 0xE59866);
    }

    @Test
    public void savingNeedsARoomPhoto() throws Exception {
        open(false);
        int schemes = TestServer.get().data().library.schemes.size();
        TestServer.click(editor.findViewById(R.id.text_click_save_scene));
        assertEquals("请选择场景！", ShadowToast.getTextOfLatestToast());
        TestServer.click(editor.findViewById(R.id.text_click_save_localhost));
        assertEquals("请选择场景！", ShadowToast.getTextOfLatestToast());


        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(shadowOf(editor.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(schemes, TestServer.get().data().library.schemes.size());
    }

    @Test
    public void aFlowerOnAPositionIsRenderedIntoTheModelLayer() throws Exception {
        open(true);
        // 立边 takes only 棉麻 and 提花 (全部 first): the categories and flowers follow the place
        TestServer.click(Editors.row(list(R.id.rv_classify_left_level_01), 1));
        TestServer.waitUntil(() -> list(R.id.rv_classify_left_level_02).getAdapter().getItemCount() == 3
                && list(R.id.rv_classify_left_level_03).getAdapter().getItemCount() == 4);
        TestServer.click(Editors.row(list(R.id.rv_classify_left_level_03), 0));
        TestServer.waitUntil(() -> layers.getData().get(0).getCheck_img().contains("/files/render-"));
        assertTrue(layers.getData().get(0).isIs_render());
        // the model (grey) with 米白棉麻 over its 立边 place (from 0.6 to 0.7 of its width), the 窗帘 place left bare
        BufferedImage render = ImageIO.read(new ByteArrayInputStream(Editors.uploaded(layers.getData().get(0).getCheck_img())));
        Editors.assertColour(0xE0E0E0, render.getRGB(render.getWidth() / 4, render.getHeight() / 2));
        Editors.assertColour(0xF2EBDD, render.getRGB((int) (render.getWidth() * 0.62), render.getHeight() / 4));
    }

    @Test
    public void theEraserRubsOutPartOfTheLayersAndSavesWhatIsLeft() throws Exception {
        open(true);
        float[] box = poly(0).getDst();
        int x = (int) (box[0] + box[4]) / 2 + 50;
        int y = (int) (box[1] + box[5]) / 2 + 50;
        TestServer.click(editor.findViewById(R.id.text_click_eraser));
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(EraserLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        EraserLandscapeActivity eraser = Robolectric.buildActivity(EraserLandscapeActivity.class, intent).setup().get();
        GraffitiViewMake board = eraser.findViewById(R.id.graffiti_view);

        // one stroke undone and done again, across the middle of the curtain model
        Editors.drag(board, x - 40, y, x + 40, y);
        TestServer.click(eraser.findViewById(R.id.btn_undo));
        assertTrue(board.getPathList().isEmpty());
        TestServer.click(eraser.findViewById(R.id.btn_do));
        assertEquals(1, board.getPathList().size());

        List<MallData.Scheme> schemes = TestServer.get().data().library.schemes;
        int before = schemes.size();
        TestServer.click(eraser.findViewById(R.id.text_click_save_scene));
        Editors.nameScheme("擦除后");
        TestServer.waitUntil(() -> schemes.size() == before + 1);
        BufferedImage saved = ImageIO.read(new ByteArrayInputStream(Editors.uploaded(schemes.get(before).images.get(0).img_url)));
        Editors.assertColour(ROOM, saved.getRGB(x, y));              // rubbed out: the room shows
        Editors.assertColour(0xE0E0E0, saved.getRGB(x, y - 60));     // the rest of the curtain stays
        Screens.save(eraser, "collocation-eraser");
    }

    /** A picture of the view's size with the layer's colour at (x, y) and the room below the layers. */
    private static void assertComposed(byte[] bytes, int width, int height, int x, int y, int layer) throws Exception {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(bytes));
        assertEquals(width, picture.getWidth());
        assertEquals(height, picture.getHeight());
        Editors.assertColour(layer, picture.getRGB(x, y));
        Editors.assertColour(ROOM, picture.getRGB(width / 2, height - 10));
    }
}
