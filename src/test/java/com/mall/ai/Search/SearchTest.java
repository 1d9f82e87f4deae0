/*
 * Checks the search screen as the mall home opens it: suggested keywords and search history shown
 * as tags, and searches that open a paged results screen. Before each test the search screen opens
 * with a plain intent, and setup waits until the suggested keyword 遮光 shows, so the keywords have
 * loaded. After each test resetMall restores the mall data, since searches change keyword counts
 * and history. History is read again when the screen restarts, so tests run a pause-to-resume
 * cycle before checking it.
 */
package com.mall.ai.Search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mall.ai.Mall.MallTests;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the mall home: suggested keywords and history as tags, the paged results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Kept so the tests can drive the search screen through pause, stop, restart and resume.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        TestServer.signIn();
        // as the mall home's search box opens it: no extras
        controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        search = controller.get();
        TestServer.waitUntil(() -> TestServer.shows(search.findViewById(R.id.flowlayout_keyword), "遮光"));
    }

    @After
    public void reset() throws Exception {
        MallTests.resetMall();
    }

    /** Types the words and presses the keyboard's search key. */
    private void searchFor(String words) {
        EditText box = search.findViewById(R.id.edit_search);
        box.setText(words);
        // Sending IME_ACTION_SEARCH does what the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the server's count for that keyword, or 0 when the keyword is not stored.
     */
    private int keywordCount(String content) throws Exception {
        for (MallData.MallKeyword keyword : TestServer.get().data().mall.keywords) {
            if (keyword.content.equals(content)) {
                return keyword.count;
            }
        }
        return 0;
    }

    @Test
    public void searchingListsMatchingGoodsByPagesAndKeepsHistory() throws Exception {
        // History stays hidden before any search.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.Linear_history).getVisibility());
        searchFor("窗帘");
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals("窗帘", list.getStringExtra("goodsname"));

        SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class, list).setup().get();
        RecyclerView goods = results.findViewById(R.id.recycle_goods);
        // The first page brings ten goods; scrolling to the end loads the second page, and the
        // total then reaches twelve.
        TestServer.waitUntil(() -> ((com.mall.Adapter.ShouyeProductGoodsAdapter) goods.getAdapter()).getData().size() == 10);
        MallTests.scrollToEnd(goods);
        TestServer.waitUntil(() -> ((com.mall.Adapter.ShouyeProductGoodsAdapter) goods.getAdapter()).getData().size() == 12);
        // One search counts once on the server.
        assertEquals(1, keywordCount("窗帘"));

        TestServer.click(results.findViewById(R.id.text_search));
        // Returns the results screen's answer to the search screen, as closing the results would.
        shadowOf(search).receiveResult(list, Activity.RESULT_OK, shadowOf(results).getResultIntent());
        // The restart cycle makes the search screen refresh its box and history.
        controller.pause().stop().restart().start().resume();
        assertEquals("窗帘", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        assertTrue(TestServer.shows(search.findViewById(R.id.flowlayout_history), "窗帘"));
    }

    @Test
    public void suggestedKeywordOpensItsResultsAndEmptySearchIsRefused() throws Exception {
        ViewGroup keywords = search.findViewById(R.id.flowlayout_keyword);
        // Child 1 of the suggested keywords is 窗纱; tapping it opens results without typing.
        TestServer.click(keywords.getChildAt(1));
        assertEquals("窗纱", shadowOf(search).getNextStartedActivity().getStringExtra("goodsname"));

        // Spaces alone count as an empty search, so nothing starts.
        searchFor("   ");
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longHistoryShowsFourUntilShowAll() {
        // Five searches in a row, oldest 遮光 and newest 刺绣.
        for (String words : new String[]{"遮光", "棉麻", "窗纱", "轨道", "刺绣"}) {
            searchFor(words);
        }
        controller.pause().stop().restart().start().resume();
        ViewGroup history = search.findViewById(R.id.flowlayout_history);
        // After the restart only four of the five entries show, and the newest one is among them.
        assertEquals(4, history.getChildCount());
        assertTrue(TestServer.shows(history, "刺绣"));
        TestServer.click(search.findViewById(R.id.image_show_all));
        assertEquals(5, history.getChildCount());
        // Show all brings back the fifth entry, the oldest one.
        assertTrue(TestServer.shows(history, "遮光"));
    }
}
