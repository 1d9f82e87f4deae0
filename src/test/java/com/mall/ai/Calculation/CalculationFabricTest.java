/*
 * Tests the curtain-body screen as it is opened from the saved-quotes list. The screen is launched
 * from the recorded intent, edited, and saved. After saving, the test reads the last row of the
 * server's tool.shops list. Totals are asserted as two-decimal strings, and the comments above the
 * assertions give the arithmetic.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The curtain-body screen opened from the saved quotes: a part added to a quote's window, and a quote edited. */
@RunWith(RobolectricTestRunner.class)
public class CalculationFabricTest {
    /**
     * The server data returned by Quick.fresh(). Rows saved from the screen are appended to
     * data.tool.shops.
     */
    private MallData data;
    private ShopListActivity quotes;
    private RecyclerView list;

    @Before
    public void openQuotes() throws Exception {
        data = Quick.fresh();
        quotes = Quick.open(ShopListActivity.class, null);
        list = quotes.findViewById(R.id.recycle);
    }

    /**
     * The quotes screen only records the intent. This builds the curtain-body activity from it so
     * the extras carry over.
     */
    private CalculationFabricActivity started() throws Exception {
        Intent next = shadowOf(quotes).getNextStartedActivity();
        return Quick.open(next, CalculationFabricActivity.class);
    }

    @Test
    public void aCurtainBodyIsAddedToTheTrackOnlyBalcony() throws Exception {
        // Adding to the track-only balcony row offers a menu. Choosing "加入帘身" starts the
        // curtain-body screen for that window.
        Quick.tap(Quick.row(list, "轨道：罗马杆").findViewById(R.id.text_add));
        Quick.menu("加入帘身");
        CalculationFabricActivity screen = started();
        // Position and width are prefilled from the track row's window, here the balcony at 4.0.
        assertEquals("阳台", ((EditText) screen.findViewById(R.id.edit_installation_position_01)).getText().toString());
        assertEquals("4.0", ((EditText) screen.findViewById(R.id.edit_width_01)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_height_01)).setText("2.6");
        Quick.pick(screen.findViewById(R.id.text_mode_01), "打孔");
        RecyclerView positions = screen.findViewById(R.id.recycle_position_01);
        Quick.pickModel(screen, Quick.row(positions, "主布").findViewById(R.id.text_position_mode), "雪尼尔·墨绿");
        // 雪尼尔 68 x (4.0 x 2.0 x 2.6 = 20.8) + 打孔 20 x 4.0
        assertEquals("1494.40", Quick.total(screen));
        // Here the total is 1414.40 for the fabric plus 80.00 for the punching, which makes
        // 1494.40.
        TestServer.click(screen.findViewById(R.id.click_button));
        Quick.settle();
        // The new part joins the balcony's quote group 8 as type 1, the type the curtain bodies in
        // these tests are saved with.
        MallData.ToolShop added = data.tool.shops.get(data.tool.shops.size() - 1);
        assertEquals(8, added.group_id);
        assertEquals(1, added.type);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSavedQuoteIsEditedAndRepriced() throws Exception {
        Quick.tap(ShopListTest.quote(list, "雪尼尔遮光窗帘").findViewById(R.id.text_update));
        CalculationFabricActivity screen = started();
        // 雪尼尔 68 x 12.48 + 遮光布 30 x 12.48 + 打孔 20 x 2.4, as saved
        assertEquals("1271.04", Quick.total(screen));
        ((EditText) screen.findViewById(R.id.edit_width_01)).setText("3.0");
        // After each width change the test calls onSoftInputChanged(0) and then settles, before
        // any total is read.
        screen.onSoftInputChanged(0);
        Quick.settle();
        // With width 3.0 the fabric is 3.0 x 2.0 x 2.6 = 15.6, so 68 x 15.6 + 30 x 15.6 + 20 x 3.0
        // = 1060.80 + 468.00 + 60.00 = 1588.80.
        assertEquals("1588.80", Quick.total(screen));
        // a width that the server refuses takes the price and the order button down
        ((EditText) screen.findViewById(R.id.edit_width_01)).setText("0");
        screen.onSoftInputChanged(0);
        Quick.settle();
        assertEquals("0.00", Quick.total(screen));
        // While the total is 0.00 the order button cannot be tapped, so the width is set back to
        // 3.0 before saving.
        assertFalse(screen.findViewById(R.id.click_button).isClickable());
        ((EditText) screen.findViewById(R.id.edit_width_01)).setText("3.0");
        screen.onSoftInputChanged(0);
        Quick.settle();
        TestServer.click(screen.findViewById(R.id.click_button));
        Quick.settle();
        MallData.ToolShop edited = data.tool.shops.get(data.tool.shops.size() - 1);
        assertEquals(3, edited.shop_id);
        assertEquals(3.0, edited.width, 0);
        // The last saved row keeps the edited quote's shop_id 3 with the new width, and the list
        // ends with twelve rows.
        assertEquals(11 + 1, data.tool.shops.size());
    }

    @Test
    public void aWindowTakesOneCurtainBody() throws Exception {
        // Opened straight with extras for window 1 in "add" mode. That window already has a
        // curtain body, so only the toast appears.
        Quick.open(CalculationFabricActivity.class, Quick.extras("shop_id", 1, "shop_type", 1, "shop_play", "add"));
        assertEquals("该安装位置已有窗帘", ShadowToast.getTextOfLatestToast());
    }
}
