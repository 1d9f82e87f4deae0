package com.mall.ai.AI;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mall.ai.MainActivity;
import com.mall.ai.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opening the AI screens as the app does, and answering their picture picker. */
final class AiScreens {
    private AiScreens() {
    }

    /** Signs in, opens home (which learns the generate address), taps the tile and opens what it starts. */
    static <T extends Activity> T openFromHome(int tileId, Class<T> screen) throws Exception {
        TestServer.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity home = TestServer.openHome();
        TestServer.click(home.findViewById(tileId));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** How many ImageViews with this id under root show a loaded picture. */
    static int loadedImages(android.view.View root, int id) {
        if (root instanceof android.widget.ImageView) {
            return root.getId() == id && ((android.widget.ImageView) root).getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? 1 : 0;
        }
        int count = 0;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += loadedImages(group.getChildAt(i), id);
            }
        }
        return count;
    }

    /** Answers the picker that the screen has just opened with a PNG of the given size and colour. */
    static File pick(Activity screen, int width, int height, int colour) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("pick", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }
}
