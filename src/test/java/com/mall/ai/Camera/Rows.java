package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.TestServer;

import java.util.ArrayList;
import java.util.List;

/** Reading and clicking the rows of the 2D screens' lists, and the colours of the shown picture. */
final class Rows {
    private Rows() {
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** The list's rows as its adapter holds them (a new list each time the screen sets new rows). */
    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The texts the list's rows show, laid out wide enough to hold them all. */
    static List<String> texts(RecyclerView list) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    /** Clicks the row showing the given text, as a person would. */
    static void click(RecyclerView list, String text) throws Exception {
        TestServer.waitUntil(() -> texts(list).contains(text));
        click(list, texts(list).indexOf(text));
    }

    /** Clicks row pos of a list, as a person would. */
    static void click(RecyclerView list, int pos) throws Exception {
        list.scrollToPosition(pos);
        TestServer.waitUntil(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        TestServer.click(list.findViewHolderForAdapterPosition(pos).itemView);
    }

    /** The colour (RRGGBB) the image view shows at the given fractions of its picture, -1 before one shows. */
    static int pixel(ImageView image, double x, double y) {
        Drawable drawable = image.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return -1;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight())) & 0xFFFFFF;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 4000), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 4000), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
    }
}
