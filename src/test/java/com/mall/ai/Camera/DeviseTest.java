/*
 * Drives BRImageDeviseActivity against TestServer's stored positions, comparing what the screen
 * lists with what the server data holds. open waits until the first scene's saved positions are
 * listed and drawn, pickScene switches to another scene through the popup, and placeAndUpload
 * adds, drags and uploads one position. stored reads a scene's positions straight from
 * TestServer's data, so each test can check the server side after the screen acts. The tests cover
 * saving on a second scene and reopening it, deleting, refusals after a wrong password or a camera
 * photo, and handing positions to BRImageDeviseCloneActivity to dress and save.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mall.Adapter.BrDevisePopAdapter;
import com.mall.Adapter.DeviseLayerAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;
import com.mall.utils.SetPolyToPolyDevise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Space position editing (BRImageDeviseActivity): positions on a scene, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviseTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        // Storage and camera permissions are granted before any screen starts, so the screens'
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Opens the screen; the first scene is picked at start and its saved positions replace the blank one. */
    private BRImageDeviseActivity open(int saved) throws Exception {
        BRImageDeviseActivity devise = Robolectric.buildActivity(BRImageDeviseActivity.class).setup().get();
        DeviseLayerAdapter layers = layers(devise);
        // saved must be at least 1, because the condition reads row saved - 1; it also waits for
        // that last row's bitmap, so every position is drawn before the test goes on.
        Editors.waitRunning(() -> layers.getData().size() == saved && layers.getData().get(0).isIsold()
                && layers.getData().get(saved - 1).getPoly().getBitmap() != null);
        return devise;
    }

    private static DeviseLayerAdapter layers(BRImageDeviseActivity devise) {
        return (DeviseLayerAdapter) ((RecyclerView) devise.findViewById(R.id.recycle_layer)).getAdapter();
    }

    /**
     * Scans every server position in list order, so results keep the server's order, and the list
     * is empty when the scene has none.
     */
    private static List<MallData.DevisePosition> stored(int pictureid) throws Exception {
        List<MallData.DevisePosition> found = new ArrayList<>();
        for (MallData.DevisePosition position : TestServer.get().data().camera.positions) {
            if (position.pictureid == pictureid) {
                found.add(position);
            }
        }
        return found;
    }

    /** The title tapped twice opens the password dialog; the password given opens the position's dialog. */
    private static void openPositionDialog(BRImageDeviseActivity devise, String password) {
        TestServer.click(devise.findViewById(R.id.text_toolbor_tit));
        TestServer.click(devise.findViewById(R.id.text_toolbor_tit));
        // The dialog is looked up by its fragment tag, and getDialog() assumes the two title taps
        // opened it.
        DialogFragment dialog = (DialogFragment) devise.getFragmentManager().findFragmentByTag("passwordDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.edit_password)).setText(password);
        TestServer.click(dialog.getDialog().findViewById(R.id.button_password_commit));
    }

    /** Picks a scene in the scene popup: its group on the first row, then the scene on the third. */
    private static void pickScene(BRImageDeviseActivity devise, int group, int pictureid) throws Exception {
        TestServer.click(devise.findViewById(R.id.text_devise_scene));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView scenes = popup.findViewById(R.id.rv_classify_level_03);
        BrDevisePopAdapter sceneList = (BrDevisePopAdapter) scenes.getAdapter();
        // Tapping the group on the first row fills the third row from the server, so the wait
        // checks that its first entry is the wanted pictureid before that row is tapped.
        Editors.tapRow(popup.findViewById(R.id.rv_classify_level_01), group);
        TestServer.waitUntil(() -> sceneList.getData().size() > 0 && sceneList.getData().get(0).getPictureid() == pictureid);
        Editors.tapRow(scenes, 0);
    }

    /** Adds a position, drags it by (dx, dy) and uploads it; the password is asked until it has been given once. */
    private static void placeAndUpload(BRImageDeviseActivity devise, float dx, float dy) throws Exception {
        DeviseLayerAdapter layers = layers(devise);
        // The footer's first child adds a position at the end of the list, which is why the new
        // poly is read from the last index.
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        SetPolyToPolyDevise poly = layers.getData().get(layers.getData().size() - 1).getPoly();
        Editors.waitRunning(() -> poly.getBitmap() != null);
        // The finger lands 60 px right and down of the first dst point, so it starts inside the
        // shape, and then it moves by (dx, dy).
        Editors.drag(poly, poly.getDst()[0] + 60, poly.getDst()[1] + 60, dx, dy);
        TestServer.click(devise.findViewById(R.id.text_toolbor_tit));
        TestServer.click(devise.findViewById(R.id.text_toolbor_tit));
        DialogFragment password = (DialogFragment) devise.getFragmentManager().findFragmentByTag("passwordDialog");
        // The password dialog is absent once the password has been given on this screen, so a
        // second call goes straight to the position's dialog.
        if (password != null) {
            ((EditText) password.getDialog().findViewById(R.id.edit_password)).setText("YOUR_ADMIN_PASSWORD");
            TestServer.click(password.getDialog().findViewById(R.id.button_password_commit));
        }
        Editors.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传");
        TestServer.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast stops the next call's wait from passing on this call's upload
        // message.
        ShadowToast.reset();
    }

    @Test
    public void twoPositionsPlacedOnAnotherSceneShowWhenThatSceneIsPickedAgain() throws Exception {
        BRImageDeviseActivity devise = open(stored(3901).size());
        pickScene(devise, 1, 3904);
        // An empty list after the switch shows that scene 3904 starts with no saved positions.
        Editors.waitRunning(() -> layers(devise).getData().isEmpty());
        placeAndUpload(devise, 40, 20);
        placeAndUpload(devise, 20, 200);
        List<MallData.DevisePosition> saved = stored(3904);
        assertEquals(2, saved.size());
        float height = devise.findViewById(R.id.image_show).getHeight();
        // The stored y is the drag's y divided by the picture view's height: dst[1] = 300 on a
        // 1200 px view must be saved as 0.25, within 0.01.
        assertEquals(layers(devise).getData().get(1).getPoly().getDst()[1] / height, saved.get(1).address[1], 0.01f);
        // The row's id matches the server record, so the upload's answer is written back into the
        // row.
        assertEquals(saved.get(1).id, layers(devise).getData().get(1).getId());

        // A fresh screen that picks 3904 again must rebuild both positions, with the second at the
        // same y within 1 px.
        BRImageDeviseActivity again = open(stored(3901).size());
        pickScene(again, 1, 3904);
        Editors.waitRunning(() -> layers(again).getData().size() == 2
                && layers(again).getData().get(1).getPoly().getBitmap() != null);
        assertEquals(layers(devise).getData().get(1).getPoly().getDst()[1],
                layers(again).getData().get(1).getPoly().getDst()[1], 1f);
    }

    @Test
    public void aSavedPositionIsDeletedFromTheServer() throws Exception {
        List<MallData.DevisePosition> before = stored(3901);
        BRImageDeviseActivity devise = open(before.size());
        // Tapping row 0 selects the first saved position, which the dialog then deletes.
        Editors.tapRow(devise.findViewById(R.id.recycle_layer), 0);
        openPositionDialog(devise, "YOUR_ADMIN_PASSWORD");
        Editors.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        TestServer.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before.size() - 1, stored(3901).size());
        assertFalse(stored(3901).contains(before.get(0)));
        // Both the server's count for 3901 and the screen's list fall by one.
        assertEquals(before.size() - 1, layers(devise).getData().size());
    }

    @Test
    public void aWrongPasswordOrAPhotoInsteadOfASceneSavesNothing() throws Exception {
        // The total over all scenes is kept so the end can check that nothing at all was saved.
        int count = TestServer.get().data().camera.positions.size();
        BRImageDeviseActivity devise = open(stored(3901).size());
        openPositionDialog(devise, "1234");
        assertEquals("口令输入不正确", ShadowToast.getTextOfLatestToast());

        TestServer.click(devise.findViewById(R.id.text_devise_camera));
        File photo = Editors.png("room.png", Color.GRAY);
        shadowOf(devise).receiveResult(shadowOf(devise).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Taking a camera photo clears the scene's positions, so "下一步" then refuses with the toast
        // about adding an area layer.
        assertEquals(0, layers(devise).getData().size());
        TestServer.click(devise.findViewById(R.id.text_toolbor_right));
        assertEquals("请添加区域图层", ShadowToast.getTextOfLatestToast());

        // Even with a layer added and the right password, a photo background gives the toast
        // refusing the upload, and the server's total stays unchanged.
        TestServer.click(layers(devise).getFooterLayout().getChildAt(0));
        openPositionDialog(devise, "YOUR_ADMIN_PASSWORD");
        assertEquals("该场景不可上传!", ShadowToast.getTextOfLatestToast());
        assertEquals(count, TestServer.get().data().camera.positions.size());
    }

    @Test
    public void theNextScreenDressesAPositionWithAModelAndSavesThePicture() throws Exception {
        BRImageDeviseActivity devise = open(stored(3901).size());
        TestServer.click(devise.findViewById(R.id.text_toolbor_right));
        // The clone screen is built from the intent the devise screen started, so it gets exactly
        // what was handed over.
        BRImageDeviseCloneActivity clone = Robolectric.buildActivity(BRImageDeviseCloneActivity.class,
                shadowOf(devise).getNextStartedActivity()).setup().get();
        DeviseLayerAdapter layers = (DeviseLayerAdapter) ((RecyclerView) clone.findViewById(R.id.recycle_layer)).getAdapter();
        Editors.waitRunning(() -> layers.getData().size() == layers(devise).getData().size()
                && layers.getData().get(0).getPoly().getBitmap() != null);
        int last = layers.getData().size() - 1;
        // A delta of 0 checks that the last position's x reaches the clone unchanged.
        assertEquals(layers(devise).getData().get(last).getPoly().getDst()[0], layers.getData().get(last).getPoly().getDst()[0], 0f);

        RecyclerView models = clone.findViewById(R.id.rv_classify_right_level_03);
        // The model list fills from the server, so its count of 8 is awaited before row 1 is
        // tapped.
        TestServer.waitUntil(() -> models.getAdapter().getItemCount() == 8);
        Bitmap marker = layers.getData().get(0).getPoly().getBitmap();
        Editors.tapRow(models, 1);
        // The wait compares references, so it passes once position 0's bitmap has been replaced by
        // the model's picture.
        Editors.waitRunning(() -> layers.getData().get(0).getPoly().getBitmap() != marker);

        // The gallery stream is registered before saving, so the inserted image's bytes land in it
        // and must be non-empty.
        ByteArrayOutputStream gallery = Editors.gallery(clone);
        TestServer.click(clone.findViewById(R.id.text_toolbor_right));
        Editors.waitRunning(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gallery.size() > 0);
    }
}
