// Stand-in for Luban (top.zibin.luban): image compression. Each loaded image whose file is larger than
// ignoreBy (KB) is decoded, scaled down so its longer side is at most 1280 px, and re-encoded as JPEG
// (quality 60) into the app's cache dir ("luban"); smaller files are passed on unchanged. The work runs
// on a background thread; onStart, onSuccess and onError are called on the main thread, once per image.
// The gear of the real library is accepted; this stand-in has a single compression level.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context mContext;
    private final List<String> mPaths = new ArrayList<>();
    private int mIgnoreKb;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPaths.add(path);
        return this;
    }

    public Luban load(List<String> paths) {
        mPaths.addAll(paths);
        return this;
    }

    /** Files of at most this many KB are not compressed. */
    public Luban ignoreBy(int kb) {
        mIgnoreKb = kb;
        return this;
    }

    public Luban putGear(int gear) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final List<String> paths = new ArrayList<>(mPaths);
        final OnCompressListener listener = mListener;
        final File targetDir = new File(mContext.getCacheDir(), "luban");
        final long ignoreBytes = mIgnoreKb * 1024L;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.size(); i++) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart();
                        }
                    });
                    try {
                        final File result = compress(paths.get(i), targetDir, ignoreBytes, i);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private static File compress(String path, File targetDir, long ignoreBytes, int index) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException("no image file: " + path);
        }
        File source = new File(path);
        if (source.length() <= ignoreBytes) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not a decodable image: " + path);
        }
        // Power-of-two sampling first, so large photos are not decoded at full size.
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a decodable image: " + path);
        }
        int sampledLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (sampledLong > MAX_SIDE) {
            float scale = (float) MAX_SIDE / sampledLong;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        File target = new File(targetDir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot encode " + path);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
