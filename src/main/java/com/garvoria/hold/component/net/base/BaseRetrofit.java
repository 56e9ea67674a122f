package com.garvoria.hold.component.net.base;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的封装，子类提供接口地址和 OkHttpClient
 */
public abstract class BaseRetrofit {

    private Retrofit mRetrofit;

    public abstract ApiEndpoint getApiEndpoint();

    public abstract OkHttpClient getHttpClient();

    public synchronized Retrofit get() {
        if (mRetrofit == null) {
            // 系统属性 hold.api.base_url 可替换接口地址（测试时指向本地服务）
            String baseUrl = System.getProperty("hold.api.base_url", getApiEndpoint().getBaseUrl());
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
