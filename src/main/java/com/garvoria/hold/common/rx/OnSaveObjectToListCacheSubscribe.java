/*
 * Adds one value to a JSON list kept under a key in a preferences cache. It reads the stored list,
 * inserts the value at the end (ASC) or at the front (DESC), optionally trims the list to a length
 * limit and writes the whole list back. The factory methods only pick the sort and the limit, and
 * all three preset ones pass no limit. The work runs on each subscription; success emits one
 * BaseResp with a null body, and exceptions go to onError.
 */
package com.garvoria.hold.common.rx;

import android.content.Context;

import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.preferences.IPreferences;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 保存单个对象到缓存列表的subscribe
 */

public class OnSaveObjectToListCacheSubscribe<M> implements Observable.OnSubscribe<BaseResp<Void>> {

    private Context mContext;
    private PreferencesUtils.CacheCategory mCacheCategory;
    private String mCacheKey;
    private M mData;
    private Sort mSort;
    /**
     * Any negative value, such as the -1 the preset factories pass, turns trimming off; 0 or more
     * caps the stored list length.
     */
    private int mLimit;

    public static <M> Observable<BaseResp<Void>> newDefaultInstance(Context context, PreferencesUtils.CacheCategory category
            , String cacheKey, M data) {
        // The default is ASC, so new items are appended.
        return newASCInstance(context, category, cacheKey, data);
    }

    public static <M> Observable<BaseResp<Void>> newASCInstance(Context context, PreferencesUtils.CacheCategory category
            , String cacheKey, M data) {
        return newInstance(context, category, cacheKey, data, Sort.ASC, -1);
    }

    public static <M> Observable<BaseResp<Void>> newDESCInstance(Context context, PreferencesUtils.CacheCategory category
            , String cacheKey, M data) {
        return newInstance(context, category, cacheKey, data, Sort.DESC, -1);
    }

    public static <M> Observable<BaseResp<Void>> newInstance(Context context, PreferencesUtils.CacheCategory category
            , String cacheKey, M data, Sort sort, int limit) {
        return Observable.create(new OnSaveObjectToListCacheSubscribe<>(context, category, cacheKey, data, sort, limit));
    }

    public OnSaveObjectToListCacheSubscribe(Context context, PreferencesUtils.CacheCategory cacheCategory, String cacheKey
            , M data, Sort sort, int limit) {
        this.mContext = context;
        this.mCacheCategory = cacheCategory;
        this.mCacheKey = cacheKey;
        this.mData = data;
        this.mSort = sort;
        this.mLimit = limit;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Subscriber<? super BaseResp<Void>> subscriber) {
        try {
            IPreferences cache = PreferencesUtils.getCache(mContext, mCacheCategory);
            String jsonStr = cache.getString(mCacheKey);
            // The element class is the runtime class of mData, so stored items are parsed as that
            // class, and a null mData throws here and ends in onError.
            List list = JsonUtil.fromJsonToList(jsonStr, mData.getClass());
            // A null parse result is replaced by an empty list, so the first save still succeeds.
            list = list != null ? list : new ArrayList<M>();
            if (Sort.ASC.equals(mSort)) {
                list.add(mData);
            } else if (Sort.DESC.equals(mSort)) {
                list.add(0, mData);
            } else {
                list.add(mData);
            }
            // Trimming keeps the first mLimit items. With DESC and limit 3, stored [b,c,d] becomes
            // [a,b,c,d] after adding a, then [a,b,c]. With ASC and a full list, the item just
            // appended is the one cut off.
            list = mLimit > -1 && list.size() > mLimit ? list.subList(0, mLimit) : list;
            // The full list is serialised again and replaces the previous value.
            cache.putString(mCacheKey, JsonUtil.toJson(list));
            subscriber.onNext(ResponseUtil.createNewBodyResponse(null));
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            subscriber.onCompleted();
        }
    }

    public enum Sort {
        ASC, DESC
    }
}
