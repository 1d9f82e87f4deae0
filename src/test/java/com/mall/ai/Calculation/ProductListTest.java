package com.mall.ai.Calculation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The quick-order product list: categories, search, paging, and a product opening its calculation. */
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

    private int shown() {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void filtersByCategorySearchesAndPages() throws Exception {
        assertEquals(10, shown());
        TestServer.click(Quick.text(list, "轨道"));
        Quick.settle();
        assertEquals(2, shown());
        Quick.row(list, "静音直轨");
        Quick.row(list, "罗马杆");

        TestServer.click(Quick.text(list, "轨道"));
        EditText keyword = list.findViewById(R.id.edit_keyword);
        keyword.setText("窗纱");
        TestServer.click(list.findViewById(R.id.text_search));
        Quick.settle();
        assertEquals(2, shown());
        Quick.row(list, "亚麻窗纱");

        keyword.setText("");
        TestServer.click(list.findViewById(R.id.text_search));
        Quick.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Quick.settle();
        assertEquals(12, shown());
    }

    @Test
    public void aProductOpensTheCalculationOfItsType() throws Exception {
        String[][] cases = {{"白色窗纱", CalculationYarnActivity.class.getName(), "5"},
                {"静音直轨", CalculationTrackActivity.class.getName(), "7"},
                {"北欧棉麻窗帘", CalculationListActivity.class.getName(), "1"}};
        for (String[] c : cases) {
            Quick.tap(Quick.row(list, c[0]));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(c[1], next.getComponent().getClassName());
            assertEquals(Integer.parseInt(c[2]), next.getIntExtra("product_id", 0));
        }
    }
}
