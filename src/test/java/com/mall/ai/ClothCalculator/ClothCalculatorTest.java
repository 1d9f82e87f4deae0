/*
 * Tests the cloth calculator opened from home tile 06, on a landscape tablet configuration. The
 * setup signs in, taps the tile, checks which screen was started and builds it. The pager keeps
 * all three tab fragments alive, so each page can be typed into directly. Each result field
 * updates as the sizes are typed, with no button. The first test checks worked results on every
 * tab, and the second checks that an empty, zero or lone-point size brings back the placeholder
 * "计算".
 */
package com.mall.ai.ClothCalculator;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home tile 06: the three cloth calculator tabs compute from the sizes typed in (on a tablet, as the home grid is). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClothCalculatorTest {
    private ClothCalculatorActivity screen;

    @Before
    public void openFromTile() throws Exception {
        TestServer.signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(home.findViewById(R.id.fragment_click_06));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ClothCalculatorActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(ClothCalculatorActivity.class, started).setup().get();
        // An always-true wait gives pending work a turn before the tests start.
        TestServer.waitUntil(() -> true);
    }

    /** The page of the given tab (all three are kept alive by the pager). */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // An AssertionError names the fragment type when no such fragment exists.
        throw new AssertionError(type.getSimpleName());
    }

    private void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabComputesTheClothFromTheTypedSizes() throws Exception {
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        assertEquals("窗帘定高", tabs.getTabAt(0).getText());
        assertEquals("窗帘定宽", tabs.getTabAt(1).getText());
        assertEquals("墙布", tabs.getTabAt(2).getText());

        // 定高: width × fullness + hem loss × (2 for a double opening, 1 for a single one)
        View p1 = page(Cloth01Fragment.class);
        type(p1, R.id.edit_width, "3");
        // Only the width is typed here, and the two results below fit only a default fullness of 2
        // and a hem loss of 0.2: 3×2 + 0.2×2 = 6.40.
        assertEquals("6.40", shown(R.id.text_yongliao));
        TestServer.click(p1.findViewById(R.id.rg_open_mode_01));
        type(p1, R.id.edit_width, "1.5");
        type(p1, R.id.edit_beishu, "2.5");
        // With a single opening, fullness 2.5 and width 1.5: 1.5×2.5 + 0.2×1 = 3.95.
        assertEquals("3.95", shown(R.id.text_yongliao));
        TestServer.waitUntil(() -> true);
        // Ending the drawable transitions lets the saved screenshot show their final state.
        screen.getWindow().getDecorView().jumpDrawablesToCurrentState();
        Screens.save(screen, "cloth-calculator-01");

        // 定宽: panels = width × fullness / fabric width, made even; cloth = panels × (height + hem loss)
        View p2 = page(Cloth02Fragment.class);
        type(p2, R.id.edit_width, "3");
        type(p2, R.id.edit_height, "2.5");
        assertEquals("2", shown(R.id.text_fu_number));
        // Two panels × (2.5 + 0.2) = 5.40, so the hem loss is again 0.2.
        assertEquals("5.40", shown(R.id.text_yongliao_02));
        type(p2, R.id.edit_width, "4.2");
        type(p2, R.id.edit_height, "2.6");
        assertEquals("4", shown(R.id.text_fu_number));
        // Four panels × (2.6 + 0.2) = 11.20; the panel count is the even number the formula gives
        // for the wider window.
        assertEquals("11.20", shown(R.id.text_yongliao_02));

        // 墙布: cloth = perimeter × height, price = cloth × unit price
        View p3 = page(Cloth03Fragment.class);
        type(p3, R.id.edit_perimeter, "10");
        type(p3, R.id.edit_height, "2.7");
        type(p3, R.id.edit_unit_price, "15");
        assertEquals("27.00", shown(R.id.text_yongliao_03));
        // 10 × 2.7 = 27.00 of cloth, and 27 × 15 = 405.00.
        assertEquals("405.00", shown(R.id.text_total_price));
        type(p3, R.id.edit_perimeter, "12.5");
        type(p3, R.id.edit_height, "2.8");
        type(p3, R.id.edit_unit_price, "20");
        assertEquals("35.00", shown(R.id.text_yongliao_03));
        // 12.5 × 2.8 = 35.00, and 35 × 20 = 700.00.
        assertEquals("700.00", shown(R.id.text_total_price));
    }

    @Test
    public void anEmptyOrZeroSizeShowsNoResult() throws Exception {
        View p1 = page(Cloth01Fragment.class);
        type(p1, R.id.edit_width, "3");
        type(p1, R.id.edit_width, "");
        // Clearing a size that was set brings back the placeholder, so no result from the earlier
        // value is left showing.
        assertEquals("计算", shown(R.id.text_yongliao));
        type(p1, R.id.edit_width, "3");
        type(p1, R.id.edit_beishu, "0");
        // A zero fullness also counts as no result.
        assertEquals("计算", shown(R.id.text_yongliao));
        // A lone decimal point, the first key of a size such as ".5", counts as no size yet.
        type(p1, R.id.edit_beishu, ".");
        assertEquals("计算", shown(R.id.text_yongliao));

        View p2 = page(Cloth02Fragment.class);
        type(p2, R.id.edit_width, "3");
        type(p2, R.id.edit_height, "2.5");
        type(p2, R.id.edit_kuanfu, "0");
        assertEquals("计算", shown(R.id.text_fu_number));
        // A zero fabric width clears both the panel count and the cloth, which rules out a
        // division by zero.
        assertEquals("计算", shown(R.id.text_yongliao_02));
        type(p2, R.id.edit_kuanfu, ".");
        assertEquals("计算", shown(R.id.text_yongliao_02));

        View p3 = page(Cloth03Fragment.class);
        type(p3, R.id.edit_perimeter, "10");
        type(p3, R.id.edit_height, "2.7");
        type(p3, R.id.edit_unit_price, "15");
        type(p3, R.id.edit_height, "");
        assertEquals("计算", shown(R.id.text_yongliao_03));
        // An empty height clears both the cloth and the price, even though the perimeter and the
        // price per unit remain.
        assertEquals("计算", shown(R.id.text_total_price));
        type(p3, R.id.edit_height, ".");
        assertEquals("计算", shown(R.id.text_yongliao_03));
    }
}
