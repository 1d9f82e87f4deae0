/*
 * Hosts the two picker fragments side by side in a bare FragmentActivity, waits for their lists to
 * load from the test server, then taps the first row of each. Choices reach the test as EventBus
 * events. onEvent appends each event's page URL to chosen, so the expected list follows tap order.
 */
package com.mall.ai.Photo;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.mall.Adapter.PhotoChoosePageAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.EventBusPhotoChooseEntity;
import com.mall.model.PhotoChoosePageEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The two picker tabs that PhotoChoosePageActivity does not place (it shows five "my schemes"
 * tabs): the user's collocation schemes and the system 2D pictures, listed and chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoChoosePageSourcesTest {
    /**
     * Page URLs in the order the events arrive.
     */
    private final List<String> chosen = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusPhotoChooseEntity event) {
        chosen.add(event.getPage_url());
    }

    /**
     * Reads row titles from the adapter's data rather than its views, so no layout is needed.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (PhotoChoosePageEntity entity : ((PhotoChoosePageAdapter) list.getAdapter()).getData()) {
            titles.add(entity.getPage_title());
        }
        return titles;
    }

    @Test
    public void theUsersCollocationSchemesAndTheSystem2DPicturesAreListedForChoosing() throws Exception {
        TestServer.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoChoosePageMyMakeFragment made = new PhotoChoosePageMyMakeFragment();
        PhotoChoosePageSys2DFragment system = new PhotoChoosePageSys2DFragment();
        // commitNow adds both fragments at once, so their views exist on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, made).add(android.R.id.content, system).commitNow();
        RecyclerView madeList = made.getView().findViewById(R.id.recycle_goods);
        RecyclerView systemList = system.getView().findViewById(R.id.recycle_goods);
        TestServer.waitUntil(() -> titles(madeList).size() == 1 && titles(systemList).size() == 3);
        assertEquals("[卧室搭配]", titles(madeList).toString());
        assertEquals("[2D客厅, 2D卧室, 2D书房]", titles(systemList).toString());

        EventBus.getDefault().register(this);
        PhotoViews.tapRow(madeList, 0);
        PhotoViews.tapRow(systemList, 0);
        EventBus.getDefault().unregister(this);
        // The expected URLs are the server base plus each tapped row's file path.
        String base = TestServer.get().base();
        assertEquals("[" + base + "/files/scheme-25.png, " + base + "/files/pic2d-401.png]", chosen.toString());
    }
}
