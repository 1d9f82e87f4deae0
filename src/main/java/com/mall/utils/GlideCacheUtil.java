/*
 * Measures and clears Glide's on-disk image cache through one eagerly created instance.
 * getCacheSize sums file sizes recursively under the default cache folder and formats the total.
 * clearImageDiskCache deletes on a new thread and returns at once.
 */
package com.mall.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片磁盘缓存：计算缓存大小（用于设置页显示）和清空缓存。
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 缓存大小，如 "0.0B"、"12.3KB"、"4.5MB"
     */
    public String getCacheSize(Context context) {
        return formatSize(getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)));
    }

    /**
     * 清空磁盘缓存。Glide 要求在子线程里清，这里开线程执行。
     */
    public void clearImageDiskCache(final Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearDiskCache to run off the main thread, and the application
                // context keeps this thread from holding an activity.
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles is null for a plain file or a missing path; length() then gives the file's
        // size, or 0 when nothing exists there.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Example: 1536 bytes becomes 1.5 and prints "1.5KB"; Locale.US keeps a dot as the decimal
        // separator.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
