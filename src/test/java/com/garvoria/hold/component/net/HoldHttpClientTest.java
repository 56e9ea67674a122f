/*
 * Checks how the HTTP client sets up requests against the test backend: first the Retrofit
 * instance's base URL and the API endpoint's, then the headers one request carries after sign-in.
 * hmacMd5 recomputes the Sign header from the expected key string and the request's own Timestamp
 * and Nonce, so the test follows the signing rule rather than a stored value.
 */
package com.garvoria.hold.component.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.Req;

/** The Retrofit services on the API base URL (or its setting), the identity headers, the signature and the User-Agent. */
public class HoldHttpClientTest extends BackendTestCase {

    @Test
    public void servicesUseTheSettingElseTheApiHost() {
        // The Retrofit base URL is the backend's URL with a trailing slash added, since Retrofit
        // requires base URLs to end in one.
        assertEquals(sBackend.baseUrl() + "/", HoldRetrofit.getInstance().get().baseUrl().toString());
        assertEquals("https://api.sample-service.example", HoldRetrofit.getInstance().getApiEndpoint().getBaseUrl());
    }

    @Test
    public void everyRequestCarriesIdentitySignatureAndUserAgent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn("13800000001");
        WrapDataRepositoryFactory.getPublicDataSource(context).fetchLoginSms("13800000002").toBlocking().first();
        // Index 2 is the third request to this path, the one made by the fetch above.
        Req req = sBackend.requests("/v1/Public/Mobile/Token").get(2);
        assertEquals("sampleApp", req.header("AppName"));
        assertEquals(UserLoader.getUUID(context), req.header("ClientSN"));
        assertEquals("android", req.header("ClientType"));
        assertEquals("2.1.4", req.header("Version"));
        assertEquals(UserLoader.getToken(context), req.header("Token"));
        assertTrue(req.header("Token").length() > 0);
        assertEquals("CNY", req.header("DisplayCurrency"));
        assertEquals("xiaomi", req.header("channel"));
        // Signed: the sorted keys of the form and the identity, with the empty key (none can be had) + time + nonce.
        long time = Long.parseLong(req.header("Timestamp"));
        // Timestamp is in seconds; the 60-second window allows for the time between sending and
        // checking.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time) < 60);
        // The keys joined with & in sorted order: the identity headers, then the form field mobile
        // last, because uppercase letters sort before lowercase ones.
        String signed = "AppName&ClientSN&ClientType&Nonce&Timestamp&Version&mobile";
        // The HMAC key is the timestamp followed by the nonce, joined as strings.
        assertEquals(hmacMd5(signed, time + req.header("Nonce")), req.header("Sign"));
        // One User-Agent, replaced rather than appended.
        assertEquals(1, req.headers.get("User-Agent").size());
        // The User-Agent carries the session token after tk:.
        assertTrue(req.header("User-Agent").contains("tk:" + UserLoader.getToken(context)));
    }

    /**
     * Returns the HMAC-MD5 of text under key, both taken as UTF-8, as lowercase hex.
     */
    private static String hmacMd5(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        StringBuilder hex = new StringBuilder();
        // %02x pads each byte to two digits and prints a negative byte unsigned: a byte of -1
        // gives ff, and 5 gives 05.
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
