/*
 * Tests the case list screen and the case detail it opens. The setup signs in, builds the list
 * screen and waits for its first ten cases, and both tests work on that grid. The first test pages
 * the grid, narrows it with two category chips and then with a keyword search. The second test
 * taps a case, builds the detail screen from the intent it started, checks the title, tags and
 * HTML, and follows one of the case's goods to the product screen.
 */
package com.mall.ai.Case;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.ai.TestServer;
import com.mall.ai.Web.utils.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cases: a two-column grid with category filter, search and paging; a case's detail. */
@RunWith(RobolectricTestRunner.class)
public class CaseTest {
    private CaseListActivity screen;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // Sign-in comes before the screen is built, because building it starts the load that the
        // wait below watches for.
        TestServer.signIn();
        screen = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        list = screen.findViewById(R.id.recycle);
        // The first page holds ten cases.
        TestServer.waitUntil(() -> ContentViews.count(list) == 10);
    }

    /** The header (search box and category chips) is the grid's first row. */
    private View header() {
        // Because the header is row 0, the first case is row 1 and a tapped row index equals the
        // case's place in the list.
        return ContentViews.row(list, 0);
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals the given text,
     * so a chip whose label only contains the text does not match.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no view in this subtree shows the text.
        return null;
    }

    @Test
    public void gridPagesFiltersAndSearches() throws Exception {
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Scrolling to the last adapter position brings in the next page, which holds two cases,
        // so the count goes from 10 to 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitUntil(() -> ContentViews.count(list) == 12);

        // The chips combine: the first chip alone leaves six cases, and adding the second leaves
        // two.
        TestServer.click(findText(header(), "卧室"));
        TestServer.waitUntil(() -> ContentViews.count(list) == 6);
        TestServer.click(findText(header(), "中式"));
        TestServer.waitUntil(() -> ContentViews.count(list) == 2);
        assertTrue(TestServer.shows(ContentViews.row(list, 1), "中式卧室窗帘案例10"));

        ((EditText) header().findViewById(R.id.edit_keyword)).setText("案例12");
        // The keyword is typed first and only the search tap applies it, within the two chip
        // filters still selected.
        TestServer.click(header().findViewById(R.id.text_search));
        TestServer.waitUntil(() -> ContentViews.count(list) == 1);
        assertTrue(TestServer.shows(ContentViews.row(list, 1), "中式卧室窗帘案例12"));
    }

    @Test
    public void detailShowsTagsHtmlAndGoodsThatOpen() throws Exception {
        ContentViews.tapRow(list, 3);
        // The case id travels as a String extra, so it is compared with "3" rather than with 3.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("case_id"));
        // The detail screen is built from the started intent, so it receives the same case_id.
        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();
        RecyclerView goods = detail.findViewById(R.id.recycle_goods);
        TestServer.waitUntil(() -> ContentViews.count(goods) == 2);

        assertTrue(TestServer.shows(detail.findViewById(R.id.toolbar_item), "现代客厅窗帘案例03"));
        LinearLayout tags = detail.findViewById(R.id.linear_tag);
        assertEquals(2, tags.getChildCount());
        assertEquals("客厅", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("现代", ((TextView) tags.getChildAt(1)).getText().toString());
        // The cast shows that getView returns a platform WebView here, whose shadow records the
        // HTML given to loadDataWithBaseURL.
        WebView inner = (WebView) ((X5WebView) detail.findViewById(R.id.webview)).getView();
        assertTrue(shadowOf(inner).getLastLoadDataWithBaseURL().data.contains("整体以现代风格为主"));

        assertTrue(TestServer.shows(ContentViews.row(goods, 1), "白纱03"));
        ContentViews.tapRow(goods, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        // Unlike case_id, the product id is an int extra, and 0 is the default when it is absent.
        assertEquals(203, next.getIntExtra("product_id", 0));
    }
}
