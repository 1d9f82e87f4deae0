/*
 * Robolectric tests of paying a tool order. Before each test, the data and coupons are reset and
 * the order list opens on its unpaid tab. The first row's pay button is clicked, and the intent it
 * starts is replayed into ToolPayActivity. The field order is the server's copy of that row, so
 * tests compare the shown amount with its total_price and read its status, coupon and the wallet
 * after paying. pickCoupon drives the coupon dialog, and payResult builds the result screen as
 * WeChat would open it.
 */
package com.mall.ai.Calculation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.wxapi.WXPayEntryActivity;
import com.mall.server.MallData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a tool order: coupon, payment ways, WeChat (not on this host) and the pay result screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolPayTest {
    /**
     * Server-side row of the order being paid; tests read and wait on its fields as the app
     * changes them.
     */
    private MallData.ToolOrder order;
    private ToolPayActivity pay;

    /** Opens the pay screen from the newest unpaid order's pay button, as the order list does. */
    @Before
    public void openFromTheOrderList() throws Exception {
        Quick.fresh();
        // Runs before each test as well as after it, so coupons start from the seeded data
        // whatever ran earlier.
        freshCoupons();
        Bundle extras = new Bundle();
        extras.putInt("index", 1);
        ToolOrderActivity orders = Robolectric.buildActivity(ToolOrderActivity.class,
                new Intent().putExtras(extras)).setup().get();
        RecyclerView unpaid = ContentViews.pageList(orders, 1);
        TestServer.waitUntil(() -> ContentViews.count(unpaid) > 0);
        // The adapter row's order id picks the matching server order in the loop below.
        int id = ((com.mall.model.ToolOrderListEntity.DataBean.ListBean)
                ((com.mall.Adapter.ToolOrderListAdapter) unpaid.getAdapter()).getData().get(0)).getOrder_id();
        for (MallData.ToolOrder row : TestServer.get().data().toolOrders) {
            order = row.order_id == id ? row : order;
        }
        TestServer.click(ContentViews.row(unpaid, 0).findViewById(R.id.text_order_pay));
        // The pay screen is built from the intent the order list started, so it gets the same
        // extras the app passes.
        pay = Robolectric.buildActivity(ToolPayActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The price text gains 元 once the screen has loaded the order, and every test starts after
        // that.
        TestServer.waitUntil(() -> TestServer.shows(pay.findViewById(R.id.text_price), "元"));
    }

    /** The "my" coupons as the data file has them (the mall's order test takes them too). */
    @After
    public void freshCoupons() throws Exception {
        TestServer.get().data().mine.coupons = Quick.seeded().mine.coupons;
    }

    private String shownPrice() {
        // The type argument fixes the view type so that getText can be called without a cast.
        return pay.<android.widget.TextView>findViewById(R.id.text_pay_price).getText().toString();
    }

    private void pickCoupon(String title) throws Exception {
        // The coupon dialog exists once the coupon list has answered.
        TestServer.waitUntil(() -> {
            TestServer.click(pay.findViewById(R.id.click_coupon));
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.listview_yhq) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView coupons = dialog.findViewById(R.id.listview_yhq);
        // Clicks each item whose title matches. With no match, nothing is selected, but the
        // confirm button is still clicked.
        for (int i = 0; i < coupons.getAdapter().getCount(); i++) {
            if (((com.mall.model.MyCouponEntity.DataBean.ListBean) coupons.getAdapter().getItem(i)).getCoupon_title().equals(title)) {
                coupons.performItemClick(null, i, i);
            }
        }
        TestServer.click(dialog.findViewById(R.id.button_coupon));
    }

    @Test
    public void aCouponLowersTheAmountAndWeChatPayLeavesTheOrderUnpaid() throws Exception {
        // Before a coupon, the amount is total_price with two decimals. 新人券 lowers it by 20, so a
        // 120.00 order then shows 100.00.
        assertTrue(shownPrice().startsWith(String.format("%.2f", order.total_price)));
        pickCoupon("新人券");
        TestServer.waitUntil(() -> shownPrice().startsWith(String.format("%.2f", order.total_price - 20)));
        assertTrue(TestServer.shows(pay.findViewById(R.id.text_coupon_title), "新人券"));

        // click_02 chooses WeChat pay, which must check check_pay_02.
        TestServer.click(pay.findViewById(R.id.click_02));
        assertTrue(((CheckBox) pay.findViewById(R.id.check_pay_02)).isChecked());
        TestServer.click(pay.findViewById(R.id.button_pay));
        // Without WeChat on the test host, the app only shows a toast, so the order keeps status
        // 1.
        TestServer.waitUntil(() -> String.valueOf(ContentViews.latestToast()).startsWith("请在微信中支付"));
        assertEquals(1, order.status);

        // errCode -2 is the SDK's user-cancel code, shown as a failure with the 取消支付 toast; 0 is
        // success.
        WXPayEntryActivity cancelled = payResult(-2);
        assertTrue(TestServer.shows(cancelled.findViewById(R.id.text_pay_result), "支付失败"));
        assertEquals("取消支付", ContentViews.latestToast());
        WXPayEntryActivity paid = payResult(0);
        assertTrue(TestServer.shows(paid.findViewById(R.id.text_pay_result), "支付成功"));
        TestServer.click(paid.findViewById(R.id.button_pay_02));
        // The success screen's second button leads back to the tool order list.
        assertEquals(ToolOrderActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCouponBelowItsThresholdIsRefused() throws Exception {
        // The amount is captured so the refused coupon can be shown to leave it unchanged; this
        // relies on the opened order totalling under 200.
        String before = shownPrice();
        // 满减券 takes orders of 200 or more.
        pickCoupon("满减券");
        TestServer.waitUntil(() -> String.valueOf(ContentViews.latestToast()).contains("不能使用该优惠券"));
        assertEquals(before, shownPrice());
    }

    @Test
    public void balancePayWithACouponPaysTheLoweredAmount() throws Exception {
        // The first wallet of the tool store is the one the balance payment must draw from.
        MallData.ToolWallet wallet = TestServer.get().data().tool_store.wallets.get(0);
        double balance = wallet.balance;
        pickCoupon("新人券");
        TestServer.waitUntil(() -> shownPrice().startsWith(String.format("%.2f", order.total_price - 20)));
        TestServer.click(pay.findViewById(R.id.button_pay));
        // Balance pay needs no outside app, so the screen finishes once the server has answered.
        TestServer.waitUntil(() -> pay.isFinishing());
        assertEquals(2, order.status);
        // The wallet loses only the lowered amount; a 120 order with the 20 coupon takes 100. The
        // order turns status 2 and records coupon_price 20, and the first of the user's coupons
        // turns status 1.
        assertEquals(balance - (order.total_price - 20), wallet.balance, 0.001);
        assertEquals(20, order.coupon_price, 0.001);
        assertEquals(1, TestServer.get().data().mine.coupons.get(0).status);
    }

    /** The pay result screen as WeChat opens it with its answer (the SDK checks the answer's checksum). */
    private static WXPayEntryActivity payResult(int errCode) {
        // The result is written into the extras through PayResp.toBundle, in the form the SDK
        // reads back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The extras copy what the WeChat app sends: the pay command type, the sendresp content,
        // SDK version 0 and the sender package. The checksum is computed by the SDK's own routine
        // from that same content, version and package, so the three must agree with it.
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }
}
