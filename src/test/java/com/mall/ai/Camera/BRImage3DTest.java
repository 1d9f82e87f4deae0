/*
 * Robolectric tests of the 3D dressing screen and the editors it opens for a side. openSide builds
 * BRImage3DActivity, picks the second scene and a side, and sides reads the side pictures back
 * from the right-hand adapter, with index 0 being 全部. Each test opens an editor from a button on
 * the 3D screen through Scene3DSteps.next, then picks fabrics or models so that the server records
 * renders. After saving, it checks that the 3D screen's side list holds the returned render or
 * upload addresses. The remaining Scene3DSteps helpers pick, drag bars, wait, advance time and map
 * server file paths to shown addresses.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mall.Adapter.Br3DRightLevel01Adapter;
import com.mall.Adapter.MatrixLayerAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.D3HZRightEntity;
import com.mall.model.MatrixChooseEntity;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.mall.ai.Camera.Scene3DSteps.next;
import static com.mall.ai.Camera.Scene3DSteps.pass;
import static com.mall.ai.Camera.Scene3DSteps.pick;
import static com.mall.ai.Camera.Scene3DSteps.release;
import static com.mall.ai.Camera.Scene3DSteps.render;
import static com.mall.ai.Camera.Scene3DSteps.renders;
import static com.mall.ai.Camera.Scene3DSteps.url;
import static com.mall.ai.Camera.Scene3DSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 3D dressing (BRImage3DActivity): a scene's sides dressed in the 2D-scene, all-scene and one-key change screens. */
@RunWith(RobolectricTestRunner.class)
public class BRImage3DTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the 3D screen, picks the second scene (卧室, 欧式) and one of its sides (0 all, 1 front, 2 back, 3 left...). */
    private static BRImage3DActivity openSide(int side) throws Exception {
        BRImage3DActivity screen = Robolectric.buildActivity(BRImage3DActivity.class).setup().get();
        pick(screen.findViewById(R.id.rv_classify_left_level_03), 1);
        pick(screen.findViewById(R.id.rv_classify_right), side);
        return screen;
    }

    /** The pictures of the sides the 3D screen lists (全部, 前方, 后方, 左方, 右方, 上方, 下方). */
    private static List<String> sides(BRImage3DActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_classify_right);
        List<String> images = new ArrayList<>();
        for (D3HZRightEntity side : ((Br3DRightLevel01Adapter) list.getAdapter()).getData()) {
            images.add(side.getImg());
        }
        return images;
    }

    @Test
    public void sceneScreenRendersTwoFabricsOnTheFrontSide() throws Exception {
        BRImage3DActivity screen = openSide(1);
        // Before dressing, the front entry is the scene's own front picture.
        assertEquals(url("files/s3d-502-front.png"), sides(screen).get(1));
        TestServer.click(screen.findViewById(R.id.text_click_sene));
        BRImage3DUpdate2DSceneActivity2 dress = next(screen, BRImage3DUpdate2DSceneActivity2.class);
        RecyclerView flowers = dress.findViewById(R.id.rv_hw_level_03);
        // The render count is captured so that render(before) waits for the first new render and
        // returns it.
        int before = renders().size();
        pick(flowers, "墨绿丝绒");
        // Each pick renders again: first with one fabric, then, after switching to the 纱帘
        // position, with both.
        render(before);
        pick(dress.findViewById(R.id.rv_hw_level_01), "纱帘");
        pick(flowers, "白色雪纺");
        MallData.Render render = render(before + 1);
        // The request names the front picture and holds two flower_url fields (split gives three
        // pieces), one of them f-703-big.png.
        assertTrue(render.request.contains("s3d-502-front.png"));
        // The flower catalogue is shared with the 2D screens, so the first fabric may come from theirs.
        assertTrue(render.request, render.request.contains("f-703-big.png")
                && render.request.split("flower_url").length == 3);

        TestServer.click(dress.findViewById(R.id.text_save_local));
        // Advances time by a second; saving closes the editor. Side 1 must then show the render's
        // first image, and the pano markup must carry it as front.
        pass(Duration.ofSeconds(1));
        assertTrue(dress.isFinishing());
        assertEquals(url(render.images.get(0)), sides(screen).get(1));
        assertTrue(Scene3DSteps.pano(screen).contains("front=\"" + url(render.images.get(0)) + "\""));
    }

    @Test
    public void allSceneScreenDressesEverySideWithTheChosenFabric() throws Exception {
        // Side 0 opens the all-scene editor, whose render holds a picture for each of the six
        // faces.
        BRImage3DActivity screen = openSide(0);
        TestServer.click(screen.findViewById(R.id.text_click_sene));
        BRImage3DUpdateAllSceneActivity dress = next(screen, BRImage3DUpdateAllSceneActivity.class);
        RecyclerView flowers = dress.findViewById(R.id.rv_classify_left_level_03);
        int before = renders().size();
        pick(flowers, "米白棉麻");
        render(before);
        pick(flowers, "通用提花");
        render(before + 1);
        // Releasing the light bar at 8 triggers a third render, whose request carries light 8 and
        // the last fabric's f-705-big.png.
        release(dress.findViewById(R.id.bar_image2d_light), 8);
        MallData.Render render = render(before + 2);
        assertTrue(render.request.contains("f-705-big.png") && render.request.contains("\"light\":8"));

        TestServer.click(dress.findViewById(R.id.text_save_scene));
        pass(Duration.ofSeconds(1));
        assertTrue(dress.isFinishing());
        List<String> sides = sides(screen);
        // The render's images follow the side order, so image i must appear at side-list entry i +
        // 1.
        for (int i = 0; i < 6; i++) {
            assertEquals(url(render.images.get(i)), sides.get(i + 1));
        }
    }

    @Test
    public void oneKeyChangeLaysTwoModelsOnTheLeftSide() throws Exception {
        BRImage3DActivity screen = openSide(3);
        TestServer.click(screen.findViewById(R.id.text_click_yjchange));
        BRImage3DYJChangeActivity dress = next(screen, BRImage3DYJChangeActivity.class);
        RecyclerView models = dress.findViewById(R.id.rv_classify_right_level_03);
        // The layer adapter keeps one entry per laid model, and the first child of its footer adds
        // a new layer.
        MatrixLayerAdapter layers = (MatrixLayerAdapter) ((RecyclerView) dress.findViewById(R.id.recycle_layer)).getAdapter();
        List<MatrixChooseEntity> chosen = layers.getData();
        pick(models, "布艺平帘");
        // The first model's bitmap must have loaded before a second layer is added.
        waitFor(() -> chosen.get(0).getBitmap() != null);
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        pick(models, "罗马帘");
        // The level-04 list chooses the variant 罗马帘2, whose image becomes the second layer's
        // check_img.
        pick(dress.findViewById(R.id.rv_classify_right_level_04), "罗马帘2");
        String second = url("files/m-802-2.png");
        waitFor(() -> second.equals(chosen.get(1).getCheck_img()) && chosen.get(1).getBitmap() != null);
        assertEquals(url("files/m-801-1.png"), chosen.get(0).getCheck_img());

        // Committing uploads the composed side. Side 3 then points at a files/upload- address, and
        // the key after files/ must exist in the server's uploads.
        TestServer.click(dress.findViewById(R.id.text_toolbor_right));
        String uploads = url("files/upload-");
        waitFor(() -> sides(screen).get(3).startsWith(uploads));
        String upload = sides(screen).get(3).substring(url("files/").length());
        assertTrue(TestServer.get().data().uploads.containsKey(upload));
        pass(Duration.ofSeconds(1));
        assertTrue(dress.isFinishing());
    }

    /** BRImage3DUpdate2DSceneActivity: nothing in the app opens it; it takes the extras the 3D screen gives its side editor. */
    @Test
    public void materialListScreenDressesTwoPositions() throws Exception {
        BRImage3DActivity screen = openSide(1);
        TestServer.click(screen.findViewById(R.id.text_click_sene));
        // The intent the 3D screen started is retargeted with setClass, so this editor gets the
        // same extras.
        Intent intent = shadowOf(screen).getNextStartedActivity().setClass(screen, BRImage3DUpdate2DSceneActivity.class);
        BRImage3DUpdate2DSceneActivity dress = Robolectric.buildActivity(BRImage3DUpdate2DSceneActivity.class, intent).setup().get();
        RecyclerView positions = dress.findViewById(R.id.rv_classify_right_level_01);
        RecyclerView materials = dress.findViewById(R.id.rv_classify_right_level_03);
        int before = renders().size();
        pick(positions, "窗帘");
        pick(materials, "米白棉麻");
        render(before);
        pick(positions, "纱帘");
        pick(materials, "白色雪纺");
        MallData.Render render = render(before + 1);
        // Both positions must appear in the request, by the goodsitemPId values 701 and 703.
        assertTrue(render.request.contains("\"goodsitemPId\":701") && render.request.contains("\"goodsitemPId\":703"));

        TestServer.click(dress.findViewById(R.id.text_save_local));
        pass(Duration.ofSeconds(1));
        assertEquals(url(render.images.get(0)), sides(screen).get(1));
    }

    @Test
    public void sidesWithoutPositionsAreNotEditedAndTheWholeSceneIsNotOneKeyChanged() throws Exception {
        // Side 2 has no positions, so editing is refused with a toast. Side 0 is refused for
        // one-key change, and neither refusal starts an activity.
        BRImage3DActivity screen = openSide(2);
        TestServer.click(screen.findViewById(R.id.text_click_sene));
        assertEquals("当前位置不可编辑", ShadowToast.getTextOfLatestToast());
        pick(screen.findViewById(R.id.rv_classify_right), 0);
        TestServer.click(screen.findViewById(R.id.text_click_yjchange));
        assertEquals("当前位置不可装饰", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void renderingWaitsForAFabricAndSavingNothingLeavesTheSide() throws Exception {
        BRImage3DActivity screen = openSide(1);
        TestServer.click(screen.findViewById(R.id.text_click_sene));
        BRImage3DUpdate2DSceneActivity2 dress = next(screen, BRImage3DUpdate2DSceneActivity2.class);
        // Waits for the fabric list so that the light bar change is the only trigger left.
        waitFor(() -> Scene3DSteps.size(dress.findViewById(R.id.rv_hw_level_03)) > 0);
        int before = renders().size();
        release(dress.findViewById(R.id.bar_image2d_light), 8);
        // With no fabric picked, the screen shows 请选择花位 and asks for no render.
        waitFor(() -> "请选择花位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, renders().size());

        // Saving with no render finishes the editor at once and leaves the front picture
        // unchanged.
        TestServer.click(dress.findViewById(R.id.text_save_local));
        assertTrue(dress.isFinishing());
        assertEquals(url("files/s3d-502-front.png"), sides(screen).get(1));
    }
}
