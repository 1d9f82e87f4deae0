/*
 * Checks the quick-order product list: category filters, keyword search, paging, and which
 * calculation screen a product opens. Each test opens the list on fresh data, and the mall tests'
 * reset runs after each one. shown counts the adapter's loaded items, so paging shows up as a
 * larger count. search types into the keyword field and presses the search button, both found
 * inside the list's own view tree.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.Mall.MallTests;
import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The quick-order product list over the one catalogue: categories, search, paging, and a product opening its calculation. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    private ProductListActivity screen;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        Quick.fresh();
        screen = Quick.open(ProductListActivity.class, null);
        list = screen.findViewById(R.id.recycle);
    }

    @After
    public void reset() throws Exception {
        // Runs after each test, so a test that fails partway still leaves the mall data reset for
        // the next one.
        MallTests.resetMall();
    }

    private int shown() {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private void search(String keyword) throws Exception {
        ((EditText) list.findViewById(R.id.edit_keyword)).setText(keyword);
        TestServer.click(list.findViewById(R.id.text_search));
        Quick.settle();
    }

    @Test
    public void filtersByCategorySearchesAndPages() throws Exception {
        // The first page holds 10 products.
        assertEquals(10, shown());
        TestServer.click(Quick.text(list, "卧室"));
        Quick.settle();
        assertEquals(8, shown());
        // The two taps narrow the list together: 卧室 gives 8 products, and adding 透光 leaves 2.
        TestServer.click(Quick.text(list, "透光"));
        Quick.settle();
        assertEquals(2, shown());
        // Quick.row throws when a title is missing, so these two lines check which two products
        // remain.
        Quick.row(list, "刺绣窗纱");
        Quick.row(list, "亚麻窗纱");

        TestServer.click(Quick.text(list, "卧室"));
        search("白色");
        assertEquals(1, shown());
        Quick.row(list, "白色透光窗纱");

        TestServer.click(Quick.text(list, "透光"));
        search("");
        // Scrolling to the last item loads the next page; 17 is the count once it arrives.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Quick.settle();
        assertEquals(17, shown());
    }

    @Test
    public void aProductOpensTheCalculationOfItsType() throws Exception {
        // Each case gives the product title, the class of the screen it must start, and its
        // product id.
        String[][] cases = {{"白色透光窗纱", CalculationYarnActivity.class.getName(), "13"},
                {"静音滑轨轨道", CalculationTrackActivity.class.getName(), "16"},
                {"遮光棉麻窗帘", CalculationListActivity.class.getName(), "1"}};
        for (String[] c : cases) {
            // Searching on the title's first two characters brings the product onto the loaded
            // page before its row is looked up.
            search(c[0].substring(0, 2));
            Quick.tap(Quick.row(list, c[0]));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(c[1], next.getComponent().getClassName());
            // The product id is passed on as an int extra.
            assertEquals(Integer.parseInt(c[2]), next.getIntExtra("product_id", 0));
        }
    }
}
