/*
 * Tests the classify tab of the main screen: its category tabs, the goods list of the first tab,
 * the popup filter, and opening a product. The setup signs in, switches to tab 02 and waits for
 * six goods on the first category page. Helpers find that page among the fragment manager's
 * fragments and read the goods titles from its adapter. The filter helper opens the popup, taps
 * rows by name and then presses the given button. The tests check paging, narrowing, folding a
 * filter group and resetting.
 */
package com.mall.ai.Classify;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mall.Adapter.ShouyeProductGoodsAdapter;
import com.mall.ai.Mall.MallTests;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.ai.TestServer;
import com.mall.fragment.Fragment02;
import com.mall.fragment.Mainfragment;
import com.mall.model.ToolProductListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The classify tab: category tabs, the popup filter and the goods each lists. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {
    private Mainfragment host;
    private View classify;

    @Before
    public void openClassify() throws Exception {
        TestServer.signIn();
        host = Robolectric.buildActivity(Mainfragment.class).setup().get();
        TestServer.click(host.findViewById(R.id.radio_main_02));
        classify = MallTests.tab(host, Fragment02.class);
        // The first page of the first category holds six goods.
        TestServer.waitUntil(() -> titles().size() == 6);
    }

    /** The page of the first tab (窗帘布) now shown. */
    private FragmentClassify firstTab() {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            // Only a fragment with classify id 1 and a created view counts, because the pager can
            // also hold other fragments.
            if (fragment instanceof FragmentClassify && ((FragmentClassify) fragment).getClassify_id() == 1
                    && fragment.getView() != null) {
                return (FragmentClassify) fragment;
            }
        }
        return null;
    }

    private RecyclerView goods() {
        return firstTab().getView().findViewById(R.id.recycle_goods);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Returns an empty list until the page and its adapter exist, so the waits that poll it do
        // not throw.
        if (firstTab() != null && goods().getAdapter() != null) {
            for (ToolProductListEntity.DataBean.ListBean bean : ((ShouyeProductGoodsAdapter) goods().getAdapter()).getData()) {
                titles.add(bean.getProduct_title());
            }
        }
        return titles;
    }

    /** Opens the filter popup, taps the rows showing these names, then the button. */
    private void filter(int button, String... names) {
        TestServer.click(classify.findViewById(R.id.text_click_shaixuan));
        RecyclerView rows = MallTests.popup().findViewById(R.id.recycle_classify_pop);
        for (String name : names) {
            TestServer.click(MallTests.rowWith(rows, name));
        }
        // Nothing changes before this button is tapped; the tests pass text_click_aure to apply
        // the choices and use text_click_resert to reset them.
        TestServer.click(MallTests.popup().findViewById(button));
    }

    @Test
    public void tabsPageTheirGoodsAndTheFilterNarrowsThem() throws Exception {
        TabLayout tabs = classify.findViewById(R.id.tl_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("窗纱", tabs.getTabAt(1).getText().toString());
        MallTests.scrollToEnd(goods());
        // Scrolling to the end loads a second page of six, for twelve in all.
        TestServer.waitUntil(() -> titles().size() == 12);

        filter(R.id.text_click_aure, "现代简约", "遮光");
        // Choosing the two names together leaves these three goods, in this order.
        TestServer.waitUntil(() -> titles().equals(Arrays.asList("遮光棉麻窗帘", "北欧纯色窗帘", "全遮光卧室窗帘")));

        // The tap goes to the row's linear_goods view, not the row itself, because that is where
        // the tests click to open a product.
        TestServer.click(MallTests.rowWith(goods(), "北欧纯色窗帘").findViewById(R.id.linear_goods));
        android.content.Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("product_id", 0));
    }

    @Test
    public void groupsFoldAndResetShowsAllGoodsAgain() throws Exception {
        filter(R.id.text_click_aure, "欧式轻奢");
        // One style leaves five goods and drops this product.
        TestServer.waitUntil(() -> titles().size() == 5 && !titles().contains("中式提花窗帘"));

        TestServer.click(classify.findViewById(R.id.text_click_shaixuan));
        RecyclerView rows = MallTests.popup().findViewById(R.id.recycle_classify_pop);
        // Tapping the group header "风格" folds its entries away, while the entry "透光" from another
        // group stays shown.
        TestServer.click(MallTests.rowWith(rows, "风格"));
        for (String name : Arrays.asList("现代简约", "新中式", "欧式轻奢")) {
            assertEquals(false, TestServer.shows(rows, name));
        }
        assertEquals(true, TestServer.shows(rows, "透光"));
        TestServer.click(MallTests.popup().findViewById(R.id.text_click_resert));
        // Reset brings back the first page of six, including the product the filter had dropped.
        TestServer.waitUntil(() -> titles().size() == 6 && titles().contains("中式提花窗帘"));
    }
}
