package com.mall.ai.Camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the 3D screens' tests share: waiting, picking list rows, following started screens. */
final class Scene3DSteps {
    private Scene3DSteps() {
    }

    /** Runs the main looper and its clock (layout passes, delayed posts) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets time pass on the main looper (drawer animations, the screens' delayed closing). */
    static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Clicks the row at position once the list holds it. */
    static void pick(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> size(list) > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        TestServer.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Clicks the row that shows the text, once the list shows it (scrolling through the list to find it). */
    static void pick(RecyclerView list, String text) throws InterruptedException {
        int[] next = {0};
        waitFor(() -> {
            if (row(list, text) != null) {
                return true;
            }
            list.scrollToPosition(next[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        TestServer.click(row(list, text));
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the screen that from started last, with the intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Moves a seek bar as a finger would and lets go. */
    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** The pano.xml that the screen's 3D view shows (written by D3HZFiles). */
    static String pano(Activity screen) throws Exception {
        return new String(Files.readAllBytes(new File(screen.getFilesDir(), "VR2/pano.xml").toPath()), StandardCharsets.UTF_8);
    }

    static List<MallData.Render> renders() throws Exception {
        return TestServer.get().data().catalogue.renders;
    }

    /**
     * Waits for the render that follows the given count of renders, and for the screen to take its
     * answer (the wait dialog it shows while rendering closes), and returns it.
     */
    static MallData.Render render(int before) throws Exception {
        List<MallData.Render> renders = renders();
        waitFor(() -> renders.size() > before && !ShadowDialog.getLatestDialog().isShowing());
        return renders.get(renders.size() - 1);
    }

    /** A picture this server handed out, as its full URL. */
    static String url(String path) throws Exception {
        return TestServer.get().base() + "/" + path;
    }
}
