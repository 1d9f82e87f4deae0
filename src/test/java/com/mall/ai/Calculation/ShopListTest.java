/*
 * Covers the saved quotes, grouped into rows that each hold a list of quotes, both on their own
 * screen and in the mall's quote tab. The tests tick quotes and check the running total, delete
 * ticked quotes, and submit the rest as a tool order to the default address. They then check the
 * new order's breakdown in the orders screen. The list field is whatever list tick and quote act
 * on, so each test must set it before ticking. data is the server's live data, so stored rows and
 * orders are read directly after each action.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.ContentViews;
import com.mall.ai.Mall.MallTests;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.fragment.Fragment04;
import com.mall.fragment.Mainfragment;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved quotes (their screen and the mall's quote tab): paging, ticking with the total, deleting, and submitting the rest as a tool order. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {
    private MallData data;
    private ShopListActivity screen;
    /**
     * Set by open() or, in the quote-tab test, by the tab's own list; tick() reads it.
     */
    private RecyclerView list;

    @Before
    public void signIn() throws Exception {
        data = Quick.fresh();
    }

    private void open() throws Exception {
        screen = Quick.open(ShopListActivity.class, null);
        list = screen.findViewById(R.id.recycle);
    }

    /** The quote (inside its group's row) whose title holds the text. */
    static View quote(RecyclerView list, String title) {
        // Quick.row finds the group row that shows the title anywhere inside it; the loop then
        // picks the quote within that row.
        LinearLayout quotes = Quick.row(list, title).findViewById(R.id.linear_list);
        for (int i = 0; i < quotes.getChildCount(); i++) {
            if (TestServer.shows(quotes.getChildAt(i), title)) {
                return quotes.getChildAt(i);
            }
        }
        // The missing title is the assertion message.
        throw new AssertionError(title);
    }

    private void tick(String title) throws Exception {
        // Ticking is a tap on the quote's choose view, made at once while the row from Quick.row
        // is still laid out.
        Quick.tap(quote(list, title).findViewById(R.id.view_click_choose));
    }

    private String total() {
        return ((TextView) screen.findViewById(R.id.text_all_price)).getText().toString();
    }

    @Test
    public void pagesTicksDeletesAndSubmitsTheRestAsAnOrder() throws Exception {
        open();
        assertTrue(TestServer.shows(screen.findViewById(R.id.linear_yes_address), "张三"));
        // The first page holds 10 groups; scrolling to the end loads an 11th.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Quick.settle();
        assertEquals(11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        tick("书房提花窗帘");
        tick("亚麻窗纱");
        // Ticking the two quotes together sums to 2212.80.
        assertEquals("2212.80", total());
        // The toolbar's right button turns on the mode in which the delete button acts on the
        // ticked quotes.
        TestServer.click(screen.findViewById(R.id.text_toolbor_right));
        TestServer.click(screen.findViewById(R.id.text_cart_delete));
        // The delete only goes to the server once the confirm dialog's 删除 button is clicked.
        Quick.answer("删除");
        // 10 stored quotes remain on the server, while the list drops to 9 groups.
        assertEquals(10, data.tool.shops.size());
        assertEquals(9, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // The second press of the toolbar button leaves delete mode, so the next ticks feed the
        // total for submitting.
        TestServer.click(screen.findViewById(R.id.text_toolbor_right));
        tick("轨道：静音直轨");
        tick("轨道：罗马杆");
        // The two track quotes together come to 352.00.
        assertEquals("352.00", total());
        TestServer.click(screen.findViewById(R.id.text_jiesuan));
        // The order is only created after the confirm dialog's 提交 is clicked.
        Quick.answer("提交");
        MallData.ToolOrder order = data.toolOrders.get(data.toolOrders.size() - 1);
        assertEquals(352.0, order.total_price, 0);
        assertEquals(2, order.items.size());
        assertEquals(1, order.status);
        assertEquals("张三", order.address.name);
        // The two submitted quotes leave the stored list, taking it from 10 to 8.
        assertEquals(8, data.tool.shops.size());
        Intent next = shadowOf(screen).getNextStartedActivity();
        ToolOrderActivity orders = Quick.open(next, ToolOrderActivity.class);

        // The new order heads the 待付款 tab; a quote's price button shows that quote's factory breakdown.
        ((TabLayout) orders.findViewById(R.id.tl_tab)).getTabAt(1).select();
        RecyclerView unpaid = ContentViews.pageList(orders, 1);
        // Tab 1 is the unpaid tab; the test waits until its first row is the new order, identified
        // by its rod quote.
        TestServer.waitUntil(() -> ContentViews.count(unpaid) > 0 && TestServer.shows(ContentViews.row(unpaid, 0), "罗马杆"));
        View row = ContentViews.row(unpaid, 0);
        assertTrue(TestServer.shows(row, "待付款"));
        assertTrue(TestServer.shows(row, "352.00"));
        LinearLayout quotes = row.findViewById(R.id.linear_list);
        // The rod quote's position inside the order row is found by its text and then used as the
        // index into order.items.
        int rod = TestServer.shows(quotes.getChildAt(0), "罗马杆") ? 0 : 1;
        TestServer.click(quotes.getChildAt(rod).findViewById(R.id.text_order_look));
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View breakdown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestServer.shows(breakdown, "轨道：罗马杆"));
        // The breakdown must show that quote's stored total with two decimals.
        assertTrue(TestServer.shows(breakdown, String.format("%.2f", order.items.get(rod).total_price)));
    }

    @Test
    public void theQuoteTabSubmitsToTheDefaultAddress() throws Exception {
        // The main host's fourth radio button shows the quote tab, which carries its own address
        // panel and list.
        Mainfragment host = Robolectric.buildActivity(Mainfragment.class).setup().get();
        TestServer.click(host.findViewById(R.id.radio_main_04));
        View tab = MallTests.tab(host, Fragment04.class);
        TestServer.waitUntil(() -> TestServer.shows(tab.findViewById(R.id.linear_yes_address), "张三"));
        assertTrue(TestServer.shows(tab, "13800000001"));
        assertTrue(TestServer.shows(tab, "浙江省-杭州市-西湖区 文三路1号"));
        // Pointing the list field at the tab's list is what makes tick() act on the tab.
        list = tab.findViewById(R.id.recycle);
        tick("书房提花窗帘");
        TestServer.click(tab.findViewById(R.id.text_jiesuan));
        Quick.answer("提交");
        assertEquals("张三", data.toolOrders.get(data.toolOrders.size() - 1).address.name);
        // Submitting from the tab also starts the tool orders screen.
        assertEquals(ToolOrderActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submittingNeedsTicksAndAnAddress() throws Exception {
        open();
        // With nothing ticked, submitting stops at a toast, and so does deleting in delete mode.
        TestServer.click(screen.findViewById(R.id.text_jiesuan));
        assertEquals("请选择需要结算的信息", ShadowToast.getTextOfLatestToast());
        TestServer.click(screen.findViewById(R.id.text_toolbor_right));
        TestServer.click(screen.findViewById(R.id.text_cart_delete));
        assertEquals("请选择要删除的信息", ShadowToast.getTextOfLatestToast());

        // The addresses are the "my" pages' ones: without any, the quote list asks for one.
        java.util.List<MallData.Address> saved = new java.util.ArrayList<>(data.mine.addresses);
        data.mine.addresses.clear();
        int orders = data.toolOrders.size();
        try {
            // The screen is opened again so it reads the now empty address list.
            open();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_no_address).getVisibility());
            tick("书房提花窗帘");
            TestServer.click(screen.findViewById(R.id.text_jiesuan));
            assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
            // No order is created when there is no address.
            assertEquals(orders, data.toolOrders.size());
        } finally {
            data.mine.addresses.addAll(saved);
        }
    }
}
