/*
 * Robolectric tests of the 2D scene screen opened from home tile 03. They run with native graphics
 * in a landscape 800x480dp configuration, so the composed image can be sampled pixel by pixel.
 * Setup signs in, grants storage permissions, clicks the tile and builds BRImage2DActivity from
 * the intent the home screen started, then waits for the default scene's picture list. Tests drive
 * lists with the Rows helpers (click by text or index, count, texts, data). They check results as
 * pixels of image_show at fractional positions, as toasts, and in the server's lists of schemes,
 * AI records and materials.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import static com.mall.ai.Camera.Rows.data;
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
    /**
     * Window decor view, which holds the screen's own lists; list(root, id) finds them there.
     */
    private View root;
    /**
     * Image view that pixel(shown, x, y) samples, with x and y as fractions of its width and
     * height.
     */
    private ImageView shown;

    @Before
    public void openFromTile() throws Exception {
        TestServer.signIn();
        // Granted before the screen is built, so its storage use finds both permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = TestServer.openHome();
        TestServer.click(home.findViewById(R.id.fragment_click_03));
        Intent intent = shadowOf(home).getNextStartedActivity();
        scene = Robolectric.buildActivity(BRImage2DActivity.class, intent).setup().get();
        root = scene.getWindow().getDecorView();
        shown = scene.findViewById(R.id.image_show);
        // The first scene of the first category is chosen: its positions, categories and pictures load.
        TestServer.waitUntil(() -> count(list(root, R.id.rv_hw_level_03)) > 0);
    }

    @Test
    public void browsePickSceneAndTwoPicturesRenderAndSaveAsScheme() throws Exception {
        TestServer.click(scene.findViewById(R.id.text_2d_matrix));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // Each level-01 category refills the level-03 scene list: 窗帘模型 lists five scenes, 家居空间
        // four, and its 客厅 subcategory two.
        click(list(pop, R.id.rv_classify_level_01), "窗帘模型");
        TestServer.waitUntil(() -> count(list(pop, R.id.rv_classify_level_03)) == 5);
        click(list(pop, R.id.rv_classify_level_01), "家居空间");
        TestServer.waitUntil(() -> count(list(pop, R.id.rv_classify_level_03)) == 4);
        click(list(pop, R.id.rv_classify_level_02), "客厅");
        TestServer.waitUntil(() -> count(list(pop, R.id.rv_classify_level_03)) == 2);
        // The picture list is kept by identity so that the wait below can tell it was replaced,
        // not just refilled.
        List<?> flowers = data(list(root, R.id.rv_hw_level_03));
        // Picking the second 客厅 scene swaps the screen's level-01 list to that scene's positions,
        // 窗帘 and 抱枕.
        click(list(pop, R.id.rv_classify_level_03), 1);
        TestServer.waitUntil(() -> texts(list(root, R.id.rv_hw_level_01)).equals(Arrays.asList("窗帘", "抱枕")));
        popup.dismiss();
        // The fabric tabs, a new picture list and its ten entries load separately, so the wait
        // requires all three together.
        TestServer.waitUntil(() -> texts(list(root, R.id.rv_hw_level_02)).equals(Arrays.asList("全部", "棉麻", "绒布", "提花", "格纹", "植物"))
                && data(list(root, R.id.rv_hw_level_03)) != flowers && count(list(root, R.id.rv_hw_level_03)) == 10);

        // 绒布 narrows the pictures to two. Choosing 墨绿丝绒 must colour the point 75% across and 40%
        // down.
        click(list(root, R.id.rv_hw_level_02), "绒布");
        TestServer.waitUntil(() -> texts(list(root, R.id.rv_hw_level_03)).equals(Arrays.asList("墨绿丝绒", "酒红丝绒")));
        click(list(root, R.id.rv_hw_level_03), "墨绿丝绒");
        TestServer.waitUntil(() -> pixel(shown, 0.75, 0.4) == 0x2F5D50);
        // Switching to the 抱枕 position reloads its own tabs and five pictures, while the curtain
        // picture stays placed.
        click(list(root, R.id.rv_hw_level_01), "抱枕");
        TestServer.waitUntil(() -> texts(list(root, R.id.rv_hw_level_02)).equals(Arrays.asList("全部", "绒布", "提花", "格纹"))
                && count(list(root, R.id.rv_hw_level_03)) == 5);
        click(list(root, R.id.rv_hw_level_03), "金色提花");
        // Both pictures lie on their positions of the scene.
        TestServer.waitUntil(() -> pixel(shown, 0.2, 0.7) == 0xC9A227);
        assertEquals(0x2F5D50, pixel(shown, 0.75, 0.4));
        assertEquals(0xD0D8E0, pixel(shown, 0.5, 0.2));
        Screens.save(scene, "br-image2d-rendered");

        List<MallData.Scheme> schemes = TestServer.get().data().library.schemes;
        int before = schemes.size();
        TestServer.click(scene.findViewById(R.id.text_save_scene));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.edit_scheme_title);
        // The save dialog pre-fills the name with the last chosen picture's title.
        assertEquals("金色提花", title.getText().toString());
        title.setText("客厅绿帘金枕");
        TestServer.click(dialog.findViewById(R.id.button_save_title));
        TestServer.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new scheme is appended at the old size. It has kind 3 and its first image points at
        // a files/render- upload.
        MallData.Scheme saved = schemes.get(before);
        assertEquals(3, saved.kind);
        assertEquals("客厅绿帘金枕", saved.title);
        assertTrue(saved.images.get(0).img_url.startsWith("files/render-"));
    }

    @Test
    public void generatesFromTwoCheckedKeywordsInsideTheScenesMask() throws Exception {
        // Waits until sampling stops giving -1, then keeps the centre colour as the scene's before
        // generation.
        TestServer.waitUntil(() -> pixel(shown, 0.5, 0.5) != -1);
        int sceneColour = pixel(shown, 0.5, 0.5);
        TestServer.click(scene.findViewById(R.id.text_click_ai));
        RecyclerView keywords = list(root, R.id.recycle_keyword);
        assertTrue(keywords.isShown());
        // The two checked keywords reach the server as one request_title joined by a comma and a
        // space.
        click(keywords, "北欧");
        click(keywords, "纱帘");
        List<MallData.Record> records = TestServer.get().data().ai.records;
        int before = records.size();

        TestServer.click(scene.findViewById(R.id.button_generate));
        TestServer.waitUntil(() -> records.size() == before + 1);
        // The new record is read at index 0, so the record list keeps the newest first;
        // module_type 3 marks this screen's requests.
        assertEquals("北欧, 纱帘", records.get(0).request_title);
        assertEquals(3, records.get(0).module_type);
        // Generation has finished once the centre pixel differs from the scene colour taken
        // before.
        TestServer.waitUntil(() -> pixel(shown, 0.5, 0.5) != -1 && pixel(shown, 0.5, 0.5) != sceneColour);
    }

    @Test
    public void schemeWithoutNameIsRefused() throws Exception {
        click(list(root, R.id.rv_hw_level_03), 0);
        // Waiting for the first picture's colour ensures that a composed image exists before
        // saving is tried.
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

    @Test
    public void aMaterialSceneSavesItsPictureToTheAiMaterialLibrary() throws Exception {
        TestServer.click(scene.findViewById(R.id.text_2d_matrix));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        click(list(pop, R.id.rv_classify_level_02), "卧室");
        TestServer.waitUntil(() -> count(list(pop, R.id.rv_classify_level_03)) == 2);
        click(list(pop, R.id.rv_classify_level_03), 0);   // named 素材中心
        // This 素材中心 scene takes the material path: saving adds a material directly, with no name
        // dialog.
        TestServer.waitUntil(() -> texts(list(root, R.id.rv_hw_level_01)).equals(Arrays.asList("床品", "窗帘")));
        popup.dismiss();

        List<MallData.Material> materials = TestServer.get().data().library.materials;
        int before = materials.size();
        TestServer.click(scene.findViewById(R.id.text_save_scene));
        TestServer.waitUntil(() -> materials.size() == before + 1);
        // Removed after reading so that the added material does not shift later counts. It stores
        // the scene's picture file with category 0.
        MallData.Material saved = materials.remove(before);
        assertEquals("files/scene-103.png", saved.img_url);
        assertEquals(0, saved.category_id);
    }
}
