/*
 * OnSubscribe that reads a cached JSON string by key from a preference cache category and parses
 * it into a list of mClazz. It then emits the list wrapped in a list response. If no list can be
 * parsed, it signals NoCacheException instead. Callers can therefore tell from onNext versus
 * onError whether a cache was found. The read and parse run again on every subscription.
 */
package com.garvoria.hold.common.rx;

import android.content.Context;

import com.garvoria.hold.common.exception.NoCacheException;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 查询列表缓存的OnSubscribe<br/>
 * <br/>
 * 缓存是否成功，可以被Subscriber#onNext还是onError回调确认
 */
public class OnFetchListCacheSubscribe<M> implements Observable.OnSubscribe<BaseResp<BaseListResp<M>>> {
    public static <M> Observable<BaseResp<BaseListResp<M>>> newInstance(Context context, PreferencesUtils.CacheCategory cacheCategory, String cacheKey, Class clazz) {
        return Observable.<BaseResp<BaseListResp<M>>> create(new OnFetchListCacheSubscribe<M>(context, cacheCategory, cacheKey, clazz));
    }

    private Context mContext;
    private PreferencesUtils.CacheCategory mCacheCategory;
    private String mCacheKey;
    private Class mClazz;

    public OnFetchListCacheSubscribe(Context context, PreferencesUtils.CacheCategory cacheCategory, String cacheKey, Class clazz) {
        mContext = context;
        mCacheCategory = cacheCategory;
        mCacheKey = cacheKey;
        mClazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Subscriber<? super BaseResp<BaseListResp<M>>> subscriber) {
        try {
            // The cache is read at subscription time, so a later subscription sees the current
            // cached value.
            String json = PreferencesUtils.getCache(mContext, mCacheCategory).getString(mCacheKey);
            // mClazz is a raw Class, so the cast to List<M> is unchecked and the element type is
            // not verified here.
            List<M> list = (List<M>) JsonUtil.fromJsonToList(json, mClazz);
            // Only a null result counts as missing. An empty but non-null list is emitted as a
            // normal response.
            if (list != null) {
                subscriber.onNext(ResponseUtil.<M> createNewListBodyResponseMoreInfo(list));
            } else {
                // NoCacheException carries the key, so a missing cache can be told apart by type
                // from a parse or read error.
                subscriber.onError(new NoCacheException(mCacheKey));
            }
        } catch (Exception e) {
            // Read and parse exceptions, and exceptions from the subscriber's onNext, all arrive
            // here as onError.
            subscriber.onError(e);
        } finally {
            subscriber.onCompleted();
        }
    }
}
