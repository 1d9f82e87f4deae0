package com.mall.ai;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.mall.server.MallData;
import com.mall.server.MallServer;
import com.mall.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once, points the app's requests at it, and waits for answers. */
public final class TestServer {
    private static MallServer server;
    /** The Glide whose web pictures go to the server (a test may tear Glide down for a new one). */
    private static Glide pointedGlide;

    private TestServer() {
    }

    public static synchronized MallServer get() throws Exception {
        if (server == null) {
            server = new MallServer();
            server.start();
        }
        // Each Robolectric sandbox has its own server, but the setting is one for the whole JVM.
        System.setProperty("mall.server", server.base());
        pointGlideAt(server.base());
        return server;
    }

    /**
     * Glide's web pictures go to the server stand-in as NoHttp's requests do through mall.server:
     * path kept, host replaced, including the pictures the app names at fixed addresses.
     */
    private static void pointGlideAt(String base) {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        if (glide == pointedGlide) {
            return;
        }
        pointedGlide = glide;
        glide.getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                                try {
                                    GlideUrl url = new GlideUrl(new URL(new URL(base), new URL(model.toStringUrl()).getFile()));
                                    return new LoadData<>(url, new HttpUrlFetcher(url, 10000));
                                } catch (MalformedURLException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }

                            @Override
                            public boolean handles(GlideUrl model) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /**
     * Signs the sample account's identity in as LoginActivity does after its login answer: the
     * token, company and user ids go into the app's preferences.
     */
    public static MallData.Identity signIn() throws Exception {
        MallData data = get().data();
        MallData.Identity identity = data.identity("1001");
        android.content.Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, "qbb_token", data.newToken(identity));
        PreferencesUtils.putString(app, "qbb_companyid", identity.companyid + "");
        PreferencesUtils.putString(app, "qbb_userid", identity.disinfoid + "");
        return identity;
    }

    /**
     * Opens the home screen as the app does after sign-in and waits until it has learned the AI
     * generate address (static, so an earlier test may have filled it: it is emptied first).
     */
    public static MainActivity openHome() throws Exception {
        MainActivity.ai_generate = "";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !MainActivity.ai_generate.isEmpty());
        return home;
    }

    /**
     * Clicks as a person would: ButterKnife's click listeners ignore a click until the main looper
     * has run since the previous one, so the looper is idled before and after.
     */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under the root whose text is exactly the given words, or null. */
    public static android.view.View withText(android.view.View root, String words) {
        if (root instanceof android.widget.TextView
                && ((android.widget.TextView) root).getText().toString().equals(words)
                && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a TextView under the root shows text containing the given words. */
    public static boolean shows(android.view.View root, String words) {
        if (root instanceof android.widget.TextView
                && ((android.widget.TextView) root).getText().toString().contains(words)
                && root.isShown()) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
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
