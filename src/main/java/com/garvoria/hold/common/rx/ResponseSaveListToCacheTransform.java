/*
 * Adds a cache-saving step to a stream of list responses without changing what reaches downstream.
 * For each response, when ApiCacheManager.isFirstCache accepts the lastId given at construction
 * and the response holds a non-empty list, the list goes to the Callback's save Observable. The
 * original response is then emitted in place of each item that save emits. Otherwise the response
 * passes through untouched.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ResponseSaveListToCacheTransform<T, R> implements Observable
        .Transformer<BaseResp<BaseListResp<T>>, BaseResp<BaseListResp<T>>> {
    private Callback<T, R> mCallback;
    /**
     * Passed to ApiCacheManager.isFirstCache for every response, and fixed for the life of this
     * transformer.
     */
    private String mLastId;

    public static <T, R> ResponseSaveListToCacheTransform<T, R> newInstance(Callback<T, R> callback, String lastId) {
        return new ResponseSaveListToCacheTransform<>(callback, lastId);
    }

    public ResponseSaveListToCacheTransform(Callback<T, R> callback, String lastId) {
        this.mCallback = callback;
        this.mLastId = lastId;
    }

    @Override
    public Observable<BaseResp<BaseListResp<T>>> call(Observable<BaseResp<BaseListResp<T>>> observable) {
        return observable.flatMap(new Func1<BaseResp<BaseListResp<T>>, Observable<BaseResp<BaseListResp<T>>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<T>>> call(final BaseResp<BaseListResp<T>> baseListRespBaseResp) {
                if (ApiCacheManager.isFirstCache(mLastId) && !ResponseUtil.isEmptyListResponseData(baseListRespBaseResp)) {
                    List<T> list = baseListRespBaseResp.getData().getList();
                    // The save decides what comes out: an error replaces the response, completing
                    // without emitting drops it, and several emissions repeat it.
                    return mCallback.saveFunction(list)
                            .map(new Func1<R, BaseResp<BaseListResp<T>>>() {
                                @Override
                                public BaseResp<BaseListResp<T>> call(R r) {
                                    return baseListRespBaseResp;
                                }
                            });
                } else {
                    return Observable.just(baseListRespBaseResp);
                }
            }
        });
    }

    /**
     * The save is supplied as an Observable so it can be scheduled and composed; only how many
     * items it emits matters, not their values.
     */
    public interface Callback<T, R> {
        Observable<R> saveFunction(List<T> list);
    }
}
