/*
 * Tests for ZoomImgActivity, started directly after sign-in. A picked 40x30 picture is sent, and
 * the result shown must be 80x60, twice the size on each side. With nothing picked, the click
 * gives a toast and the result view stays empty.
 */
package com.mall.ai.AI;

import android.graphics.Color;
import android.widget.ImageView;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** ZoomImgActivity: one picked picture goes as base64 and comes back enlarged. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land", shadows = ShadowMediaImages.class)
public class ZoomImgTest {

    @Test
    public void showsThePictureEnlarged() throws Exception {
        TestServer.signIn();
        ZoomImgActivity screen = Robolectric.buildActivity(ZoomImgActivity.class).setup().get();
        TestServer.click(screen.findViewById(R.id.image_base));
        AiScreens.pick(screen, 40, 30, Color.rgb(30, 140, 90));
        TestServer.click(screen.findViewById(R.id.button_click));
        ImageView zoom = screen.findViewById(R.id.image_zoom);
        // The result arrives after the server replies, so the test polls for the drawable.
        TestServer.waitUntil(() -> zoom.getDrawable() != null);
        Screens.save(screen, "ai-zoom");
        // 80 = 2 × 40, and the next check is 60 = 2 × 30.
        assertEquals(80, zoom.getDrawable().getIntrinsicWidth());
        assertEquals(60, zoom.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void refusesWithoutAPicture() throws Exception {
        TestServer.signIn();
        ZoomImgActivity screen = Robolectric.buildActivity(ZoomImgActivity.class).setup().get();
        TestServer.click(screen.findViewById(R.id.button_click));
        // The toast may come after the click returns, so the test polls. Putting the literal first
        // keeps a null toast text from throwing.
        TestServer.waitUntil(() -> "请先选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ImageView) screen.findViewById(R.id.image_zoom)).getDrawable());
    }
}
