/*
 * Tests the single-window order screen opened with product 2. It checks the default fold, the
 * pricing as sizes and mode are filled in, the detail dialog, the open-mode choice, and saving.
 * The saved row is the last row of the server's tool.shops list, and saving moves on to the quote
 * list. A second test checks the 200-character limit on remarks.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.widget.EditText;

import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single quick-order screen (opened by intent with a product): priced as it is filled, then saved. */
@RunWith(RobolectricTestRunner.class)
public class CalculationTest {
    private MallData data;
    private CalculationActivity screen;

    @Before
    public void openWithProduct() throws Exception {
        data = Quick.fresh();
        screen = Quick.open(CalculationActivity.class, Quick.extras("product_id", 2));
    }

    /**
     * Reads an EditText by its id. It throws a ClassCastException if the id belongs to another
     * kind of view.
     */
    private String text(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCurtainIsPricedAsItIsFilledAndSaved() throws Exception {
        // The fold multiple starts at 2.0 and is part of the fabric size: 2.4 x 2.0 x 2.6 = 12.48.
        assertEquals("2.0", text(R.id.edit_fold_multiple));
        Quick.pick(screen.findViewById(R.id.image_choose_position), "主卧");
        ((EditText) screen.findViewById(R.id.edit_width)).setText("2.4");
        ((EditText) screen.findViewById(R.id.edit_height)).setText("2.6");
        screen.onSoftInputChanged(0);
        Quick.settle();
        // Sizes alone give no price until a processing mode is picked.
        assertEquals("0.00", Quick.total(screen));
        Quick.pick(screen.findViewById(R.id.text_mode), "挂钩");
        // 雪尼尔 68 x 12.48 + 遮光布 30 x 12.48 + 挂钩 10 x 2.4
        assertEquals("1247.04", Quick.total(screen));
        TestServer.click(screen.findViewById(R.id.text_click_detail));
        assertTrue(TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加工方式：挂钩"));
        // Choosing the second open mode changes what is saved, open_mode 2, but not the price.
        TestServer.click(screen.findViewById(R.id.rg_check_02));
        Quick.settle();
        assertEquals("1247.04", Quick.total(screen));

        TestServer.click(screen.findViewById(R.id.click_button));
        Quick.settle();
        MallData.ToolShop saved = data.tool.shops.get(data.tool.shops.size() - 1);
        assertEquals(2, saved.open_mode);
        assertEquals(2, saved.product_id);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void remarksStopAtTwoHundredCharacters() throws Exception {
        StringBuilder remarks = new StringBuilder();
        // One character over the limit, so the text is cut back to 200 and the warning toast
        // appears.
        for (int i = 0; i < 201; i++) {
            remarks.append('备');
        }
        ((EditText) screen.findViewById(R.id.edit_remarks)).setText(remarks);
        assertEquals("不得超过200个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(200, text(R.id.edit_remarks).length());
    }
}
