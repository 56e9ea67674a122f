/*
 * Serialises one value to JSON and stores it under a key in a preferences cache of the chosen
 * category, as an Observable so the write can be chained and scheduled like other Rx work. The
 * write happens only when the Observable from newInstance is subscribed, and again on every later
 * subscription. Success is signalled by one BaseResp with a null body. Any exception during
 * lookup, serialisation or storing goes to onError.
 */
package com.garvoria.hold.common.rx;

import android.content.Context;

import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.preferences.IPreferences;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseResp;

import rx.Observable;
import rx.Subscriber;

/**
 * 保存单个对象到缓存的subscribe
 */

public class OnSaveObjectCacheSubscribe<M> implements Observable.OnSubscribe<BaseResp<Void>> {

    private Context mContext;
    private PreferencesUtils.CacheCategory mCacheCategory;
    private String mCacheKey;
    private M mData;

    public static <M> Observable<BaseResp<Void>> newInstance(Context context, PreferencesUtils.CacheCategory category
            , String cacheKey, M data) {
        return Observable.create(new OnSaveObjectCacheSubscribe<>(context, category, cacheKey, data));
    }

    public OnSaveObjectCacheSubscribe(Context context, PreferencesUtils.CacheCategory cacheCategory, String cacheKey
            , M data) {
        this.mContext = context;
        this.mCacheCategory = cacheCategory;
        this.mCacheKey = cacheKey;
        this.mData = data;
    }

    @Override
    public void call(Subscriber<? super BaseResp<Void>> subscriber) {
        try {
            IPreferences cache = PreferencesUtils.getCache(mContext, mCacheCategory);
            // Overwrites whatever was stored under the key; the whole value is replaced, not
            // merged.
            cache.putString(mCacheKey, JsonUtil.toJson(mData));
            subscriber.onNext(ResponseUtil.createNewBodyResponse(null));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            subscriber.onCompleted();
        }
    }
    
}
