/*
 * Opens an album from the list into the detail screen and checks the page its web view loads. The
 * test fetches that URL itself and checks that the cover, each stored page and the back cover
 * appear in that order in the returned text. fetch reads the whole response body as UTF-8. The
 * update link must then start the cover editor with the album's id and cover.
 */
package com.mall.ai.Photo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mall.Adapter.PhotoListAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.model.PhotoListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album opened from the list: its page in the web view, with its pages in their saved order. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    @Test
    public void theAlbumsPagesShowInTheWebViewAndItsCoverCanBeChanged() throws Exception {
        TestServer.signIn();
        PhotoListActivity albums = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        RecyclerView rows = albums.findViewById(R.id.recycle_photo);
        PhotoListAdapter adapter = (PhotoListAdapter) rows.getAdapter();
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        PhotoListEntity.DataBean.ListBean album = adapter.getData().get(0);
        PhotoViews.tapRow(rows, 0);
        Intent open = shadowOf(albums).getNextStartedActivity();
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, open).setup().get();

        assertTrue(TestServer.shows(detail.getWindow().getDecorView(), album.getAlbum_title()));
        X5WebView web = detail.findViewById(R.id.webView);
        assertEquals(album.getPpt_url(), web.getUrl());
        String page = fetch(web.getUrl());
        // at tracks the last position found, and each next path must appear after it. A path that
        // is missing (indexOf gives -1) fails as well.
        int at = page.indexOf(album.getAlbum_cover());
        for (String path : TestServer.get().data().photo.albums.stream()
                .filter(a -> a.album_id == album.getAlbum_id()).findFirst().get().list_page) {
            int next = page.indexOf(TestServer.get().base() + "/" + path);
            assertTrue(path + " after the one before", next > at);
            at = next;
        }
        // The back cover must come after the last page.
        assertTrue(page.indexOf(album.getAlbum_back_cover()) > at);

        TestServer.click(detail.findViewById(R.id.text_toolbor_update));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoCoverActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(album.getAlbum_id(), edit.getIntExtra("album_id", 0));
        assertEquals(album.getAlbum_cover(), edit.getStringExtra("album_cover"));
    }

    @Test
    public void withoutAnAlbumTheDetailCloses() throws Exception {
        // Built without extras, so there is no album to show and the screen toasts and finishes.
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class).setup().get();
        assertEquals("打开失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
