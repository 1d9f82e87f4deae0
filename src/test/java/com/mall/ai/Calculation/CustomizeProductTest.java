/*
 * Walks a customisable product from the category list to a priced curtain. The list screen waits
 * for its two tabs and the first page's two products. Tapping a product opens the detail screen
 * with two positions. pickFabric works the fabric picker for one position and feeds its answer
 * back into the detail screen. The render is saved as a material and then committed. The committed
 * intent carries the render URL and the chosen fabrics into the curtain calculation, which prices
 * them once size, position and method are set. A second test checks that a turned screen keeps
 * each tab's products.
 */
package com.mall.ai.Calculation;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.entity.ToolCustomizeProductRenderEntity;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customizable products: by category, a fabric for every position, the render (saved as my material), then the curtain calculation. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeProductTest {

    @Test
    public void pickAFabricPerPositionRenderSaveAndCommitToTheCurtainCalculation() throws Exception {
        TestServer.signIn();
        CustomizeProductListActivity screen = Robolectric.buildActivity(CustomizeProductListActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        // The tabs arrive with a server answer, so the test polls with waitUntil instead of
        // settling.
        TestServer.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("帘头", tabs.getTabAt(1).getText());
        RecyclerView curtains = ContentViews.pageList(screen, 0);
        TestServer.waitUntil(() -> ContentViews.count(curtains) == 2);
        assertTrue(TestServer.shows(ContentViews.row(curtains, 0), "韩式褶窗帘"));

        ContentViews.tapRow(curtains, 0);
        CustomizeProductDetailActivity detail = Robolectric.buildActivity(CustomizeProductDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        LinearLayout positions = detail.findViewById(R.id.linear_position);
        assertEquals(2, positions.getChildCount());
        // Tapping the second position before the first has a fabric is refused with a toast, and
        // no picker is started.
        TestServer.click(positions.getChildAt(1).findViewById(R.id.image_position_img));
        assertEquals("请先选择主布", ContentViews.latestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The first position must be filled first; the order of these two calls matters because of
        // the refusal checked above.
        pickFabric(detail, 0, "北欧棉麻·米白");
        pickFabric(detail, 1, "流苏花边");
        // The commit button only becomes clickable after both fabrics are in and the render has
        // come back, so the test waits for it.
        TestServer.waitUntil(() -> detail.findViewById(R.id.click_button).isClickable());
        assertTrue(TestServer.shows(positions.getChildAt(1), "流苏花边"));
        List<MallData.CataloguePicture> mine = TestServer.get().data().catalogue.materials;
        // The materials list is the server's own, so its size before saving tells where the new
        // entry lands.
        int before = mine.size();
        TestServer.click(detail.findViewById(R.id.text_save_sucai));
        TestServer.waitUntil(() -> mine.size() == before + 1);
        // The added material is removed again so later tests see the catalogue as it was.
        assertTrue(mine.remove(before).pictureurl.startsWith("files/customize-"));

        TestServer.click(detail.findViewById(R.id.click_button));
        Intent calculation = shadowOf(detail).getNextStartedActivity();
        assertEquals(CalculationListActivity.class.getName(), calculation.getComponent().getClassName());
        // The render image is passed on as an absolute URL built on the test server's base
        // address.
        assertTrue(calculation.getStringExtra("customize_img").startsWith(TestServer.get().base() + "/files/customize-"));
        // The fabrics travel as a serialized list of render entities, in position order, so index
        // 1 is the second position.
        List<?> sent = (List<?>) calculation.getSerializableExtra("customize_position_list");
        assertEquals("流苏花边", ((ToolCustomizeProductRenderEntity) sent.get(1)).getFabric_title());

        // The curtain calculation takes the picked fabrics and prices them.
        CalculationListActivity curtain = Quick.open(calculation, CalculationListActivity.class);
        // Quick.row throws when no row shows the text, so this line asserts the picked trim
        // reached the calculation.
        Quick.row(curtain.findViewById(R.id.recycle_position_01), "流苏花边");
        Quick.pick(curtain.findViewById(R.id.image_choose_position_01), "客厅");
        ((EditText) curtain.findViewById(R.id.edit_width_01)).setText("3.2");
        ((EditText) curtain.findViewById(R.id.edit_height_01)).setText("2.7");
        curtain.onSoftInputChanged(0);
        Quick.settle();
        // 45 x 17.28 = 777.60, 8 x 6.4 = 51.20 and 15 x 3.2 = 48.00 add up to 876.80.
        Quick.pick(curtain.findViewById(R.id.text_mode_01), "韩式褶");
        // 北欧棉麻 45 x (3.2 x 2.0 x 2.7 = 17.28) + 流苏花边 8 x (3.2 x 2.0) + 韩式褶 15 x 3.2
        assertEquals("876.80", Quick.total(curtain));
    }

    /** Taps a position, picks the fabric of that title in the fabric list and hands the answer back. */
    private static void pickFabric(CustomizeProductDetailActivity detail, int position, String title) throws Exception {
        LinearLayout positions = detail.findViewById(R.id.linear_position);
        TestServer.click(positions.getChildAt(position).findViewById(R.id.image_position_img));
        // The detail screen only records the picker's start intent; the picker is then built from
        // that same intent.
        Intent asked = shadowOf(detail).getNextStartedActivity();
        FabriclListActivity fabrics = Robolectric.buildActivity(FabriclListActivity.class, asked).setup().get();
        RecyclerView list = fabrics.findViewById(R.id.recycle);
        TestServer.waitUntil(() -> ContentViews.count(list) > 0);
        // With no break, the last matching row wins; row stays -1 when nothing matches.
        int row = -1;
        for (int i = 0; i < ContentViews.count(list); i++) {
            if (TestServer.shows(ContentViews.row(list, i), title)) {
                row = i;
            }
        }
        ContentViews.tapRow(list, row);
        // The answer is handed back as RESULT_OK with the picker's own result intent, as the
        // system would deliver it.
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, shadowOf(fabrics).getResultIntent());
    }

    /** Turning the phone keeps each category's own products. */
    @Test
    public void aTurnedScreenKeepsEachCategorysProducts() throws Exception {
        TestServer.signIn();
        // The helper is given the set-up activity controller and tab index 1, the 帘头 tab seen in
        // the first test.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(CustomizeProductListActivity.class).setup(), 1);
    }
}
