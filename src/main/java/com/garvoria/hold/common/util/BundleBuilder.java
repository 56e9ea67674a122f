/*
 * Fluent wrapper that fills one Bundle through chained put calls, each returning the same builder,
 * and hands that Bundle out from build. build returns the live instance, so puts made afterwards
 * still change the Bundle already handed out, and a repeated key keeps the last value.
 */
package com.garvoria.hold.common.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description 获取bundle实例
 * 通过BundleBuilder.create().appendRefExtra("").putString("1","2").build();
 * 的链式使用，可以获取到我们设定好Bundle实例，方便使用。最后一步调用的
 * 在Intent中调用putExtras(xxx)的时候，就会设置我们的信息
 */
public class BundleBuilder {
    private Bundle mBundle = new Bundle();

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    /**
     * Instances come only from create().
     */
    private BundleBuilder() {

    }

    public BundleBuilder putString(final String key, final String value) {
        mBundle.putString(key, value);
        return this;
    }

    public BundleBuilder putInt(final String key, final int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putLong(final String key, final long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public BundleBuilder putBoolean(final String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putParcelableArrayList(final String key, final ArrayList<? extends Parcelable> list) {
        mBundle.putParcelableArrayList(key, list);
        return this;
    }

    public BundleBuilder putSerializable(final String key, final Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putParcelable(final String key, final Parcelable p) {
        mBundle.putParcelable(key, p);
        return this;
    }

    public BundleBuilder putMap(final String key, final Map<String, String> map) {
        // The map is stored as a nested Bundle of string entries under key, read back with
        // getBundle.
        Bundle b = new Bundle();
        Map<String, String> stringMap = map;
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            b.putString(entry.getKey(), entry.getValue());
        }
        mBundle.putBundle(key, b);
        return this;
    }

    public BundleBuilder appendRefExtra(final String sourceType) {
        // Always uses the key sourceType, so calling this twice keeps only the last value.
        mBundle.putString("sourceType",sourceType);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }

    public BundleBuilder putStringList(final String key, final List<String> values) {
        // A null list adds nothing; otherwise the values are copied into a new ArrayList, so later
        // changes to the caller's list are not seen.
        if (values == null) {
            return this;
        }
        mBundle.putStringArrayList(key, new ArrayList<>(values));
        return this;
    }
}
