/*
 * Tests the portrait editor DeviseVerticalActivity and its dressing screen
 * DeviseVerticalCloneActivity. placePositions runs one fixed sequence on the editor (load the
 * saved positions, add two, select one, swipe one away), collects the rows left into kept, and
 * returns the intent that "下一步" starts. The first test checks that intent's extras against kept.
 * The second starts the clone screen from it, moves a row, fills a position with a model variant
 * and checks the saved gallery picture.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.mall.Adapter.DeviseLayerAdapter;
import com.mall.Adapter.DeviseVerticalCloneHWListAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.LayerDeviseEntity;
import com.mall.server.MallData;
import com.mall.utils.SetPolyToPolyDevise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portrait space editor (DeviseVerticalActivity) and its dressing screen (DeviseVerticalCloneActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeviseVerticalTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static DeviseLayerAdapter layers(android.app.Activity screen) {
        return (DeviseLayerAdapter) ((RecyclerView) screen.findViewById(R.id.recycle_layer)).getAdapter();
    }

    /** The first scene's saved positions plus two added, one picked, one swiped away; then "下一步". */
    private Intent placePositions(List<LayerDeviseEntity> kept) throws Exception {
        int saved = 0;
        for (MallData.DevisePosition position : TestServer.get().data().camera.positions) {
            // The same scene-3901 count that the editor is expected to list at start.
            saved += position.pictureid == 3901 ? 1 : 0;
        }
        // The lambdas need an effectively final copy, since saved is reassigned in the loop.
        int count = saved;
        DeviseVerticalActivity devise = Robolectric.buildActivity(DeviseVerticalActivity.class).setup().get();
        DeviseLayerAdapter layers = layers(devise);
        Editors.waitRunning(() -> layers.getData().size() == count && layers.getData().get(0).isIsold()
                && layers.getData().get(count - 1).getPoly().getBitmap() != null);
        // Two footer taps add rows at indices count and count + 1; the wait for the second one's
        // bitmap ensures both are drawn.
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        TestServer.click(layers.getFooterLayout().getChildAt(0));
        Editors.waitRunning(() -> layers.getData().get(count + 1).getPoly().getBitmap() != null);

        RecyclerView list = devise.findViewById(R.id.recycle_layer);
        Editors.tapRow(list, 0);
        assertEquals(0, layers.getClickPostion());
        // Row 1's poly is captured before the swipe so the test can check it is gone from the
        // FrameLayout too.
        SetPolyToPolyDevise swiped = layers.getData().get(1).getPoly();
        Editors.swipeRow(list, 1);
        // List and FrameLayout both drop from count + 2 to count + 1: with 3 saved positions, 5
        // rows become 4.
        assertEquals(count + 1, layers.getData().size());
        FrameLayout positions = devise.findViewById(R.id.fragment_view);
        assertEquals(count + 1, positions.getChildCount());
        assertTrue(positions.indexOfChild(swiped) < 0);
        // kept is filled after the swipe, so it holds exactly the rows handed on.
        kept.addAll(layers.getData());

        TestServer.click(devise.findViewById(R.id.text_toolbor_right));
        return shadowOf(devise).getNextStartedActivity();
    }

    @Test
    public void positionsArePickedAndSwipedAwayBeforeTheyAreHandedOn() throws Exception {
        List<LayerDeviseEntity> kept = new ArrayList<>();
        Intent next = placePositions(kept);
        assertEquals(DeviseVerticalCloneActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<float[]> handed = (ArrayList<float[]>) next.getSerializableExtra("layer_list");
        assertEquals(kept.size(), handed.size());
        assertEquals(kept.get(1).getPoly().getDst()[0], handed.get(1)[0], 0f);
        // The background address handed on ends with the first scene's picture file.
        assertTrue(next.getStringExtra("img_bac_url").endsWith("/files/camera-3901.png"));
    }

    @Test
    public void theDressingScreenReordersPositionsFillsOneWithAModelAndSavesThePicture() throws Exception {
        List<LayerDeviseEntity> kept = new ArrayList<>();
        Intent next = placePositions(kept);
        DeviseVerticalCloneActivity clone = Robolectric.buildActivity(DeviseVerticalCloneActivity.class, next).setup().get();
        DeviseLayerAdapter layers = layers(clone);
        Editors.waitRunning(() -> layers.getData().size() == kept.size() && layers.getData().get(1).getPoly().getBitmap() != null);
        RecyclerView models = clone.findViewById(R.id.rv_classify_right_level_03);
        DeviseVerticalCloneHWListAdapter modelList = (DeviseVerticalCloneHWListAdapter) models.getAdapter();
        // The model list is filled from the server, so its 8 entries are awaited before a row is
        // tapped.
        TestServer.waitUntil(() -> modelList.getData().size() == 8);

        SetPolyToPolyDevise first = layers.getData().get(0).getPoly();
        // The long press (700 ms hold) starts a drag, and moving 1.3 row heights down lands row 0
        // at index 1.
        Editors.dragRow(clone.findViewById(R.id.recycle_layer), 0, 1.3f);
        // The same poly object moves to index 1 in both the adapter and the FrameLayout, and the
        // selection follows it to 1.
        assertSame(first, layers.getData().get(1).getPoly());
        FrameLayout positions = clone.findViewById(R.id.fragment_view);
        assertSame(first, positions.getChildAt(1));
        assertEquals(1, layers.getClickPostion());

        Bitmap marker = first.getBitmap();
        Editors.tapRow(models, 0);
        RecyclerView variants = clone.findViewById(R.id.rv_classify_right_level_04);
        // Tapping a model shows a second list of variants once the server answers, and picking
        // variant 1 replaces the first position's bitmap.
        TestServer.waitUntil(() -> variants.getVisibility() == android.view.View.VISIBLE);
        Editors.tapRow(variants, 1);
        Editors.waitRunning(() -> first.getBitmap() != marker);
        // The new bitmap's width differs from the marker's, so the variant's picture was drawn,
        // not the old one.
        assertNotEquals(marker.getWidth(), first.getBitmap().getWidth());

        ByteArrayOutputStream gallery = Editors.gallery(clone);
        TestServer.click(clone.findViewById(R.id.text_toolbor_right));
        Editors.waitRunning(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // The saved PNG is as wide as relative_save_img, so the gallery picture is that view drawn
        // at its laid-out size.
        assertEquals(clone.findViewById(R.id.relative_save_img).getWidth(), saved.getWidth());
    }
}
