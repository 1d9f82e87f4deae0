/*
 * Puts a CustomCountView and a CustomCountView2 on one plain activity. For each, it sets the
 * quantity to 2 in code, types 5 into the number field and presses minus, expecting 4, so the
 * button must start from the typed text rather than the value last set in code.
 */
package com.mall.utils;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The counters: a typed quantity is the base of both buttons. */
@RunWith(RobolectricTestRunner.class)
public class CountViewTest {

    @Test
    public void subtractStartsFromTheTypedQuantity() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomCountView decimal = new CustomCountView(screen);
        CustomCountView2 whole = new CustomCountView2(screen);
        LinearLayout both = new LinearLayout(screen);
        both.addView(decimal);
        both.addView(whole);
        screen.setContentView(both);

        // A result of 1 here would mean the subtraction started from the stored 2 instead of the
        // typed 5.
        decimal.setGoodsNumber(2);
        ((EditText) decimal.findViewById(R.id.tv_number)).setText("5");
        TestServer.click(decimal.findViewById(R.id.tv_sub));
        // The decimal view's value is read as a double, hence the zero delta; the whole-number
        // view is checked through its field text.
        assertEquals(4.0, decimal.getGoodsNumber(), 0);

        whole.setGoodsNumber(2);
        ((EditText) whole.findViewById(R.id.tv_number)).setText("5");
        TestServer.click(whole.findViewById(R.id.tv_sub));
        assertEquals("4", ((EditText) whole.findViewById(R.id.tv_number)).getText().toString());
    }
}
