/*
 * Stand-in for the GrowingIO analytics SDK (com.growingio), which no registry serves; the
 * analytics service is not rebuilt: the user id and people variables are accepted and dropped.
 */
package com.growingio.android.sdk.collection;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setUserId(String userId) {
        return this;
    }

    public GrowingIO clearUserId() {
        return this;
    }

    public GrowingIO setPeopleVariable(String key, String value) {
        return this;
    }
}
