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
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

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
        TestServer.waitUntil(() -> ContentViews.count(list) >= 2);
        TestServer.click(findText(ContentViews.row(list, 0), "客厅"));
        TestServer.waitUntil(() -> ContentViews.count(list) == 1);
        assertTrue(TestServer.shows(ContentViews.row(list, 1), "客厅换上米白遮光帘"));
        ContentViews.tapRow(list, 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("communityid"));
        TestServer.click(screen.findViewById(R.id.floating));
        assertEquals(FabuCommunityActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsPicturesGoodsCommentsAndLikes() throws Exception {
        CommunityDetailActivity detail = openDetail(1);
        ViewPager pictures = detail.findViewById(R.id.viewpager);
        TestServer.waitUntil(() -> pictures.getAdapter() != null);
        assertEquals(2, pictures.getAdapter().getCount());
        TagFlowLayout goods = detail.findViewById(R.id.flowlayout_goods);
        assertTrue(TestServer.shows(goods, "@ 米白遮光窗帘"));
        RecyclerView comments = detail.findViewById(R.id.recycle_comment);
        assertTrue(TestServer.shows(ContentViews.row(comments, 0), "颜色真好看"));
        assertEquals("2", ((TextView) detail.findViewById(R.id.text_zan_num)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.text_toolbor_edit).getVisibility());

        TestServer.click(detail.findViewById(R.id.po_image1));
        TestServer.waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.text_zan_num)).getText().toString()));
        assertEquals(1, data.community.posts.get(0).likes.size());
        TestServer.click(detail.findViewById(R.id.po_image1));
        TestServer.waitUntil(() -> "2".equals(((TextView) detail.findViewById(R.id.text_zan_num)).getText().toString()));
        assertTrue(data.community.posts.get(0).likes.contains(1001L));

        TestServer.click(detail.findViewById(R.id.button_share));
    }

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
    public void postWithoutContentOrPicturesIsRefused() throws Exception {
        FabuCommunityActivity write = Robolectric.buildActivity(FabuCommunityActivity.class).setup().get();
        int before = data.community.posts.size();
        ((EditText) write.findViewById(R.id.edit_title)).setText("没有内容");
        TestServer.click(write.findViewById(R.id.button_commit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edit_message)).setText("也没有图片");
        TestServer.click(write.findViewById(R.id.button_commit));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, data.community.posts.size());
    }
}
