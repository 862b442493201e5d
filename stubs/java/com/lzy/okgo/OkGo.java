// Stand-in for the OkGo HTTP library's OkGo: requests are handed on to OkHttp 3 (one shared
// client); callbacks run on the main looper.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels every running request; cancelled requests report nothing. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
