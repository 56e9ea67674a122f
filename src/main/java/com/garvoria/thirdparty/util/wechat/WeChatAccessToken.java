/*
 * Runs the two-step WeChat OAuth exchange. requestByCode trades an authorization code for a token
 * holding accessToken and openId, and requestUserInfo on that token fetches the user profile. Both
 * build their URLs on a base that the system property hold.wechat.api_base_url can replace. Both
 * fetch with a blocking GET and turn a bad status, an empty body or a missing field into
 * IOException, so they must run off the main thread.
 */
package com.garvoria.thirdparty.util.wechat;

import com.garvoria.thirdparty.ThirdPartyApiFactory;
import com.garvoria.thirdparty.auth.user.WeChatUser;
import com.garvoria.thirdparty.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信 OAuth：用授权 code 换 access_token，再取用户信息。
 * 接口地址默认是微信开放平台，系统属性 hold.wechat.api_base_url 可替换（测试时指向本地服务）
 */
public class WeChatAccessToken {

    /**
     * These names match the JSON keys of the token response, so Gson fills the fields when it
     * parses.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("openid")
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 请求失败或者返回错误（没有 access_token）时抛出 IOException
     */
    public static WeChatAccessToken requestByCode(String code) throws IOException {
        // addPathSegments splits on '/' and appends each segment after the base's own path.
        HttpUrl url = baseUrl().newBuilder().addPathSegments("sns/oauth2/access_token")
                .addQueryParameter("appid", ThirdPartyApiFactory.WECHAT_APP_ID)
                .addQueryParameter("secret", ThirdPartyApiFactory.WECHAT_APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        WeChatAccessToken token = Utils.fromJson(get(url), WeChatAccessToken.class);
        // Gson leaves accessToken null when the body is valid JSON without that key, which is how
        // an error reply is caught.
        if (token == null || token.accessToken == null) {
            throw new IOException("WeChat access token failure");
        }
        return token;
    }

    /**
     * 用户信息，解析失败抛出 IOException
     */
    public WeChatUser requestUserInfo() throws IOException {
        HttpUrl url = baseUrl().newBuilder().addPathSegments("sns/userinfo")
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("openid", openId)
                .build();
        WeChatUser user = WeChatUser.parse(this, get(url));
        if (user == null || user.getUserId() == null) {
            throw new IOException("WeChat user info failure");
        }
        return user;
    }

    private static HttpUrl baseUrl() {
        return HttpUrl.get(System.getProperty("hold.wechat.api_base_url", "https://api.weixin.qq.com"));
    }

    private static String get(HttpUrl url) throws IOException {
        // try-with-resources closes the response, body included, on every path; body().string()
        // reads the whole body before that happens.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
