/*
 * Tests the scheme screen reached from home tile 08, over a library restored to its seed before
 * each test plus one added kind-4 scheme with two pictures. Each tab lists one scheme kind as
 * sections: a header row per scheme followed by one row per picture, so a scheme with two pictures
 * makes three rows. showTab selects a tab, takes its fragment from the pager adapter, waits for
 * the row count and lays the list out. imageIds reads the library's picture ids for disinfoid 1001
 * and a given kind, to check which deletes reached the data.
 */
package com.mall.ai.MyActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.Dialogs;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.SeededLibrary;
import com.mall.ai.TestServer;
import com.mall.ai.Mall.MallTests;
import com.mall.model.AiSceneListSectionEntity;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My schemes (home tile 08): one tab per scheme kind, edit mode deletes the checked pictures. */
@RunWith(RobolectricTestRunner.class)
public class ScemeTest {
    /**
     * Seed library that the tests change directly and read back to check deletions.
     */
    private MallData.Library library;
    private ScemeActivity schemes;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        library = SeededLibrary.restore();
        // A free creation saved by the AI job (kind 4), with two pictures.
        library.addScheme(1001, 4, "书房窗帘", Arrays.asList("files/scheme-22.png", "files/scheme-23.png"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(home.findViewById(R.id.fragment_click_08));
        // Built from the intent that the tile tap started, so the screen gets whatever the home
        // page passes.
        schemes = Robolectric.buildActivity(ScemeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Shows the tab and waits until its list holds count rows (titles and pictures). */
    private RecyclerView showTab(int index, int count) throws Exception {
        ((TabLayout) schemes.findViewById(R.id.tl_tab)).getTabAt(index).select();
        ViewPager pager = schemes.findViewById(R.id.vp_content);
        // instantiateItem returns the fragment the pager holds for that index, so its view can be
        // polled once the tab is selected.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        TestServer.waitUntil(() -> page.getView() != null && rows(page.getView().findViewById(R.id.recycle_goods)).size() == count);
        RecyclerView list = page.getView().findViewById(R.id.recycle_goods);
        // A 1080×1600 layout gives the list children to tap and lets reaching its end load more.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<AiSceneListSectionEntity> rows(RecyclerView list) {
        return ((BaseQuickAdapter<AiSceneListSectionEntity, ?>) list.getAdapter()).getData();
    }

    private List<Integer> imageIds(int kind) {
        List<Integer> ids = new ArrayList<>();
        for (MallData.Scheme scheme : library.schemes) {
            // Only disinfoid 1001's schemes of the requested kind count, and each of their
            // pictures adds its img_id.
            if (scheme.disinfoid == 1001 && scheme.kind == kind) {
                scheme.images.forEach(image -> ids.add(image.img_id));
            }
        }
        return ids;
    }

    @Test
    public void eachKindListsItsSchemesAndCheckedPicturesAreDeleted() throws Exception {
        TabLayout tabs = schemes.findViewById(R.id.tl_tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals("自由场景", tabs.getTabAt(3).getText().toString());
        // Tab 3 holds kind 4: one header plus the two added pictures make three rows.
        RecyclerView list = showTab(3, 3);
        assertEquals("书房窗帘", rows(list).get(0).header);

        TestServer.click(schemes.findViewById(R.id.text_toolbor_right));
        assertEquals(View.VISIBLE, schemes.findViewById(R.id.linear_bottom).getVisibility());
        // Child 2 is the second picture, below the header and the first picture.
        TestServer.click(list.getChildAt(2));
        assertTrue(TestServer.shows(schemes.findViewById(R.id.linear_bottom), "已选择1个方案"));
        int checked = rows(list).get(2).t.getImg_id();
        TestServer.click(schemes.findViewById(R.id.text_collect_delete));
        Dialogs.confirm();
        // Header plus the remaining picture; the data must keep one kind-4 id, and not the checked
        // one.
        TestServer.waitUntil(() -> rows(list).size() == 2);
        assertFalse(imageIds(4).contains(checked));
        assertEquals(1, imageIds(4).size());

        // The seeded blank-house scheme stays in its own tab.
        showTab(0, 3);
    }

    /** A kind with more schemes than one page (5) lists the rest when scrolled to its end. */
    @Test
    public void aKindWithMoreSchemesThanAPageListsThemAll() throws Exception {
        // Six kind-2 schemes of one picture each make twelve rows. The first page of five schemes
        // shows ten rows, and scrolling to the end brings the last two.
        for (int i = 1; i <= 6; i++) {
            library.addScheme(1001, 2, "精装" + i, Arrays.asList("files/scheme-3" + i + ".png"));
        }
        RecyclerView list = showTab(1, 10);
        MallTests.scrollToEnd(list);
        TestServer.waitUntil(() -> rows(list).size() == 12);
    }

    /** Turning the phone keeps each tab's kind of schemes. */
    @Test
    public void aTurnedScreenKeepsEachTabsSchemes() throws Exception {
        // A controller is kept so the same screen can be recreated; schemes is reassigned because
        // recreate yields a new activity instance.
        ActivityController<ScemeActivity> screen = Robolectric.buildActivity(ScemeActivity.class, schemes.getIntent()).setup();
        schemes = screen.get();
        showTab(3, 3);
        screen.recreate();
        schemes = screen.get();
        // After turning, tab 3 must still hold the kind-4 scheme, with its header first.
        assertEquals("书房窗帘", rows(showTab(3, 3)).get(0).header);
    }

    @Test
    public void deletingNeedsACheckAndCheckAllTakesTheWholeTab() throws Exception {
        RecyclerView list = showTab(0, 3);
        TestServer.click(schemes.findViewById(R.id.text_toolbor_right));
        TestServer.click(schemes.findViewById(R.id.text_collect_delete));
        // Delete with no check is refused, and the two seeded kind-1 pictures stay.
        assertEquals("请选择要删除的方案", ShadowToast.getTextOfLatestToast());
        assertEquals(2, imageIds(1).size());

        CheckBox all = schemes.findViewById(R.id.check_all);
        // Check all selects both pictures of the tab.
        TestServer.click(all);
        assertTrue(TestServer.shows(schemes.findViewById(R.id.linear_bottom), "已选择2个方案"));
        TestServer.click(schemes.findViewById(R.id.text_collect_delete));
        Dialogs.confirm();
        // A scheme whose pictures are all deleted goes too.
        TestServer.waitUntil(() -> rows(list).isEmpty());
        assertTrue(imageIds(1).isEmpty());
        assertFalse(library.schemes.stream().anyMatch(scheme -> scheme.kind == 1));
    }
}
