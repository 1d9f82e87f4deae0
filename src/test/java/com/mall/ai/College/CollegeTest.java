/*
 * Tests the business school screens: the home sections, the teacher, selective and daily course
 * lists, the brand page and course detail. The setup signs in, builds the home screen and waits
 * for a course title in its teacher area. openFrom taps a view, waits until a screen has been
 * started, checks its class and builds it from that intent. The detail tests compare a free
 * course, whose video is loaded, with a paid course, whose pay button shows a message. The last
 * test turns the selective list and hands the check to ContentViews.
 */
package com.mall.ai.College;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.WebViewForHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business school: home sections, course, selective and teacher lists, a course's detail. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {
    private CollegeActivity home;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        home = Robolectric.buildActivity(CollegeActivity.class).setup().get();
        // The title appearing in the teacher area shows that the home data has loaded.
        TestServer.waitUntil(() -> TestServer.shows(home.findViewById(R.id.linear_teacher), "软装搭配入门"));
    }

    /** Taps the view and opens the screen it starts. */
    private <T extends android.app.Activity> T openFrom(android.app.Activity screen, int id, Class<T> type) throws Exception {
        TestServer.click(screen.findViewById(id));
        // peek leaves the started intent in the queue, so the get below can still take it.
        TestServer.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void homeSectionsOpenTheirListsAndTheBrandPage() throws Exception {
        View page = home.getWindow().getDecorView();
        assertTrue(TestServer.shows(page, "窗帘测量与报价"));
        assertTrue(TestServer.shows(page, "布料材质全解"));
        assertTrue(TestServer.shows(page, "每日精选：轨道选择"));
        assertTrue(TestServer.shows(page, "线下实修：上门测量"));
        // The banner is visible after loading.
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_college).getVisibility());

        CollegeTeacherListActivity teachers = openFrom(home, R.id.linear_college_01, CollegeTeacherListActivity.class);
        RecyclerView teacherList = teachers.findViewById(R.id.recycle_teacher);
        // The teacher list holds three teachers.
        TestServer.waitUntil(() -> ContentViews.count(teacherList) == 3);
        assertTrue(TestServer.shows(ContentViews.row(teacherList, 1), "李老师"));

        CollegeSelectiveListActivity selective = openFrom(home, R.id.linear_college_02, CollegeSelectiveListActivity.class);
        TabLayout tabs = selective.findViewById(R.id.tl_tab);
        // The tabs come from loaded data, so the test waits for two of them before reading titles.
        TestServer.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("安装课", tabs.getTabAt(1).getText());
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(selective, 0)) == 2);
        tabs.getTabAt(1).select();
        // Selecting tab 1 loads its own list, which holds one course, separate from the two
        // courses of tab 0.
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(selective, 1)) == 1);
        assertTrue(TestServer.shows(ContentViews.row(ContentViews.pageList(selective, 1), 0), "电动窗帘安装"));

        CollegeCourseListActivity picks = openFrom(home, R.id.linear_college_03, CollegeCourseListActivity.class);
        // The daily course list shows the section name in its toolbar.
        assertTrue(TestServer.shows(picks.findViewById(R.id.toolbar_item), "每日精选"));
        RecyclerView pickList = picks.findViewById(R.id.recycle_course);
        TestServer.waitUntil(() -> ContentViews.count(pickList) == 2);
        assertTrue(TestServer.shows(ContentViews.row(pickList, 1), "每日精选：褶皱工艺"));

        WebViewForHtmlActivity brand = openFrom(home, R.id.linear_college_04, WebViewForHtmlActivity.class);
        // The brand section opens the generic HTML screen with its own title.
        assertTrue(TestServer.shows(brand.findViewById(R.id.toolbar_item), "品牌优势"));
    }

    @Test
    public void aFreeCoursePlaysItsVideo() throws Exception {
        CollegeDetailActivity detail = openFrom(home, R.id.image_teacher_01, CollegeDetailActivity.class);
        com.mall.ai.College.Video.MyJzvdStd player = detail.findViewById(R.id.detail_video);
        TestServer.waitUntil(() -> player.jzDataSource != null);
        // The video URL is the test server's base address plus the course file path.
        assertEquals(TestServer.get().base() + "/files/course-1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(View.VISIBLE, player.getVisibility());
        // Any of three states is accepted, because playback may have moved past preparing by the
        // time this is checked.
        assertTrue(player.state == Jzvd.STATE_PREPARING || player.state == Jzvd.STATE_PREPARED || player.state == Jzvd.STATE_PLAYING);
        assertTrue(TestServer.shows(detail.getWindow().getDecorView(), "免费"));
        // A free course hides the pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.button_college_pay).getVisibility());
    }

    @Test
    public void aPaidCourseShowsNoVideoAndThePayButtonTellsHowToGetAccess() throws Exception {
        CollegeDetailActivity detail = openFrom(home, R.id.image_teacher_02, CollegeDetailActivity.class);
        View pay = detail.findViewById(R.id.button_college_pay);
        TestServer.waitUntil(() -> pay.getVisibility() == View.VISIBLE);
        assertTrue(TestServer.shows(detail.getWindow().getDecorView(), "￥99.0"));
        // A paid course hides the video and shows image_no_look in its place.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_video).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image_no_look).getVisibility());
        TestServer.click(pay);
        // The tap shows a message that the balance is too low and that access can be opened
        // through an admin.
        assertTrue(TestServer.shows(detail.getWindow().getDecorView(), "余额不足，可联系管理员开通试听权限！"));
    }

    /** Turning the phone keeps each selective tab's own courses. */
    @Test
    public void aTurnedSelectiveListKeepsEachTabsCourses() throws Exception {
        TestServer.click(home.findViewById(R.id.linear_college_02));
        TestServer.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The screen is built here rather than through openFrom, because the turn needs the
        // controller that setup returns and not the activity.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(CollegeSelectiveListActivity.class, shadowOf(home).getNextStartedActivity()).setup(), 1);
    }
}
