/*
 * Checks the model picker's name search and the fabric picker for a customised product's part.
 * Each test starts from fresh data and opens a picker directly with the extras its caller would
 * pass. shown counts the adapter's loaded data rather than laid-out rows, so the counts do not
 * depend on screen size.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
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

/** The model picker searched by name, and the fabric picker of a customised product's part. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Before
    public void signIn() throws Exception {
        // Quick.fresh signs in and reloads the quick-order data, despite the method's name.
        Quick.fresh();
    }

    private static int shown(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theModelPickerSearchesThePositionsModels() throws Exception {
        // Position 0 with position id 1 selects which models the picker lists; four are expected
        // before any search.
        ModelListActivity picker = Quick.open(ModelListActivity.class, Quick.extras("position", 0, "position_id", 1));
        RecyclerView grid = picker.findViewById(R.id.recycle);
        assertEquals(4, shown(grid));
        TestServer.click(picker.findViewById(R.id.text_search));
        EditText search = picker.findViewById(R.id.edit_search);
        search.setText("棉麻");
        // The search runs on the keyboard's search action, not on a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Quick.settle();
        assertEquals(2, shown(grid));
        // Cancelling the search brings the full list of four back.
        TestServer.click(picker.findViewById(R.id.text_click_cancel));
        Quick.settle();
        assertEquals(4, shown(grid));
    }

    @Test
    public void theFabricPickerOffersTheMainFabricsSeries() throws Exception {
        // The fabric picker gets the part's title and the main fabric's id 101.
        FabriclListActivity picker = Quick.open(FabriclListActivity.class,
                Quick.extras("position_title", "配布", "fabric_id", 101));
        RecyclerView grid = picker.findViewById(R.id.recycle);
        assertEquals(3, shown(grid));
        Quick.tap(Quick.row(grid, "全遮光布·白"));
        Intent result = shadowOf(picker).getResultIntent();
        // The chosen fabric's own id, 201, comes back, and the part title is echoed so the caller
        // knows which position it fills.
        assertEquals(201, result.getIntExtra("fabric_id", 0));
        assertEquals("配布", result.getStringExtra("position_title"));
    }
}
