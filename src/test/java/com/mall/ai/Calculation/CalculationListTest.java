/*
 * Tests the curtain list screen opened with product 1. Setup chooses the living room, sets width
 * 3.2 and height 2.7, and settles. The curtain and a track section are then priced together, shown
 * in the detail dialog, partly deleted, and saved as one group of rows. The controller is kept so
 * a test can recreate the activity.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The curtain list screen that a curtain product opens: curtain plus track priced together and saved as one quote group. */
@RunWith(RobolectricTestRunner.class)
public class CalculationListTest {
    private MallData data;
    /**
     * Kept so that recreate() can rebuild the activity, as a screen rotation does.
     */
    private ActivityController<CalculationListActivity> controller;
    private CalculationListActivity screen;

    @Before
    public void openFromProduct() throws Exception {
        data = Quick.fresh();
        // product_id 1 is the curtain product whose main fabric, "北欧棉麻·米白", the detail dialog
        // lists.
        controller = Robolectric.buildActivity(CalculationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalculationListActivity.class).putExtras(Quick.extras("product_id", 1))).setup();
        screen = controller.get();
        Quick.settle();
        Quick.pick(screen.findViewById(R.id.image_choose_position_01), "客厅");
        ((EditText) screen.findViewById(R.id.edit_width_01)).setText("3.2");
        ((EditText) screen.findViewById(R.id.edit_height_01)).setText("2.7");
        // The sizes take effect only after this call and the settle that follows.
        screen.onSoftInputChanged(0);
        Quick.settle();
    }

    @Test
    public void curtainAndTrackArePricedShownInDetailAndSaved() throws Exception {
        // No processing mode has been picked yet, so the total stays 0.00 even with the sizes
        // filled in.
        assertEquals("0.00", Quick.total(screen));
        Quick.pick(screen.findViewById(R.id.text_mode_01), "韩式褶");
        // 主布 45 x (3.2 x 2.0 x 2.7 = 17.28) + 韩式褶 15 x 3.2
        assertEquals("825.60", Quick.total(screen));

        // Adding a track section prefills its width from the curtain's width, 3.2.
        TestServer.click(screen.findViewById(R.id.text_click_add_guidao));
        Quick.settle();
        assertEquals("3.2", ((EditText) screen.findViewById(R.id.edit_width_04)).getText().toString());
        Quick.pickModel(screen, screen.findViewById(R.id.text_add_track_04), "静音直轨");
        // The track adds 937.60 - 825.60 = 112.00, which is 35 x 3.2. The same 35 per unit gives
        // 87.50 for width 2.5 in CalculationTrackTest.
        assertEquals("937.60", Quick.total(screen));

        TestServer.click(screen.findViewById(R.id.text_click_detail));
        android.view.View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestServer.shows(detail, "主布：北欧棉麻·米白"));
        // The track label is written with a line break between its two characters.
        assertTrue(TestServer.shows(detail, "轨\n道"));
        assertTrue(TestServer.shows(detail, "112.0"));

        int before = data.tool.shops.size();
        // Saving appends one row for each section, so only the rows after the count taken above
        // are checked.
        TestServer.click(screen.findViewById(R.id.click_button));
        Quick.settle();
        List<Integer> types = new ArrayList<>();
        for (MallData.ToolShop row : data.tool.shops.subList(before, data.tool.shops.size())) {
            assertEquals("客厅", row.installation_position);
            assertEquals(3.2, row.width, 0);
            types.add(row.type);
        }
        // The curtain (type 1) is saved before the track (type 4).
        assertEquals("[1, 4]", types.toString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTurnedScreenShowsThePriceDetailAgain() throws Exception {
        Quick.pick(screen.findViewById(R.id.text_mode_01), "韩式褶");
        TestServer.click(screen.findViewById(R.id.text_click_detail));
        // Recreating while the detail dialog is open must bring the dialog back with the same
        // lines.
        controller.recreate();
        Quick.settle();
        assertTrue(TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "主布：北欧棉麻·米白"));
    }

    @Test
    public void deletingASectionPricesWhatIsLeft() throws Exception {
        Quick.pick(screen.findViewById(R.id.text_mode_01), "韩式褶");
        TestServer.click(screen.findViewById(R.id.text_click_add_guidao));
        Quick.settle();
        Quick.pickModel(screen, screen.findViewById(R.id.text_add_track_04), "静音直轨");
        assertEquals("937.60", Quick.total(screen));

        TestServer.click(screen.findViewById(R.id.image_del_04));
        // The dialog's title also reads 删除, so the button is looked up beside 不删除.
        android.view.View buttons = (android.view.View) TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不删除").getParent();
        // The dialog's title also contains "删除". Searching only the parent of "不删除" makes sure the
        // button is the one clicked.
        TestServer.click(TestServer.withText(buttons, "删除"));
        Quick.settle();
        // Without the track, only the curtain's 825.60 remains.
        assertEquals("825.60", Quick.total(screen));
    }

    @Test
    public void aWidthOfZeroIsRefusedByTheServer() throws Exception {
        ((EditText) screen.findViewById(R.id.edit_width_01)).setText("0");
        // Picking a mode sends the price request with width 0. The server refuses it, so the
        // refusal toast appears and the total stays at 0.00.
        Quick.pick(screen.findViewById(R.id.text_mode_01), "打孔");
        assertEquals("宽度必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", Quick.total(screen));
    }
}
