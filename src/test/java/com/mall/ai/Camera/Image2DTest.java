/*
 * Exercises the 2D dressing screen, where the chosen scene's materials are radio buttons in rg_2d
 * and one pattern list serves whichever is checked. The first test changes scene through the
 * toolbar popup, puts a pattern on each of two materials and checks that brightness and scale act
 * only on the checked material, with the bars reloading a material's values when it is checked
 * again. The second checks the guard on the details button and that saving opens a naming dialog
 * whose title reaches the server's scheme list. The third saves a covered scene as one of my
 * materials and places it by hand through the source popup.
 */
package com.mall.ai.Camera;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.mall.ai.Camera.Rows.click;
import static com.mall.ai.Camera.Rows.count;
import static com.mall.ai.Camera.Rows.data;
import static com.mall.ai.Camera.Rows.list;
import static com.mall.ai.Camera.Rows.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 2D dressing: a chosen scene's materials as radio buttons, each with a pattern, brightness and scale. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Image2DTest {

    @Test
    public void eachMaterialTakesAPatternBrightnessAndScale() throws Exception {
        TestServer.signIn();
        Image2DActivity screen = Robolectric.buildActivity(Image2DActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Image2DActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        RadioGroup materials = screen.findViewById(R.id.rg_2d);
        ImageView shown = screen.findViewById(R.id.image_show);
        // Two radio buttons and fourteen patterns mean both the scene and the pattern list have
        // arrived; clicking earlier would hit empty views.
        TestServer.waitUntil(() -> materials.getChildCount() == 2 && count(list(root, R.id.recycle_2dplay)) == 14);

        TestServer.click(screen.findViewById(R.id.text_toolbor_right));
        // The popup is not inside the activity's window, so it is reached through the application
        // shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        click(list(pop, R.id.rv_classify_level_02), "卧室");
        // Picking a second-level category loads its scenes asynchronously; the wait holds until
        // both are listed.
        TestServer.waitUntil(() -> count(list(pop, R.id.rv_classify_level_03)) == 2);
        click(list(pop, R.id.rv_classify_level_03), 0);
        // The radio buttons are rebuilt for the new scene; waiting on the first button's text
        // keeps the test from reading the old scene's buttons.
        TestServer.waitUntil(() -> "床品".equals(((RadioButton) materials.getChildAt(0)).getText().toString()));
        popup.dismiss();
        assertEquals("窗帘", ((RadioButton) materials.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) materials.getChildAt(0)).isChecked());

        // A pattern goes to the checked material, which here is the first one, checked by default.
        click(list(root, R.id.recycle_2dplay), 4);   // 金色提花 on 床品
        TestServer.waitUntil(() -> pixel(shown, 0.3, 0.55) == 0xC9A227);
        TestServer.click(materials.getChildAt(1));
        click(list(root, R.id.recycle_2dplay), 2);   // 墨绿丝绒 on 窗帘
        TestServer.waitUntil(() -> pixel(shown, 0.1, 0.1) == 0x2F5D50);
        // Dressing the second material leaves the first one's pattern in place.
        assertEquals(0xC9A227, pixel(shown, 0.3, 0.55));
        // Two points on the curtain differ at the default scale; after the scale is raised below,
        // they match.
        assertNotEquals(pixel(shown, 0.1, 0.1), pixel(shown, 0.25, 0.1));

        SeekBar light = screen.findViewById(R.id.bar_image2d_light);
        light.setProgress(10);
        shadowOf(light).getOnSeekBarChangeListener().onStopTrackingTouch(light);
        // Progress 10 is above the default of 5 read back at the end, so the curtain's colour
        // changes while the bedding's stays.
        TestServer.waitUntil(() -> pixel(shown, 0.1, 0.1) == 0x5EBAA0);
        SeekBar size = screen.findViewById(R.id.bar_image2d_size);
        size.setProgress(10);
        // As with brightness, setProgress does not call the stop callback, so it is called by hand
        // to start the render.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        // One tile now covers the whole curtain; the bedding keeps its pattern and brightness.
        TestServer.waitUntil(() -> pixel(shown, 0.25, 0.1) == 0x5EBAA0);
        assertEquals(0xC9A227, pixel(shown, 0.3, 0.55));
        Screens.save(screen, "image2d-dressing");

        // Back on the bedding the bars show its own brightness and scale.
        TestServer.click(materials.getChildAt(0));
        // Both bars read 5, the values the bedding never left, so checking it reloaded its own
        // settings instead of keeping the curtain's 10.
        assertEquals(5, light.getProgress());
        assertEquals(5, size.getProgress());
    }

    @Test
    public void detailsNeedAPatternAndTheResultSavesAsScheme() throws Exception {
        TestServer.signIn();
        Image2DActivity screen = Robolectric.buildActivity(Image2DActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Image2DActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        ImageView shown = screen.findViewById(R.id.image_show);
        TestServer.waitUntil(() -> ((RadioGroup) screen.findViewById(R.id.rg_2d)).getChildCount() == 2
                && count(list(root, R.id.recycle_2dplay)) == 14);
        TestServer.click(screen.findViewById(R.id.text_2dplay_03));
        // With no pattern picked yet, the details button only shows this toast.
        assertEquals("请先选择花位！", ShadowToast.getTextOfLatestToast());

        click(list(root, R.id.recycle_2dplay), 0);   // 米白棉麻 on the first scene's curtain
        TestServer.waitUntil(() -> pixel(shown, 0.2, 0.3) == 0xF2EBDD);
        // This is the server's live list, so its growth after saving can be awaited directly.
        List<MallData.Scheme> schemes = TestServer.get().data().library.schemes;
        int before = schemes.size();
        TestServer.click(screen.findViewById(R.id.text_2dplay_04));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.edit_scheme_title);
        // The dialog pre-fills the title with the chosen pattern's name.
        assertEquals("米白棉麻", title.getText().toString());
        title.setText("客厅米白帘");
        TestServer.click(dialog.findViewById(R.id.button_save_title));
        TestServer.waitUntil(() -> schemes.size() == before + 1);
        assertEquals("客厅米白帘", schemes.get(before).title);
        // The saved scheme is stored with kind 3.
        assertEquals(3, schemes.get(before).kind);
    }

    @Test
    public void theSceneSavesAsMyMaterialWhichThenLiesOnItByHand() throws Exception {
        TestServer.signIn();
        Image2DActivity screen = Robolectric.buildActivity(Image2DActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Image2DActivity.class)).setup().get();
        // Only the materials are awaited; this test does not use the pattern list.
        TestServer.waitUntil(() -> ((RadioGroup) screen.findViewById(R.id.rg_2d)).getChildCount() == 2);
        TestServer.click(screen.findViewById(R.id.text_toolbor_right));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(list(popup.getContentView(), R.id.rv_classify_level_02), "卧室");
        TestServer.waitUntil(() -> count(list(popup.getContentView(), R.id.rv_classify_level_03)) == 2);
        click(list(popup.getContentView(), R.id.rv_classify_level_03), 0);   // a 素材中心 scene with a cover
        View source = screen.findViewById(R.id.text_source);
        // text_source becomes visible once the picked scene has loaded, which is the signal to go
        // on.
        TestServer.waitUntil(() -> source.getVisibility() == View.VISIBLE);
        popup.dismiss();

        List<MallData.CataloguePicture> mine = TestServer.get().data().catalogue.materials;
        int before = mine.size();
        // For this scene, saving adds an entry to the catalogue's materials, and that growth is
        // what the test waits for.
        TestServer.click(screen.findViewById(R.id.text_2dplay_04));
        TestServer.waitUntil(() -> mine.size() == before + 1);
        // The finally block removes the added material even on failure, so later tests see the
        // catalogue as it was.
        try {
            String saved = mine.get(before).pictureurl;
            // The stored picture url starts with files/, and the rest is the key under which the
            // upload was kept.
            assertTrue(TestServer.get().data().uploads.containsKey(saved.substring("files/".length())));
            TestServer.click(source);
            // The source popup replaces the scene popup as the latest one; waiting for that avoids
            // reading the old popup's views.
            TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup);
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            TestServer.waitUntil(() -> count(list(pop, R.id.rv_material)) == 3);
            // The new material is the third row, its path prefixed with the server's base url.
            assertEquals(TestServer.get().base() + "/" + saved, data(list(pop, R.id.rv_material)).get(2));
            click(list(pop, R.id.rv_material), 2);
            // Choosing it shows the poly view for laying the material onto the scene by hand.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.poly).getVisibility());
        } finally {
            mine.remove(before);
        }
    }
}
