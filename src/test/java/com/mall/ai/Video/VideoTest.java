/*
 * Drives the video screens against TestServer. Before each test it signs in, builds
 * VideoListActivity and waits until two category tabs exist and the first tab's list holds three
 * rows. The tests then check the banner and the tab titles, a keyword search applied to both tabs,
 * a row opening VideoDetailActivity with its id, the player URL, liking and unliking as seen in
 * the server's stored data, the share link, a row that opens nothing, and a rotation keeping a
 * tab's list.
 */
package com.mall.ai.Video;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mall.ai.College.Video.MyJzvdStd;
import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos: banner, a tab per category, search, a video's detail with its like. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Rebuilt by open() before every test, so no test sees another test's navigation or started
     * intents.
     */
    private VideoListActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        // The activity is built only after sign-in, so everything it starts in onCreate runs in
        // the signed-in state.
        screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        // Loads arrive asynchronously, so setup waits for the tabs first and then for three rows
        // on page 0; the tap tests rely on those rows being present.
        TestServer.waitUntil(() -> tabs.getTabCount() == 2);
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(screen, 0)) == 3);
    }

    @Test
    public void bannerTabsAndSearchNarrowingEveryTab() throws Exception {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_banne).getVisibility());
        // The banner's first child is taken to be its pager; a count of 2 is the number of banner
        // items the server returned.
        ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        assertEquals("安装教程", tabs.getTabAt(0).getText());
        assertEquals("客户案例", tabs.getTabAt(1).getText());

        ((EditText) screen.findViewById(R.id.edit_keyword)).setText("别墅");
        // After the search, page 0 drops to no rows and page 1 keeps one, which proves the keyword
        // filters every tab and not only the visible one.
        TestServer.click(screen.findViewById(R.id.text_search));
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(screen, 0)) == 0
                && ContentViews.count(ContentViews.pageList(screen, 1)) == 1);
        assertTrue(TestServer.shows(ContentViews.row(ContentViews.pageList(screen, 1), 0), "别墅客厅整屋窗帘"));
    }

    @Test
    public void aVideoOpensPlaysAndIsLikedAndUnliked() throws Exception {
        // Row 1 is the second video, so the started intent must carry video_id 2.
        ContentViews.tapRow(ContentViews.pageList(screen, 0), 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("video_id", 0));
        // Robolectric only records the started intent, so the detail screen is built from it by
        // hand.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();
        TestServer.waitUntil(() -> TestServer.shows(page, "电动轨道安装教程"));
        assertTrue(TestServer.shows(page, "电动轨道安装教程，全程实拍讲解。"));
        MyJzvdStd player = detail.findViewById(R.id.detail_video);
        assertEquals(TestServer.get().base() + "/files/video-2.mp4", player.jzDataSource.getCurrentUrl());

        // Index 1 of the server's list is the same video, kept so each click can be checked
        // against server-side state.
        MallData.Video stored = TestServer.get().data().content.videos.get(1);
        // Two clicks toggle the like: the count text goes to 1 and 1001 joins the likers, then
        // back to 0 and 1001 is removed.
        TestServer.click(detail.findViewById(R.id.text_video_zan));
        TestServer.waitUntil(() -> TestServer.shows(detail.findViewById(R.id.text_video_zan), "1"));
        assertTrue(stored.likers.contains(1001L));
        TestServer.click(detail.findViewById(R.id.text_video_zan));
        TestServer.waitUntil(() -> TestServer.shows(detail.findViewById(R.id.text_video_zan), "0"));
        assertFalse(stored.likers.contains(1001L));

        TestServer.click(detail.findViewById(R.id.text_video_share));
        // The newest entry of ShareAction.SHARED is taken as the share this click made.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(TestServer.get().base() + "/app_ai/video/page?video_id=2", shared.web.url);
    }

    @Test
    public void aMembersOnlyVideoDoesNotOpen() {
        RecyclerView list = ContentViews.pageList(screen, 0);
        // Row 2 starts no activity; the list screen shows the no-permission text instead.
        ContentViews.tapRow(list, 2);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "暂无权限！"));
    }

    /** Turning the phone keeps each category's own videos. */
    @Test
    public void aTurnedScreenKeepsEachCategorysVideos() throws Exception {
        // A second list activity is built fresh and handed to the shared helper with tab index 1,
        // which checks that index's videos after the turn.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(VideoListActivity.class).setup(), 1);
    }
}
