package com.mall.ai;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Assert;
import org.robolectric.android.controller.ActivityController;

/** Finding and tapping the rows of the content screens' lists. */
public final class ContentViews {
    private ContentViews() {
    }

    /** The list row at the adapter position (the list is laid out first). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        TestServer.click(row(list, position));
    }

    /** The list of the tab page at the index (pages are fragments of the screen's ViewPager). */
    public static RecyclerView pageList(FragmentActivity screen, int index) {
        return page(screen, index).getView().findViewById(R.id.recycle_goods);
    }

    private static Fragment page(FragmentActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    /**
     * The text of the latest toast: the app's own toasts carry it as their text, utilcode's
     * ToastUtils shows it in a TextView of the toast's own view.
     */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The adapter's data size of a list (0 before an adapter is set). */
    public static int count(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Shows the tab at index, then re-creates the screen as turning the phone does: the page that
     * the system restores must list the same rows as before, which differ from the first tab's.
     */
    public static <T extends FragmentActivity> T turnedKeepsTab(ActivityController<T> screen, int index) throws Exception {
        TabLayout tabs = screen.get().findViewById(R.id.tl_tab);
        TestServer.waitUntil(() -> tabs.getTabCount() > index && count(pageList(screen.get(), 0)) > 0);
        tabs.getTabAt(index).select();
        TestServer.waitUntil(() -> count(pageList(screen.get(), index)) > 0);
        String shown = rows(pageList(screen.get(), index));
        Assert.assertNotEquals(rows(pageList(screen.get(), 0)), shown);
        screen.recreate();
        T again = screen.get();
        TestServer.waitUntil(() -> page(again, index) != null && page(again, index).getView() != null
                && shown.equals(rows(pageList(again, index))));
        return again;
    }

    /** The rows by their first field (their id), as times counted down differ from one load to the next. */
    public static String rows(RecyclerView list) {
        StringBuilder ids = new StringBuilder();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.append(new Gson().toJsonTree(row).getAsJsonObject().entrySet().iterator().next()).append(';');
        }
        return ids.toString();
    }
}
