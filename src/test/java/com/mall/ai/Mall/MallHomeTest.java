/*
 * Tests the mall host's first tab, the Fragment01 page inside Mainfragment. Setup signs in, builds
 * the host, finds the tab's root view and banner, and waits for the three seeded banners. Tests
 * change the server data (one appends a banner), so resetMall restores it after each test. Banner
 * pages are clicked through bannerPageInView, which lays the pager out and returns the child that
 * is in view. The remaining tests click banners and home entries and check which screen or tab
 * opens.
 */
package com.mall.ai.Mall;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mall.ai.Calculation.ProductListActivity;
import com.mall.ai.Camera.Image1KeyVerticalActivity;
import com.mall.ai.Camera.Image2DVerticalActivity;
import com.mall.ai.Camera.Image3DVerticalActivity;
import com.mall.ai.CollocationMake.CollocationMakeActivity;
import com.mall.ai.MyActivity.DesignerActivity;
import com.mall.ai.Photo.PhotoListActivity;
import com.mall.ai.R;
import com.mall.ai.Search.SearchActivity;
import com.mall.ai.TestServer;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.fragment.Fragment01;
import com.mall.fragment.Mainfragment;
import com.mall.server.MallData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mall host's home tab: banners from the server, pull-to-refresh, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {
    /**
     * Shared by every test, and set again before each one.
     */
    private Mainfragment host;
    private View home;
    private BGABanner banner;

    @Before
    public void openHome() throws Exception {
        TestServer.signIn();
        host = Robolectric.buildActivity(Mainfragment.class).setup().get();
        home = MallTests.tab(host, Fragment01.class);
        banner = home.findViewById(R.id.banner_shouye);
        // Each test starts with the banner already loaded from the server, holding its three
        // seeded rows.
        TestServer.waitUntil(() -> pages() == 3);
    }

    @After
    public void reset() throws Exception {
        // Restores the mall rows after every test, so a banner added by one test does not change
        // the page count that the next test waits for.
        MallTests.resetMall();
    }

    /**
     * Returns 0 while the pager has no adapter yet, so the wait in setup can check repeatedly
     * without a null dereference.
     */
    private int pages() {
        // Assumes the banner's first child is its ViewPager; the cast fails otherwise.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void bannersRefreshAndOpenTheirProduct() throws Exception {
        assertEquals(View.VISIBLE, home.findViewById(R.id.ultra_viewpager).getVisibility());

        MallData.MallBanner added = new MallData.MallBanner();
        added.show_img = "mall-banner-4.png";
        added.jump_type = 1;
        added.jump_id = 7;
        // Appending to the server list alone changes nothing on screen; only the pull-to-refresh
        // below makes the banner reload and reach 4 pages.
        TestServer.get().data().mall.banners.add(added);
        MallTests.pull(home.findViewById(R.id.refreshLayout));
        TestServer.waitUntil(() -> pages() == 4);

        TestServer.click(bannerPageInView(0));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), open.getComponent().getClassName());
        // Built from the captured intent, so its extras reach the detail screen that loads the
        // product.
        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, open).setup().get();
        TestServer.waitUntil(() -> TestServer.shows(detail.getWindow().getDecorView(), "遮光棉麻窗帘"));
    }

    /** The banner page now in view. */
    private View bannerPageInView(int position) {
        // Shared by banner tests; the position is an adapter position, and the returned view is
        // the page that shows it.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Jumps without animation, so the scroll offset is final at once.
        pager.setCurrentItem(position, false);
        // An exact 320×200 measure and layout gives each child a real left edge to compare
        // against.
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 200);
        // Child index need not equal adapter position, because the pager can keep neighbouring
        // pages as children too. The page in view is the one whose left edge equals the scroll
        // offset. For example, with 320-pixel pages and no page margin, position 2 scrolls to 640,
        // and the child laid out at left 640 is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void categoryBannerSwitchesToTheClassifyTab() {
        // The third seeded banner switches the host to its second tab instead of starting a
        // screen.
        TestServer.click(bannerPageInView(2));
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(R.id.radio_main_02, ((android.widget.RadioGroup) host.findViewById(R.id.radio_main_tab)).getCheckedRadioButtonId());
    }

    @Test
    public void searchQuickOrderAndDesignEntriesOpenTheirScreens() {
        // entries and screens are parallel arrays of eight each: the view at each index must start
        // the activity at the same index.
        int[] entries = {R.id.search_click, R.id.image_click_ksxd, R.id.textview_shouye_01, R.id.textview_shouye_02,
                R.id.textview_shouye_03, R.id.textview_shouye_04, R.id.textview_shouye_05, R.id.image_click_sjszx};
        Class<?>[] screens = {SearchActivity.class, ProductListActivity.class, Image1KeyVerticalActivity.class, Image2DVerticalActivity.class,
                Image3DVerticalActivity.class, CollocationMakeActivity.class, PhotoListActivity.class, DesignerActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestServer.click(home.findViewById(entries[i]));
            // Each click must start exactly one activity, since the intent is consumed here. A
            // click that started nothing would fail on null, and one that started two would shift
            // every later check.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
