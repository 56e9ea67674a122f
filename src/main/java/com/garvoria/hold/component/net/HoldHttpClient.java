/*
 * Configures the OkHttp client with four interceptors that run on every call in the order they are
 * added: client headers, a request signature, a logging hook and the User-Agent. The signing step
 * reads the parameters from the body, or else from the URL query, and sorts them by key. It then
 * adds the client fields plus a fresh nonce and timestamp, and hashes the result with a key built
 * from the decrypted request sign key. The static helpers are the steps of that signing path and
 * keep no state.
 */
package com.garvoria.hold.component.net;

import android.text.TextUtils;

import com.garvoria.hold.HoldApplication;
import com.garvoria.hold.common.util.EncryptionUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.common.wrapper.UserAgent;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.encryption.KeyChainManager;
import com.garvoria.hold.component.net.base.BaseOkHttpClient;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class HoldHttpClient extends BaseOkHttpClient {

    /**
     * Plain String.compareTo order sorts by UTF-16 code units, so capitals come first: AppName
     * sorts before a, and Nonce before Timestamp.
     */
    private final static Comparator<String> KEY_ASC_SORT = (String l, String r) -> l.compareTo(r);

    @Override
    public OkHttpClient.Builder customize(OkHttpClient.Builder builder) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // addHeader appends rather than replaces, so a header the request already carries
                // is sent twice. Token and currency are read from UserLoader on each request.
                Request newRequest = request
                        .newBuilder()
                        .addHeader("AppName", "sampleApp")
                        .addHeader("ClientSN", UserLoader.getUUID(HoldApplication.get().getApplicationContext()))
                        .addHeader("ClientType", "android")
                        .addHeader("Version", "2.1.4")
                        .addHeader("Token", UserLoader.getToken(HoldApplication.get().getApplicationContext()))//获取Token
                        .addHeader("DisplayCurrency", UserLoader.getDisplayCurrencyMark(HoldApplication.get().getApplicationContext()))
                        .addHeader("channel", "xiaomi")
                        .build();

                return chain.proceed(newRequest);
            }
        });

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                RequestBody body = request.body();
                // A request with any body is signed over its body text; only body-less requests
                // use the URL query.
                String params = hasRequestBody(body) ?
                        requestBodyToString(body) : getParamsFromUrl(request.url().toString());
                String nonce = UUID.randomUUID().toString();
                String timeStamp = String.valueOf(TimeUtil.getUnixTimestamp());
                // The TreeMap keeps the keys sorted, and client fields put after parsing overwrite
                // any request parameter with the same name.
                Map<String, String> map = getQueryMap(params);
                map.put("AppName", "sampleApp");
                map.put("ClientSN", UserLoader.getUUID(HoldApplication.get().getApplicationContext()));
                map.put("ClientType", "android");
                map.put("Version", "2.1.4");
                map.put("Nonce", nonce);
                map.put("Timestamp", timeStamp);

                // getSignUseParams joins only the map's keys, so the signed string is the sorted
                // list of key names.
                String signParam = getSignUseParams(map);
                String reqSignKey = "";
                try {
                    reqSignKey = KeyChainManager.INSTANCE.decryptRSA(
                            KeyChainManager.INSTANCE.getRequestSignKey());
                } catch (Exception e) {
                    // 解密失败时使用空签名密钥
                }
                // The HMAC key is the sign key followed by the timestamp and nonce, so it differs
                // on each request; the same two values go out as headers below.
                String secKey = new StringBuilder("").append(reqSignKey)
                                                     .append(timeStamp)
                                                     .append(nonce)
                                                     .toString();

                String sign = EncryptionUtil.getHmacMD5Signature(
                        signParam, secKey
                ).toLowerCase();

                Request newRequest = request.newBuilder()
                        .addHeader("Sign", sign)
                        .addHeader("Nonce", nonce)
                        .addHeader("Timestamp", timeStamp)
                        .build();
                return chain.proceed(newRequest);
            }
        });


        // 因为自定义了 HttpLoggingInterceptor，这里默认设置为NONE 不输出数据
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Messages that start like JSON go to Logger.json for pretty printing; all other
                // lines go to the platform log at INFO level.
                if (message.startsWith("{") || message.startsWith("[")) {
                    Logger.json(message);
                } else {
                    Platform.get().log(Platform.INFO, message, null);
                }
            }
        })
                .setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        // 设置 User-Agent
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header() replaces any existing User-Agent, unlike the addHeader calls in the
                // first interceptor.
                Request newRequest = request.newBuilder()
                                            .header("User-Agent", UserAgent.newOkHttp())
                                            .build();
                return chain.proceed(newRequest);
            }
        });

        return builder;
    }

    public static boolean hasRequestBody(RequestBody body) {
        return body != null;
    }

    public static String requestBodyToString(RequestBody body) {
        if (!hasRequestBody(body)) {
            return "";
        }

        try {
            // Writes the body into an okio Buffer and reads it back as UTF-8; an IOException
            // yields the empty string, which then signs as no parameters.
            final Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            // ignore
        }

        return "";
    }

    public static String getParamsFromUrl(String url) {
        if (!url.contains("?")) {
            return "";
        } else {
            return url.substring(url.indexOf("?") + 1, url.length());
        }
    }

    public static Map<String, String> getQueryMap(String query) {
        Map<String, String> map = new TreeMap<>(KEY_ASC_SORT);
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        // For example, b=2&a=1&c gives {a=1, b=2, c=}; a pair with a second =, such as x=1=2, is
        // dropped, and a repeated key keeps its last value.
        String[] params = query.split("&");
        for (String param : params) {
            String[] p = param.split("=");
            if (p.length == 1) {
                map.put(p[0], "");
            } else if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        return map;
    }

    public static String getSignUseParams(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuilder string = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            string.append(entry.getKey());
            // Joins the keys with & and no trailing separator, so {a, b, c} gives a&b&c and an
            // empty map gives the empty string.
            if (it.hasNext()) {
                string.append("&");
            } else {
                break;
            }
        }
        return string.toString();
    }

}
