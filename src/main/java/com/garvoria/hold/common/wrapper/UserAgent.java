/*
 * Builds User-Agent strings that append device type, version, package, token, unique id, user id
 * and channel to a base agent: one form for WebViews and one for OkHttp requests. Each call builds
 * a fresh instance from the current UserLoader values, so a new token or user id appears in the
 * next string with no cache to clear.
 */
package com.garvoria.hold.common.wrapper;

import com.garvoria.hold.HoldApplication;

public final class UserAgent {

    private String mDeviceType;
    private String mVersionName;
    private String mPackageName;
    private String mToken;
    private String mUnique;
    private String mUserId;
    private String mChannel;

    /**
     * The system http.agent property is filtered to printable characters because it becomes an
     * HTTP header value, and OkHttp rejects header values containing control or non-ASCII
     * characters.
     */
    private final String mProperty = filterErrorChar(System.getProperty("http.agent"));

    public static String newWebView(String baseUserAgent) {
        UserAgent userAgent = getInstance();
        // Uses the caller's base string instead of the system agent; e.g. "Mozilla/5.0 ..."
        // becomes "Mozilla/5.0 ... dt:android, v:2.1.4, pn:com.garvoria.hold, tk:..., sn:...,
        // uid:..., ch:...". A null field prints as "null".
        return String.format("%s dt:%s, v:%s, pn:%s, tk:%s, sn:%s, uid:%s, ch:%s", baseUserAgent,
                userAgent.mDeviceType, userAgent.mVersionName, userAgent.mPackageName,
                userAgent.mToken, userAgent.mUnique, userAgent.mUserId, userAgent.mChannel);
    }

    public static String newOkHttp() {
        return getInstance().toString();
    }

    private static UserAgent getInstance() {
        return new UserAgent("android", "2.1.4", "com.garvoria.hold",
                UserLoader.getToken(HoldApplication.get().getApplicationContext()),
                UserLoader.getUUID(HoldApplication.get().getApplicationContext()),
                UserLoader.getUserId(HoldApplication.get().getApplicationContext()),
                ChannelWrap.getChannel(HoldApplication.get().getApplicationContext()));
    }

    private UserAgent(String deviceType, String versionName, String packageName, String token, String unique, String userId, String channel) {
        mDeviceType = deviceType;
        mVersionName = versionName;
        mPackageName = packageName;
        mToken = token;
        mUnique = unique;
        mUserId = userId;
        mChannel = channel;
    }

    private String filterErrorChar(String str) {
        char[] chars = str.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char c : chars) {
            // Keeps tab and characters 0x20 through 0x7E and drops the rest; e.g. a trailing
            // newline is removed, and any accented letter is dropped entirely.
            if ((c <= 0x1F && c != 0x09) || c >= 0x7F)
                continue;

            builder.append(c);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return String.format("%s dt:%s, v:%s, pn:%s, tk:%s, sn:%s, uid:%s, ch:%s", mProperty,
                mDeviceType, mVersionName, mPackageName, mToken, mUnique, mUserId, mChannel);
    }

}
