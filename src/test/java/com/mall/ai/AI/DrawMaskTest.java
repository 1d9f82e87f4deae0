/*
 * Tests for the mask-drawing screen from tile fragment_click_02. One test picks an 80x60 grey
 * picture and paints a vertical stroke over the left quarter of the canvas. It enters a prompt and
 * generates, then decodes the uploaded result and checks that it changed under the stroke and
 * stayed grey well away from it. The other test checks the toasts for a missing picture, a missing
 * prompt, and a download with no result. ShadowMediaImages makes the picked file decode as itself,
 * and isGrey allows a small drift per channel.
 */
package com.mall.ai.AI;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tile 02: paint a mask over a picture; the picture is redrawn inside the mask only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land", shadows = ShadowMediaImages.class)
public class DrawMaskTest {

    /**
     * Mid grey, the same value isGrey compares each channel against.
     */
    private static final int GREY = Color.rgb(128, 128, 128);

    @Test
    public void redrawsThePaintedPart() throws Exception {
        DrawMaskActivity screen = AiScreens.openFromHome(R.id.fragment_click_02, DrawMaskActivity.class);
        TestServer.click(screen.findViewById(R.id.btn_choose_img));
        AiScreens.pick(screen, 80, 60, GREY);
        // Advances the main looper by 600 ms so that delayed main-thread work queued after the
        // pick can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A stroke down the left quarter of the canvas, once it covers the shown picture.
        View canvas = screen.findViewById(R.id.graffiti_view);
        // The stroke position comes from the canvas size, which is zero until layout has run.
        TestServer.waitUntil(() -> canvas.getHeight() > 0);
        // For example, a 1000-pixel-wide canvas puts the stroke at x = 250.
        float x = canvas.getWidth() / 4f;
        stroke(canvas, x, 0, x, canvas.getHeight());
        ((EditText) screen.findViewById(R.id.edit_prompt_text)).setText("蓝色窗帘");

        TestServer.click(screen.findViewById(R.id.button_click));
        ImageView result = screen.findViewById(R.id.image_result);
        TestServer.waitUntil(() -> result.getDrawable() != null);
        Screens.save(screen, "ai-draw-mask");
        MallData.Record record = TestServer.get().data().ai.records.get(0);
        assertEquals(2, record.module_type);
        assertEquals("蓝色窗帘", record.request_title);
        // Record paths have the form "files/<name>", and the part after the prefix is the key into
        // the server's stored upload bytes.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(
                TestServer.get().data().uploads.get(record.img_list.get(0).substring("files/".length()))));
        assertEquals(80, image.getWidth());
        // Column 20 is a quarter of the 80-pixel width, where the stroke was drawn. Column 70 lies
        // far to its right and should keep the original grey.
        assertFalse(isGrey(image.getRGB(20, 30)));
        assertTrue(isGrey(image.getRGB(70, 30)));
    }

    @Test
    public void refusesWithoutPictureOrPromptOrResult() throws Exception {
        DrawMaskActivity screen = AiScreens.openFromHome(R.id.fragment_click_02, DrawMaskActivity.class);
        TestServer.click(screen.findViewById(R.id.button_click));
        // The checks run in order: picture first, then prompt. The next step supplies the picture
        // so that the prompt check is reached.
        assertEquals("请上传场景图", ShadowToast.getTextOfLatestToast());
        TestServer.click(screen.findViewById(R.id.btn_choose_img));
        AiScreens.pick(screen, 80, 60, GREY);
        TestServer.click(screen.findViewById(R.id.button_click));
        assertEquals("请输入提示词", ShadowToast.getTextOfLatestToast());
        TestServer.click(screen.findViewById(R.id.btn_down));
        assertEquals("暂无生成结果,无法下载!", ShadowToast.getTextOfLatestToast());
    }

    /** Whether the pixel is still the picked grey (JPEG may move it by a little). */
    private static boolean isGrey(int rgb) {
        // The red, green and blue bytes are taken from bits 16-23, 8-15 and 0-7, and each may
        // differ from 128 by at most 3. So 0xFF818080 gives 129, 128, 128 and counts as grey.
        return Math.abs(((rgb >> 16) & 0xFF) - 128) <= 3 && Math.abs(((rgb >> 8) & 0xFF) - 128) <= 3
                && Math.abs((rgb & 0xFF) - 128) <= 3;
    }

    /**
     * Sends one synthetic gesture: a down, a move to the midpoint, a move to the end, then an up,
     * 10 ms apart. All events share the same down time, as events of one gesture must.
     */
    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
