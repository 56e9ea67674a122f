/*
 * OnSubscribe that, on each subscription, removes one key from a preference cache category. It
 * then emits a BaseResp<Void> built by ResponseUtil.createNewBodyResponse with null data. The
 * removal runs again for every subscriber, because the work happens in call, not at construction.
 */
package com.garvoria.hold.common.rx;

import android.content.Context;

import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseResp;

import rx.Observable;
import rx.Subscriber;

/**
 * 删除缓存的OnSubscribe
 */
public class OnDeleteCacheSubscribe<M> implements Observable.OnSubscribe<BaseResp<Void>> {
    public static <M> Observable<BaseResp<Void>> newInstance(Context context, PreferencesUtils.CacheCategory cacheCategory, String cacheKey) {
        return Observable.<BaseResp<Void>> create(new OnDeleteCacheSubscribe<M>(context, cacheCategory, cacheKey));
    }

    private Context mContext;
    private PreferencesUtils.CacheCategory mCacheCategory;
    private String mCacheKey;

    public OnDeleteCacheSubscribe(Context context, PreferencesUtils.CacheCategory cacheCategory, String cacheKey) {
        mContext = context;
        mCacheCategory = cacheCategory;
        mCacheKey = cacheKey;
    }

    @Override
    public void call(Subscriber<? super BaseResp<Void>> subscriber) {
        try {
            // The key is removed before anything is emitted, so onNext confirms that the removal
            // has already happened.
            PreferencesUtils.getCache(mContext, mCacheCategory).removeKey(mCacheKey);
            subscriber.onNext(ResponseUtil.<Void> createNewBodyResponse(null));
        } catch (Exception e) {
            // This catches a failure in removeKey, as well as an exception thrown from the
            // subscriber's onNext.
            subscriber.onError(e);
        } finally {
            subscriber.onCompleted();
        }
    }
}
