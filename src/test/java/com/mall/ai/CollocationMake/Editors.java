package com.mall.ai.CollocationMake;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the collocation editor tests share: the device set-up, picture files, rows and finger drags. */
final class Editors {
    private Editors() {
    }

    /** Signed in with storage and camera granted. */
    static void prepare() throws Exception {
        TestServer.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A solid-colour PNG written to the app's cache, as a picture the user picks. */
    static File picture(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The row view at position, scrolled into the list and laid out. */
    static View row(RecyclerView list, int position) throws Exception {
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        TestServer.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger put down at (x1, y1), moved in steps to (x2, y2) and lifted, inside view. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * A long press on the row's handle and a finger moved along the list until the row's far edge
     * passes the target row's, then lifted, as ItemTouchHelper reads it.
     */
    static void dragRow(RecyclerView list, int from, int to, int handle) throws Exception {
        View source = row(list, from);
        View target = row(list, to);
        boolean across = list.getLayoutManager().canScrollHorizontally();
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // short of the list's edge, where ItemTouchHelper would scroll the list for as long as the finger stays
        float toX = across ? Math.min(target.getRight() - source.getWidth() / 2f + 8, list.getWidth() - source.getWidth() / 2f - 1) : x;
        float toY = across ? y : Math.min(target.getBottom() - source.getHeight() / 2f + 8, list.getHeight() - source.getHeight() / 2f - 1);
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        source.findViewById(handle).performLongClick();
        fingerTo(list, t, x, y, toX, toY);
    }

    /** A finger put on the row and moved right across most of it, then lifted. */
    static void swipeRow(RecyclerView list, int position) throws Exception {
        View source = row(list, position);
        float x = source.getLeft() + 10;
        float y = source.getTop() + source.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        fingerTo(list, t, x, y, x + source.getWidth() * 0.9f, y);
    }

    private static void fingerTo(RecyclerView list, long t, float x, float y, float toX, float toY) {
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Types the name into the scheme dialog and confirms it. */
    static void nameScheme(String name) throws Exception {
        // The upload before it shows a loading dialog: wait for the naming one.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_scheme_title) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.edit_scheme_title)).setText(name);
        TestServer.click(dialog.findViewById(R.id.button_save_title));
    }

    /** The bytes the server stand-in holds for one of its file URLs or paths (files/NAME). */
    static byte[] uploaded(String url) throws Exception {
        byte[] bytes = TestServer.get().data().uploads.get(url.substring(url.lastIndexOf("files/") + "files/".length()));
        assertNotNull(url, bytes);
        return bytes;
    }

    /** The same colour give or take JPEG's rounding. */
    static void assertColour(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 12);
        }
    }
}
