package com.mall.ai.Calculation;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My tool orders: a tab per state, ten orders a page. */
@RunWith(RobolectricTestRunner.class)
public class ToolOrderTest {

    @Test
    public void tabsListTheOrdersOfTheirStateAPageAtATime() throws Exception {
        MallData.Identity me = TestServer.signIn();
        ToolOrderActivity screen = Robolectric.buildActivity(ToolOrderActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        assertEquals(6, tabs.getTabCount());
        assertEquals("待付款", tabs.getTabAt(1).getText());

        int all = 0;
        int unpaid = 0;
        for (MallData.ToolOrder order : TestServer.get().data().tool_store.orders) {
            if (order.disinfoid == me.disinfoid) {
                all++;
                unpaid += order.status == 1 ? 1 : 0;
            }
        }
        // More than a page (10): the next page loads as the list reaches its end.
        assertTrue(all > 10);
        RecyclerView first = ContentViews.pageList(screen, 0);
        ContentViews.row(first, 0);
        int total = all;
        TestServer.waitUntil(() -> ContentViews.count(first) == total);

        tabs.getTabAt(1).select();
        RecyclerView second = ContentViews.pageList(screen, 1);
        int expected = unpaid;
        TestServer.waitUntil(() -> ContentViews.count(second) == expected);
        assertTrue(TestServer.shows(ContentViews.row(second, 0), "待付款"));
        assertTrue(TestServer.shows(ContentViews.row(second, 0), "付款"));
    }
}
