/*
 * Drives the valance screen the way a person reaches it from the saved quotes list. It taps a
 * quote row's add control, chooses the valance entry from the popup menu and opens the screen that
 * menu starts. It then fills height and both side widths, picks a fixing method and then a model,
 * and checks the priced total and the detail dialog. Finally it submits and reads the stored row
 * straight from the shared server data that Quick.fresh returned.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.widget.EditText;

import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The valance screen opened from a saved quote's add menu: corners and height priced, then added to that window. */
@RunWith(RobolectricTestRunner.class)
public class CalculationValanceTest {

    @Test
    public void aValanceIsPricedAndAddedToTheBedroom() throws Exception {
        // The returned MallData is the server's live data, so anything the screen saves later
        // shows up in it without another request.
        MallData data = Quick.fresh();
        ShopListActivity quotes = Quick.open(ShopListActivity.class, null);
        // Quick.row lays the list out at full length only for the moment, so the tap must come
        // before the looper runs again or the row may be recycled.
        Quick.tap(Quick.row(quotes.findViewById(R.id.recycle), "书房提花窗帘").findViewById(R.id.text_add));
        Quick.menu("加入帘头");
        // The menu choice only records a start intent; the screen is built from that intent so it
        // gets whatever extras the quote list put in.
        Intent next = shadowOf(quotes).getNextStartedActivity();
        CalculationValanceActivity screen = Quick.open(next, CalculationValanceActivity.class);
        // The position is not typed on this screen, so finding it filled proves the quote's data
        // came through the intent.
        assertEquals("主卧", ((EditText) screen.findViewById(R.id.edit_installation_position_03)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_height_03)).setText("0.4");
        ((EditText) screen.findViewById(R.id.edit_width_03_left)).setText("0.2");
        ((EditText) screen.findViewById(R.id.edit_width_03_right)).setText("0.2");
        Quick.pick(screen.findViewById(R.id.text_mode_03), "魔术贴");
        // A fixing method with no model chosen yet still prices to zero; the total only moves once
        // a model is picked.
        assertEquals("0.00", Quick.total(screen));
        // The 3.6 in the formula below is never entered here, so it must come with the quote; 75 x
        // 1.6 = 120 plus 10 x 4.0 = 40 gives 160.
        Quick.pickModel(screen, screen.findViewById(R.id.text_add_valance_03), "波浪帘头");
        // 波浪帘头 75 x ((3.6 + 0.2 + 0.2) x 0.4 = 1.6) + 魔术贴 10 x 4.0
        assertEquals("160.00", Quick.total(screen));
        // The detail dialog has to name the fixing method picked earlier.
        TestServer.click(screen.findViewById(R.id.text_click_detail));
        assertTrue(TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "固定方式：魔术贴"));

        TestServer.click(screen.findViewById(R.id.click_button));
        // settle runs the main looper until it stays quiet for 300 ms, so the save request is
        // answered before the data is read.
        Quick.settle();
        // The new row is appended, so it is the last one in the server's list.
        MallData.ToolShop added = data.tool.shops.get(data.tool.shops.size() - 1);
        // group_id, type and height are read from what the server stored, not from the screen.
        assertEquals(11, added.group_id);
        assertEquals(3, added.type);
        assertEquals(0.4, added.height, 0);
    }
}
