/*
 * Tests ImageDiscernActivity and ImageARActivity with a camera whose picture is a one-colour PNG
 * named through the mall.camera.picture system property. Each discern test gets a picture in, by
 * the shutter or the album picker, and listedGoods waits for the popup to show three goods; the
 * first title depends on the picture's colour. The AR test reads the colour the camera view draws
 * and toggles facing and flash. The property is cleared after every test, so a test that never
 * sets it runs with no camera picture.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.mall.Adapter.ShouyeProductGoodsAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.wonderkiln.camerakit.CameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking a picture through the camera stand-in: the discern screen (ImageDiscernActivity) and the AR camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscernTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void cameraSeesNothing() {
        // withoutACameraNothingIsTakenAndCancellingTheAlbumLeaves needs the property absent;
        // without this line it would inherit an earlier test's picture.
        System.clearProperty("mall.camera.picture");
    }

    /** What the camera sees: a picture of one colour. */
    private static void cameraSees(String name, int colour) throws Exception {
        System.setProperty("mall.camera.picture", Editors.png(name, colour).getPath());
    }

    /** The goods that the popup lists once the server has answered for the picture. */
    private static ShouyeProductGoodsAdapter listedGoods() throws Exception {
        // The popup shows before its goods arrive from the server, so a second wait holds until
        // the adapter has 3 entries.
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView goods = popup.getContentView().findViewById(R.id.recycle_camera);
        ShouyeProductGoodsAdapter adapter = (ShouyeProductGoodsAdapter) goods.getAdapter();
        TestServer.waitUntil(() -> adapter.getData().size() == 3);
        return adapter;
    }

    @Test
    public void aPictureTakenWithEitherCameraListsTheGoodsOfItsColour() throws Exception {
        cameraSees("red.png", 0xFFC0392B);
        ImageDiscernActivity discern = Robolectric.buildActivity(ImageDiscernActivity.class).setup().get();
        TestServer.click(discern.findViewById(R.id.button_start));
        ShouyeProductGoodsAdapter goods = listedGoods();
        assertEquals("红色绒布窗帘", goods.getData().get(0).getProduct_title());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.waitUntil(() -> TestServer.shows(popup.getContentView(), "红色绒布窗帘"));
        // The back image is hidden while the popup is open and shown again once image_close
        // dismisses it.
        assertFalse(discern.findViewById(R.id.image_discern_back).isShown());

        TestServer.click(popup.getContentView().findViewById(R.id.image_close));
        assertTrue(discern.findViewById(R.id.image_discern_back).isShown());

        cameraSees("blue.png", 0xFF2E86C1);
        // image_qiehuan switches to the front camera, and the next shot with a blue picture
        // refills the same popup and adapter captured from the first shot.
        TestServer.click(discern.findViewById(R.id.image_qiehuan));
        assertTrue(((CameraView) discern.findViewById(R.id.camera)).isFacingFront());
        TestServer.click(discern.findViewById(R.id.button_start));
        TestServer.waitUntil(() -> popup.isShowing() && "蓝色纱帘".equals(goods.getData().get(0).getProduct_title()));
    }

    @Test
    public void aPictureFromTheAlbumIsDiscernedToo() throws Exception {
        ImageDiscernActivity discern = Robolectric.buildActivity(ImageDiscernActivity.class).setup().get();
        TestServer.click(discern.findViewById(R.id.image_choose_photo));
        File photo = Editors.png("green.png", 0xFF27AE60);
        // The picker's result carries the green PNG's file URI, which is discerned like a camera
        // shot.
        shadowOf(discern).receiveResult(shadowOf(discern).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertEquals("绿色抱枕", listedGoods().getData().get(0).getProduct_title());
    }

    @Test
    public void withoutACameraNothingIsTakenAndCancellingTheAlbumLeaves() throws Exception {
        ImageDiscernActivity discern = Robolectric.buildActivity(ImageDiscernActivity.class).setup().get();
        // With no picture property the camera view shows "相机不可用", and pressing the shutter never
        // creates a popup.
        assertTrue(TestServer.shows(discern.findViewById(R.id.camera), "相机不可用"));
        TestServer.click(discern.findViewById(R.id.button_start));
        TestServer.waitUntil(() -> true);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        TestServer.click(discern.findViewById(R.id.image_choose_photo));
        shadowOf(discern).receiveResult(shadowOf(discern).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancelled album pick finishes the screen.
        assertTrue(discern.isFinishing());
    }

    @Test
    public void theArCameraShowsWhatTheCameraSeesAndSwitchesCamerasAndFlash() throws Exception {
        cameraSees("room.png", 0xFF336699);
        ImageARActivity ar = Robolectric.buildActivity(ImageARActivity.class).setup().get();
        CameraView camera = ar.findViewById(R.id.camera);
        TestServer.waitUntil(() -> camera.getWidth() > 0);
        // A pixel 5 px from the bottom-left corner must be exactly the picture's colour, so the
        // camera view draws what the camera sees.
        assertEquals(0xFF336699, Editors.pixel(camera, new float[]{5, camera.getHeight() - 5}));

        TestServer.click(ar.findViewById(R.id.image_qiehuan));
        // Each image_qiehuan tap toggles facing between 0 and 1, and each image_light tap toggles
        // flash the same way, so two taps restore each setting.
        assertEquals(1, camera.getFacing());
        TestServer.click(ar.findViewById(R.id.image_qiehuan));
        assertEquals(0, camera.getFacing());
        TestServer.click(ar.findViewById(R.id.image_light));
        assertEquals(1, camera.getFlash());
        TestServer.click(ar.findViewById(R.id.image_light));
        assertEquals(0, camera.getFlash());
        TestServer.click(ar.findViewById(R.id.button_start));
        TestServer.click(ar.findViewById(R.id.image_discern_back));
        assertTrue(ar.isFinishing());
    }
}
