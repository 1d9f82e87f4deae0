package com.mall.ai.Photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.mall.ai.TestServer;

/** Finding and tapping what the album screens show. */
final class PhotoViews {
    private PhotoViews() {
    }

    /** Taps the shown view whose text is exactly the given words (e.g. a dialog's "确定"). */
    static void tapText(View root, String words) throws InterruptedException {
        View view = TestServer.withText(root, words);
        if (view == null) {
            throw new AssertionError("nothing shows " + words);
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            TestServer.waitUntil(() -> true);
        } else {
            TestServer.click(view);
        }
    }


    /** The list row at the adapter position (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(RecyclerView list, int position) {
        TestServer.click(row(list, position));
    }
}
