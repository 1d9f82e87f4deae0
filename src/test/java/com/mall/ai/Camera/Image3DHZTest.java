/*
 * Tests the side-based 3D dressing screen and its side editor, using the Scene3DSteps helpers to
 * pick rows, wait, advance time and read renders recorded on the test server. The first test
 * switches scene, dresses two positions of one side, returns the render to the panorama and saves
 * a scheme. The second checks the guards for a side without positions and for an unnamed scheme.
 * The third walks the scene popup's category rows, including a sub-category with no scenes.
 */
package com.mall.ai.Camera;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.mall.Adapter.D3HZAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.D3HZBottomEntity;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.mall.ai.Camera.Scene3DSteps.next;
import static com.mall.ai.Camera.Scene3DSteps.pass;
import static com.mall.ai.Camera.Scene3DSteps.pick;
import static com.mall.ai.Camera.Scene3DSteps.render;
import static com.mall.ai.Camera.Scene3DSteps.renders;
import static com.mall.ai.Camera.Scene3DSteps.size;
import static com.mall.ai.Camera.Scene3DSteps.url;
import static com.mall.ai.Camera.Scene3DSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 3D dressing by sides (Image3DHZActivity) and a side's editor (Image3DHZUpdateActivity). */
@RunWith(RobolectricTestRunner.class)
public class Image3DHZTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /** Opens the screen; its scene popup loads the first category's scenes and shows the first one. */
    private static Image3DHZActivity open() throws Exception {
        // Built without an intent; six sides listed means the first scene has loaded.
        Image3DHZActivity screen = Robolectric.buildActivity(Image3DHZActivity.class).setup().get();
        waitFor(() -> size(screen.findViewById(R.id.recycle_3dplay)) == 6);
        return screen;
    }

    /** The pictures of the six sides the screen lists (前方, 后方, 左方, 右方, 上方, 下方). */
    private static List<String> sides(Image3DHZActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycle_3dplay);
        List<String> images = new ArrayList<>();
        // The adapter's data is untyped, hence the cast of each row to D3HZBottomEntity.
        for (Object side : ((D3HZAdapter) list.getAdapter()).getData()) {
            images.add(((D3HZBottomEntity) side).getImg());
        }
        return images;
    }

    @Test
    public void sideIsDressedByCategoryAndSavedAsScheme() throws Exception {
        Image3DHZActivity screen = open();
        // url turns a server path into the full address the side list holds.
        assertEquals(url("files/s3d-501-front.png"), sides(screen).get(0));
        TestServer.click(screen.findViewById(R.id.text_changjing));
        PopupWindow scenes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the second scene replaces the side pictures; the front one is checked.
        pick(scenes.getContentView().findViewById(R.id.recycle_03), 1);
        assertEquals(url("files/s3d-502-front.png"), sides(screen).get(0));

        pick(screen.findViewById(R.id.recycle_3dplay), 0);
        TestServer.click(screen.findViewById(R.id.button_01));
        // next returns the activity started by the button, so the editor can be driven in the same
        // test.
        Image3DHZUpdateActivity dress = next(screen, Image3DHZUpdateActivity.class);
        RecyclerView categories = dress.findViewById(R.id.recycle_2dplay_classify);
        RecyclerView flowers = dress.findViewById(R.id.recycle_2dplay);
        // The render count is taken first; render(before) and render(before + 1) then return the
        // renders made after this point, in order.
        int before = renders().size();
        pick(categories, "绒布");
        pick(flowers, "墨绿丝绒");
        render(before);
        // The second radio button selects the side's second position, while the first keeps its
        // flower.
        TestServer.click(((RadioGroup) dress.findViewById(R.id.rg_2d_update)).getChildAt(1));
        pick(categories, "纱帘");
        pick(flowers, "白色雪纺");
        MallData.Render render = render(before + 1);
        // The second render's request holds both ids, 702 and 703, so the first position's flower
        // is sent again alongside the new one.
        assertTrue(render.request.contains("\"goodsitemPId\":702") && render.request.contains("\"goodsitemPId\":703"));

        TestServer.click(dress.findViewById(R.id.text_toolbor_right));
        // Time is advanced one second so that the editor's finish runs.
        pass(Duration.ofSeconds(1));
        assertTrue(dress.isFinishing());
        // The panorama's front face now points to the first rendered image; on failure, the
        // message shows the panorama and the images.
        assertTrue(Scene3DSteps.pano(screen) + render.images, Scene3DSteps.pano(screen).contains("front=\"" + url(render.images.get(0)) + "\""));

        TestServer.click(screen.findViewById(R.id.button_02));
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.edit_scheme_title)).setText("卧室窗帘");
        TestServer.click(naming.findViewById(R.id.button_save_title));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<MallData.Scheme3D> schemes = TestServer.get().data().scene3d.schemes;
        // The newest scheme is the last one in the list.
        MallData.Scheme3D scheme = schemes.get(schemes.size() - 1);
        assertEquals("卧室窗帘", scheme.name);
        assertEquals(502, scheme.pictureid);
        assertEquals(url(render.images.get(0)), scheme.front);
        // Two process entries, matching the two dressed positions.
        assertEquals(2, scheme.dmklpicture3dprocess.size());
    }

    @Test
    public void sidesWithoutPositionsAreNotEditedAndSchemesNeedAName() throws Exception {
        Image3DHZActivity screen = open();
        pick(screen.findViewById(R.id.recycle_3dplay), 1);
        TestServer.click(screen.findViewById(R.id.button_01));
        // Side 1 has no positions, so the button only shows a toast and starts no activity.
        assertEquals("当前位置不可编辑", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        int saved = TestServer.get().data().scene3d.schemes.size();
        TestServer.click(screen.findViewById(R.id.button_02));
        // Saving with the title left empty is refused, and the scheme count stays the same.
        TestServer.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_save_title));
        assertEquals("请输入方案名称", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, TestServer.get().data().scene3d.schemes.size());
    }

    /** The scene popup's second row picks the scenes of the tapped sub-category, also after one with none. */
    @Test
    public void sceneSubCategoriesPickTheirScenes() throws Exception {
        Image3DHZActivity screen = open();
        TestServer.click(screen.findViewById(R.id.text_changjing));
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView scenes = popup.findViewById(R.id.recycle_03);
        String bedroom = url("files/s3d-502-front.png");
        pick(popup.findViewById(R.id.recycle_02), "卧室");
        // The single 卧室 scene is also shown at once, so the front side matches its picture.
        waitFor(() -> size(scenes) == 1 && sides(screen).get(0).equals(bedroom));
        pick(popup.findViewById(R.id.recycle_01), "风格");
        pick(popup.findViewById(R.id.recycle_02), "现代");
        // 现代 has no scenes, yet 欧式 afterwards still loads its own, so an empty answer does not
        // block later picks.
        waitFor(() -> size(scenes) == 0);
        pick(popup.findViewById(R.id.recycle_02), "欧式");
        waitFor(() -> size(scenes) == 1);
    }
}
