/*
 * Robolectric tests for the article screens, run against the test server after signing in. Each
 * test starts from the list with its three category tabs and the first tab's three rows already
 * loaded. One search keyword filters every tab's page at once. Tapping a row records an intent
 * instead of launching anything, so the test builds the detail activity from that intent. The
 * detail page is then checked for its title, its web URL, replacing the article, and sharing it.
 */
package com.mall.ai.Article;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.utils.X5WebView;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles: a tab per category, search narrowing every tab, and an article's page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * Built fresh by open() before each test and already loaded, so the tests can read its pages
     * without waiting again.
     */
    private ArticleListActivity screen;

    @Before
    public void open() throws Exception {
        // Signing in comes before the screen is built. The waits below hold the test until the
        // three tabs and the first tab's three rows are there.
        TestServer.signIn();
        screen = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        TestServer.waitUntil(() -> tabs.getTabCount() == 3);
        TestServer.waitUntil(() -> ContentViews.count(ContentViews.pageList(screen, 0)) == 3);
    }

    @Test
    public void tabsPerCategorySearchNarrowsEveryTabAndAnArticleOpens() throws Exception {
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        assertEquals("行业资讯", tabs.getTabAt(0).getText());
        assertEquals("软装知识", tabs.getTabAt(1).getText());
        RecyclerView first = ContentViews.pageList(screen, 0);
        assertTrue(TestServer.shows(ContentViews.row(first, 1), "布艺行业展会回顾"));

        ((EditText) screen.findViewById(R.id.edit_keyword)).setText("窗帘");
        // One search applies the keyword to every tab. The wait checks both filled tabs together,
        // so neither is read before the other has reloaded.
        TestServer.click(screen.findViewById(R.id.text_search));
        TestServer.waitUntil(() -> ContentViews.count(first) == 1 && ContentViews.count(ContentViews.pageList(screen, 1)) == 1);
        assertTrue(TestServer.shows(ContentViews.row(first, 0), "2024窗帘流行色发布"));
        assertTrue(TestServer.shows(ContentViews.row(ContentViews.pageList(screen, 1), 0), "遮光窗帘怎么选"));
        // The third category has no article matching the keyword, so its page ends up empty.
        assertEquals(0, ContentViews.count(ContentViews.pageList(screen, 2)));

        ContentViews.tapRow(first, 0);
        // Robolectric records the started intent without launching it. The detail screen is built
        // from that intent so it receives the same extras.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertTrue(TestServer.shows(detail.findViewById(R.id.toolbar_item), "2024窗帘流行色发布"));
        // The first search result is the article with id 1, so the page URL is the server base
        // followed by that id.
        assertEquals(TestServer.get().base() + "/app_ai/article/page?article_id=1",
                ((X5WebView) detail.findViewById(R.id.webview_article)).getUrl());
    }

    @Test
    public void anArticleWithoutPermissionDoesNotOpen() {
        // Row 2 of the first tab is the article that needs a permission. Tapping it starts nothing
        // and only shows the notice.
        ContentViews.tapRow(ContentViews.pageList(screen, 0), 2);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "暂无权限！"));
    }

    @Test
    public void replaceShowsTheNextArticleOfTheCategoryAndShareSendsIt() throws Exception {
        ContentViews.tapRow(ContentViews.pageList(screen, 0), 0);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        X5WebView page = detail.findViewById(R.id.webview_article);
        String second = TestServer.get().base() + "/app_ai/article/page?article_id=2";
        TestServer.click(detail.findViewById(R.id.button_replace));
        // Replacing moves the web view from article 1 to article 2 of the same category. The page
        // loads asynchronously, so the test waits for the URL instead of reading it at once.
        TestServer.waitUntil(() -> second.equals(page.getUrl()));

        TestServer.click(detail.findViewById(R.id.text_toolbor_right));
        // Each share is appended to ShareAction.SHARED, so the last entry is the one just sent.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(second, shared.web.url);
        // The shared URL is the replacement article's, but the title asserted is the one the
        // article opened from the list had.
        assertEquals("2024窗帘流行色发布", shared.web.title);
        assertEquals("分享成功", ContentViews.latestToast());
    }

    /** Turning the phone keeps each category's own articles. */
    @Test
    public void aTurnedScreenKeepsEachCategorysArticles() throws Exception {
        // The second argument, 1, is the tab index whose list must survive the rotation.
        ContentViews.turnedKeepsTab(Robolectric.buildActivity(ArticleListActivity.class).setup(), 1);
    }
}
