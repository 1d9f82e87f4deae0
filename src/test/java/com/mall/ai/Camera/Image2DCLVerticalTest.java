/*
 * Drives the curtain portrait 2D screen under Robolectric with native graphics, so the shown
 * ImageView holds real pixels the test can sample. After sign-in it waits for the flower list and
 * checks the position and category rows. It then picks a flower on each of two positions, checks
 * that each lands on its own area of the picture, and raises brightness on the second position.
 * Finally it steps back twice through the render history, expecting each step to restore the
 * earlier colour while the first position keeps its flower.
 */
package com.mall.ai.Camera;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static com.mall.ai.Camera.Rows.click;
import static com.mall.ai.Camera.Rows.count;
import static com.mall.ai.Camera.Rows.list;
import static com.mall.ai.Camera.Rows.pixel;
import static com.mall.ai.Camera.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Curtain 2D editing: curtain scenes only, positions, flower categories and flowers, render history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Image2DCLVerticalTest {

    @Test
    public void flowersOnTwoPositionsThenBrighterThenBackThroughTheHistory() throws Exception {
        TestServer.signIn();
        // setup() runs the activity through create, start and resume, so its first requests are
        // already sent when the wait below starts.
        Image2DCLVerticalActivity screen = Robolectric.buildActivity(Image2DCLVerticalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Image2DCLVerticalActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        ImageView shown = screen.findViewById(R.id.image_show);
        // Any flower row means the first scene has loaded; before that, the row assertions below
        // would read empty lists.
        TestServer.waitUntil(() -> count(list(root, R.id.recycle_huawei)) > 0);
        // Only the curtain models are offered: the first curtain scene is chosen.
        assertEquals(Arrays.asList("窗帘", "立边"), texts(list(root, R.id.recycle_address)));
        assertEquals(Arrays.asList("全部", "棉麻", "绒布", "提花", "格纹", "植物"), texts(list(root, R.id.recycle_classify)));

        click(list(root, R.id.recycle_huawei), "酒红丝绒");
        // pixel samples the picture at fractions of its width and height, so (0.2, 0.3) is checked
        // for the first position and (0.62, 0.3) for the 立边 position.
        TestServer.waitUntil(() -> pixel(shown, 0.2, 0.3) == 0x7B1E2B);
        click(list(root, R.id.recycle_address), "立边");
        // Changing position reloads both its categories and its flowers, so one wait covers both
        // rather than checking them in turn.
        TestServer.waitUntil(() -> texts(list(root, R.id.recycle_classify)).equals(Arrays.asList("全部", "棉麻", "提花"))
                && count(list(root, R.id.recycle_huawei)) == 4);
        click(list(root, R.id.recycle_classify), "提花");
        TestServer.waitUntil(() -> texts(list(root, R.id.recycle_huawei)).equals(Arrays.asList("金色提花", "蓝色提花")));
        click(list(root, R.id.recycle_huawei), "金色提花");
        TestServer.waitUntil(() -> pixel(shown, 0.62, 0.3) == 0xC9A227);

        SeekBar light = screen.findViewById(R.id.bar_image2d_light);
        light.setProgress(10);
        // setProgress alone does not call the stop callback, so it is called by hand to start the
        // re-render as a released drag would.
        shadowOf(light).getOnSeekBarChangeListener().onStopTrackingTouch(light);
        TestServer.waitUntil(() -> pixel(shown, 0.62, 0.3) == 0xFFFF4E);
        // Brightness acts only on the selected position, so the first position's colour is
        // unchanged.
        assertEquals(0x7B1E2B, pixel(shown, 0.2, 0.3));
        Screens.save(screen, "image2d-cl-rendered");

        // Each back press undoes one render: the first removes the brightness change, the second
        // removes the flower, leaving the 立边 area at its starting colour.
        TestServer.click(screen.findViewById(R.id.text_2d_back));
        TestServer.waitUntil(() -> pixel(shown, 0.62, 0.3) == 0xC9A227);
        TestServer.click(screen.findViewById(R.id.text_2d_back));
        TestServer.waitUntil(() -> pixel(shown, 0.62, 0.3) == 0xE0E0E0);
        assertEquals(0x7B1E2B, pixel(shown, 0.2, 0.3));
    }
}
