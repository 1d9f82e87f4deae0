/*
 * Walks through the album cover editor. A new album gets a cover from the system picture list and
 * a back cover from a PNG returned as a gallery result. It is then saved and checked against the
 * server's stored albums and uploads. pickSystemCover runs the system-picture round trip by hand,
 * feeding the list screen's result intent back to the editor, and stored finds a saved album by
 * title. Robolectric does not launch started activities, so each test builds the next screen from
 * the intent the previous one started.
 */
package com.mall.ai.Photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.mall.Adapter.PhotoCoverListAdapter;
import com.mall.Adapter.PhotoListAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** New album (system cover, uploaded back cover, title) and changing an album's cover. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCoverTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        // Grants storage and camera permissions up front, so the screens' permission checks pass
        // before any picker flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Picks the first system cover other than avoid for the slot tapped (image_cover or image_back_cover). */
    private String pickSystemCover(PhotoCoverActivity cover, int slot, String avoid) throws Exception {
        // Tapping the slot opens a source dialog, and choosing the system-picture entry starts the
        // list screen.
        TestServer.click(cover.findViewById(slot));
        PhotoViews.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "系统图片");
        Intent asked = shadowOf(cover).getNextStartedActivity();
        // Built from the exact intent the editor started, so receiveResult can match the result to
        // that request.
        PhotoSystemCoverListActivity list = Robolectric.buildActivity(PhotoSystemCoverListActivity.class, asked).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_cover);
        PhotoCoverListAdapter adapter = (PhotoCoverListAdapter) rows.getAdapter();
        // At least two rows must load, so a second row exists when the first one is to be avoided.
        TestServer.waitUntil(() -> adapter.getData().size() > 1);
        PhotoViews.tapRow(rows, adapter.getData().get(0).equals(avoid) ? 1 : 0);
        // The list screen's result carries the picked URL as cover_img, which is returned for
        // later comparison.
        Intent answer = shadowOf(list).getResultIntent();
        shadowOf(cover).receiveResult(asked, Activity.RESULT_OK, answer);
        return answer.getStringExtra("cover_img");
    }

    /**
     * Returns the first album with this exact title, or null when none matches.
     */
    private MallData.Album stored(String title) throws Exception {
        for (MallData.Album album : TestServer.get().data().photo.albums) {
            if (album.album_title.equals(title)) {
                return album;
            }
        }
        return null;
    }

    @Test
    public void newAlbumFromASystemCoverAndAnUploadedBackCoverShowsInTheList() throws Exception {
        PhotoListActivity albums = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        // The floating button starts the editor, which is built from that started intent.
        TestServer.click(albums.findViewById(R.id.floating));
        PhotoCoverActivity cover = Robolectric.buildActivity(PhotoCoverActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();

        // A null avoid value means row 0 is taken.
        String coverUrl = pickSystemCover(cover, R.id.image_cover, null);
        ImageView backCover = cover.findViewById(R.id.image_back_cover);
        // The drawable before any pick, used later to tell when the uploaded picture has landed.
        Drawable empty = backCover.getDrawable();
        TestServer.click(backCover);
        PhotoViews.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手机相册");
        // A 40 × 30 PNG written to the cache directory is returned as the gallery result's file
        // URI.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cover).receiveResult(shadowOf(cover).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // a tap on the cover while the back cover's picture is compressed leaves it in the back cover
        cover.findViewById(R.id.image_cover).performClick();
        // The back cover counts as set once its drawable is non-null and differs from the empty
        // one.
        TestServer.waitUntil(() -> backCover.getDrawable() != null && backCover.getDrawable() != empty);
        ((EditText) cover.findViewById(R.id.edit_photo_title)).setText("新相册");
        TestServer.click(cover.findViewById(R.id.button_clone));

        // Saving ends by starting the album's pages screen.
        TestServer.waitUntil(() -> shadowOf(cover).peekNextStartedActivity() != null);
        MallData.Album album = stored("新相册");
        assertNotNull(album);
        // Stored paths are relative, so base + "/" + album_cover must equal the picked URL.
        assertEquals(coverUrl, TestServer.get().base() + "/" + album.album_cover);
        // Worked example: a back cover stored as "files/x.png" is looked up in uploads under
        // "x.png", and its bytes must equal the PNG file's bytes.
        String uploaded = album.album_back_cover.substring("files/".length());
        assertArrayEquals(Files.readAllBytes(png.toPath()), TestServer.get().data().uploads.get(uploaded));
        Intent pages = shadowOf(cover).getNextStartedActivity();
        assertEquals(PhotoPageActivity.class.getName(), pages.getComponent().getClassName());
        // The pages screen must receive the new album's id.
        assertEquals(album.album_id, pages.getIntExtra("album_id", 0));

        // A fresh list screen must load and show the new title.
        PhotoListActivity again = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        TestServer.waitUntil(() -> TestServer.shows(again.getWindow().getDecorView(), "新相册"));
    }

    @Test
    public void anAlbumsCoverIsChangedFromItsRow() throws Exception {
        PhotoListActivity albums = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        RecyclerView rows = albums.findViewById(R.id.recycle_photo);
        PhotoListAdapter adapter = (PhotoListAdapter) rows.getAdapter();
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        // The row's update link starts the editor in edit mode, with the title filled in from the
        // row.
        TestServer.click(PhotoViews.row(rows, 0).findViewById(R.id.text_update));
        Intent edit = shadowOf(albums).getNextStartedActivity();
        PhotoCoverActivity cover = Robolectric.buildActivity(PhotoCoverActivity.class, edit).setup().get();
        assertEquals(adapter.getData().get(0).getAlbum_title(), ((EditText) cover.findViewById(R.id.edit_photo_title)).getText().toString());

        // Avoiding the current cover means the save has to change it.
        String picked = pickSystemCover(cover, R.id.image_cover, adapter.getData().get(0).getAlbum_cover());
        TestServer.click(cover.findViewById(R.id.button_clone));
        TestServer.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        MallData.Album album = stored(adapter.getData().get(0).getAlbum_title());
        // After the success toast, the stored album must hold the picked cover.
        assertEquals(picked, TestServer.get().base() + "/" + album.album_cover);
    }

    @Test
    public void anEmptyTitleOrAMissingCoverIsRefusedBeforeAnyUpload() throws Exception {
        // Built with no extras, so the editor opens empty.
        PhotoCoverActivity cover = Robolectric.buildActivity(PhotoCoverActivity.class).setup().get();
        // The upload count before any commit; both refusals must leave it unchanged.
        int uploads = TestServer.get().data().uploads.size();
        TestServer.click(cover.findViewById(R.id.button_clone));
        // The title is checked first. With a title but no cover, the cover check refuses next.
        assertEquals("请输入相册标题", ShadowToast.getTextOfLatestToast());
        ((EditText) cover.findViewById(R.id.edit_photo_title)).setText("没有封面");
        TestServer.click(cover.findViewById(R.id.button_clone));
        assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());
        assertEquals(uploads, TestServer.get().data().uploads.size());
    }
}
