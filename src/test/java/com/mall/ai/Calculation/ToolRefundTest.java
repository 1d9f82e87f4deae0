/*
 * One Robolectric test of asking for a refund on the first order of the order list's tab 2. It
 * finds that order's server row and opens ToolRefundActivity from the intent the row's refund link
 * starts. It then checks that a missing reason is refused and that the reason dialog survives
 * recreation. Last, it checks that a completed form turns the server order to status 5, storing
 * the reason and the typed note joined by a space.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.mall.Adapter.ToolOrderListAdapter;
import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refund for a quote of a paid order: a reason must be picked; the order turns 退款. */
@RunWith(RobolectricTestRunner.class)
public class ToolRefundTest {

    @Test
    public void aRefundWithItsReasonTurnsTheOrderToRefund() throws Exception {
        Quick.fresh();
        Bundle extras = new Bundle();
        extras.putInt("index", 2);
        ToolOrderActivity orders = Robolectric.buildActivity(ToolOrderActivity.class, new Intent().putExtras(extras)).setup().get();
        RecyclerView toSend = ContentViews.pageList(orders, 2);
        TestServer.waitUntil(() -> ContentViews.count(toSend) > 0);
        int id = ((ToolOrderListAdapter) toSend.getAdapter()).getData().get(0).getOrder_id();
        MallData.ToolOrder order = null;
        for (MallData.ToolOrder row : TestServer.get().data().toolOrders) {
            order = row.order_id == id ? row : order;
        }
        TestServer.click(ContentViews.row(toSend, 0).findViewById(R.id.text_refund_click));
        // Kept as a controller so the screen can be recreated later in the test.
        ActivityController<ToolRefundActivity> screen = Robolectric.buildActivity(ToolRefundActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        ToolRefundActivity refund = screen.get();
        // The refund screen shows the title of the order's first item.
        assertTrue(TestServer.shows(refund.findViewById(R.id.shop_title), order.items.get(0).title));

        TestServer.click(refund.findViewById(R.id.button_commit));
        assertEquals("请选择退款原因", ContentViews.latestToast());
        // A refused commit leaves the order at status 2.
        assertEquals(2, order.status);

        // A turned screen shows the reason list again.
        TestServer.click(refund.findViewById(R.id.linear_refund_yuanyin));
        // Recreated while the reason dialog is open; the new screen must show the dialog again
        // with all three reasons.
        screen.recreate();
        refund = screen.get();
        ListView shown = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog);
        assertEquals(3, shown.getAdapter().getCount());
        // Dismissed so that the next click opens a fresh dialog, which getLatestDialog then
        // returns.
        ShadowDialog.getLatestDialog().dismiss();

        TestServer.click(refund.findViewById(R.id.linear_refund_yuanyin));
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog);
        // Item 1 is the reason 不喜欢这款了; refund_content becomes that reason, a space, and the typed
        // note.
        reasons.performItemClick(null, 1, 1);
        ((EditText) refund.findViewById(R.id.edit_order_content)).setText("颜色不合适");
        TestServer.click(refund.findViewById(R.id.button_commit));
        MallData.ToolOrder refunded = order;
        // The status changes only after the server answers, so the test waits for 5 instead of
        // asserting at once.
        TestServer.waitUntil(() -> refunded.status == 5);
        assertEquals("不喜欢这款了 颜色不合适", order.items.get(0).refund_content);
        assertEquals("退款申请已提交", ContentViews.latestToast());
    }
}
