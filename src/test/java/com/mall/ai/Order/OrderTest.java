/*
 * Exercises the order screens against the test server's shared MallData. The confirm screen opens
 * from a fixed two-item cart, a coupon is chosen, and the order is committed and then found under
 * my orders. A name search is paged through its results. openConfirmScreen waits until the item
 * count shows, and laidOut sizes and places a view so a RecyclerView binds its rows before a test
 * looks inside. Tests change the shared server data directly, so the no-address case restores what
 * it removes.
 */
package com.mall.ai.Order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order with a coupon, my orders by state, and the order search with paging. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Two cart lines: 100 × 3 = 300 and 60 × 2 = 120, which is why the confirm screen first shows
     * ￥420.0. Each line's cacheAmmount already holds its product.
     */
    private static final String CART = "[{\"goodsName\":\"雪尼尔遮光窗帘\",\"goodsItemName\":\"米白\",\"goodsItemUnit\":\"米\","
            + "\"goodsItemPresentPrice\":100,\"buyNumber\":3,\"cacheAmmount\":300,\"isWidth\":-1,\"technologyQr\":[],\"craftQr\":[]},"
            + "{\"goodsName\":\"亚麻纱帘\",\"goodsItemName\":\"浅灰\",\"goodsItemUnit\":\"米\","
            + "\"goodsItemPresentPrice\":60,\"buyNumber\":2,\"cacheAmmount\":120,\"isWidth\":-1,\"technologyQr\":[],\"craftQr\":[]}]";

    /**
     * The server's data, read in signIn and changed directly by tests.
     */
    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
    }

    /**
     * Returns only the activity; openConfirmScreen keeps the controller for tests that recreate
     * the screen.
     */
    public static OrderActivity openConfirm() throws Exception {
        return openConfirmScreen().get();
    }

    private static ActivityController<OrderActivity> openConfirmScreen() throws Exception {
        // The wx order id and the cart JSON are the two extras the confirm screen starts with
        // here.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("mallorderidwx", "wx20001").putExtra("listdata", CART);
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        // The screen loads asynchronously after setup, so the wait ends once the item-count text
        // contains "2", one for each cart line.
        TestServer.waitUntil(() -> ((TextView) screen.get().findViewById(R.id.text_order_number)).getText().toString().contains("2"));
        return screen;
    }

    /** Lays a list out on a phone-sized screen, as a frame would, so its rows exist. */
    static <V extends android.view.View> V laidOut(V view) {
        // EXACTLY specs of 1080 by 1920 fix the size, and layout then places the children, which a
        // RecyclerView needs before getChildAt returns rows.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    @Test
    public void confirmWithCouponThenSeeItInMyOrders() throws Exception {
        OrderActivity activity = openConfirm();
        RecyclerView list = laidOut((RecyclerView) activity.findViewById(R.id.recycle_order));
        // The address with mark 1 is the one the list must show when the screen opens.
        MallData.Address home = data.mine.addresses.stream().filter(a -> a.mark == 1).findFirst().get();
        assertTrue(TestServer.shows(list, home.name));
        assertTrue(TestServer.shows(list, "雪尼尔遮光窗帘"));
        assertTrue(TestServer.shows(list, "亚麻纱帘"));
        assertEquals("￥420.0", ((TextView) activity.findViewById(R.id.text_order_commit_price)).getText().toString());

        // A coupon for the first item: the dialog lists the unused coupons.
        TestServer.click(list.getChildAt(1).findViewById(R.id.linear_yhq));
        // The loading dialog shows while the coupons are asked for; the coupon dialog follows.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog) != null);
        // The coupon dialog must list exactly 2 coupons. Tapping position 1 picks the second one,
        // and the total drops from ￥420.0 to ￥370.0.
        ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog);
        assertEquals(2, coupons.getAdapter().getCount());
        shadowOf(coupons).performItemClick(1);
        TestServer.waitUntil(() -> ((TextView) activity.findViewById(R.id.text_order_commit_price)).getText().toString().equals("￥370.0"));

        // Commit must start PayActivity. The new order is first in the stored list with status 8,
        // amount 250.0 and the home address id, and coupon index 1 now has status 1.
        TestServer.click(activity.findViewById(R.id.button_commit));
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MallData.Order first = data.mine.orders.get(0);
        assertEquals(8, first.orderstatus);
        assertEquals(250.0, first.presentorderammount, 0.001);
        assertEquals(home.addid, first.addid);
        assertEquals(1, data.mine.coupons.get(1).status);

        // My orders, "to pay" tab (index 1), as PayActivity opens it with an index.
        Intent mine = new Intent(activity, MyorderActivity.class).putExtra("index", 1);
        // Waits for the laid-out tab to show the product name, then checks the tab's status text
        // and paid amount.
        MyorderActivity orders = Robolectric.buildActivity(MyorderActivity.class, mine).setup().get();
        TestServer.waitUntil(() -> TestServer.shows(laidOut(orders.getWindow().getDecorView()), "雪尼尔遮光窗帘"));
        assertTrue(TestServer.shows(orders.getWindow().getDecorView(), "待付款"));
        assertTrue(TestServer.shows(orders.getWindow().getDecorView(), "实付：￥250.0"));
    }

    @Test
    public void aTurnedScreenListsTheCouponsAgain() throws Exception {
        // Keeps the controller so the screen can be recreated later.
        ActivityController<OrderActivity> screen = openConfirmScreen();
        TestServer.click(laidOut((RecyclerView) screen.get().findViewById(R.id.recycle_order)).getChildAt(1).findViewById(R.id.linear_yhq));
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog) != null);
        // The count listed before the turn. recreate() rebuilds the activity, and the coupon
        // dialog found afterwards must list the same count.
        int listed = ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog)).getAdapter().getCount();
        assertTrue(listed > 0);
        screen.recreate();
        ListView coupons = Dialogs.shownWith(R.id.listview_dialog).findViewById(R.id.listview_dialog);
        assertEquals(listed, coupons.getAdapter().getCount());
    }

    @Test
    public void commitWithoutAddressIsRefused() throws Exception {
        // Copies the addresses before clearing them; the finally block puts them back so later
        // tests still have an address.
        java.util.List<MallData.Address> saved = new java.util.ArrayList<>(data.mine.addresses);
        data.mine.addresses.clear();
        try {
            // The status of an existing order, which a refused commit must leave unchanged.
            int before = data.mine.orders.get(1).orderstatus;
            OrderActivity activity = openConfirm();
            // With no address, the list shows the add-address row instead, and commit is refused
            // with a toast.
            assertTrue(TestServer.shows(laidOut(activity.findViewById(R.id.recycle_order)), "添加收货地址"));
            TestServer.click(activity.findViewById(R.id.button_commit));
            assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
            assertEquals(before, data.mine.orders.get(1).orderstatus);
        } finally {
            data.mine.addresses.addAll(saved);
        }
    }

    @Test
    public void searchByNamePagesThroughTheMatches() throws Exception {
        // "号" matches enough stored order names to fill more than one page.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchOrderListActivity.class)
                .putExtra("ordername", "号");
        SearchOrderListActivity activity = Robolectric.buildActivity(SearchOrderListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_order);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 10 rows; "12号" must appear on it and "亚麻纱帘" must not.
        TestServer.waitUntil(() -> adapter.getData().size() == 10);
        assertTrue(TestServer.shows(laidOut(list), "12号"));
        assertFalse(TestServer.shows(list, "亚麻纱帘"));
        // Showing the last row asks the adapter for the next page.
        TestServer.waitUntil(() -> adapter.getData().size() == 10 + 2);
        // Lays the list out again so the second page's rows are bound before looking for "1号"; the
        // count stays at 12.
        laidOut(list);
        TestServer.waitUntil(() -> TestServer.shows(list, "1号"));
        assertEquals(12, adapter.getData().size());
    }

    /** Turning the phone keeps each tab's own orders. */
    @Test
    public void aTurnedOrderListKeepsEachTabsOrders() throws Exception {
        // Opens my orders and passes the controller to ContentViews with tab 1.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(MyorderActivity.class).setup(), 1);
    }
}
