/*
 * Opens the dealer centre after signing in and waits for a header row plus one row per invited
 * person. It opens the second person's order detail and waits for that order's two quotes. Then it
 * opens the first quote's price breakdown dialog. Every step waits on server answers with
 * waitUntil before checking the text shown.
 */
package com.mall.ai.Calculation;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dealer centre: invited people's orders, an order's quotes and a quote's price breakdown. */
@RunWith(RobolectricTestRunner.class)
public class LevelOrderTest {

    @Test
    public void levelOrdersListOpenAnOrderAndShowAQuotesPriceBreakdown() throws Exception {
        TestServer.signIn();
        LevelOrderActivity screen = Robolectric.buildActivity(LevelOrderActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle);
        // Three rows means the header plus the two invited people.
        TestServer.waitUntil(() -> ContentViews.count(list) == 3);
        // Header first: two invited people; commission 5% of the paid orders (860 + 960).
        assertTrue(TestServer.shows(ContentViews.row(list, 0), "共邀请2人"));
        // 5% of 860 + 960 = 1820 is 91.00.
        assertTrue(TestServer.shows(ContentViews.row(list, 0), "91.00"));
        assertTrue(TestServer.shows(ContentViews.row(list, 1), "李四窗帘店"));
        assertTrue(TestServer.shows(ContentViews.row(list, 2), "王五软装"));

        // Row 2 is the second invited person, because row 0 is the header.
        TestServer.click(ContentViews.row(list, 2).findViewById(R.id.text_look_detail));
        LevelOrderDetailActivity detail = Robolectric.buildActivity(LevelOrderDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        LinearLayout quotes = detail.findViewById(R.id.linear_list);
        TestServer.waitUntil(() -> quotes.getChildCount() == 2);
        assertTrue(TestServer.shows(detail.findViewById(R.id.text_order_code), "T20240021"));
        // The first quote's price is checked here, and the same figure has to reappear in its
        // breakdown.
        assertTrue(TestServer.shows(quotes.getChildAt(0), "480.00"));

        TestServer.click(quotes.getChildAt(0).findViewById(R.id.text_order_look));
        // The breakdown dialog appears only after a request is answered, so the test waits until a
        // dialog exists and is showing.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog breakdown = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.shows(breakdown.getWindow().getDecorView(), "面料"));
        assertTrue(TestServer.shows(breakdown.getWindow().getDecorView(), "加工费"));
        // The breakdown lists its cost lines (fabric and processing fee) and the quote's 480
        // total.
        assertTrue(TestServer.shows(breakdown.getWindow().getDecorView(), "480"));
    }
}
