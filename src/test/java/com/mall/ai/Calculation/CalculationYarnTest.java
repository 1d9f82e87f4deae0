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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sheer screen that a sheer product opens: sizes, method and models priced by the server, then saved. */
@RunWith(RobolectricTestRunner.class)
public class CalculationYarnTest {
    private MallData data;
    private CalculationYarnActivity screen;

    @Before
    public void openFromProduct() throws Exception {
        data = Quick.fresh();
        screen = Quick.open(CalculationYarnActivity.class, Quick.extras("product_id", 5, "product_img", ""));
        Quick.pick(screen.findViewById(R.id.image_choose_position_02), "主卧");
        ((EditText) screen.findViewById(R.id.edit_width_02)).setText("1.8");
        ((EditText) screen.findViewById(R.id.edit_height_02)).setText("2.5");
        screen.onSoftInputChanged(0);
        Quick.settle();
    }

    @Test
    public void sizesMethodAndTrimArePricedAndSaved() throws Exception {
        assertEquals("0.00", Quick.total(screen));
        Quick.pick(screen.findViewById(R.id.text_mode_02), "韩式褶");
        // 窗纱 18 x (1.8 x 2.0 x 2.5 = 9) + 韩式褶 12 x 1.8
        assertEquals("183.60", Quick.total(screen));
        RecyclerView positions = screen.findViewById(R.id.recycle_position_02);
        Quick.pickModel(screen, Quick.row(positions, "纱花边").findViewById(R.id.text_position_mode), "蕾丝纱边");
        // + 蕾丝纱边 6 x (1.8 x 2.0)
        assertEquals("205.20", Quick.total(screen));

        TestServer.click(screen.findViewById(R.id.text_click_detail));
        android.view.View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestServer.shows(detail, "纱花边：蕾丝纱边"));
        assertTrue(TestServer.shows(detail, "21.6"));

        TestServer.click(screen.findViewById(R.id.click_button));
        Quick.settle();
        MallData.ToolShop saved = data.tool.shops.get(data.tool.shops.size() - 1);
        assertEquals(2, saved.type);
        assertEquals("主卧", saved.installation_position);
        assertEquals(2, saved.position_list.size());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFoldOfZeroIsRefusedWithTheServersMessage() throws Exception {
        ((EditText) screen.findViewById(R.id.edit_fold_multiple_02)).setText("0");
        Quick.pick(screen.findViewById(R.id.text_mode_02), "挂钩");
        assertEquals("褶皱倍数必须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "褶皱倍数必须大于0"));
        assertEquals("0.00", Quick.total(screen));
    }
}
