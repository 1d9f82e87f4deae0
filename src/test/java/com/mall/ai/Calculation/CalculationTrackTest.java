package com.mall.ai.Calculation;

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

/** The track screen that a track product opens: priced by the width and the track's unit price. */
@RunWith(RobolectricTestRunner.class)
public class CalculationTrackTest {

    @Test
    public void widthAndTrackArePricedAndSaved() throws Exception {
        MallData data = Quick.fresh();
        CalculationTrackActivity screen = Quick.open(CalculationTrackActivity.class, Quick.extras("product_id", 7));
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "静音直轨"));
        Quick.pick(screen.findViewById(R.id.image_choose_position_04), "书房");
        assertEquals("0.00", Quick.total(screen));
        ((EditText) screen.findViewById(R.id.edit_width_04)).setText("2.5");
        screen.onSoftInputChanged(0);
        Quick.settle();
        assertEquals("87.50", Quick.total(screen));
        Quick.pickModel(screen, screen.findViewById(R.id.text_add_track_04), "罗马杆");
        assertEquals("150.00", Quick.total(screen));

        TestServer.click(screen.findViewById(R.id.text_click_detail));
        assertTrue(TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "轨道：罗马杆"));
        TestServer.click(screen.findViewById(R.id.click_button));
        Quick.settle();
        MallData.ToolShop saved = data.tool.shops.get(data.tool.shops.size() - 1);
        assertEquals(4, saved.type);
        assertEquals(702, saved.position_list.get(0).model_id);
        assertEquals(2.5, saved.width, 0);
    }
}
