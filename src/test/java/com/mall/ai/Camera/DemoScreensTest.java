/*
 * Runs four demo screens under Robolectric with native graphics, so bitmap sizes and pixel colours
 * are real values the tests can check. Each test builds an activity, works it through
 * TestServer.click, the local press helper or the Editors helpers, and then checks the animation
 * attached to a view, the bitmap it shows, or a warped view's corner points. Pictures that load in
 * the background are awaited with Editors.waitRunning, which also moves the main looper's clock
 * forward. TestServer.signIn runs before every test.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.utils.SetPolyToPolyD3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo screens of the camera folder: CanvasActivity, Main3Activity, Main4Activity and ChangeCilorActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoScreensTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @Test
    public void theCanvasButtonsAnimateAndHalveThePicture() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        CanvasActivity canvas = Robolectric.buildActivity(CanvasActivity.class).setup().get();
        ImageView picture = canvas.findViewById(R.id.image_show);
        // each animation is looked at while it runs (idling would run it to its end)
        press(canvas.findViewById(R.id.button_alpha));
        // press idles the looper only before each click, so the animation started by the click is
        // still attached when the assertion reads it.
        assertTrue(picture.getAnimation() instanceof AlphaAnimation);
        press(canvas.findViewById(R.id.button_translation));
        assertTrue(picture.getAnimation() instanceof TranslateAnimation);
        press(canvas.findViewById(R.id.button_scale_reduce));
        assertTrue(picture.getAnimation() instanceof ScaleAnimation);
        press(canvas.findViewById(R.id.button_scale_increase));
        assertTrue(picture.getAnimation() instanceof ScaleAnimation);

        // The same mipmap is decoded separately to get the unscaled size for comparison with what
        // button_xuanzhuan leaves shown.
        Bitmap original = BitmapFactory.decodeResource(canvas.getResources(), R.mipmap.main_shouye_bljsq);
        TestServer.click(canvas.findViewById(R.id.button_xuanzhuan));
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The width is halved by integer division and the height is kept: a 201 x 120 original
        // must be shown as 100 x 120.
        assertEquals(original.getWidth() / 2, shown.getWidth());
        assertEquals(original.getHeight(), shown.getHeight());
    }

    /**
     * Idling first lets the previous animation and any posted work finish, and not idling after
     * the click keeps the new animation in progress for the caller's check.
     */
    private static void press(View button) {
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
    }

    @Test
    public void main3ErasesTheWarpedPictureAndShowsIt() throws Exception {
        Main3Activity main3 = Robolectric.buildActivity(Main3Activity.class).setup().get();
        SetPolyToPolyD3 poly = main3.findViewById(R.id.poly);
        float[] dst = poly.getDst();
        // dst is read as x,y pairs, and this takes the midpoint of the pairs at 0-1 and 4-5:
        // points (100, 100) and (300, 200) give (200, 150), inside the warped shape.
        float x = (dst[0] + dst[4]) / 2;
        float y = (dst[1] + dst[5]) / 2;

        TestServer.click(main3.findViewById(R.id.button_open));
        Editors.drag(poly, x, y, 1, 0);
        TestServer.click(main3.findViewById(R.id.button_bitmap));
        Bitmap shown = ((BitmapDrawable) ((ImageView) main3.findViewById(R.id.image_show)).getDrawable()).getBitmap();
        // After button_open and a 1 px drag at the shape's centre, the shown bitmap's centre pixel
        // is fully transparent, while the pixel at (2, 2) near the corner keeps some opacity.
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        assertTrue(Color.alpha(shown.getPixel(2, 2)) > 0);

        // After the second button_open click, a drag that starts on the first corner point moves
        // that corner by 30 px in x, checked within 1 px.
        TestServer.click(main3.findViewById(R.id.button_open));
        float left = poly.getDst()[0];
        Editors.drag(poly, left, poly.getDst()[1], 30, 0);
        assertEquals(left + 30, poly.getDst()[0], 1f);
    }

    /**
     * Both screens show sample pictures from fixed addresses (served by the server stand-in): Main4's
     * size bar scales its picture, ChangeCilor's tap turns its grey range white.
     */
    @Test
    public void theSamplePictureScreensScaleAndRepaintTheirPictures() throws Exception {
        Main4Activity main4 = Robolectric.buildActivity(Main4Activity.class).setup().get();
        ImageView shown = main4.findViewById(R.id.image_load01);
        TestServer.click(main4.findViewById(R.id.button_load_img));
        // Waiting on the colour at (1, 1) passes only once the shown bitmap is the sample picture,
        // not just any bitmap drawable.
        Editors.waitRunning(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(1, 1) == 0xFFF5CBA7);  // user/sample.png
        // The size bar works on main4.bitmap, so the test waits for that field before it moves the
        // bar; progress 15 then gives a 300 x 150 drawable.
        Editors.waitRunning(() -> main4.bitmap != null);
        ((SeekBar) main4.findViewById(R.id.bar_yjchange_size)).setProgress(15);
        assertEquals(300, shown.getDrawable().getIntrinsicWidth());
        assertEquals(150, shown.getDrawable().getIntrinsicHeight());

        ChangeCilorActivity colour = Robolectric.buildActivity(ChangeCilorActivity.class).setup().get();
        ImageView picture = colour.findViewById(R.id.image_show);
        Editors.waitRunning(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFF8C96A0, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(5, 5));
        // A drag with no movement is a tap at (5, 5); the wait passes once that pixel has turned
        // white.
        Editors.drag(picture, 5, 5, 0, 0);
        Editors.waitRunning(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(5, 5) == Color.WHITE);
        // The pixel at (5, 150) stays non-white, so the repaint covers only part of the picture.
        assertNotEquals(Color.WHITE, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(5, 150));
        // the picture (400 x 200) is drawn unscaled at the top left: a tap below it reads no colour
        assertTrue(picture.getHeight() > 200);
        // Nothing is asserted after this tap outside the picture; the test passes as long as
        // reading no colour does not throw.
        Editors.drag(picture, 5, picture.getHeight() - 1, 0, 0);
    }

    /** ChangeCilor left before its sample picture has come shows nothing when it comes. */
    @Test
    public void aColourScreenLeftBeforeItsPictureComesShowsNothing() throws Exception {
        // Clearing Glide's memory cache makes the picture load afresh, so it cannot arrive before
        // destroy runs.
        Glide.get(RuntimeEnvironment.getApplication()).clearMemory();
        // Only create() is called, and destroy follows at once, so the screen is already gone when
        // its picture arrives.
        ActivityController<ChangeCilorActivity> left = Robolectric.buildActivity(ChangeCilorActivity.class).create();
        left.destroy();
        // Then the sleep and idle let any work the late picture posted run on the destroyed
        // screen; the test passes if nothing throws.
        Editors.waitRunning(() -> left.get().bitmap != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
