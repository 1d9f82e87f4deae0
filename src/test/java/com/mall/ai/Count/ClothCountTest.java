/*
 * Checks ClothCountActivity's three modes, switched with check_01 to check_03, under native
 * graphics so that screenshots can be saved. The tests type into EditTexts and read the result
 * TextViews directly, with no button press between typing and results. Mode 1 works from width,
 * mode 2 from width and height, and mode 3 from perimeter, a picked height and price. Each mode
 * shows its own input rows and one visible fragment. Empty or zero input brings back the
 * placeholder text, and a third decimal is refused.
 */
package com.mall.ai.Count;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ClothCountActivity: its three modes show their own rows and results and compute from the typed sizes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClothCountTest {
    private ClothCountActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        // Opened with an explicit intent for the activity before each test.
        screen = Robolectric.buildActivity(ClothCountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClothCountActivity.class)).setup().get();
        TestServer.waitUntil(() -> true);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean rowShown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The only fragment in the slot that is not hidden. */
    private Fragment shownFragment() {
        // At most one fragment may be visible; a second one fails the assertEquals(null, shown).
        Fragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /** Saves the screen as a picture, with the check marks drawn in their settled state. */
    private void save(String name) throws Exception {
        TestServer.waitUntil(() -> true);
        // jumpDrawablesToCurrentState ends state-change animations, so the check marks are drawn
        // settled in the picture.
        screen.getWindow().getDecorView().jumpDrawablesToCurrentState();
        Screens.save(screen, name);
    }

    @Test
    public void widthModeComputesFromTheWidth() throws Exception {
        // Mode 1 is the default: only the width row shows, with HeightFragment.
        assertTrue(rowShown(R.id.linear_head_width));
        assertTrue(!rowShown(R.id.linear_head_height) && !rowShown(R.id.linear_widthByheight));
        assertTrue(shownFragment() instanceof HeightFragment);

        // Both widths give 2b at twice the width and 2_5b at 2.5 times: 1.4 gives 2.80 and 3.50,
        // and 2.1 gives 4.20 and 5.25.
        type(R.id.head_edit_width, "1.4");
        assertEquals("2.00", shown(R.id.text_sp_geshu));
        assertEquals("1.54", shown(R.id.text_sp_yongliao));
        assertEquals("4.50", shown(R.id.text_hb_yongliao));
        assertEquals("2.80", shown(R.id.text_2b_yongliao));
        assertEquals("3.50", shown(R.id.text_2_5b_yongliao));
        type(R.id.head_edit_width, "2.1");
        assertEquals("3.00", shown(R.id.text_sp_geshu));
        assertEquals("2.31", shown(R.id.text_sp_yongliao));
        assertEquals("6.00", shown(R.id.text_hb_yongliao));
        assertEquals("4.20", shown(R.id.text_2b_yongliao));
        assertEquals("5.25", shown(R.id.text_2_5b_yongliao));
        save("cloth-count-01");
    }

    @Test
    public void widthAndHeightModeComputesFromBoth() throws Exception {
        type(R.id.head_edit_width, "2.8");
        TestServer.click(screen.findViewById(R.id.check_02));
        assertTrue(rowShown(R.id.linear_head_width) && rowShown(R.id.linear_head_height));
        assertTrue(!rowShown(R.id.linear_widthByheight));
        assertTrue(shownFragment() instanceof WidthFragment);
        assertTrue(screen.check02.isChecked() && !screen.check01.isChecked() && !screen.check03.isChecked());
        // the width typed before switching is worked out once the new fragment has its views
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("3.50", shown(R.id.text_width_sp_geshu));

        type(R.id.head_edit_height, "2.5");
        assertEquals("3.50", shown(R.id.text_width_sp_geshu));
        assertEquals("6.30", shown(R.id.text_width_sp_yongliao));
        assertEquals("9.55", shown(R.id.text_width_hb_yongliao));
        assertEquals("2", shown(R.id.text_width_fs));
        assertEquals("5.60", shown(R.id.text_width_yongliao));
        // Width 4 and height 2.6 replace 2.8 and 2.5, and every result changes with them.
        type(R.id.head_edit_width, "4");
        type(R.id.head_edit_height, "2.6");
        assertEquals("5.00", shown(R.id.text_width_sp_geshu));
        assertEquals("9.00", shown(R.id.text_width_sp_yongliao));
        assertEquals("12.10", shown(R.id.text_width_hb_yongliao));
        assertEquals("4", shown(R.id.text_width_fs));
        assertEquals("11.60", shown(R.id.text_width_yongliao));
        save("cloth-count-02");

        // back to mode 1: the same width is worked out there at once
        TestServer.click(screen.findViewById(R.id.check_01));
        // Back in mode 1, 2b for width 4 is 2 × 4 = 8.00, with no retyping needed.
        assertTrue(shownFragment() instanceof HeightFragment);
        assertTrue(!rowShown(R.id.linear_head_height));
        assertEquals("8.00", shown(R.id.text_2b_yongliao));
    }

    @Test
    public void wallClothModeComputesFromPerimeterPickedHeightAndPrice() throws Exception {
        // In mode 3 the default height is 2.8, and the total is perimeter × height × price: 10 ×
        // 2.8 × 5 = 140.00. Picking 3.2 gives 160.00, and 12.5 × 3.5 × 8 gives 350.00.
        TestServer.click(screen.findViewById(R.id.check_03));
        assertTrue(rowShown(R.id.linear_widthByheight));
        assertTrue(!rowShown(R.id.linear_head_width) && !rowShown(R.id.linear_head_height));
        assertTrue(shownFragment() instanceof widthByHeightFragment);
        assertEquals("2.8", shown(R.id.text_height));

        type(R.id.edit_zhouchang, "10");
        type(R.id.edit_price, "5");
        assertEquals("140.00", shown(R.id.text_all_price));
        TestServer.click(screen.findViewById(R.id.rb_height_2));
        assertEquals("3.2", shown(R.id.text_height));
        assertEquals("160.00", shown(R.id.text_all_price));
        TestServer.click(screen.findViewById(R.id.rb_height_3));
        type(R.id.edit_zhouchang, "12.5");
        type(R.id.edit_price, "8");
        assertEquals("3.5", shown(R.id.text_height));
        assertEquals("350.00", shown(R.id.text_all_price));
        save("cloth-count-03");
    }

    @Test
    public void emptyOrZeroSizesShowNoResult() throws Exception {
        type(R.id.head_edit_width, "1.4");
        // A zero after a valid width clears the earlier results back to the placeholder rather
        // than keeping the results for 1.4.
        type(R.id.head_edit_width, "0");
        assertEquals("计算值", shown(R.id.text_sp_yongliao));
        assertEquals("计算值", shown(R.id.text_2_5b_yongliao));
        type(R.id.head_edit_width, "");
        assertEquals("计算值", shown(R.id.text_sp_geshu));

        // Zero height in mode 2 shows the placeholders, including the rounded one's own text.
        TestServer.click(screen.findViewById(R.id.check_02));
        type(R.id.head_edit_height, "0");
        assertEquals("计算值", shown(R.id.text_width_sp_geshu));
        assertEquals("计算值(取整)", shown(R.id.text_width_yongliao));

        TestServer.click(screen.findViewById(R.id.check_03));
        // Perimeter alone, with no price typed, leaves the total as the placeholder.
        type(R.id.edit_zhouchang, "10");
        assertEquals("计算值", shown(R.id.text_all_price));
    }

    @Test
    public void moreThanTwoDecimalsAreRefused() throws Exception {
        type(R.id.head_edit_width, "1.4");
        ((EditText) screen.findViewById(R.id.head_edit_width)).append("56");
        assertEquals("最多为2位小数", ShadowToast.getTextOfLatestToast());
        assertEquals("1.4", shown(R.id.head_edit_width));
        assertEquals("2.80", shown(R.id.text_2b_yongliao));
    }
}
