/*
 * Tests the product 3D dressing screen, which lists a 全部 row ahead of the six sides, together with
 * its per-side editor and its whole-scene editor. Screens open with a product code or goods name
 * extra. The tests then pick flowers, move the light and size bars, wait for renders recorded on
 * the test server, and check that finishing an editor puts the rendered pictures back on the right
 * sides. Further tests drive the scene popup's wheel with synthetic touch events and show the
 * search popup directly to check keyword filtering.
 */
package com.mall.ai.Camera;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mall.Adapter.Br3DLeftLevel03Adapter;
import com.mall.Adapter.Image3DVerticalBottomAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.D3HZRightEntity;
import com.mall.model.Image2DPopEntity;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mall.ai.Camera.Scene3DSteps.next;
import static com.mall.ai.Camera.Scene3DSteps.pass;
import static com.mall.ai.Camera.Scene3DSteps.pick;
import static com.mall.ai.Camera.Scene3DSteps.release;
import static com.mall.ai.Camera.Scene3DSteps.render;
import static com.mall.ai.Camera.Scene3DSteps.renders;
import static com.mall.ai.Camera.Scene3DSteps.size;
import static com.mall.ai.Camera.Scene3DSteps.url;
import static com.mall.ai.Camera.Scene3DSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product screens' 3D dressing (Image3DVerticalActivity), its side editor and its whole-scene editor. */
@RunWith(RobolectricTestRunner.class)
public class Image3DVerticalTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /** Opens the screen as the NFC product screen does, with the product's code; the first scene shows. */
    private static Image3DVerticalActivity openFromProduct() throws Exception {
        // The code extra is what later narrows the side editor's flower categories.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image3DVerticalActivity.class).putExtra("code", "FL-001");
        Image3DVerticalActivity screen = Robolectric.buildActivity(Image3DVerticalActivity.class, intent).setup().get();
        // Seven rows, 全部 plus six sides, mean the first scene has loaded.
        waitFor(() -> size(screen.findViewById(R.id.recycle_3dplay)) == 7);
        return screen;
    }

    /** The pictures of the sides the screen lists (全部, 前方, 后方, 左方, 右方, 上方, 下方). */
    private static List<String> sides(Image3DVerticalActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycle_3dplay);
        List<String> images = new ArrayList<>();
        for (D3HZRightEntity side : ((Image3DVerticalBottomAdapter) list.getAdapter()).getData()) {
            images.add(side.getImg());
        }
        return images;
    }

    @Test
    public void flowerPerPositionWithLightAndSizeIsRenderedOnTheSide() throws Exception {
        Image3DVerticalActivity screen = openFromProduct();
        // Row 1 is the first real side; row 0 is the whole scene.
        pick(screen.findViewById(R.id.recycle_3dplay), 1);
        TestServer.click(screen.findViewById(R.id.button_01));
        Image3DVerticalUpdateActivity dress = next(screen, Image3DVerticalUpdateActivity.class);
        RecyclerView flowers = dress.findViewById(R.id.recycle_huawei);
        // The product's code leaves the flower categories that hold its flowers.
        waitFor(() -> size(dress.findViewById(R.id.recycle_classify)) == 2);
        int before = renders().size();
        pick(flowers, "米白棉麻");
        // Each flower pick and each bar release adds one render, fetched by its index counted from
        // before.
        render(before);
        // Picking 纱帘 moves to another position, so the flower picked next goes there while 米白棉麻
        // stays on the first.
        pick(dress.findViewById(R.id.recycle_address), "纱帘");
        pick(flowers, "白色雪纺");
        render(before + 1);
        release(dress.findViewById(R.id.bar_image2d_light), 8);
        render(before + 2);
        release(dress.findViewById(R.id.bar_image2d_size), 3);
        MallData.Render render = render(before + 3);
        assertTrue(render.request.contains("f-701-big.png") && render.request.contains("f-703-big.png"));
        // Light 8 and size 3 reach the request as floats, and the light label shows 8 as 80%, ten
        // percent per step.
        assertTrue(render.request.contains("\"light\":8.0,\"size\":3.0"));
        assertTrue(TestServer.shows(dress.findViewById(R.id.text_2d_light), "80%"));

        TestServer.click(dress.findViewById(R.id.text_toolbor_right));
        pass(Duration.ofSeconds(1));
        assertTrue(dress.isFinishing());
        // The first rendered image replaces the picture of side 1, the side that was edited.
        assertEquals(url(render.images.get(0)), sides(screen).get(1));
    }

    @Test
    public void theProductScreenHandsItsNameOnToTheSidesFlowerSearch() throws Exception {
        // Opened with a goods name and no code; the name is passed on to the side editor, where it
        // filters the flowers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image3DVerticalActivity.class).putExtra("goodsname", "遮光棉麻窗帘");
        Image3DVerticalActivity screen = Robolectric.buildActivity(Image3DVerticalActivity.class, intent).setup().get();
        pick(screen.findViewById(R.id.recycle_3dplay), 1);
        TestServer.click(screen.findViewById(R.id.button_01));
        Image3DVerticalUpdateActivity dress = next(screen, Image3DVerticalUpdateActivity.class);
        RecyclerView flowers = dress.findViewById(R.id.recycle_huawei);
        int before = renders().size();
        pick(flowers, "遮光棉麻窗帘");
        // Only the named flower is listed, and its big picture is sent in the render.
        assertEquals(1, size(flowers));
        assertTrue(render(before).request.contains("f-706-big.png"));
    }

    @Test
    public void wholeSceneFlowerIsRenderedOnEverySide() throws Exception {
        Image3DVerticalActivity screen = openFromProduct();
        // Row 0, 全部, opens the whole-scene editor instead of the side editor.
        pick(screen.findViewById(R.id.recycle_3dplay), 0);
        TestServer.click(screen.findViewById(R.id.button_01));
        Image3DVerticalUpdateAllActivity dress = next(screen, Image3DVerticalUpdateAllActivity.class);
        RecyclerView flowers = dress.findViewById(R.id.recycle_2dplay);
        int before = renders().size();
        pick(flowers, "浅灰棉麻");
        render(before);
        pick(flowers, "白色雪纺");
        render(before + 1);
        release(dress.findViewById(R.id.bar_image2d_size), 9);
        MallData.Render render = render(before + 2);
        // Here size 9 appears in the request without a decimal part, unlike the side editor's 3.0.
        assertTrue(render.request.contains("f-703-big.png") && render.request.contains("\"size\":9"));

        TestServer.click(dress.findViewById(R.id.text_save));
        pass(Duration.ofSeconds(1));
        assertTrue(dress.isFinishing());
        List<String> sides = sides(screen);
        // The whole-scene render gives one image per side, and image i belongs in row i + 1, after
        // 全部.
        for (int i = 0; i < 6; i++) {
            assertEquals(url(render.images.get(i)), sides.get(i + 1));
        }
    }

    @Test
    public void wheelCategoriesNarrowTheScenes() throws Exception {
        Image3DVerticalActivity screen = openFromProduct();
        TestServer.click(screen.findViewById(R.id.text_changjing));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        RecyclerView scenes = content.findViewById(R.id.recycle_03);
        // each wheel step asks for its scenes, answered in any order: the test counts the answers
        // after the opening one (all scenes) and waits for each before the next step
        waitFor(() -> !scenes(scenes).isEmpty());
        // A one-element array lets the anonymous observer count answers, since a captured local
        // must be effectively final.
        int[] answers = {0};
        // Registered only after the opening list is in, so that answer is not counted.
        scenes.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        // Tapping the first choice shows the wheel for it, and turning it one row selects 空间.
        TestServer.click(content.findViewById(R.id.text_choose_01));
        turn(content.findViewById(R.id.wheel3d), 1);
        assertEquals("空间", ((TextView) content.findViewById(R.id.text_choose_01)).getText().toString());
        waitFor(() -> answers[0] == 1 && scenes(scenes).equals(Arrays.asList(501, 502)));
        TestServer.click(content.findViewById(R.id.text_choose_02));
        // Tapping the second choice switches the wheel to the second level; each one-row turn then
        // sends a new request.
        turn(content.findViewById(R.id.wheel3d), 1);
        waitFor(() -> answers[0] == 2 && scenes(scenes).equals(Arrays.asList(501)));
        // Another one-row turn selects the next entry, 卧室, whose answer replaces the scenes once
        // more.
        turn(content.findViewById(R.id.wheel3d), 1);
        assertEquals("卧室", ((TextView) content.findViewById(R.id.text_choose_02)).getText().toString());
        waitFor(() -> answers[0] == 3 && scenes(scenes).equals(Arrays.asList(502)));
        pick(scenes, 0);
        // Picking the one remaining scene, 502, updates side 1 of the screen behind the popup.
        assertEquals(url("files/s3d-502-front.png"), sides(screen).get(1));
    }

    /** Image3DPopupVerticalWindow: nothing in the app shows it; here it is shown over the product 3D screen. */
    @Test
    public void keywordNarrowsTheScenesOfTheSearchPopup() throws Exception {
        Image3DVerticalActivity screen = openFromProduct();
        Gson gson = new Gson();
        // The catalogue tree is round-tripped through Gson into the popup's own category type.
        List<Image2DPopEntity.DataBean> categories = gson.fromJson(gson.toJson(TestServer.get().data().catalogue.tree(3)),
                new TypeToken<List<Image2DPopEntity.DataBean>>() { }.getType());
        List<Image3DHZSceneEntity.DataBean.RowsBean> picked = new ArrayList<>();
        Image3DPopupVerticalWindow popup = new Image3DPopupVerticalWindow(screen, categories);
        // Each scene the popup reports is appended to picked.
        popup.setOnMaterialClickListener(picked::add);
        popup.show();
        // Showing the popup reports the first scene, 501, without a tap.
        waitFor(() -> picked.size() == 1);
        assertEquals(501, picked.get(0).getPictureid());

        ((EditText) popup.getContentView().findViewById(R.id.edit_keyword)).setText("卧室");
        RecyclerView scenes = popup.getContentView().findViewById(R.id.recycle_03);
        // The wait checks the first row's id, because the list may still hold the earlier scenes
        // when the text is set.
        waitFor(() -> ((Br3DLeftLevel03Adapter) scenes.getAdapter()).getData().get(0).getPictureid() == 502);
        // The keyword also leaves only one second-level category.
        assertEquals(1, size(popup.getContentView().findViewById(R.id.recycle_02)));
        pick(scenes, 0);
        assertEquals(502, picked.get(1).getPictureid());
    }

    /** Drags the wheel up by rows, slowly, and lets go. */
    /** The ids of the scenes a list shows. */
    private static List<Integer> scenes(RecyclerView list) {
        // Any BaseQuickAdapter whose rows are scene rows works here, so the helper serves the
        // popup's scene list whatever its adapter class.
        List<Integer> ids = new ArrayList<>();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((Image3DHZSceneEntity.DataBean.RowsBean) row).getPictureid());
        }
        return ids;
    }

    private static void turn(View wheel, int rows) {
        // One row is 40 dp converted to pixels for the display density; at density 2, for example,
        // that is 80 px, so a one-row turn moves the finger from y 200 to 120.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long down = SystemClock.uptimeMillis();
        // The down event is at x 10, y 200; the move comes 10 s later, so the drag is slow.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 10000, MotionEvent.ACTION_MOVE, 10, 200 - rows * row, 0));
        // The up event ends the drag at the same point, 20 s after the down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 20000, MotionEvent.ACTION_UP, 10, 200 - rows * row, 0));
    }
}
