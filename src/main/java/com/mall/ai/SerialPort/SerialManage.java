/*
 * Keeps one shared instance that reads a port path from a JVM system property on a daemon thread
 * and reports back on the main looper. init stores the callback, open_08 creates a Port and starts
 * its thread, and colse closes the current Port and drops the callback. Every posted callback
 * checks that its Port is still the current one and that a callback is set, so data from a closed
 * or replaced port is discarded on the main thread.
 */
package com.mall.ai.SerialPort;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 串口管理（单例）。读卡器串口是设备，这里的"串口"是系统属性 mall.serial.port 指定的文件或命名管道：
 * 在后台线程打开并读取，收到的字节和连接结果都切回主线程交给 {@link SerialInter}，两者的 str 都是端口路径。
 * 属性未设置或打不开时回报连接失败，不会收到数据。
 */
public class SerialManage {

    private static final String PORT_PROPERTY = "mall.serial.port";

    private static SerialManage instance;

    /**
     * Bound to the main looper, so connectMsg and readData run on the main thread whichever thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SerialInter serialInter;
    /** 当前打开的端口；colse 后为 null，旧端口的回调随之作废。 */
    private Port port;

    public static synchronized SerialManage getInstance() {
        if (instance == null) {
            instance = new SerialManage();
        }
        return instance;
    }

    /** 设置回调，open_08 之前调用。 */
    public void init(SerialInter serialInter) {
        this.serialInter = serialInter;
    }

    /** 打开串口并开始读取。 */
    public void open_08() {
        // A missing property gives a null path, which run reports as a failed connection.
        port = new Port(System.getProperty(PORT_PROPERTY));
        Thread thread = new Thread(port, "serial-read");
        // Daemon, so a reader blocked in open or read does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /** 关闭串口，之后不再回调。 */
    public void colse() {
        if (port != null) {
            port.close();
            port = null;
        }
        // Runnables already queued see port or serialInter as null and do nothing.
        serialInter = null;
    }

    private class Port implements Runnable {

        private final String path;
        /**
         * Volatile because close runs on the caller's thread while run reads these fields on the
         * reader thread.
         */
        private volatile boolean closed;
        private volatile InputStream input;

        Port(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(path)) {
                postConnect(false);
                return;
            }
            // 命名管道在有写入方之前会阻塞在打开这一步，所以打开也在后台线程里
            try {
                input = new FileInputStream(path);
            } catch (IOException e) {
                postConnect(false);
                return;
            }
            // close may have run while the open was blocked; this check closes the stream that
            // close could not yet see.
            if (closed) {
                closeInput();
                return;
            }
            postConnect(true);
            byte[] buffer = new byte[256];
            try {
                int length;
                // 读到文件末尾（或管道写入方全部关闭）即停止
                while (!closed && (length = input.read(buffer)) > 0) {
                    // The buffer is reused on the next read, so each callback gets its own copy of
                    // just the bytes read; a 10-byte read posts a 10-byte array with length 10.
                    postRead(Arrays.copyOf(buffer, length), length);
                }
            } catch (IOException e) {
                // close() 关掉流时读取会抛出，结束即可
            } finally {
                closeInput();
            }
        }

        void close() {
            closed = true;
            closeInput();
        }

        private void closeInput() {
            InputStream in = input;
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        private void postConnect(final boolean isConnect) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the current Port reports, so a late post from a Port replaced by
                    // open_08 or ended by colse is dropped.
                    if (port == Port.this && serialInter != null) {
                        serialInter.connectMsg(path, isConnect);
                    }
                }
            });
        }

        private void postRead(final byte[] data, final int length) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (port == Port.this && serialInter != null) {
                        serialInter.readData(path, data, length);
                    }
                }
            });
        }
    }
}
