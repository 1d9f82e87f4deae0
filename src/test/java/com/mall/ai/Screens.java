/*
 * Renders an activity's window to a PNG file under target/screens and returns that file.
 */
package com.mall.ai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Saves what a screen shows as target/screens/NAME.png, so a person can look at it. */
public final class Screens {
    private Screens() {
    }

    public static File save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0, so a 1080 by 1920 size is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Only an unmeasured view is measured and laid out, so it has a size to draw into.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // An existing directory is fine; a failure to create it shows up when the file is opened.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
