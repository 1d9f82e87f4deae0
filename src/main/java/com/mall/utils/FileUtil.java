/*
 * Writes bitmaps to randomly named files in the app cache directory, saves them to the shared
 * image collection through MediaStore, reads and copies assets, and resolves Uris to readable
 * paths. The bitmap-to-file methods all end in writeBytes, and the album methods end in
 * saveToAlbum. Streams are closed in finally blocks. writeBytes and save2Album_JPG take their
 * context from App.mInstance, so they need the application instance to exist first.
 */
package com.mall.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.mall.base.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.UUID;

/**
 * 文件工具：图片写成临时文件（上传用）、保存到相册、读取 assets、路径处理
 */
public class FileUtil {

    /**
     * 不带质量参数的 compressImage 压缩后的最大大小（KB）
     */
    private static final int MAX_UPLOAD_KB = 1024;

    /**
     * 把图片压成 JPEG 临时文件：质量从 100 开始每次降 10，直到不超过 1MB（最低 10）
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The loop compares whole kilobytes by integer division, so up to 1,049,599 bytes counts
        // as 1024 KB and passes. At quality 10 it stops even if the result is still larger.
        while (out.size() / 1024 > MAX_UPLOAD_KB && quality > 10) {
            quality -= 10;
            // reset clears the previous attempt. Without it, each new compression would be
            // appended after the old bytes, and the measured size could only grow.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Returns null if the file cannot be written.
        return writeBytes(out.toByteArray(), ".jpg");
    }

    /**
     * 按给定质量（0-100）把图片压成 JPEG 临时文件
     */
    public static File compressImage(Bitmap bitmap, int quality) {
        // A null bitmap returns null through writeBitmap rather than throwing.
        return writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, quality, ".jpg");
    }

    /**
     * 把图片存成 PNG 临时文件（保留透明）
     */
    public static File compressImagePng(Bitmap bitmap) {
        // PNG is lossless, so the quality value has no effect on the output.
        return writeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, ".png");
    }

    /**
     * 把图片存成 JPEG（质量 100）临时文件；图片为 null 或写入失败时返回 null
     */
    public static File bitmap2File(Bitmap bitmap) {
        return writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, ".jpg");
    }

    /**
     * 把图片存成 PNG 临时文件；图片为 null 或写入失败时返回 null
     */
    public static File bitmap2PngFile(Bitmap bitmap) {
        return writeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, ".png");
    }

    /**
     * 把图片拉伸成 width × height
     */
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        // Width and height are scaled independently, so the aspect ratio changes unless the target
        // matches it. Filtering is on for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 以 JPEG 保存到系统相册并提示结果；图片为 null 时提示保存失败
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        saveToAlbum(context, bitmap);
    }

    /**
     * 以 JPEG 保存到系统相册并提示结果，成功返回 true
     */
    public static boolean save2Album_JPG(Bitmap bitmap) {
        // Uses the application instance as the context and posts the same toast as
        // saveImageToGallery.
        return saveToAlbum(App.mInstance, bitmap);
    }

    /**
     * 读取 assets 里的文本文件（UTF-8），读取失败时返回 ""
     */
    public static String getAssetsContent(String fileName, Context context) {
        InputStream input = null;
        try {
            input = context.getAssets().open(fileName);
            // readAll loads the whole asset into memory first, then the bytes are decoded as
            // UTF-8.
            return new String(readAll(input), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(input);
        }
    }

    /**
     * 读取 assets 里的图片，失败时返回 null
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        InputStream input = null;
        try {
            input = context.getAssets().open(fileName);
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(input);
        }
    }

    /**
     * 把 assets 下的文件或整个目录（含子目录）复制到 savePath
     */
    public static void copyAssetsFiles(Context context, String assetsPath, String savePath) throws IOException {
        // list returns an empty array for a plain file, so "no children" is taken to mean a file.
        // An empty asset folder also takes that path, and open then throws IOException.
        String[] children = context.getAssets().list(assetsPath);
        if (children != null && children.length > 0) {
            new File(savePath).mkdirs();
            for (String child : children) {
                // Each child path is built with "/", so the savePath tree mirrors the asset tree.
                // For example, with assetsPath "models", "models/a/b.bin" is copied to savePath +
                // "/a/b.bin".
                copyAssetsFiles(context, assetsPath + "/" + child, savePath + "/" + child);
            }
        } else {
            InputStream input = context.getAssets().open(assetsPath);
            OutputStream output = null;
            try {
                File file = new File(savePath);
                // Creates missing parent folders so a single file can be copied to a new nested
                // path.
                file.getParentFile().mkdirs();
                output = new FileOutputStream(file);
                copy(input, output);
            } finally {
                close(input);
                close(output);
            }
        }
    }

    /**
     * 用 text 覆盖写入文件（UTF-8），文件或目录不存在时创建
     */
    public static void autoReplace(String text, String filePath) throws IOException {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        // The false argument means overwrite: the file is truncated before writing rather than
        // appended to.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }

    /**
     * 删除一个文件，删除成功返回 true
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // isFile is checked first, so a directory or missing path returns false without any delete
        // attempt.
        return file.isFile() && file.delete();
    }

    /**
     * 文件是否存在
     */
    public static boolean fileIsExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * 路径中的文件名，例如 /a/b/photo.jpg -> photo.jpg
     */
    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole string is returned. A path ending in
        // "/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 后缀名（不带点），例如 https://x/scene.png -> png；没有后缀时为 ""
     */
    public static String getSuffixName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz", ".nomedia" gives "nomedia", and
        // "a.png?x=1" gives "png?x=1".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 取 Uri 对应的本地文件路径：file:// 直接取路径；content:// 先查媒体库的路径，
     * 查不到或文件不可读时把内容复制到缓存目录并返回副本路径，失败时返回 null
     */
    public static String getPathByUri(Context context, Uri uri) {
        // A file Uri already carries the path, so no lookup is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the first row's DATA column is read. A null value or a file this app cannot
            // read falls through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Any failure of the query, such as a provider without that column, also falls through
            // to copying.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyUriToCache(context, uri);
    }

    /*-------------------------------内部方法----------------------------------------*/

    private static String copyUriToCache(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // A MIME type of image/png yields ".png" and image/jpeg yields ".jpeg". Any non-image or
        // unknown type yields no suffix.
        String suffix = type != null && type.startsWith("image/") ? "." + type.substring("image/".length()) : "";
        // A random name means each call makes a new copy in the cache directory rather than
        // reusing an earlier one.
        File file = new File(context.getCacheDir(), UUID.randomUUID().toString() + suffix);
        InputStream input = null;
        OutputStream output = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            output = new FileOutputStream(file);
            copy(input, output);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(input);
            close(output);
        }
    }

    private static File writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String suffix) {
        // This null guard is shared by every bitmap-to-file method built on this helper.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return writeBytes(out.toByteArray(), suffix);
    }

    // 写到应用缓存目录下一个随机名字的文件
    private static File writeBytes(byte[] bytes, String suffix) {
        // The random UUID name keeps repeated writes from overwriting each other's files.
        File file = new File(App.mInstance.getCacheDir(), UUID.randomUUID().toString() + suffix);
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            output.write(bytes);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(output);
        }
    }

    // 通过媒体库写入相册的 Pictures 目录，并在主线程提示结果
    private static boolean saveToAlbum(Context context, Bitmap bitmap) {
        boolean success = false;
        if (bitmap != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from API 29 (Q), so older versions leave the folder choice
            // to the media store.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            ContentResolver resolver = context.getContentResolver();
            OutputStream output = null;
            try {
                // insert returns a Uri for the new entry. If it or the output stream is null,
                // success stays false.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    output = resolver.openOutputStream(uri);
                    if (output != null) {
                        // success is taken from compress, so a failed encode is reported as a
                        // failed save.
                        success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                close(output);
            }
        }
        // The toast is shown in every case, including a null bitmap.
        final String message = success ? "保存成功" : "保存失败";
        // Posting to the main looper lets this method run on a background thread while the toast
        // still appears on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(message);
            }
        });
        return success;
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(input, out);
        return out.toByteArray();
    }

    private static void copy(InputStream input, OutputStream output) throws IOException {
        // Copies in 8 KB chunks until read returns -1. From each chunk, only the len bytes
        // actually read are written.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = input.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Errors on close are printed and swallowed, so in a finally block the second
                // stream is still closed after the first one fails.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
