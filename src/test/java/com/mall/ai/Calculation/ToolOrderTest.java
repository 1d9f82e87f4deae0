/*
 * Robolectric tests of the tool-order list screen, run against the in-process TestServer whose
 * data the assertions read directly. Each test resets the server data with Quick.fresh and builds
 * ToolOrderActivity, sometimes with an "index" extra that picks the starting tab. It reaches each
 * tab's RecyclerView through ContentViews.pageList. Expected counts and the order under test come
 * from TestServer's toolOrders list, so the checks follow the seeded data rather than fixed
 * numbers.
 */
package com.mall.ai.Calculation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mall.Adapter.ToolOrderListAdapter;
import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My tool orders: a tab per state, ten orders a page; a paid order's supplement (补拍) order. */
@RunWith(RobolectricTestRunner.class)
public class ToolOrderTest {

    @Test
    public void tabsListTheOrdersOfTheirStateAPageAtATime() throws Exception {
        Quick.fresh();
        // The signed-in user's disinfoid is kept so that only that user's orders are counted
        // below.
        long me = TestServer.signIn().disinfoid;
        ToolOrderActivity screen = Robolectric.buildActivity(ToolOrderActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        // Six tabs, where index 1 is the unpaid tab; the supplement test opens the list at index
        // 2.
        assertEquals(6, tabs.getTabCount());
        assertEquals("待付款", tabs.getTabAt(1).getText());

        int all = 0;
        int unpaid = 0;
        // Walks the server data for this user's orders. Every order counts toward the first tab,
        // and those with status 1 also count toward the unpaid tab, whose first row must then show
        // 待付款.
        for (MallData.ToolOrder order : TestServer.get().data().toolOrders) {
            if (order.disinfoid == me) {
                all++;
                unpaid += order.status == 1 ? 1 : 0;
            }
        }
        // More than a page (10): the next page loads as the list reaches its end.
        assertTrue(all > 10);
        // The wait passes only when the first tab holds every one of the user's orders, so more
        // than the first ten must have loaded.
        RecyclerView first = ContentViews.pageList(screen, 0);
        ContentViews.row(first, 0);
        // Lambdas need effectively final locals, hence the copies total and expected of the
        // counters.
        int total = all;
        TestServer.waitUntil(() -> ContentViews.count(first) == total);

        tabs.getTabAt(1).select();
        RecyclerView second = ContentViews.pageList(screen, 1);
        int expected = unpaid;
        TestServer.waitUntil(() -> ContentViews.count(second) == expected);
        assertTrue(TestServer.shows(ContentViews.row(second, 0), "待付款"));
        assertTrue(TestServer.shows(ContentViews.row(second, 0), "付款"));
    }

    @Test
    public void aSupplementOrderNeedsContentAndPriceAndIsPaidIntoItsOrder() throws Exception {
        Quick.fresh();
        Bundle extras = new Bundle();
        extras.putInt("index", 2);
        ToolOrderActivity screen = Robolectric.buildActivity(ToolOrderActivity.class, new Intent().putExtras(extras)).setup().get();
        RecyclerView toSend = ContentViews.pageList(screen, 2);
        TestServer.waitUntil(() -> ContentViews.count(toSend) > 0);
        // The first row's order id is matched against the server data so that its item list can be
        // watched directly.
        int id = ((ToolOrderListAdapter) toSend.getAdapter()).getData().get(0).getOrder_id();
        MallData.ToolOrder order = null;
        for (MallData.ToolOrder row : TestServer.get().data().toolOrders) {
            // Keeps the row whose id matches; if none matches, order stays null.
            order = row.order_id == id ? row : order;
        }
        int items = order.items.size();

        // Committing the empty dialog must be refused with a toast before anything is sent.
        TestServer.click(ContentViews.row(toSend, 0).findViewById(R.id.text_order_supplement));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.click(dialog.findViewById(R.id.button_commit));
        assertEquals("请补充提交信息", ContentViews.latestToast());
        ((EditText) dialog.findViewById(R.id.edit_content)).setText("补拍挂钩20个");
        ((EditText) dialog.findViewById(R.id.edit_price)).setText("36.5");
        TestServer.click(dialog.findViewById(R.id.button_commit));
        // A valid content and price start the pay screen, and its intent must carry pay_page 2.
        TestServer.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, payIntent.getIntExtra("pay_page", 0));

        // The started intent is replayed into a real ToolPayActivity, which shows the entered 36.5
        // with two decimals as 36.50.
        ToolPayActivity pay = Robolectric.buildActivity(ToolPayActivity.class, payIntent).setup().get();
        assertTrue(TestServer.shows(pay.findViewById(R.id.text_pay_price), "36.50"));
        // Paying waits until the price text carries 元, meaning the screen has loaded its amount.
        TestServer.waitUntil(() -> TestServer.shows(pay.findViewById(R.id.text_price), "元"));
        TestServer.click(pay.findViewById(R.id.button_pay));
        MallData.ToolOrder supplemented = order;
        // Success shows on the server: the supplement content is appended to the original order as
        // one more item, at index items, rather than made into a new order.
        TestServer.waitUntil(() -> supplemented.items.size() == items + 1);
        assertEquals("补拍挂钩20个", order.items.get(items).title);
        TestServer.waitUntil(pay::isFinishing);
    }

    /** Turning the phone keeps each tab's own orders, and a restored page still opens its dialogs. */
    @Test
    public void aTurnedScreenKeepsEachTabsOrders() throws Exception {
        Quick.fresh();
        TestServer.signIn();
        // turnedKeepsTab recreates the screen with tab 2 kept and returns the new instance.
        // Clicking the supplement link on its first row checks that the restored page still opens
        // the dialog.
        ToolOrderActivity again = ContentViews.turnedKeepsTab(Robolectric.buildActivity(ToolOrderActivity.class).setup(), 2);
        TestServer.click(ContentViews.row(ContentViews.pageList(again, 2), 0).findViewById(R.id.text_order_supplement));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
