/*
 * Checks the "my" tab inside the main host and the screens it opens; each test signs in first and
 * resets the mall afterwards. open builds a screen from a bare intent, as the tab starts it. The
 * tab test reads the profile figures and follows four entries, comparing each started component
 * with a parallel array of screen classes. It then opens product 7, and a pull to refresh moves
 * the footprint figure from 2 to 3. The other tests cover wallet days, footprint order, commission
 * paging and the dial intent.
 */
package com.mall.ai.MyActivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mall.ai.Mall.MallTests;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.ai.TestServer;
import com.mall.ai.Wallet.CommissionActivity;
import com.mall.fragment.Fragment05;
import com.mall.fragment.Mainfragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab's figures and the wallet, footprint, customer service and commission screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @After
    public void reset() throws Exception {
        // Runs after each test. Opening product 7 adds a footprint, and the next test expects the
        // count to start at 2.
        MallTests.resetMall();
    }

    /** Opens a screen as the "my" tab does: an intent with no extras. */
    private <T extends android.app.Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Row count of a list's adapter; the cast assumes an adapter of that type is already set.
     */
    private static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void myTabShowsTheFiguresAndOpensItsScreens() throws Exception {
        Mainfragment host = Robolectric.buildActivity(Mainfragment.class).setup().get();
        TestServer.click(host.findViewById(R.id.radio_main_05));
        View my = MallTests.tab(host, Fragment05.class);
        TestServer.waitUntil(() -> TestServer.shows(my, "样例店主"));
        assertTrue(TestServer.shows(my, "金牌会员"));
        assertEquals("我的邀请码:YL1001", text(my, R.id.text_my_invitationcode));
        // the favourites list's rows (12 in the data file; the favourites test deletes two)
        assertEquals(TestServer.get().data().mine.favourites.size() + "", text(my, R.id.text_my_collectionnumber));
        // Two footprints exist before this test opens a product.
        assertEquals("2", text(my, R.id.text_my_footprintnumber));
        // Wallet and commission totals are shown as doubles, hence the trailing .0.
        assertEquals("627.0", text(my, R.id.text_my_wallet));
        assertEquals("177.0", text(my, R.id.text_my_yongjin));
        TestServer.click(my.findViewById(R.id.text_my_invitationcode));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // entries[i] must open screens[i]; both arrays are walked by the same index, so they must
        // keep the same length and order.
        int[] entries = {R.id.linear_my_02, R.id.linear_my_03, R.id.linear_my_04, R.id.my_click_4};
        Class<?>[] screens = {MyFootActivity.class, MyWalletActivity.class, CommissionActivity.class, MyCustomerActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestServer.click(my.findViewById(entries[i]));
            // Only the started intent's component is checked; the screens themselves are not
            // built.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }

        // Building the product screen records a footprint, and the wait confirms it reached the
        // server before the refresh.
        Intent product = new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("product_id", 7);
        Robolectric.buildActivity(MallDetailActivity.class, product).setup();
        java.util.List<?> footprints = TestServer.get().data().mall.footprints;
        TestServer.waitUntil(() -> footprints.size() == 3);
        // The figure changes only after a pull to refresh reloads the tab.
        MallTests.pull(my.findViewById(R.id.refreshLayout));
        TestServer.waitUntil(() -> "3".equals(text(my, R.id.text_my_footprintnumber)));
    }

    @Test
    public void walletShowsTheBalanceAndItsRecordsByDay() throws Exception {
        MyWalletActivity wallet = open(MyWalletActivity.class);
        RecyclerView days = wallet.findViewById(R.id.recyclerView);
        // Two day rows, with the balance text read from the window's decor view.
        TestServer.waitUntil(() -> rows(days) == 2 && "627.0".equals(text(wallet.getWindow().getDecorView(), R.id.text_wallet_balance)));
        // Rows start collapsed: a day's record list stays hidden until its row is tapped.
        View latest = MallTests.rowWith(days, "2024-05-03");
        assertEquals(View.GONE, latest.findViewById(R.id.listview_wall_content).getVisibility());

        TestServer.click(latest);
        // The row is found again by its date after the tap, so the check reads whichever view now
        // shows that day.
        View opened = MallTests.rowWith(days, "2024-05-03");
        assertEquals(View.VISIBLE, opened.findViewById(R.id.listview_wall_content).getVisibility());
        assertTrue(TestServer.shows(opened, "+￥300.0"));
        assertTrue(TestServer.shows(opened, "购买白色透光窗纱"));
        assertTrue(TestServer.shows(opened, "-￥45.0"));
    }

    @Test
    public void footprintsListTheOpenedProductsLatestFirst() throws Exception {
        // Product 7 is opened first so that it becomes the newest footprint.
        Intent product = new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("product_id", 7);
        Robolectric.buildActivity(MallDetailActivity.class, product).setup();
        java.util.List<?> footprints = TestServer.get().data().mall.footprints;
        TestServer.waitUntil(() -> footprints.size() == 3);

        MyFootActivity foot = open(MyFootActivity.class);
        RecyclerView goods = foot.findViewById(R.id.recyclerView);
        TestServer.waitUntil(() -> goods.getAdapter() != null && rows(goods) == 3);
        // Latest first: the product just opened is child 0 and the oldest is child 2, and tapping
        // child 0 must reopen product 7.
        assertTrue(TestServer.shows(goods.getChildAt(0), "欧式刺绣窗帘"));
        assertTrue(TestServer.shows(goods.getChildAt(2), "中式提花窗帘"));
        TestServer.click(goods.getChildAt(0));
        assertEquals(7, shadowOf(foot).getNextStartedActivity().getIntExtra("product_id", 0));
    }

    @Test
    public void commissionShowsTheTotalAndPagesItsRecords() throws Exception {
        CommissionActivity commission = open(CommissionActivity.class);
        RecyclerView records = commission.findViewById(R.id.recyclerView);
        // Both the first page of ten records and the total must have loaded.
        TestServer.waitUntil(() -> rows(records) == 10 && "177.0".equals(text(commission.getWindow().getDecorView(), R.id.text_commission_total)));
        assertTrue(TestServer.shows(records, "客户01"));
        // Scrolling to the end loads the remaining two, 12 in all.
        MallTests.scrollToEnd(records);
        TestServer.waitUntil(() -> rows(records) == 12);
        assertTrue(TestServer.shows(MallTests.rowWith(records, "客户12"), "￥23.00"));
    }

    @Test
    public void customerServiceDialsTheChosenPhone() throws Exception {
        MyCustomerActivity customer = open(MyCustomerActivity.class);
        RecyclerView list = customer.findViewById(R.id.recycle_list);
        TestServer.waitUntil(() -> rows(list) == 2);
        // The row with the after-sales label is tapped; its number goes into a dial intent, not a
        // call.
        TestServer.click(MallTests.rowWith(list, "售后客服"));
        Intent dial = shadowOf(customer).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0002", dial.getData().toString());
    }
}
