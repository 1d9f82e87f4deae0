package com.mall.ai.Camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.mall.ai.TestServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Working the layer editors as a person would: waiting, tapping rows and texts, dragging. */
final class Editors {
    private Editors() {
    }

    /**
     * Like TestServer.waitUntil, but lets the clock run on, for the screens that post their work
     * with a delay (a saved scene's positions are laid out 500 ms after its answer).
     */
    static void waitRunning(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The row at an adapter position of a list, laid out first. */
    static View row(RecyclerView list, int position) {
        if (list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        } else {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(RecyclerView list, int position) {
        TestServer.click(row(list, position));
    }

    /** Taps the shown view under root whose text is exactly the given words. */
    static void tapText(View root, String words) {
        View view = TestServer.withText(root, words);
        if (view == null) {
            throw new AssertionError("nothing shows " + words);
        }
        TestServer.click(view);
    }


    /** A finger put down at (x, y) on the view, moved by (dx, dy) in small steps, and lifted. */
    static void drag(View view, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / steps, y + dy * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * steps + 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger swipes the row at the position across the list, to its end (the list's swipe-away). */
    static void swipeRow(RecyclerView list, int position) throws InterruptedException {
        View row = row(list, position);
        float x = row.getLeft() + 5;
        float y = row.getTop() + row.getHeight() / 2f;
        gesture(list, x, y, list.getWidth(), 0, 0);
    }

    /** A finger long-presses the row at the position and drags it down by the given number of rows. */
    static void dragRow(RecyclerView list, int position, float rows) throws InterruptedException {
        View row = row(list, position);
        gesture(list, row.getLeft() + 5, row.getTop() + row.getHeight() / 2f, 0, row.getHeight() * rows, 700);
    }

    private static void gesture(View view, float x, float y, float dx, float dy, long hold) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE,
                    x + dx * i / steps, y + dy * i / steps, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        waitRunning(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * Where the screen's next picture saved to the gallery lands: the gallery entry that the
     * screen inserts next gets this stream.
     */
    static ByteArrayOutputStream gallery(Context screen) {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        return saved;
    }

    /** A PNG of one colour written where the test can hand it to a picker or the camera. */
    static File png(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether some pixel of the picture is (nearly) the colour. */
    static boolean holds(Bitmap picture, int colour) {
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int pixel = picture.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                        + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 12) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The pixel that the view shows at the spot. */
    static int pixel(View view, float[] spot) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel((int) spot[0], (int) spot[1]);
    }
}
