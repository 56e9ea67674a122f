package com.garvoria.hold.component.net.base;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 的封装，子类在 customize 中添加拦截器等配置
 */
public abstract class BaseOkHttpClient {

    private OkHttpClient mOkHttpClient;

    public abstract OkHttpClient.Builder customize(OkHttpClient.Builder builder);

    public synchronized OkHttpClient get() {
        if (mOkHttpClient == null) {
            mOkHttpClient = customize(new OkHttpClient.Builder()).build();
        }
        return mOkHttpClient;
    }
}
