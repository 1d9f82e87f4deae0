/*
 * Tests the brand-activity list and detail screens against the test server. Before each test, the
 * server's sign-ups are cut down to those for activity 4. That leaves one row on the "已报名" tab and
 * three on "未报名". openDetail() opens an activity from the second tab by row: row 0 is free, row 1
 * costs 99, and row 2 is closed. signUp() fills and sends the dialog. Tests read the live signUps
 * list to see what the server stored.
 */
package com.mall.ai.BrandActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.model.BrandActivityListEntity;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Brand activities: lists by state, an activity's detail and signing up to it. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    private BrandActivityList screen;
    /**
     * Kept so the paid test can pause and resume the same detail activity.
     */
    private ActivityController<BrandActivityDetailActivity> detailScreen;
    /**
     * This is the server's own list, not a copy, so sign-ups made during a test show up here at
     * once.
     */
    private List<MallData.ActivitySignUp> signUps;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        signUps = TestServer.get().data().content.sign_ups;
        // After this trim only activity 4's sign-up remains. Later tests rely on that when they
        // expect one row on the signed-up tab and a list size of 1 or 2.
        signUps.removeIf(signUp -> signUp.activity_id != 4);
        screen = Robolectric.buildActivity(BrandActivityList.class).setup().get();
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(screen, 0)) == 1);
        ((TabLayout) screen.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // The "未报名" page is only waited for after its tab is selected, which is what makes that
        // page load.
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(screen, 1)) == 3);
    }

    /** Opens the activity at the row of the "未报名" tab. */
    private BrandActivityDetailActivity openDetail(int row) throws Exception {
        // Page 1 is the "未报名" tab. Rows 0, 1 and 2 are the free, paid and closed activities the
        // tests use.
        ContentViews.tapRow(ContentViews.pageList(screen, 1), row);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        detailScreen = Robolectric.buildActivity(BrandActivityDetailActivity.class, intent).setup();
        BrandActivityDetailActivity detail = detailScreen.get();
        // The detail loads asynchronously. A non-empty title is the sign that its data has been
        // bound.
        TestServer.waitUntil(() -> ((android.widget.TextView) detail.findViewById(R.id.text_title)).length() > 0);
        return detail;
    }

    /** Opens the sign-up dialog and sends the name and phone. */
    private Dialog signUp(BrandActivityDetailActivity detail, String name, String phone) {
        // Both the page and the dialog use the id button_commit. The first click opens the dialog,
        // and the second sends it.
        TestServer.click(detail.findViewById(R.id.button_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edit_phone)).setText(phone);
        TestServer.click(dialog.findViewById(R.id.button_commit));
        return dialog;
    }

    /** A row bound again counts down from the time that is left, not from the time the list came with. */
    @Test
    public void aReboundRowCountsDownFromTheTimeLeft() throws Exception {
        RecyclerView open = ContentViews.pageList(screen, 1);
        // The remaining time in milliseconds, taken from the first row's data as the list
        // delivered it.
        long surplus = ((BrandActivityListEntity.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) open.getAdapter()).getData().get(0)).getSurplus_time();
        // Advancing the main looper's clock by one minute simulates time passing before the row is
        // rebound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        open.getAdapter().notifyItemChanged(0);
        CountdownView countdown = ContentViews.row(open, 0).findViewById(R.id.activity_countdownView_time);
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding must count from the time left. For example, a surplus of 3,600,000 ms must now
        // show at most 3,540,000.
        assertTrue(countdown.getRemainTime() <= surplus - 60000);
    }

    @Test
    public void listsByStateAndAFreeSignUpMovesToTheSignedUpTab() throws Exception {
        assertEquals("已报名", ((TabLayout) screen.findViewById(R.id.tl_tab)).getTabAt(0).getText());
        assertTrue(TestServer.shows(ContentViews.row(ContentViews.pageList(screen, 0), 0), "门店店长沙龙"));
        RecyclerView open = ContentViews.pageList(screen, 1);
        assertTrue(TestServer.shows(ContentViews.row(open, 0), "立即报名"));
        // Row 2's deadline has passed, so it shows the closed label in place of the sign-up
        // button.
        assertTrue(TestServer.shows(ContentViews.row(open, 2), "报名已截止"));

        BrandActivityDetailActivity detail = openDetail(0);
        View page = detail.getWindow().getDecorView();
        assertTrue(TestServer.shows(page, "春季新品发布会"));
        assertTrue(TestServer.shows(page, "免费报名"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_countdownView_time).getVisibility());
        // X5WebView wraps a platform WebView. The shadow of that inner view records the HTML it
        // was given.
        WebView body = (WebView) ((X5WebView) detail.findViewById(R.id.webview)).getView();
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("现场订货享优惠"));

        signUp(detail, "王小明", "13712345678");
        TestServer.waitUntil(() -> TestServer.shows(detail.findViewById(R.id.button_commit), "已报名"));
        // Once signed up, the button stays on screen but no longer accepts taps.
        assertFalse(detail.findViewById(R.id.button_commit).isClickable());
        MallData.ActivitySignUp stored = signUps.get(signUps.size() - 1);
        assertEquals(1, stored.activity_id);
        // The new sign-up is appended last and belongs to activity 1, the free activity shown in
        // row 0.
        assertEquals("13712345678", stored.user_phone);

        BrandActivityList again = Robolectric.buildActivity(BrandActivityList.class).setup().get();
        // A freshly built list must reload from the server. Its signed-up tab now has two rows,
        // with the new activity first.
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(again, 0)) == 2);
        assertTrue(TestServer.shows(ContentViews.row(ContentViews.pageList(again, 0), 0), "春季新品发布会"));
    }

    @Test
    public void emptyFieldsAndABadPhoneAreRefused() throws Exception {
        BrandActivityDetailActivity detail = openDetail(0);
        Dialog dialog = signUp(detail, "", "13712345678");
        assertEquals("请输入姓名", ContentViews.latestToast());
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("王小明");
        ((EditText) dialog.findViewById(R.id.edit_phone)).setText("");
        TestServer.click(dialog.findViewById(R.id.button_commit));
        assertEquals("请输入联系方式", ContentViews.latestToast());
        ((EditText) dialog.findViewById(R.id.edit_phone)).setText("12345");
        TestServer.click(dialog.findViewById(R.id.button_commit));
        // The bad-phone message comes back later than the other two, so the test waits for it
        // instead of reading it at once.
        TestServer.waitUntil(() -> "请输入正确的手机号".equals(ContentViews.latestToast()));
        // Only the one sign-up kept in open() is left, so none of the three attempts was stored.
        assertEquals(1, signUps.size());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aPaidSignUpGoesToWeChatPayAndStaysUnpaid() throws Exception {
        BrandActivityDetailActivity detail = openDetail(1);
        assertTrue(TestServer.shows(detail.findViewById(R.id.text_price), "99"));
        signUp(detail, "王小明", "13712345678");
        // Two rows mean the paid sign-up was stored next to activity 4's.
        TestServer.waitUntil(() -> signUps.size() == 2);
        MallData.ActivitySignUp stored = signUps.get(1);
        assertEquals(2, stored.activity_id);
        // The server stores the sign-up unpaid until payment is confirmed.
        assertFalse(stored.paid);
        TestServer.waitUntil(() -> "报名成功，请支付报名费".equals(ContentViews.latestToast()));
        // The served WeChat SDK got the pay request and, without WeChat installed, could not send it.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.tag.startsWith("MicroMsg.SDK")
                && item.msg.startsWith("sendReq failed")));

        // Back from the (absent) WeChat app, the screen reloads and shows the sign-up unpaid.
        detailScreen.pause().resume();
        // On resume the screen reloads, and the unpaid sign-up turns the button into "待支付".
        TestServer.waitUntil(() -> TestServer.shows(detail.findViewById(R.id.button_commit), "待支付"));
        assertFalse(detail.findViewById(R.id.button_commit).isClickable());
    }

    @Test
    public void aClosedActivityCannotBeSignedUpTo() throws Exception {
        BrandActivityDetailActivity detail = openDetail(2);
        Button commit = detail.findViewById(R.id.button_commit);
        TestServer.waitUntil(() -> TestServer.shows(commit, "报名已截止"));
        assertFalse(commit.isClickable());
        // A closed activity shows its fixed time and hides the countdown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_time).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.activity_countdownView_time).getVisibility());
    }

    /** Turning the phone keeps each tab's own list (the pages keep their state in their arguments). */
    @Test
    public void aTurnedScreenKeepsEachTabsList() throws Exception {
        // The second argument, 1, is the tab index whose list must survive the rotation.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(BrandActivityList.class).setup(), 1);
    }
}
