/*
 * Inserts a save step for a single response body into a response stream, while passing the
 * responses themselves through unchanged. For each response with data, and when skipping was not
 * requested, the body goes to the Callback's save Observable. Each value that save emits is
 * swapped back for the original response. The one-argument newInstance never skips.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseResp;

import rx.Observable;
import rx.functions.Func1;

/**
 * 缓存特定请求数据的transform
 */

public class ResponseSaveObjectToCacheTransform<T, R> implements Observable.Transformer<BaseResp<T>, BaseResp<T>> {
    private Callback<T, R> mCallback;
    /**
     * Set once at construction, so skipping applies to every response that passes through this
     * transformer.
     */
    private boolean mIsSkip;

    public static <T, R> ResponseSaveObjectToCacheTransform<T, R> newInstance(Callback<T, R> callback, boolean isSkip) {
        return new ResponseSaveObjectToCacheTransform<>(callback, isSkip);
    }

    public static <T, R> ResponseSaveObjectToCacheTransform<T, R> newInstance(Callback<T, R> callback) {
        return new ResponseSaveObjectToCacheTransform<>(callback, false);
    }

    public ResponseSaveObjectToCacheTransform(Callback<T, R> callback, boolean isSkip) {
        this.mCallback = callback;
        this.mIsSkip = isSkip;
    }

    @Override
    public Observable<BaseResp<T>> call(final Observable<BaseResp<T>> baseRespObservable) {
        // flatMap subscribes to each save as its response arrives, so with several upstream
        // responses the output order can differ from the input order.
        return baseRespObservable.flatMap(new Func1<BaseResp<T>, Observable<BaseResp<T>>>() {
            @Override
            public Observable<BaseResp<T>> call(final BaseResp<T> baseResp) {
                // With mIsSkip set, or with an empty response or one without data (an error
                // answer), the callback is never called.
                if (!ResponseUtil.isEmptyResponseOrData(baseResp) && !mIsSkip) {
                    // The number of emissions follows the save Observable: none drops the
                    // response, several repeat it, and an error from the save takes its place.
                    return mCallback.saveFunction(baseResp.getData()).map(new Func1<R, BaseResp<T>>() {
                        @Override
                        public BaseResp<T> call(R r) {
                            return baseResp;
                        }
                    });
                } else {
                    return Observable.just(baseResp);
                }
            }
        });
    }

    public interface Callback<T, R> {
        Observable<R> saveFunction(T data);
    }
}
