/*
 * Tests the community screens against TestServer as a signed-in user, with camera and storage
 * permissions granted, checking views, started intents and the posts in MallData. Helpers find a
 * TextView by its exact text, open a post's detail and wait for its title, and write solid-colour
 * PNG files to the cache to stand as picked pictures. The tests filter the list by category and
 * open a post, unlike and like again on the detail, and write a post with two pictures and a
 * linked product. They then edit it through my posts and its detail, and check that a post lacking
 * content or pictures is refused.
 */
package com.mall.ai.Community;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mall.ai.ContentViews;
import com.mall.ai.Login.LoginActivity;
import com.mall.ai.Mall.MallTests;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;
import com.mall.utils.PreferencesUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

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
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community: post list, a post's detail with likes, writing, editing and my posts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Server-side store, read to check the likes and posts the app sent.
     */
    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
        // Granted before every test, as Robolectric reports these runtime permissions as denied
        // until they are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Depth-first search. It returns root itself when it is a TextView with exactly this text,
     * otherwise the first match among the children in order, or null when nothing matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The id travels as a string extra, built by "" + communityid. The wait on a non-empty title
     * means the detail has loaded before the caller reads it.
     */
    private CommunityDetailActivity openDetail(int communityid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class)
                .putExtra("communityid", "" + communityid);
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> ((TextView) detail.findViewById(R.id.detail_text_title)).length() > 0);
        return detail;
    }

    @Test
    public void listFiltersByCategoryAndOpensAPost() throws Exception {
        CommunityActivity screen = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_shequ);
        // At least two rows must load before filtering, so the filter has something to remove.
        TestServer.waitUntil(() -> ContentViews.count(list) >= 2);
        // Tapping the 客厅 label in row 0 filters the list, after which the adapter data holds a
        // single post.
        TestServer.click(findText(ContentViews.row(list, 0), "客厅"));
        TestServer.waitUntil(() -> ContentViews.count(list) == 1);
        // Adapter position 0 holds the category labels tapped above, which count does not include,
        // so the one post sits at position 1.
        assertTrue(TestServer.shows(ContentViews.row(list, 1), "客厅换上米白遮光帘"));
        ContentViews.tapRow(list, 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The opened post's id is passed on as the string "1".
        assertEquals("1", intent.getStringExtra("communityid"));
        // While signed in, the floating button opens the write screen directly.
        TestServer.click(screen.findViewById(R.id.floating));
        assertEquals(FabuCommunityActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // signed out, publishing asks to sign in, and 去登录 opens the sign-in screen
        PreferencesUtils.putString(screen, "qbb_token", "");
        // With the token emptied, the same tap shows a dialog instead. Its 去登录 button must start
        // the sign-in screen.
        TestServer.click(screen.findViewById(R.id.floating));
        TestServer.click(TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsPicturesGoodsCommentsAndLikes() throws Exception {
        CommunityDetailActivity detail = openDetail(1);
        ViewPager pictures = detail.findViewById(R.id.viewpager);
        TestServer.waitUntil(() -> pictures.getAdapter() != null);
        // Post 1 carries two pictures in the pager.
        assertEquals(2, pictures.getAdapter().getCount());
        TagFlowLayout goods = detail.findViewById(R.id.flowlayout_goods);
        assertTrue(TestServer.shows(goods, "@ 遮光棉麻窗帘"));
        RecyclerView comments = detail.findViewById(R.id.recycle_comment);
        assertTrue(TestServer.shows(ContentViews.row(comments, 0), "颜色真好看"));
        // Post 1 starts with 2 likes, and its edit button stays hidden on this detail.
        assertEquals("2", ((TextView) detail.findViewById(R.id.text_zan_num)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.text_toolbor_edit).getVisibility());

        // The first tap removes the user's like, so the count goes from 2 to 1 and one like
        // remains in the data. The second tap adds it back, and user 1001 must then be in the
        // likes.
        TestServer.click(detail.findViewById(R.id.po_image1));
        TestServer.waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.text_zan_num)).getText().toString()));
        assertEquals(1, data.community.posts.get(0).likes.size());
        TestServer.click(detail.findViewById(R.id.po_image1));
        TestServer.waitUntil(() -> "2".equals(((TextView) detail.findViewById(R.id.text_zan_num)).getText().toString()));
        assertTrue(data.community.posts.get(0).likes.contains(1001L));

        // No check follows; the tap only has to complete without throwing.
        TestServer.click(detail.findViewById(R.id.button_share));
    }

    /**
     * Fills a 30 × 20 bitmap with one colour and writes it losslessly to a fresh temp file in the
     * screen's cache. The width 30 is checked later as the stored picture's wide.
     */
    private File png(Activity screen, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("post", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void writeAPostWithPicturesAndAProductThenEditIt() throws Exception {
        FabuCommunityActivity write = Robolectric.buildActivity(FabuCommunityActivity.class).setup().get();

        // On an empty form the title is checked first.
        TestServer.click(write.findViewById(R.id.button_commit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = write.findViewById(R.id.recycle);
        // The first child of the grid's first cell opens the picker, which must be a GET_CONTENT
        // request.
        TestServer.click(((android.view.ViewGroup) ContentViews.row(grid, 0)).getChildAt(0));
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Two files of different colours go in one ClipData, the shape a multi-select picker
        // returns.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png(write, 0xFFCC0000)));
        clip.addItem(new ClipData.Item(Uri.fromFile(png(write, 0xFF00CC00))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // receiveResult delivers the ClipData to the screen as an OK result for the picker
        // request.
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, picked);
        TestServer.waitUntil(() -> ContentViews.count(grid) == 2);

        // The goods to link are the first page of the one product catalogue.
        TestServer.click(write.findViewById(R.id.text_choose_goods));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView goods = pop.getContentView().findViewById(R.id.recycle_list);
        // The popup list loads 10 goods. Row 1 is linked, shown with an "@ " prefix and later
        // stored as goodid [2].
        TestServer.waitUntil(() -> ContentViews.count(goods) == 10);
        ContentViews.tapRow(goods, 1);
        TestServer.click(pop.getContentView().findViewById(R.id.button_commit));
        assertTrue(TestServer.shows(write.findViewById(R.id.flowlayout_goods), "@ 雪尼尔遮光窗帘"));

        ((EditText) write.findViewById(R.id.edit_title)).setText("书房百叶帘");
        ((EditText) write.findViewById(R.id.edit_message)).setText("调光很方便");
        // The new post is appended, so it is read back at index before.
        int before = data.community.posts.size();
        TestServer.click(write.findViewById(R.id.button_commit));
        TestServer.waitUntil(() -> data.community.posts.size() == before + 1);
        MallData.Post post = data.community.posts.get(before);
        // The post is stored under the signed-in user 1001, with both pictures and the PNG's width
        // of 30.
        assertEquals(1001, post.disinfoid);
        assertEquals(2, post.pictures.size());
        assertEquals(30, post.pictures.get(0).wide);
        assertEquals(Arrays.asList(2), post.goodid);
        // After a successful post the write screen finishes and starts MyCommunityActivity.
        TestServer.waitUntil(write::isFinishing);
        Intent mine = shadowOf(write).getNextStartedActivity();
        assertEquals(MyCommunityActivity.class.getName(), mine.getComponent().getClassName());

        // My posts list just this one; its detail shows the linked product and offers editing.
        MyCommunityActivity my = Robolectric.buildActivity(MyCommunityActivity.class, mine).setup().get();
        RecyclerView myList = my.findViewById(R.id.recycle_shequ);
        TestServer.waitUntil(() -> ContentViews.count(myList) == 1);
        assertTrue(TestServer.shows(ContentViews.row(myList, 0), "书房百叶帘"));
        // a refresh that the server refuses (the sign-in has run out) still ends the spinner
        PreferencesUtils.putString(my, "qbb_token", "expired");
        MallTests.pullUntilSpinnerEnds(my.findViewById(R.id.refreshLayout));
        TestServer.signIn();
        // The user's own post shows the same linked product, and its edit button opens the write
        // screen filled from the post.
        CommunityDetailActivity detail = openDetail(post.communityid);
        assertTrue(TestServer.shows(detail.findViewById(R.id.flowlayout_goods), "@ 雪尼尔遮光窗帘"));
        TestServer.click(detail.findViewById(R.id.text_toolbor_edit));
        FabuCommunityActivity edit = Robolectric.buildActivity(FabuCommunityActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.edit_title);
        assertEquals("书房百叶帘", title.getText().toString());
        title.setText("书房百叶帘（改）");
        TestServer.click(edit.findViewById(R.id.button_commit));
        // post is the object held in data, so the wait sees the edited title. The picture count
        // and post count stay the same, because the edit updates in place.
        TestServer.waitUntil(() -> "书房百叶帘（改）".equals(post.title));
        assertEquals(2, post.pictures.size());
        assertEquals(before + 1, data.community.posts.size());
    }

    @Test
    public void postWithoutContentOrPicturesIsRefused() throws Exception {
        FabuCommunityActivity write = Robolectric.buildActivity(FabuCommunityActivity.class).setup().get();
        int before = data.community.posts.size();
        ((EditText) write.findViewById(R.id.edit_title)).setText("没有内容");
        TestServer.click(write.findViewById(R.id.button_commit));
        // The checks run in order: title, then content, then pictures, so each message appears
        // only once the field before it is filled.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edit_message)).setText("也没有图片");
        TestServer.click(write.findViewById(R.id.button_commit));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // No refused attempt adds a post.
        assertEquals(before, data.community.posts.size());
    }
}
