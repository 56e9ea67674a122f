/*
 * Provides shared RxJava transformers that turn a NoCacheException into a single response, so a
 * local-cache read with nothing stored completes normally. One transformer emits the response
 * built by createEmptyBodyResponse and the other the one built by createEmptyListBodyResponse. Any
 * other error is re-emitted unchanged.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.exception.NoCacheException;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;

import rx.Observable;
import rx.functions.Func1;

public class ApiLocalCacheErrorHandleTransformer {
    /**
     * Built once when the class loads; the transformers keep no state, so one instance serves
     * every element type.
     */
    private static Observable.Transformer LIST_CACHE = createListCache();
    private static Observable.Transformer OBJECT_CACHE = createObjectCache();

    /**
     * The cast is unchecked, and erasure lets the one instance pose as any Transformer<M, M>. It
     * is built for BaseResp<BaseListResp<...>> streams.
     */
    public static <M> Observable.Transformer<M, M> applyListCache() {
        return (Observable.Transformer<M, M>) LIST_CACHE;
    }

    /**
     * Unchecked in the same way; built for streams of plain BaseResp values.
     */
    public static <M> Observable.Transformer<M, M> applyObjectCache() {
        return (Observable.Transformer<M, M>) OBJECT_CACHE;
    }

    /**
     * Turns a {@link NoCacheException} into an empty-body response; other errors pass through.
     */
    private static <M> Observable.Transformer createObjectCache() {
        return new Observable.Transformer<BaseResp<M>, BaseResp<M>>() {
            @Override
            public Observable<BaseResp<M>> call(Observable<BaseResp<M>> observable) {
                return observable.onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<M>>>() {
                    @Override
                    public Observable<? extends BaseResp<M>> call(Throwable throwable) {
                        if (throwable instanceof NoCacheException) {
                            return Observable.just(ResponseUtil.<M>createEmptyBodyResponse());
                        }
                        // Rethrowing keeps other failures, such as network or parsing errors, on
                        // the subscriber's error path instead of turning them into empty data.
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }

    /**
     * Turns a {@link NoCacheException} into an empty-list response; other errors pass through.
     */
    private static <M> Observable.Transformer createListCache() {
        return new Observable.Transformer<BaseResp<BaseListResp<M>>, BaseResp<BaseListResp<M>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<M>>> call(Observable<BaseResp<BaseListResp<M>>> observable) {
                return observable.onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BaseListResp<M>>>>() {
                    @Override
                    public Observable<? extends BaseResp<BaseListResp<M>>> call(Throwable throwable) {
                        if (throwable instanceof NoCacheException) {
                            // Example: a cached list read that fails with NoCacheException emits
                            // this one list response and then completes without an error.
                            return Observable.just(ResponseUtil.<M>createEmptyListBodyResponse());
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }
}
