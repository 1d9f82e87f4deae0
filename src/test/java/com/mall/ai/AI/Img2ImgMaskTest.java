/*
 * Tests for Img2ImgMaskActivity and AiGenerateActivity, each started directly after sign-in rather
 * than from home. send picks a grey base and a white mask, sets the prompt, clicks generate, and
 * waits until the results layout holds the given number of loaded images. Calling it twice with 1
 * then 2 therefore checks that results are appended. The first test also checks that the quota
 * fell by one per request and that an empty prompt is refused.
 */
package com.mall.ai.AI;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Img2ImgMaskActivity and AiGenerateActivity: base, mask and control-net pictures with a prompt; every returned image is appended. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land", shadows = ShadowMediaImages.class)
public class Img2ImgMaskTest {

    @Test
    public void img2imgAppendsEveryReturnedImage() throws Exception {
        Img2ImgMaskActivity screen = open(Img2ImgMaskActivity.class);
        MallData.User user = TestServer.get().data().user(1);
        int renders = user.surplus_render_quantity;
        send(screen, "布艺沙发", 1);
        send(screen, "纱帘", 2);
        Screens.save(screen, "ai-img2img-mask");
        // There were two requests at one render each.
        assertEquals(renders - 2, user.surplus_render_quantity);

        ((EditText) screen.findViewById(R.id.edit_content)).setText("");
        TestServer.click(screen.findViewById(R.id.button_click));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aiGenerateShowsTheGeneration() throws Exception {
        AiGenerateActivity screen = open(AiGenerateActivity.class);
        // The control-net picture is picked before send adds the base and the mask.
        TestServer.click(screen.findViewById(R.id.image_control_net));
        AiScreens.pick(screen, 40, 30, Color.BLACK);
        send(screen, "窗帘", 1);
        Screens.save(screen, "ai-generate");
    }

    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        TestServer.signIn();
        // The activity is built without an intent, unlike the home-tile route in AiScreens.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Picks a base picture and a mask, asks with the prompt and waits for the images shown to reach shown. */
    private static void send(Activity screen, String prompt, int shown) throws Exception {
        TestServer.click(screen.findViewById(R.id.image_base));
        AiScreens.pick(screen, 40, 30, Color.GRAY);
        TestServer.click(screen.findViewById(R.id.image_masK));
        AiScreens.pick(screen, 40, 30, Color.WHITE);
        ((EditText) screen.findViewById(R.id.edit_content)).setText(prompt);
        TestServer.click(screen.findViewById(R.id.button_click));
        LinearLayout results = screen.findViewById(R.id.linear_content);
        // Result pictures are counted as image views with no id, which is how loadedImages matches
        // View.NO_ID.
        TestServer.waitUntil(() -> AiScreens.loadedImages(results, android.view.View.NO_ID) == shown);
    }
}
