/*
 * Supplies BaseRetrofit with the fixed API base URL and the signing HoldHttpClient, and exposes
 * one shared instance.
 */
package com.garvoria.hold.component.net;

import com.garvoria.hold.component.net.base.ApiEndpoint;
import com.garvoria.hold.component.net.base.BaseRetrofit;

import okhttp3.OkHttpClient;

public class HoldRetrofit extends BaseRetrofit {

    private HoldHttpClient mHttpClient = new HoldHttpClient();

    @Override
    public ApiEndpoint getApiEndpoint() {
        return () -> "https://api.sample-service.example";
    }

    @Override
    public OkHttpClient getHttpClient() {
        return mHttpClient.get();
    }

    private static volatile HoldRetrofit INSTANCE = null;

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when threads
     * race on first use.
     */
    public static HoldRetrofit getInstance() {
        if (INSTANCE == null) {
            synchronized (HoldRetrofit.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HoldRetrofit();
                }
            }
        }
        return INSTANCE;
    }
}
