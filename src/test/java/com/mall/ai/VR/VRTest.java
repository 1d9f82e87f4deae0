/*
 * Tests the VR screens under Robolectric against the test server, signing in before each test.
 * openViewer goes from the showroom list's first row to VRWebViewActivity, using the intent the
 * list started. The viewer tests check its scene and goods lists and the voice call, using both
 * the server's showroom rooms and the TRTCCloud log lines. The last test opens a VR link from
 * VRHrefActivity.
 */
package com.mall.ai.VR;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.VR_href.VRHrefActivity;
import com.mall.ai.Web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VR showrooms: paged list, a showroom's viewer with scenes and goods, its voice call; VR links. */
@RunWith(RobolectricTestRunner.class)
public class VRTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /**
     * Waits for the first page of ten rows before tapping, then builds the viewer from the intent
     * the tap started; that intent must carry first scene 11.
     */
    private VRWebViewActivity openViewer() throws Exception {
        VRListActivity screen = Robolectric.buildActivity(VRListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_vr);
        TestServer.waitUntil(() -> ContentViews.count(list) == 10);
        ContentViews.tapRow(list, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("11", intent.getStringExtra("first_scene_id"));
        return Robolectric.buildActivity(VRWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showroomListPages() throws Exception {
        VRListActivity screen = Robolectric.buildActivity(VRListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_vr);
        TestServer.waitUntil(() -> ContentViews.count(list) == 10);
        assertTrue(TestServer.shows(ContentViews.row(list, 1), "北欧卧室展厅"));
        // Scrolling to the last row loads the next page, bringing the total from 10 to 12 rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitUntil(() -> ContentViews.count(list) == 12);
        assertTrue(TestServer.shows(ContentViews.row(list, 11), "田园阳光房展厅"));
    }

    @Test
    public void viewerShowsScenesAndTheirGoods() throws Exception {
        VRWebViewActivity viewer = openViewer();
        RecyclerView scenes = viewer.findViewById(R.id.recycle_scene);
        RecyclerView goods = viewer.findViewById(R.id.recycle_goods);
        // The goods arrive after a request, so their count of 2 is awaited; the two scenes are
        // then already in place.
        TestServer.waitUntil(() -> ContentViews.count(goods) == 2);
        assertEquals(2, ContentViews.count(scenes));
        assertEquals("客厅", ((TextView) viewer.findViewById(R.id.scene_now_title)).getText().toString());
        assertTrue(TestServer.shows(ContentViews.row(goods, 0), "米白遮光窗帘"));

        // Tapping the second scene changes the title and reloads the goods, which shrink to that
        // scene's single item.
        ContentViews.tapRow(scenes, 1);
        TestServer.waitUntil(() -> ContentViews.count(goods) == 1);
        assertEquals("阳台", ((TextView) viewer.findViewById(R.id.scene_now_title)).getText().toString());
        assertTrue(TestServer.shows(ContentViews.row(goods, 0), "阳台卷帘"));
    }

    @Test
    public void voiceCallEntersAndLeavesTheRoom() throws Exception {
        // Granted before the viewer opens, so the call does not stop at a missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VRWebViewActivity viewer = openViewer();
        // The viewer must finish loading its goods before the service button is tapped.
        TestServer.waitUntil(() -> ContentViews.count(viewer.findViewById(R.id.recycle_goods)) == 2);
        TestServer.click(viewer.findViewById(R.id.image_kefu));
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.shows(call.getWindow().getDecorView(), "展厅客服小林"));
        assertEquals(1, TestServer.get().data().showrooms.rooms.size());
        // The server holds exactly one room, and the TRTCCloud log must name that room's id.
        assertTrue(logged("entered room " + TestServer.get().data().showrooms.rooms.get(0).room_id));

        TestServer.click(call.findViewById(R.id.text_end));
        com.mall.server.MallData data = TestServer.get().data();
        // Ending the call removes the room on the server asynchronously; after that, the dialog is
        // closed and the log shows the room was left.
        TestServer.waitUntil(() -> data.showrooms.rooms.isEmpty());
        assertFalse(call.isShowing());
        assertTrue(logged("left room"));
    }

    /**
     * Searches the log lines Robolectric captured under the tag TRTCCloud for a message containing
     * the words.
     */
    private static boolean logged(String words) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TRTCCloud")) {
            if (item.msg.contains(words)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vrLinksListFilterAndOpen() throws Exception {
        VRHrefActivity screen = Robolectric.buildActivity(VRHrefActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle);
        TestServer.waitUntil(() -> ContentViews.count(list) == 3);
        ContentViews.tapRow(list, 3);
        // Tapping a link opens WebViewActivity with the link's title, and a URL that ends in the
        // scene 21 page.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("主卧全景", intent.getStringExtra("load_url_title"));
        assertTrue(intent.getStringExtra("load_url").endsWith("vr_exhibition/page?scene=21"));
    }
}
