package com.garvoria.hold.component.net.base;

import okhttp3.HttpUrl;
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
            OkHttpClient client = getHttpClient();
            if (System.getProperty("hold.api.base_url") != null) {
                // 写了完整地址的接口（二维码服务）也发往替换的地址
                HttpUrl base = HttpUrl.get(baseUrl);
                client = client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                        .newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()).build())).build();
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
