/*
 * Robolectric tests for the points mall. The list screen shows the signed-in user's balance and
 * one page of goods per category, pages ten goods at a time and filters every category by a
 * keyword. A tapped row opens the detail screen with the good's id. Exchanging from the detail
 * screen takes the price from the server balance, stores an exchange, and opens the exchange
 * record screen after a delay; the points history then lists the exchange above the daily sign-in.
 * Each test starts with a balance of 500 for user "1001", set in the server data that every check
 * below reads back.
 */
package com.mall.ai.FractionGoods;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall: balance and goods by category, a good's detail, exchanging it, the records. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {
    /**
     * The server data shared with the screens; tests set and read balances and exchanges here
     * directly.
     */
    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
        // Balances are keyed by user id; "1001" is the id the sample sign-in stores, so the mall
        // screen shows 500.
        data.points.balances.put("1001", 500);
    }

    private GoodsListActivity openMall() throws Exception {
        GoodsListActivity mall = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        // The pager gets its adapter only once the categories have arrived, so pages can be looked
        // up only after this.
        TestServer.waitUntil(() -> ((ViewPager) mall.findViewById(R.id.vp_content)).getAdapter() != null);
        RecyclerView first = ContentViews.pageList(mall, 0);
        // Ten rows is one full page; the first category holds twelve goods in all.
        TestServer.waitUntil(() -> ContentViews.count(first) == 10);
        return mall;
    }

    private GoodsDetailActivity openDetail(int goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods_id", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The title stays empty until the detail answer arrives, so a non-empty title means the
        // good is loaded.
        TestServer.waitUntil(() -> ((TextView) detail.findViewById(R.id.text_goods_title)).length() > 0);
        return detail;
    }

    @Test
    public void balanceAndGoodsByCategoryWithSearch() throws Exception {
        GoodsListActivity mall = openMall();
        assertEquals("500", ((TextView) mall.findViewById(R.id.text_my_fraction)).getText().toString());
        RecyclerView first = ContentViews.pageList(mall, 0);
        // Scrolling to the last row loads the next page, which brings the first category from 10
        // to 12 rows.
        first.scrollToPosition(first.getAdapter().getItemCount() - 1);
        TestServer.waitUntil(() -> ContentViews.count(first) == 12);
        ((ViewPager) mall.findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView second = ContentViews.pageList(mall, 1);
        TestServer.waitUntil(() -> ContentViews.count(second) == 2);
        assertTrue(TestServer.shows(ContentViews.row(second, 0), "窗帘挂钩01"));

        ((EditText) mall.findViewById(R.id.edit_keyword)).setText("05");
        TestServer.click(mall.findViewById(R.id.text_search));
        TestServer.waitUntil(() -> ContentViews.count(first) == 1 && ContentViews.count(second) == 0);
        assertTrue(TestServer.shows(ContentViews.row(first, 0), "积分抱枕05"));

        // The started intent carries the tapped good's id, 905 for the good found by the search.
        ContentViews.tapRow(first, 0);
        Intent open = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(905, open.getIntExtra("goods_id", 0));
    }

    @Test
    public void exchangeTakesPointsAndShowsInTheRecords() throws Exception {
        GoodsDetailActivity detail = openDetail(901);
        // The address block shows the user's stored address, so the exchange has somewhere to go.
        assertTrue(TestServer.shows(detail.findViewById(R.id.linear_yes_address), "张三"));
        TestServer.click(detail.findViewById(R.id.button_pay));
        TestServer.waitUntil(() -> data.points.exchanges.size() == 1);
        // Good 901 costs 100 points: 500 - 100 = 400.
        assertEquals(400, (int) data.points.balances.get("1001"));
        // The answer reaches the screen after the server has stored it; the record screen opens 1.2 s later.
        TestServer.waitUntil(() -> {
            // Each poll advances the main looper by 1.2 s, so the delayed start of the record
            // screen runs in whichever poll follows the server's answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent records = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExchangeRecordActivity.class.getName(), records.getComponent().getClassName());

        ExchangeRecordActivity exchanges = Robolectric.buildActivity(ExchangeRecordActivity.class, records).setup().get();
        RecyclerView list = exchanges.findViewById(R.id.recycle);
        TestServer.waitUntil(() -> ContentViews.count(list) == 1);
        assertTrue(TestServer.shows(ContentViews.row(list, 0), "积分抱枕01"));

        FractionRecordActivity history = Robolectric.buildActivity(FractionRecordActivity.class).setup().get();
        RecyclerView points = history.findViewById(R.id.recycle);
        // Newest first: the exchange at row 0, then the sample daily sign-in record.
        TestServer.waitUntil(() -> ContentViews.count(points) == 2);
        assertTrue(TestServer.shows(ContentViews.row(points, 0), "兑换积分抱枕01"));
        assertTrue(TestServer.shows(ContentViews.row(points, 1), "每日签到"));
    }

    @Test
    public void exchangeIsRefusedWhenTheBalanceIsTooLow() throws Exception {
        GoodsDetailActivity detail = openDetail(906);
        // Lowered after the detail has loaded, so the screen still shows the old balance, but the
        // server checks 100 against the price and refuses.
        data.points.balances.put("1001", 100);
        int exchanged = data.points.exchanges.size();
        TestServer.click(detail.findViewById(R.id.button_pay));
        TestServer.waitUntil(() -> ContentViews.latestToast() != null && ContentViews.latestToast().startsWith("积分不足"));
        // A refused exchange leaves both the balance and the stored exchanges unchanged.
        assertEquals(100, (int) data.points.balances.get("1001"));
        assertEquals(exchanged, data.points.exchanges.size());
    }

    /** Turning the phone keeps each category's own goods. */
    @Test
    public void aTurnedScreenKeepsEachCategorysGoods() throws Exception {
        // The shared helper turns the screen on tab 1 and checks that the category page keeps its
        // own goods.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(GoodsListActivity.class).setup(), 1);
    }
}
