package com.mall.ai.Mall;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Moves the mall tests share: pulling to refresh, scrolling to a list's end, finding rows, tabs and popups. */
public final class MallTests {
    private MallTests() {
    }

    /** Puts the server's mall rows and the user's coupons back as the data file has them (tests take coupons, open products ...). */
    public static void resetMall() throws Exception {
        try (Reader in = new InputStreamReader(MallData.class.getResourceAsStream("/mall-server-data.json"), StandardCharsets.UTF_8)) {
            JsonObject all = new Gson().fromJson(in, JsonObject.class);
            TestServer.get().data().mall = new Gson().fromJson(all.get("mall"), MallData.Mall.class);
            TestServer.get().data().mine.coupons = new Gson().fromJson(all.get("mine"), MallData.Mine.class).coupons;
        }
    }

    /** The root view of the host's tab of that class. */
    public static View tab(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Pulls the refresh layout down with a finger, far enough to refresh. */
    public static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Pulls the refresh layout down and waits until its spinner (the header, its first child) has gone again. */
    public static void pullUntilSpinnerEnds(android.view.ViewGroup refreshLayout) throws InterruptedException {
        pull(refreshLayout);
        TestServer.waitUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return refreshLayout.getChildAt(0).getVisibility() == View.INVISIBLE;
        });
    }

    /** Scrolls the list to its last row (a load-more row there asks for the next page). */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row (direct child) of the list that shows the text, scrolling the list until one does. */
    public static View rowWith(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (TestServer.shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
