/*
 * Covers the portrait 2D scene screen as the product screens open it: with no extras, with a
 * product code or with a goods name. A shared open helper builds the activity and waits for the
 * first scene's flowers, so every test starts from a loaded scene. The tests cover the scene
 * search popup, dressing two positions and checking their pixels, the AI button's generated
 * picture, and how the code and goods name extras narrow the categories and flowers.
 */
package com.mall.ai.Camera;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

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
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static com.mall.ai.Camera.Rows.click;
import static com.mall.ai.Camera.Rows.count;
import static com.mall.ai.Camera.Rows.data;
import static com.mall.ai.Camera.Rows.list;
import static com.mall.ai.Camera.Rows.pixel;
import static com.mall.ai.Camera.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portrait 2D scene (opened from product screens): scene, positions, pictures, render. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Image2DVerticalTest {
    /**
     * Both fields are set by open and read by the test afterwards, so open must run before either
     * is used.
     */
    private Image2DVerticalActivity screen;
    private View root;

    /**
     * Runs before each test, so every screen is opened by a signed-in user.
     */
    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /** Opens the screen as the product screens do, with the extras given; the first scene is chosen. */
    private void open(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(Image2DVerticalActivity.class, intent).setup().get();
        root = screen.getWindow().getDecorView();
        // Waiting for flowers ensures the scene and its position list have loaded before any
        // assertion.
        TestServer.waitUntil(() -> count(list(root, R.id.recycle_huawei)) > 0);
    }

    @Test
    public void searchedSceneTakesPicturesOnTwoPositionsAndRenders() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), Image2DVerticalActivity.class));
        // Only the scene's places are listed; its mask row is not one.
        assertEquals(Arrays.asList("窗帘", "沙发"), texts(list(root, R.id.recycle_address)));

        TestServer.click(screen.findViewById(R.id.text_2d_matrix));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        ((EditText) pop.findViewById(R.id.edit_keyword)).setText("窗帘");
        TestServer.waitUntil(() -> count(list(pop, R.id.rv_classify_level_03)) == 1);
        assertEquals(Arrays.asList("窗帘模型"), texts(list(pop, R.id.rv_classify_level_01)));
        assertEquals(Arrays.asList("落地窗帘", "飘窗帘"), texts(list(pop, R.id.rv_classify_level_02)));
        // the first scene's flowers stand until the new scene's own arrive
        List<?> before = data(list(root, R.id.recycle_huawei));
        click(list(pop, R.id.rv_classify_level_03), 0);
        // All three must hold together: the new positions, a different flower list object, and its
        // ten flowers.
        TestServer.waitUntil(() -> texts(list(root, R.id.recycle_address)).equals(Arrays.asList("窗帘", "立边"))
                && data(list(root, R.id.recycle_huawei)) != before && count(list(root, R.id.recycle_huawei)) == 10);
        popup.dismiss();

        ImageView shown = screen.findViewById(R.id.image_show);
        click(list(root, R.id.recycle_classify), "棉麻");
        // Picking 棉麻 leaves only that category's three flowers.
        TestServer.waitUntil(() -> texts(list(root, R.id.recycle_huawei)).equals(Arrays.asList("米白棉麻", "浅灰棉麻", "遮光棉麻窗帘")));
        click(list(root, R.id.recycle_huawei), "浅灰棉麻");
        TestServer.waitUntil(() -> pixel(shown, 0.2, 0.3) == 0xC9C9C4);
        click(list(root, R.id.recycle_address), "立边");
        // The 渲染模式 label is expected on screen after switching to 立边.
        assertTrue(TestServer.shows(root, "渲染模式"));
        TestServer.waitUntil(() -> texts(list(root, R.id.recycle_classify)).equals(Arrays.asList("全部", "棉麻", "提花"))
                && count(list(root, R.id.recycle_huawei)) == 4);
        click(list(root, R.id.recycle_huawei), "蓝色提花");
        TestServer.waitUntil(() -> pixel(shown, 0.62, 0.3) == 0x2B4C7E);
        // Dressing 立边 leaves the first position's flower in place.
        assertEquals(0xC9C9C4, pixel(shown, 0.2, 0.3));
        Screens.save(screen, "image2d-vertical-rendered");
    }

    @Test
    public void aiButtonShowsThePictureGeneratedInsideTheScenesMask() throws Exception {
        // The home screen is opened first, and the 2D screen is opened on top of it.
        TestServer.openHome();
        open(new Intent(RuntimeEnvironment.getApplication(), Image2DVerticalActivity.class));
        ImageView shown = screen.findViewById(R.id.image_show);
        // The scene's own colour is read only after the sample is no longer -1, and it is kept to
        // detect the change made by the AI picture.
        TestServer.waitUntil(() -> pixel(shown, 0.5, 0.5) != -1);
        int sceneColour = pixel(shown, 0.5, 0.5);
        List<MallData.Record> records = TestServer.get().data().ai.records;
        int before = records.size();

        TestServer.click(screen.findViewById(R.id.text_2dplay_04));
        TestServer.waitUntil(() -> records.size() == before + 1);
        // The record at index 0 is expected to carry module type 3.
        assertEquals(3, records.get(0).module_type);
        TestServer.waitUntil(() -> pixel(shown, 0.5, 0.5) != -1 && pixel(shown, 0.5, 0.5) != sceneColour);
        // The screen stays open after showing the generated picture.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void productCodeNarrowsCategoriesAndSearchNarrowsPictures() throws Exception {
        Intent fromNfc = new Intent(RuntimeEnvironment.getApplication(), Image2DVerticalActivity.class);
        // The code extra narrows the categories to 全部 and 提花.
        fromNfc.putExtra("code", "TH001");
        open(fromNfc);
        assertEquals(Arrays.asList("全部", "提花"), texts(list(root, R.id.recycle_classify)));
        // The search box is opened first; the text typed into it then filters the flower list by
        // name.
        TestServer.click(screen.findViewById(R.id.image_search));
        ((EditText) screen.findViewById(R.id.edit_search)).setText("蓝");
        TestServer.waitUntil(() -> texts(list(root, R.id.recycle_huawei)).equals(Arrays.asList("蓝色提花")));
    }

    @Test
    public void theProductScreenOpensItOnTheProductsOwnFlower() throws Exception {
        Intent fromProduct = new Intent(RuntimeEnvironment.getApplication(), Image2DVerticalActivity.class);
        // The goods name extra shows the search row and filters the flowers to that name alone.
        fromProduct.putExtra("goodsname", "遮光棉麻窗帘");
        open(fromProduct);
        assertTrue(screen.findViewById(R.id.relatice_search).isShown());
        assertEquals(Arrays.asList("遮光棉麻窗帘"), texts(list(root, R.id.recycle_huawei)));
        click(list(root, R.id.recycle_huawei), 0);
        TestServer.waitUntil(() -> pixel(screen.findViewById(R.id.image_show), 0.2, 0.3) == 0x4A5A6A);
    }
}
