package com.mall.ai.Calculation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;
import com.skydoves.powermenu.PowerMenuItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Working the quick-order screens as a person would: open, pick from dialogs, pick models. */
final class Quick {
    private Quick() {
    }

    /** Signs in and puts the quick-order catalogue, quotes and tool orders back as the data file has them. */
    static MallData fresh() throws Exception {
        TestServer.signIn();
        MallData data = TestServer.get().data();
        MallData seeded = seeded();
        data.tool = seeded.tool;
        data.toolOrders = seeded.toolOrders;
        return data;
    }

    /** The server's rows as the data file has them. */
    static MallData seeded() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                MallData.class.getResourceAsStream("/mall-server-data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, MallData.class);
        }
    }

    /** Starts the screen with the extras its caller puts and waits for the first answers. */
    static <T extends Activity> T open(Class<T> type, Bundle extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(intent, type);
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    static Bundle extras(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt((String) keysAndValues[i], (Integer) value);
            } else {
                bundle.putString((String) keysAndValues[i], (String) value);
            }
        }
        return bundle;
    }

    /** Lets the answers of the requests in flight arrive: runs the main looper until it stays quiet. */
    static void settle() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            Thread.sleep(15);
            if (!looper.isIdle()) {
                looper.idle();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Clicks the view, then picks the item of the list dialog it opens. */
    static void pick(View opener, String item) throws Exception {
        ShadowDialog.reset();
        TestServer.click(opener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no list dialog", dialog);
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Clicks the view that opens the model picker, works the picker (ModelListActivity) to the
     * model titled so, and hands its answer back to the screen.
     */
    static void pickModel(Activity screen, View opener, String title) throws Exception {
        TestServer.click(opener);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        ModelListActivity picker = open(started, ModelListActivity.class);
        RecyclerView grid = picker.findViewById(R.id.recycle);
        tap(row(grid, title));
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /**
     * The row of the list that shows the text, the list laid out at full length for the moment:
     * tap it (or a view in it) before the looper runs again.
     */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestServer.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the item of the popup menu that shows (the quote list's add menu). */
    static void menu(String title) throws Exception {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((PowerMenuItem) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Clicks at once (a list row, before a layout pass recycles it) and lets the answers arrive. */
    static void tap(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** The TextView under root whose text is exactly the text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button of the latest dialog that reads so. */
    static void answer(String button) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.click(text(dialog.getWindow().getDecorView(), button));
        settle();
    }

    /** The total the screen shows, e.g. "825.60". */
    static String total(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_total_price)).getText().toString();
    }
}
