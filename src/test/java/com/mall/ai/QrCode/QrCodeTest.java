/*
 * Sends key events to the scanner screen as a hardware scanner would and checks what it shows
 * after the main looper runs. Enter ends a scan at once; without Enter, a pause ends it.
 */
package com.mall.ai.QrCode;

import android.os.Looper;
import android.view.KeyEvent;

import com.mall.ai.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanner: keys typed by a scanner show as the latest scan after Enter or a pause. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    /**
     * Each key is sent as a down event followed by an up event.
     */
    private static void type(QrCodeActivity screen, int... keyCodes) {
        for (int keyCode : keyCodes) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    @Test
    public void scanEndingInEnterShowsAtOnceAndAPauseEndsTheNext() throws Exception {
        QrCodeActivity screen = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        type(screen, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER);
        // Runs the tasks that are already due; no waiting is needed, because Enter ended the scan.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "6901"));

        type(screen, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2);
        // After 400 ms without Enter, "42" is not shown yet; the next 100 ms, 500 ms in all, ends
        // the scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(TestServer.shows(screen.getWindow().getDecorView(), "42"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "42"));
        // The new scan replaces the previous one on screen.
        assertFalse(TestServer.shows(screen.getWindow().getDecorView(), "6901"));
    }
}
