/*
 * Robolectric tests for the dress screen, which shows one tab per date sent by the test server,
 * backed by a ViewPager of fragments, one for each date. Each fragment loads its own date's advice
 * and colour list, and each loads a little after the previous one, so the tests advance the main
 * looper before waiting. The second test rebuilds the activity after selecting a tab and checks
 * that the restored page still shows the second date's data.
 */
package com.mall.ai.Dress;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Five-element dress: a tab per date, each with its advice and colours. */
@RunWith(RobolectricTestRunner.class)
public class DressTest {

    /**
     * Finds a pager page through the tag "android:switcher:<pager id>:<index>", which
     * FragmentPagerAdapter gives the fragment it creates for each position, and returns that
     * fragment's view.
     */
    private static View page(DressActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    @Test
    public void eachDateHasItsTabWithItsColours() throws Exception {
        TestServer.signIn();
        DressActivity screen = Robolectric.buildActivity(DressActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        // The tab count comes from the server's list of dates: three in the sample data, from
        // 05-01 to 05-03.
        TestServer.waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("05-01", tabs.getTabAt(0).getText());
        assertEquals("05-03", tabs.getTabAt(2).getText());

        // Each page asks for its date a little after the one before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The last page is waited for first. The sample data gives the third date one colour and
        // the first date two, so these counts also show that each page holds its own date.
        TestServer.waitUntil(() -> ((LinearLayout) page(screen, 2).findViewById(R.id.list_color)).getChildCount() == 1);
        TestServer.waitUntil(() -> ((LinearLayout) page(screen, 0).findViewById(R.id.list_color)).getChildCount() == 2);
        View first = page(screen, 0);
        assertTrue(TestServer.shows(first, "2024年05月   星期三"));
        assertTrue(TestServer.shows(first, "丙子日·水"));
        assertTrue(TestServer.shows(first, "木生火，穿绿色运势最佳"));
        // Selecting tab 1 shows the second date's page, which reads a different day and advice.
        tabs.getTabAt(1).select();
        TestServer.waitUntil(() -> TestServer.shows(page(screen, 1), "水土相克，今日少穿蓝色"));
        assertTrue(TestServer.shows(page(screen, 1), "丁丑日·土"));
    }

    /** Turning the phone keeps each date's own page. */
    @Test
    public void aTurnedScreenKeepsEachDatesPage() throws Exception {
        TestServer.signIn();
        ActivityController<DressActivity> screen = Robolectric.buildActivity(DressActivity.class).setup();
        TabLayout tabs = screen.get().findViewById(R.id.tl_tab);
        TestServer.waitUntil(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).select();
        // recreate() destroys and rebuilds the activity; the check below passes only if the page
        // restored at index 1 still shows the second date.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestServer.waitUntil(() -> page(screen.get(), 1) != null && TestServer.shows(page(screen.get(), 1), "丁丑日·土"));
    }
}
