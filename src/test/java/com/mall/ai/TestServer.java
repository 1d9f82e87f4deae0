package com.mall.ai;

import android.os.Looper;

import com.mall.server.MallServer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once, points the app's requests at it, and waits for answers. */
public final class TestServer {
    private static MallServer server;

    private TestServer() {
    }

    public static synchronized MallServer get() throws Exception {
        if (server == null) {
            server = new MallServer();
            System.setProperty("mall.server", server.start());
        }
        return server;
    }

    /** Runs the paused main looper until the condition holds (answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
