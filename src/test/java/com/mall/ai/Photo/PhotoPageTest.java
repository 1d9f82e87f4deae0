/*
 * Drives the album page editor against the test server and checks the pages it shows and saves.
 * Before each test an album with two pages is added to the server data, and openPages waits until
 * the editor's list holds that many entries. Pages are added through the picker and two template
 * screens. Each of those is built from the intent the editor starts, used, and then answered with
 * receiveResult, so each sub-screen must be started, filled in and answered in that order. Moves,
 * deletes and saves go through the row buttons, and the saved order is checked by reopening the
 * editor.
 */
package com.mall.ai.Photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.PhotoPageListAdapter;
import com.mall.ai.R;
import com.mall.ai.SeededLibrary;
import com.mall.ai.TestServer;
import com.mall.model.AiSceneListSectionEntity;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's pages: added from the picker and both templates, reordered, deleted and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPageTest {
    /**
     * Album placed in the server data before each test; the last test checks that its list_page
     * stays unchanged when the screen is emptied but not saved.
     */
    private MallData.Album album;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        album = new MallData.Album();
        // Grows with the number of albums already held, e.g. three stored albums give id 903.
        album.album_id = 900 + TestServer.get().data().photo.albums.size();
        album.userid = 1;
        album.album_title = "页面相册";
        album.album_cover = "files/photo-cover-1.png";
        album.album_back_cover = "files/photo-back-1.png";
        // The first test's expected orders start from these two paths, and the last test deletes
        // both of them.
        album.list_page = new ArrayList<>(Arrays.asList("files/photo-page-1-1.png", "files/photo-page-1-2.png"));
        TestServer.get().data().photo.albums.add(album);
    }

    /**
     * Returns only once the adapter holds as many entries as the album's list_page, so callers see
     * the loaded pages and not an empty list.
     */
    private PhotoPageActivity openPages() throws Exception {
        Intent intent = new Intent().putExtra("album_id", (int) album.album_id);
        PhotoPageActivity pages = Robolectric.buildActivity(PhotoPageActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> adapter(pages).getData().size() == album.list_page.size());
        return pages;
    }

    private static PhotoPageListAdapter adapter(PhotoPageActivity pages) {
        return (PhotoPageListAdapter) ((RecyclerView) pages.findViewById(R.id.recycle_page)).getAdapter();
    }

    private static String url(String path) throws Exception {
        // The editor shows pages as full addresses on the test server, so expected lists are built
        // as base + "/" + path.
        return TestServer.get().base() + "/" + path;
    }

    /** Opens the picker the caller asked for and taps the given rows of its first tab (毛坯场景). */
    private PhotoChoosePageActivity pick(Activity caller, int... rows) throws Exception {
        // This consumes the started intent; a caller that needs that intent later for answer must
        // peek it before calling pick.
        Intent asked = shadowOf(caller).getNextStartedActivity();
        PhotoChoosePageActivity chooser = Robolectric.buildActivity(PhotoChoosePageActivity.class, asked).setup().get();
        ViewPager tabs = chooser.findViewById(R.id.vp_content);
        RecyclerView list = ((com.mall.ai.MyActivity.ScemePagerAdapter) tabs.getAdapter()).getItem(0)
                .getView().findViewById(R.id.recycle_goods);
        // Rows 1 and 2 are tapped below, so the list must hold the header and at least two items
        // before the taps.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        for (int row : rows) {
            PhotoViews.tapRow(list, row);
        }
        return chooser;
    }

    /** Hands the screen's result back to the caller as Android would. */
    private static void answer(Activity caller, Intent asked, Activity screen) {
        // The asked intent pairs the result with the request the caller made, as onActivityResult
        // would receive it.
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void tapPageButton(PhotoPageActivity pages, int position, int button) {
        // PhotoViews.row lays the list out first, so the row's button exists before it is clicked.
        TestServer.click(PhotoViews.row(pages.findViewById(R.id.recycle_page), position).findViewById(button));
    }

    @Test
    public void pagesFromThePickerAndBothTemplatesAreReorderedAndSaved() throws Exception {
        PhotoPageActivity pages = openPages();
        // 1. several pictures from the picker: 客厅毛坯's two images (rows 1 and 2 under its header)
        TestServer.click(pages.findViewById(R.id.text_choose_img_01));
        // Peeked, not taken, because pick consumes the same intent, and it is still needed to
        // route the chooser's result back.
        Intent asked = shadowOf(pages).peekNextStartedActivity();
        PhotoChoosePageActivity chooser = pick(pages, 1, 2);
        TestServer.click(chooser.findViewById(R.id.button_clone));
        answer(pages, asked, chooser);

        // 2. picture template 1, its first picture from the picker (客厅毛坯's first image), uploaded as a PNG
        TestServer.click(pages.findViewById(R.id.text_choose_img_02));
        // Tapping text_choose_img_02 shows a dialog offering the templates; the latest dialog is
        // that one.
        Dialog templates = ShadowDialog.getLatestDialog();
        TestServer.click(templates.findViewById(R.id.linear_template_01));
        asked = shadowOf(pages).getNextStartedActivity();
        assertEquals(1, asked.getIntExtra("choose_position", 0));
        PhotoTemplateActivity template = Robolectric.buildActivity(PhotoTemplateActivity.class, asked).setup().get();
        TestServer.click(template.findViewById(R.id.image_photo_template_01_01));
        // The template screen asks the picker for its first picture; the request is peeked so pick
        // can consume it and answer can still route the result.
        Intent picture = shadowOf(template).peekNextStartedActivity();
        answer(template, picture, pick(template, 1));
        ((EditText) template.findViewById(R.id.edit_photo_template_01)).setText("客厅与卧室");
        TestServer.click(template.findViewById(R.id.button_clone));
        // Waits until the template screen has set its result instead of assuming the click sets it
        // at once.
        TestServer.waitUntil(() -> shadowOf(template).getResultIntent() != null);
        answer(pages, asked, template);

        // 3. text template with a title and text
        TestServer.click(pages.findViewById(R.id.text_choose_img_03));
        asked = shadowOf(pages).getNextStartedActivity();
        PhotoTemplateTextActivity text = Robolectric.buildActivity(PhotoTemplateTextActivity.class, asked).setup().get();
        ((EditText) text.findViewById(R.id.edit_photo_template_text_title)).setText("我们的家");
        ((EditText) text.findViewById(R.id.edit_photo_template_text_content)).setText("窗帘选好了");
        TestServer.click(text.findViewById(R.id.button_clone));
        TestServer.waitUntil(() -> shadowOf(text).getResultIntent() != null);
        answer(pages, asked, text);

        List<String> shown = adapter(pages).getData();
        // The first four entries are the two existing pages followed by the two picker images, in
        // the order they were tapped.
        assertEquals(Arrays.asList(url("files/photo-page-1-1.png"), url("files/photo-page-1-2.png"),
                url("files/scheme-22.png"), url("files/scheme-23.png")), shown.subList(0, 4));
        // Template and text pages get names from the server, so they are read from the list
        // instead of being predicted.
        String templatePage = shown.get(4);
        String textPage = shown.get(5);
        // The upload key is the last path segment of the page's address.
        byte[] png = TestServer.get().data().uploads.get(textPage.substring(textPage.lastIndexOf('/') + 1));
        // Bytes 1 to 3 of a PNG file's signature spell "PNG".
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));

        // top, delete, down: [text, p1, p2, s22, s23, template] -> [text, s22, p1, s23, template]
        tapPageButton(pages, 5, R.id.image_click_01);
        // Row 2 is now p2; deleting it only takes effect once the dialog's 确定 is tapped.
        tapPageButton(pages, 2, R.id.image_click_close);
        PhotoViews.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // image_click_03 on row 1 moves p1 down one place, past s22.
        tapPageButton(pages, 1, R.id.image_click_03);
        TestServer.click(pages.findViewById(R.id.text_toolbor_right));
        TestServer.waitUntil(() -> "相册保存成功".equals(ShadowToast.getTextOfLatestToast()));

        List<String> saved = Arrays.asList(textPage, url("files/scheme-22.png"), url("files/photo-page-1-1.png"),
                url("files/scheme-23.png"), templatePage);
        // A fresh editor loads the pages from the server, so equality shows that the new order was
        // saved and not only shown.
        assertEquals(saved, adapter(openPages()).getData());
    }

    /** A turned picker keeps each tab's kind of schemes: 搭配制作 lists 卧室搭配, not 毛坯场景's 客厅毛坯. */
    @Test
    public void aTurnedPickerKeepsEachTabsSchemes() throws Exception {
        // Resets the library from the data file, so the tabs list the seeded schemes whatever
        // other tests changed.
        SeededLibrary.restore();
        PhotoPageActivity pages = openPages();
        TestServer.click(pages.findViewById(R.id.text_choose_img_01));
        // The controller is kept so the same picker can be recreated below.
        ActivityController<PhotoChoosePageActivity> chooser = Robolectric.buildActivity(PhotoChoosePageActivity.class,
                shadowOf(pages).getNextStartedActivity()).setup();
        assertEquals("卧室搭配", firstTitle(chooser.get(), 4));
        // Recreating destroys and rebuilds the activity; tab 4 must still list its own schemes
        // afterwards.
        chooser.recreate();
        assertEquals("卧室搭配", firstTitle(chooser.get(), 4));
    }

    /**
     * Switches the pager to the tab, takes that tab's fragment from instantiateItem, waits until
     * its list holds more than one entry, and returns the header of the first entry, which is a
     * section header.
     */
    private static String firstTitle(PhotoChoosePageActivity chooser, int tab) throws Exception {
        ViewPager pager = chooser.findViewById(R.id.vp_content);
        pager.setCurrentItem(tab);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        TestServer.waitUntil(() -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recycle_goods)).getAdapter().getItemCount() > 1);
        RecyclerView list = page.getView().findViewById(R.id.recycle_goods);
        return ((AiSceneListSectionEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).header;
    }

    @Test
    public void movesStopAtTheEndsAndAnEmptyAlbumIsNotSaved() throws Exception {
        PhotoPageActivity pages = openPages();
        // image_click_02 on the first row is refused with a toast instead of moving the row.
        tapPageButton(pages, 0, R.id.image_click_02);
        assertEquals("当前已经是第一张", ShadowToast.getTextOfLatestToast());
        // Row 1 is the last of the two pages, so image_click_04 is refused there.
        tapPageButton(pages, 1, R.id.image_click_04);
        assertEquals("当前已经是最后一张", ShadowToast.getTextOfLatestToast());
        // Deleting row 0 twice, each time confirmed, empties the list.
        for (int i = 0; i < 2; i++) {
            tapPageButton(pages, 0, R.id.image_click_close);
            PhotoViews.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        TestServer.click(pages.findViewById(R.id.text_toolbor_right));
        // Saving an empty list is refused with a toast.
        assertEquals("请添加相册内容!", ShadowToast.getTextOfLatestToast());
        // The server's album keeps both pages, so the deletes were never sent.
        assertEquals(2, album.list_page.size());
        assertTrue(adapter(pages).getData().isEmpty());
    }
}
