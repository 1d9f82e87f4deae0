/*
 * Tests MallDetailActivity under Robolectric against the test server's mall data, signing in
 * before each test and calling MallTests.resetMall after it. open() builds the screen from an
 * intent extra and waits until the product text shows or the screen finishes, so each test checks
 * for itself which of the two happened. The resale tests go through the spec popup that
 * MallTests.popup returns: they pick a fabric, change the quantity, then commit through the
 * remarks dialog. They then read what the server stored in mall.resales. The other tests check the
 * coupon popup together with My Coupons and order confirmation, the design and calculation
 * entries, and the screens that close on a bad or unknown product.
 */
package com.mall.ai.Small;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mall.Adapter.CouponDetailAdapter;
import com.mall.ai.Calculation.CalculationFabricActivity;
import com.mall.ai.Camera.Image1KeyVerticalActivity;
import com.mall.ai.Camera.Image2DVerticalActivity;
import com.mall.ai.Camera.Image3DVerticalActivity;
import com.mall.ai.Mall.MallTests;
import com.mall.ai.MyActivity.MinePagesTest;
import com.mall.ai.MyActivity.MyCouponActivity;
import com.mall.ai.Order.OrderActivity;
import com.mall.ai.Order.OrderTest;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail: banner and prices, the resale (spec) popup, the coupon popup, the design entries. */
@RunWith(RobolectricTestRunner.class)
public class MallDetailTest {
    /**
     * The server's mall data, read directly; the tests add resales to it and check what the
     * screen's requests stored there.
     */
    private MallData.Mall mall;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        mall = TestServer.get().data().mall;
    }

    @After
    public void reset() throws Exception {
        // Runs after every test, because the tests add and change resales and take coupons in the
        // shared server data.
        MallTests.resetMall();
    }

    /** Opens the detail as the goods lists do (int product_id) or as the cart does (shop_id). */
    private MallDetailActivity open(String key, int id) throws Exception {
        // The key decides how the screen looks the product up: product_id (from a goods list) or
        // shop_id (from a stored resale in the cart).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra(key, id);
        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, intent).setup().get();
        // The wait ends either on the product text or on the screen finishing, so an unknown id
        // such as 99 returns a finishing screen instead of timing out.
        TestServer.waitUntil(() -> TestServer.shows(detail.getWindow().getDecorView(), "窗帘") || detail.isFinishing());
        return detail;
    }

    /**
     * Searches only the popup's views, not the screen behind it.
     */
    private boolean popupShows(String words) {
        return TestServer.shows(MallTests.popup(), words);
    }

    /** Saves remarks in the remarks dialog that commit opens. */
    private void commitWithRemarks(String remarks) {
        // Commit does not send anything by itself; it opens the remarks dialog, which is taken as
        // the latest dialog.
        TestServer.click(MallTests.popup().findViewById(R.id.button_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a person reads the dialog before typing: it has asked for the keyboard by then
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText box = dialog.findViewById(R.id.edit_remarks);
        box.setText(remarks);
        // Saving the remarks is what sends the resale or the change to the server.
        TestServer.click(dialog.findViewById(R.id.button_save));
    }

    @Test
    public void productShowsAndItsResaleIsCommitted() throws Exception {
        MallDetailActivity detail = open("product_id", 2);
        View screen = detail.getWindow().getDecorView();
        assertTrue(TestServer.shows(screen, "雪尼尔遮光窗帘"));
        // 198.0 and ￥258.0 are two separate price texts of product 2.
        assertTrue(TestServer.shows(screen, "198.0"));
        assertTrue(TestServer.shows(screen, "￥258.0"));
        BGABanner banner = detail.findViewById(R.id.banner_content);
        // The banner's first child is its ViewPager, whose adapter count is the number of
        // pictures: 2 for this product.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // The fourth bottom entry opens the resale popup, which lists three fabrics for this
        // product.
        TestServer.click(detail.findViewById(R.id.linear_bottom_click_04));
        RadioGroup fabrics = MallTests.popup().findViewById(R.id.radio_goods_fabric);
        assertEquals(3, fabrics.getChildCount());
        // the total, not the fabric's own price (217.80 too), tells that the fabric's price answer is in
        TextView total = MallTests.popup().findViewById(R.id.text_total_price);
        // Picking the second fabric triggers a price request; the wait needs both the total and
        // the stock of 120.0 to show.
        TestServer.click(fabrics.getChildAt(1));
        TestServer.waitUntil(() -> "217.80".equals(total.getText().toString()) && popupShows("库存：120.0"));
        TestServer.click(MallTests.popup().findViewById(R.id.tv_add));
        // Adding one unit doubles the total: 2 × 217.80 = 435.60.
        TestServer.waitUntil(() -> "435.60".equals(total.getText().toString()));

        commitWithRemarks("加急");
        TestServer.waitUntil(() -> "转售单已提交".equals(ShadowToast.getTextOfLatestToast()));
        MallData.MallResale resale = mall.resales.get(0);
        assertEquals(2, resale.product_id);
        // 1022 is the id of the second fabric picked above.
        assertEquals(1022, resale.fabric_id);
        assertEquals(2.0, resale.number, 0);
        assertEquals("加急", resale.remarks);
        assertEquals(435.6, resale.total_price, 0.001);
    }

    @Test
    public void resaleOpenedFromTheCartIsChangedAndTheScreenCloses() throws Exception {
        MallData.MallResale stored = new MallData.MallResale();
        // The stored total of 712.8 is 3 × 237.6 for fabric 1023, so one unit fewer should show 2
        // × 237.6 = 475.2.
        stored.shop_id = 5;
        stored.disinfoid = 1001;
        stored.product_id = 2;
        stored.fabric_id = 1023;
        stored.number = 3;
        stored.remarks = "旧备注";
        stored.total_price = 712.8;
        mall.resales.add(stored);

        MallDetailActivity detail = open("shop_id", 5);
        // Opening by shop_id shows the popup by itself, filled from the stored resale, with no
        // click on the resale entry.
        TestServer.waitUntil(() -> popupShows("712.8"));
        // The checked radio button's id equals the fabric id, so the stored fabric is the one
        // preselected.
        assertEquals(1023, ((RadioGroup) MallTests.popup().findViewById(R.id.radio_goods_fabric)).getCheckedRadioButtonId());
        TestServer.click(MallTests.popup().findViewById(R.id.tv_sub));
        TestServer.waitUntil(() -> popupShows("475.2"));

        commitWithRemarks("改为两米");
        // Changing a resale opened from the cart closes the screen instead of staying on it.
        TestServer.waitUntil(detail::isFinishing);
        // The stored record is changed in place; no second resale is added.
        assertEquals(1, mall.resales.size());
        assertEquals(2.0, stored.number, 0);
        assertEquals("改为两米", stored.remarks);
    }

    @Test
    public void resaleAboveTheStockIsRefused() throws Exception {
        MallDetailActivity detail = open("product_id", 2);
        TestServer.click(detail.findViewById(R.id.linear_bottom_click_04));
        RadioGroup fabrics = MallTests.popup().findViewById(R.id.radio_goods_fabric);
        TestServer.click(fabrics.getChildAt(2));
        // The third fabric has a stock of 8.0, so a quantity of 9 exceeds it.
        TestServer.waitUntil(() -> popupShows("库存：8.0"));
        ((EditText) MallTests.popup().findViewById(R.id.tv_number)).setText("9");
        TestServer.waitUntil(() -> "库存不足，当前库存8.0".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared so that the next wait can only pass on a new toast raised by the
        // commit, not on the earlier one.
        ShadowToast.reset();
        commitWithRemarks("");
        TestServer.waitUntil(() -> "库存不足，当前库存8.0".equals(ShadowToast.getTextOfLatestToast()));
        // A refused commit stores nothing.
        assertTrue(mall.resales.isEmpty());
    }

    @Test
    public void takenCouponGoesToMyCouponsUpToItsLimit() throws Exception {
        MallDetailActivity detail = open("product_id", 1);
        // The coupon popup is shown directly for product "1"; its list fills after the server
        // answers, with three coupons.
        new CouponPopWindow(detail, "1").show();
        RecyclerView coupons = MallTests.popup().findViewById(R.id.recycle_list);
        TestServer.waitUntil(() -> ((CouponDetailAdapter) coupons.getAdapter()).getData().size() == 3);

        TestServer.click(MallTests.rowWith(coupons, "新人满减券").findViewById(R.id.text_get_coupon));
        TestServer.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A coupon that has been taken hides its get button in its row.
        TestServer.waitUntil(() -> MallTests.rowWith(coupons, "新人满减券").findViewById(R.id.text_get_coupon).getVisibility() == View.GONE);
        List<MallData.Coupon> mine = TestServer.get().data().mine.coupons;
        // The new coupon is appended at the end of my coupons, owned by identity 1001, with status
        // 0 and 20.0 off.
        MallData.Coupon taken = mine.get(mine.size() - 1);
        assertEquals("新人满减券", taken.coupon_title);
        assertEquals(1001, taken.disinfoid);
        assertEquals(0, taken.status);
        assertEquals(20.0, taken.minus_price, 0);

        int before = mine.size();
        View nineOff = MallTests.rowWith(coupons, "全场九折券").findViewById(R.id.text_get_coupon);
        // The nine-off coupon is taken once, and its get button stays visible after that.
        TestServer.click(nineOff);
        TestServer.waitUntil(() -> mine.size() == before + 1);
        assertEquals(View.VISIBLE, MallTests.rowWith(coupons, "全场九折券").findViewById(R.id.text_get_coupon).getVisibility());

        // The taken coupon is one of my coupons, and confirming an order offers it.
        MyCouponActivity my = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // laidOut is applied before searching, so the list's rows exist when the text is looked
        // for.
        TestServer.waitUntil(() -> TestServer.shows(MinePagesTest.laidOut(my.getWindow().getDecorView()), "新人满减券"));
        OrderActivity order = OrderTest.openConfirm();
        // The coupon entry sits in the second row of the confirm order list.
        TestServer.click(MinePagesTest.laidOut((RecyclerView) order.findViewById(R.id.recycle_order)).getChildAt(1).findViewById(R.id.linear_yhq));
        // The wait holds until the latest dialog is the coupon list, not merely any dialog.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog) != null);
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog);
        for (int i = 0; i < offered.getAdapter().getCount(); i++) {
            // Rows are matched by the title at the start of their text; every matching row is
            // clicked.
            if (offered.getAdapter().getItem(i).toString().startsWith("新人满减券")) {
                shadowOf(offered).performItemClick(i);
            }
        }
        // Choosing the coupon brings the commit price to ￥400.0.
        TestServer.waitUntil(() -> ((TextView) order.findViewById(R.id.text_order_commit_price)).getText().toString().equals("￥400.0"));
    }

    @Test
    public void designEntriesAndCalculationOpenForTheProduct() throws Exception {
        MallDetailActivity detail = open("product_id", 1);
        // The three entries pair by index with the three camera screens below; each must receive
        // the product name as goodsname.
        int[] entries = {R.id.linear_bottom_click_01, R.id.linear_bottom_click_02, R.id.linear_bottom_click_03};
        Class<?>[] screens = {Image1KeyVerticalActivity.class, Image2DVerticalActivity.class, Image3DVerticalActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestServer.click(detail.findViewById(entries[i]));
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("遮光棉麻窗帘", next.getStringExtra("goodsname"));
        }
        TestServer.click(detail.findViewById(R.id.text_pay));
        // The pay text opens the fabric calculation screen with the product id as an int extra.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(CalculationFabricActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("product_id", 0));
    }

    @Test
    public void missingOrUnknownProductClosesTheScreen() throws Exception {
        // Neither product_id nor shop_id is given, so the screen toasts and finishes during setup;
        // no wait is needed before the assertions.
        MallDetailActivity none = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("shop_type", 0)).setup().get();
        assertEquals("标识有误，打开失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // An unknown id only closes the screen after the server answers, which open() waits for.
        MallDetailActivity unknown = open("product_id", 99);
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }
}
