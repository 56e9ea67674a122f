/*
 * Reads one JSON string from a preferences cache, chosen by category and key, turns it into an
 * object of the given class and emits it wrapped in a BaseResp built by ResponseUtil. Nothing is
 * read until the Observable from newInstance is subscribed, and each subscription reads the cache
 * again. When parsing yields null, the subscriber gets a NoCacheException carrying the key.
 * Exceptions from the lookup or from parsing go to onError.
 */
package com.garvoria.hold.common.rx;

import android.content.Context;

import com.garvoria.hold.common.exception.NoCacheException;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseResp;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取单个对象缓存的subscribe
 */

public class OnFetchObjectCacheSubscribe<M> implements Observable.OnSubscribe<BaseResp<M>> {

    private Context mContext;
    private PreferencesUtils.CacheCategory mCacheCategory;
    private String mCacheKey;
    /**
     * Raw Class, so the parsed object is cast to M without a check when it is emitted.
     */
    private Class mClazz;

    public static <M> Observable<BaseResp<M>> newInstance(Context context, PreferencesUtils.CacheCategory category
            , String cacheKey, Class clazz) {
        return Observable.create(new OnFetchObjectCacheSubscribe<>(context, category, cacheKey, clazz));
    }

    public OnFetchObjectCacheSubscribe(Context context, PreferencesUtils.CacheCategory cacheCategory, String cacheKey
            , Class clazz) {
        this.mContext = context;
        this.mCacheCategory = cacheCategory;
        this.mCacheKey = cacheKey;
        this.mClazz = clazz;
    }

    @Override
    public void call(Subscriber<? super BaseResp<M>> subscriber) {
        try {
            // The lookup runs inside call, so it happens on whatever scheduler the subscription
            // runs on.
            String jsonStr = PreferencesUtils.getCache(mContext, mCacheCategory).getString(mCacheKey);
            Object object = JsonUtil.fromJsonToObject(jsonStr, mClazz);
            if (object != null) {
                subscriber.onNext(ResponseUtil.<M>createNewBodyResponse((M) object));
            } else {
                subscriber.onError(new NoCacheException(mCacheKey));
            }
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            subscriber.onCompleted();
        }
    }

}
