/*
 * Tests for the address screens, signed in to TestServer before each test. The helpers lay a view
 * out at 1080x1920 so RecyclerView rows exist, find a stored address by name, and click entries in
 * the region picker's successive dialogs. add fills the form, picks province, city and area by
 * index, saves, and waits until the server holds the new name. The tests cover adding and editing,
 * field checks, picking an address for a new order and for an existing order, and a refused
 * refresh still stopping the pull-down spinner.
 */
package com.mall.ai.Address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.mall.ai.ContentViews;
import com.mall.ai.Mall.MallTests;
import com.mall.ai.Order.OrderActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.AddressListEntity;
import com.mall.server.MallData;
import com.mall.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding (with the region picker), editing and picking addresses, and changing an order's address. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * This is the server's shared data, reset in signIn. The tests read it and change it directly.
     */
    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
    }

    /**
     * Measuring and laying out at a fixed size makes the RecyclerView create its child rows, so
     * getChildAt returns views. It returns the same view so calls can be chained.
     */
    private static <V extends android.view.View> V laidOut(V view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * Returns the first stored address with that name, or null when none has it.
     */
    private static MallData.Address named(MallData data, String name) {
        for (MallData.Address address : data.mine.addresses) {
            if (address.name.equals(name)) {
                return address;
            }
        }
        return null;
    }

    /** Picks the entry at index in the picker's open list dialog. */
    private static void pick(int index) {
        // Each call works on the latest dialog, so the province, city and area picks must come in
        // that order.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        shadowOf(list).performItemClick(index);
        // Idling lets the next level's dialog open before the next pick.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private AddaddressActivity open(Intent intent) {
        return Robolectric.buildActivity(AddaddressActivity.class, intent).setup().get();
    }

    /**
     * The fixed phone 13900000002 passes the number check, so only the given fields vary.
     * Completion is judged by the server data, not by a toast.
     */
    private void add(AddaddressActivity add, String name, int province, int city, int area, boolean isDefault) throws Exception {
        ((EditText) add.findViewById(R.id.edit_name)).setText(name);
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13900000002");
        TestServer.click(add.findViewById(R.id.edit_address));
        pick(province);
        pick(city);
        pick(area);
        ((EditText) add.findViewById(R.id.edit_addressdetail)).setText("解放路8号");
        ((Switch) add.findViewById(R.id.switch_address)).setChecked(isDefault);
        TestServer.click(add.findViewById(R.id.button_save_address));
        TestServer.waitUntil(() -> named(data, name) != null);
    }

    @Test
    public void addTwoThenEditOne() throws Exception {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        TestServer.click(list.findViewById(R.id.button_add_address));
        AddaddressActivity add = open(shadowOf(list).getNextStartedActivity());
        // Indices 1, 1, 0 give 浙江省-绍兴市-越城区, as the next line asserts.
        add(add, "李四", 1, 1, 0, false);
        assertEquals("浙江省-绍兴市-越城区", ((TextView) add.findViewById(R.id.edit_address)).getText().toString());
        TestServer.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        add(open(new Intent(list, AddaddressActivity.class)), "王五", 2, 0, 2, true);
        assertEquals("广东省-广州市-天河区", named(data, "王五").address);
        // mark 1 marks the default. Saving 王五 as default leaves 张三 with mark 0.
        assertEquals(1, named(data, "王五").mark);
        assertEquals(0, named(data, "张三").mark);

        // The list, the default address first; its edit button opens the address to change.
        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.recycle_address);
        // Waits until the list holds every stored address before laying it out.
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == data.mine.addresses.size());
        laidOut(rows);
        // The default address must be in the first row.
        assertTrue(TestServer.shows(rows.getChildAt(0), "王五"));
        assertTrue(TestServer.shows(rows, "李四"));
        TestServer.click(rows.getChildAt(0).findViewById(R.id.image_update));
        AddaddressActivity edit = open(shadowOf(again).getNextStartedActivity());
        EditText detail = edit.findViewById(R.id.edit_addressdetail);
        assertEquals("解放路8号", detail.getText().toString());
        detail.setText("中山路9号");
        TestServer.click(edit.findViewById(R.id.button_save_address));
        // The edit is saved to the same stored record, found again by name.
        TestServer.waitUntil(() -> "中山路9号".equals(named(data, "王五").addressdetail));
    }

    @Test
    public void emptyFieldOrWrongPhoneIsRefused() throws Exception {
        // The refusals below must leave this size unchanged.
        int before = data.mine.addresses.size();
        AddaddressActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddaddressActivity.class));
        ((EditText) add.findViewById(R.id.edit_name)).setText("赵六");
        TestServer.click(add.findViewById(R.id.button_save_address));
        // The name is set and the phone is empty, so the phone message is the first one shown.
        assertEquals("请输入收货人手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_phone)).setText("1230000000");
        TestServer.click(add.findViewById(R.id.button_save_address));
        assertEquals("手机号码格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13700000000");
        TestServer.click(add.findViewById(R.id.button_save_address));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertEquals(before, data.mine.addresses.size());
    }

    @Test
    public void pickAnAddressForTheOrder() throws Exception {
        // The listdata JSON holds two entries, each with empty technologyQr and craftQr lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("mallorderidwx", "wx20001").putExtra("listdata", "[{\"technologyQr\":[],\"craftQr\":[]},{\"technologyQr\":[],\"craftQr\":[]}]");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        RecyclerView orderRows = order.findViewById(R.id.recycle_order);
        // The order list is expected to hold three rows, and the first row holds the address link.
        TestServer.waitUntil(() -> orderRows.getAdapter().getItemCount() == 3);
        laidOut(orderRows);
        TestServer.click(orderRows.getChildAt(0).findViewById(R.id.linear_yes_address));
        Intent pickIntent = shadowOf(order).getNextStartedActivity();
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, pickIntent).setup().get();
        RecyclerView rows = pick.findViewById(R.id.recycle_address);
        TestServer.waitUntil(() -> ContentViews.count(rows) > 0);
        int last = rows.getAdapter().getItemCount() - 1;
        // The name is read from the adapter data at the last index before clicking, so it can be
        // checked afterwards.
        String name = ((AddressListEntity.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(last)).getName();
        laidOut(rows);
        // Clicking a row in pick mode finishes the screen, and per the assert below it also makes
        // that address the default.
        TestServer.click(rows.getChildAt(last));
        TestServer.waitUntil(pick::isFinishing);
        assertEquals(1, named(data, name).mark);

        // The two activities were built separately, so the pick screen's result is handed back to
        // the order by hand.
        shadowOf(order).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        laidOut(orderRows);
        assertTrue(TestServer.shows(orderRows.getChildAt(0), name));
    }

    @Test
    public void changeAnOrdersAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateOrderAddressActivity.class)
                .putExtra("mallOrderIdWx", "wx10001");
        UpdateOrderAddressActivity update = Robolectric.buildActivity(UpdateOrderAddressActivity.class, intent).setup().get();
        RecyclerView rows = update.findViewById(R.id.recycle_address);
        TestServer.waitUntil(() -> ContentViews.count(rows) > 0);
        // Clicking save before choosing any row gives a toast.
        TestServer.click(update.findViewById(R.id.button_update_address));
        assertEquals("请选择需要修改的地址", ShadowToast.getTextOfLatestToast());

        MallData.Address target = data.mine.addresses.get(data.mine.addresses.size() - 1);
        int row = 0;
        // Finds the adapter position whose addid matches. If the id is not listed, get throws
        // IndexOutOfBoundsException and the test fails.
        while (((AddressListEntity.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(row)).getAddid() != target.addid) {
            row++;
        }
        laidOut(rows);
        TestServer.click(rows.getChildAt(row));
        TestServer.click(update.findViewById(R.id.button_update_address));
        TestServer.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Every stored order with this id must now carry the chosen address.
        for (MallData.Order order : data.mine.orders) {
            if (order.mallorderidwx.equals("wx10001")) {
                assertEquals(target.addid, order.addid);
            }
        }
    }

    /** A refresh that the server refuses (the sign-in has run out) still ends the pull-down spinner, on both address lists. */
    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        // Both screens get the same intent, carrying the mallOrderIdWx extra.
        List<Class<? extends Activity>> screens = Arrays.asList(AddressListActivity.class, UpdateOrderAddressActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Signing in again each pass restores a valid token, since the previous pass replaced
            // it.
            TestServer.signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mallOrderIdWx", "wx10001");
            Activity list = Robolectric.buildActivity(screen, intent).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycle_address);
            TestServer.waitUntil(() -> ContentViews.count(rows) > 0);
            // An "expired" token makes the next refresh fail on the server.
            PreferencesUtils.putString(list, "qbb_token", "expired");
            MallTests.pullUntilSpinnerEnds(list.findViewById(R.id.refreshLayout));
        }
    }
}
