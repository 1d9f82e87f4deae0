// Stand-in for NoHttp's RequestQueue (com.yolanda.nohttp.rest): sends each added request over
// java.net.HttpURLConnection on a background thread and delivers onStart, onSucceed or onFailed,
// and onFinish on the Android main looper. The system property mall.server, when set (for
// example http://127.0.0.1:18080), takes the place of every URL's scheme, host and port.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends each added request over HttpURLConnection on one of three daemon threads, and posts
 * onStart, then onSucceed or onFailed, then onFinish to the main looper. Unlike NoHttp, it can
 * send every request to another server through the mall.server system property, and it keeps no
 * cache, so no response is ever marked as coming from one.
 */
public class RequestQueue {

    private final int connectTimeout;
    private final int readTimeout;
    private final ExecutorService executor;

    /**
     * @param connectTimeout milliseconds
     * @param readTimeout    milliseconds
     */
    public RequestQueue(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        final AtomicInteger count = new AtomicInteger();
        // Daemon threads, so an idle queue does not keep the process alive.
        this.executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled()) {
                            if (response.getException() == null) {
                                listener.onSucceed(what, response);
                            } else {
                                listener.onFailed(what, response);
                            }
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /**
     * The one place that applies the mall.server setting: unset (or empty), the URL goes out as
     * written; set, its scheme, host and port are replaced by the setting's, keeping path and query.
     */
    static String serverUrl(String url) throws MalformedURLException {
        String server = System.getProperty("mall.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return new URL(new URL(server), new URL(url).getFile()).toString();
    }

    private <T> Response<T> execute(Request<T> request) {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl(request.url)).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(request.method.name());
            for (String[] header : request.headers) {
                connection.addRequestProperty(header[0], header[1]);
            }
            if (request.method == RequestMethod.POST) {
                writeBody(connection, request);
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? "" : read(in);
            // Only the status code is kept from the response head, while NoHttp's own Headers also
            // carries the response's header fields.
            return new RestResponse<T>(request, false, new Headers(code), request.parseResponse(body),
                    System.currentTimeMillis() - start, null);
        } catch (Exception e) {
            return new RestResponse<T>(request, false, new Headers(0), null,
                    System.currentTimeMillis() - start, toError(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Form fields or files (or setMultipartFormEnable) make a multipart/form-data body; otherwise a
     * JSON body set by setDefineRequestBodyForJson goes as application/json; otherwise no body.
     */
    private void writeBody(HttpURLConnection connection, Request<?> request) throws IOException {
        if (request.multipartFormEnable || !request.params.isEmpty()) {
            String boundary = "NoHttp" + UUID.randomUUID().toString().replace("-", "");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                for (Object[] param : request.params) {
                    StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n");
                    head.append("Content-Disposition: form-data; name=\"").append(param[0]).append('"');
                    if (param[1] instanceof Binary) {
                        Binary binary = (Binary) param[1];
                        String type = URLConnection.guessContentTypeFromName(binary.getFileName());
                        head.append("; filename=\"").append(binary.getFileName()).append("\"\r\n");
                        head.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n\r\n");
                        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                        binary.writeTo(out);
                    } else {
                        head.append("\r\n\r\n").append(param[1]);
                        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } else if (request.jsonBody != null) {
            byte[] bytes = request.jsonBody.getBytes(StandardCharsets.UTF_8);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static Exception toError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.toString());
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.toString());
        } else if (e instanceof MalformedURLException) {
            return new URLError(e.toString());
        } else if (e instanceof ConnectException) {
            return new NetworkError(e.toString());
        }
        return e;
    }
}
