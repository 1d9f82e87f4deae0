/*
 * Covers the message, coupon and favourites screens, each opened after signing in. laidOut gives a
 * view a fixed 1080×1920 layout so that RecyclerViews create children and load more, and other
 * test classes in the package reuse it. tabShows selects a pager tab, lays it out and waits for
 * the given text on that fragment's view. Each tab test then checks that another tab's text is
 * absent, which proves the lists are filtered per tab. The favourites test checks both the adapter
 * and the server data after deleting.
 */
package com.mall.ai.MyActivity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.ContentViews;
import com.mall.ai.Dialogs;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages (system, logistics), favourites (paging, deleting the ticked ones) and coupons by state. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
    }

    /**
     * Measures exactly 1080×1920 and lays out at that size; without a layout pass a RecyclerView
     * has no child views, so getChildAt returns null. Returns the view so it can be used inline in
     * a wait.
     */
    public static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Shows tab index of a screen's pager, waits until its page shows the words, and returns the page. */
    private static View tabShows(android.support.v4.app.FragmentActivity activity, int index, String words) throws Exception {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        pager.setCurrentItem(index);
        laidOut(pager);
        // The fragment index matches the pager index, and the page is laid out again on each poll
        // so late-loaded rows get views.
        View page = activity.getSupportFragmentManager().getFragments().get(index).getView();
        TestServer.waitUntil(() -> TestServer.shows(laidOut(page), words));
        return page;
    }

    @Test
    public void messagesBySystemAndLogistics() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View system = tabShows(messages, 0, "系统升级通知");
        assertFalse(TestServer.shows(system, "订单已发货"));
        View logistics = tabShows(messages, 1, "订单已发货");
        assertTrue(TestServer.shows(logistics, "您的纱帘 5号已签收"));
        assertFalse(TestServer.shows(logistics, "系统升级通知"));
    }

    @Test
    public void couponsByState() throws Exception {
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // Each tab shows its own coupon and not the next tab's, so tabs 0, 1 and 2 are told apart
        // pairwise.
        assertFalse(TestServer.shows(tabShows(coupons, 0, "新人券"), "春季券"));
        assertFalse(TestServer.shows(tabShows(coupons, 1, "开业券"), "新人券"));
        assertFalse(TestServer.shows(tabShows(coupons, 2, "春季券"), "开业券"));
    }

    @Test
    public void favouritesPageAndTheTickedOnesAreDeleted() throws Exception {
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.recycle_list);
        TestServer.waitUntil(() -> list.getAdapter() != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds ten of the twelve favourites.
        assertEquals(10, adapter.getData().size());
        laidOut(list);
        // Showing the last row brings the second page.
        TestServer.waitUntil(() -> adapter.getData().size() == 12);

        // Edit mode: nothing ticked is refused, then two rows are ticked and deleted.
        TestServer.click(collect.findViewById(R.id.text_toolbor_right));
        // Delete with nothing ticked is refused before any confirm dialog appears.
        TestServer.click(collect.findViewById(R.id.text_collect_delete));
        assertEquals("请选择要删除的信息", ShadowToast.getTextOfLatestToast());
        // Laid out again so the first rows exist as children to tick.
        laidOut(list);
        TestServer.click(list.getChildAt(0));
        TestServer.click(list.getChildAt(1));
        TestServer.click(collect.findViewById(R.id.text_collect_delete));
        // Deleting goes through a confirm dialog, which is accepted here.
        Dialogs.confirm();
        TestServer.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Twelve minus the two ticked rows leaves ten in the server data, and the adapter must
        // drop to ten as well.
        assertEquals(10, data.mine.favourites.size());
        TestServer.waitUntil(() -> adapter.getData().size() == 10);
        laidOut(list);
        // The first ticked row is gone, while the third, never ticked, remains.
        assertFalse(TestServer.shows(list, "收藏布料 1号"));
        assertTrue(TestServer.shows(list, "收藏布料 3号"));
    }

    /** Turning the phone keeps each coupon tab's own coupons. */
    @Test
    public void aTurnedCouponScreenKeepsEachTabsCoupons() throws Exception {
        // Recreates the coupon screen with tab 1 selected; the checks themselves are in the shared
        // helper.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(MyCouponActivity.class).setup(), 1);
    }
}
