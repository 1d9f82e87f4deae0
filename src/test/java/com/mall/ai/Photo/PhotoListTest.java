/*
 * Covers the album list screen's paging and edit mode against the test server's stored albums.
 * open() builds a fresh screen before each test, and the failed-page case calls it again after
 * adding albums so the new screen loads them. storedAlbumIds reads straight from the server data,
 * so tests compare the screen with what is stored.
 */
package com.mall.ai.Photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mall.Adapter.PhotoListAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.utils.PreferencesUtils;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tile 07: the user's albums in pages, and deleting several in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class PhotoListTest {
    private PhotoListActivity screen;
    private PhotoListAdapter adapter;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        screen = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        adapter = (PhotoListAdapter) ((RecyclerView) screen.findViewById(R.id.recycle_photo)).getAdapter();
    }

    /**
     * Ids of the stored albums with userid 1, in stored order.
     */
    private List<Long> storedAlbumIds() throws Exception {
        List<Long> ids = new ArrayList<>();
        for (MallData.Album album : TestServer.get().data().photo.albums) {
            if (album.userid == 1) {
                ids.add(album.album_id);
            }
        }
        return ids;
    }

    @Test
    public void albumsLoadPageByPageAndEditModeDeletesTheChecked() throws Exception {
        int total = storedAlbumIds().size();
        // The first page holds 12 albums, so more than 12 are needed for a second page to exist.
        assertTrue("more than one page of 12", total > 12);
        RecyclerView list = screen.findViewById(R.id.recycle_photo);
        TestServer.waitUntil(() -> adapter.getData().size() == 12);
        // Scrolling to the last item loads the next page, after which every album is loaded.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestServer.waitUntil(() -> adapter.getData().size() == total);
        // Ids of the first two rows, which are checked and deleted below.
        long first = adapter.getData().get(0).getAlbum_id();
        long second = adapter.getData().get(1).getAlbum_id();

        // The toolbar's right button enters edit mode and shows the bottom bar; a tap on a row
        // then checks it.
        TestServer.click(screen.findViewById(R.id.text_toolbor_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_bottom).getVisibility());
        PhotoViews.tapRow(list, 0);
        PhotoViews.tapRow(list, 1);
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "已选择2个方案"));
        TestServer.click(screen.findViewById(R.id.text_collect_delete));
        // Confirming the dialog deletes both albums, leaving total − 2 rows and neither id stored.
        PhotoViews.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        TestServer.waitUntil(() -> adapter.getData().size() == total - 2);
        assertFalse(storedAlbumIds().contains(first));
        assertFalse(storedAlbumIds().contains(second));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** A page that fails to load says so, and a tap on that row asks for it again. */
    @Test
    public void aFailedPageCanBeAskedForAgain() throws Exception {
        // another case may have deleted albums: there is a second page
        while (storedAlbumIds().size() <= 12) {
            MallData.Album album = new MallData.Album();
            // Worked example: with 12 albums stored, the new id is 962 and the loop stops at 13.
            album.album_id = 950 + storedAlbumIds().size();
            album.userid = 1;
            album.album_title = "第二页相册";
            album.album_cover = "files/photo-cover-1.png";
            album.album_back_cover = "files/photo-back-1.png";
            TestServer.get().data().photo.albums.add(album);
        }
        int total = storedAlbumIds().size();
        // Rebuilds the screen so its first load sees the added albums.
        open();
        RecyclerView list = screen.findViewById(R.id.recycle_photo);
        TestServer.waitUntil(() -> adapter.getData().size() == 12);
        // Replacing the saved token makes the next page request fail, which shows the retry row.
        PreferencesUtils.putString(screen, "qbb_token", "expired");
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestServer.waitUntil(() -> TestServer.shows(list, "加载失败，点击重试"));
        // Signing in again restores a working token before the retry tap.
        TestServer.signIn();
        TestServer.click(TestServer.withText(list, "加载失败，点击重试"));
        TestServer.waitUntil(() -> adapter.getData().size() == total);
    }

    @Test
    public void deleteNeedsACheckedAlbumAndCheckAllChecksEveryLoadedOne() throws Exception {
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        TestServer.click(screen.findViewById(R.id.text_toolbor_right));
        // Delete with nothing checked is refused with a toast.
        TestServer.click(screen.findViewById(R.id.text_collect_delete));
        assertEquals("请选择要删除的方案", ShadowToast.getTextOfLatestToast());

        TestServer.click(screen.findViewById(R.id.check_all));
        // Check all must check every loaded album, one id per row.
        assertEquals(adapter.getData().size(), adapter.getCheckAllID().size());
    }
}
