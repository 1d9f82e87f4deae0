/*
 * Installs itself as the process-wide handler for uncaught exceptions after saving the previous
 * one. On a crash it writes a log with the time, thread name, device details and stack trace under
 * the app's files/crash directory. It then passes the same exception on to the saved handler.
 */
package com.mall.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局崩溃捕获：把未捕获的异常写到应用 files/crash 目录下的日志文件，
 * 然后交给原来的默认处理器（系统照常结束进程）。
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashExceptionHandler() {
    }

    public static CrashExceptionHandler newInstance() {
        return new CrashExceptionHandler();
    }

    public void init(Context context) {
        // The application context is kept so this handler, which lives for the whole process,
        // holds no screen.
        this.context = context.getApplicationContext();
        // Reading the old handler before setting this one is what lets uncaughtException chain to
        // it. Swapping these two lines would make the handler call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The log is written first because the previous handler normally ends the process.
        saveCrashLog(thread, throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    // 日志文件名带时间，例如 files/crash/crash_20240101_120000.log
    private void saveCrashLog(Thread thread, Throwable throwable) {
        // One Date feeds both the file name and the time line, so they always match.
        Date now = new Date();
        File dir = new File(context.getFilesDir(), "crash");
        // If creating the directory fails, opening the file throws IOException, which is only
        // printed.
        dir.mkdirs();
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(now) + ".log";
        PrintWriter writer = null;
        try {
            // FileWriter without append replaces an existing file of the same name, so two crashes
            // within the same second leave only the later log.
            writer = new PrintWriter(new FileWriter(new File(dir, name)));
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            writer.println("thread: " + thread.getName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (API " + Build.VERSION.SDK_INT + ")");
            writer.println();
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
