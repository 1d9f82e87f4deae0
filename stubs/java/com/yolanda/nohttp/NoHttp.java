// Stand-in for NoHttp's NoHttp (com.yolanda.nohttp): keeps the timeouts given to initialize, builds
// string requests and request queues that send them over HttpURLConnection.
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.StringRequest;

public class NoHttp {

    private static Config sConfig = new Config();

    public static void initialize(Context context, Config config) {
        sConfig = config;
    }

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    /**
     * The queue takes the timeouts that are set at the time it is made.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue(sConfig.connectTimeout, sConfig.readTimeout);
    }

    public static class Config {
        /** Milliseconds. */
        private int connectTimeout = 10000;
        /** Milliseconds. */
        private int readTimeout = 10000;

        public Config setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Config setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }
}
