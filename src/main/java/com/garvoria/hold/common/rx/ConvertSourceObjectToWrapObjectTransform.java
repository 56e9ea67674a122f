/*
 * Transformer that turns each BaseResp<T> into BaseResp<R> by building an mWrapClass instance from
 * the data with ProxyUtil.createNewInstance. The other response fields are kept through
 * ResponseUtil. A failure with no data passes through without data. A conversion exception becomes
 * a stream error. Any error classed as no-action becomes an empty body response.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.util.ProxyUtil;
import com.garvoria.hold.common.util.RequestErrorMessageUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseResp;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用于将原始对象数据转化成Wrap类的数据<br/>
 * <br/>
 * 即 Observable<BaseResp<T>> 转化成 Observable<BaseResp<R>>
 */
public class ConvertSourceObjectToWrapObjectTransform<T, R> implements Observable.Transformer<BaseResp<T>, BaseResp<R>> {

    /**
     * The cast to R is unchecked, so a wrapClass that does not produce R is not caught here.
     */
    public static <T, R> ConvertSourceObjectToWrapObjectTransform<T, R> newInstance(Class wrapClass) {
        return new ConvertSourceObjectToWrapObjectTransform<>(wrapClass);
    }

    private Class mWrapClass;

    public ConvertSourceObjectToWrapObjectTransform(Class wrapClass) {
        mWrapClass = wrapClass;
    }

    @Override
    public Observable<BaseResp<R>> call(Observable<BaseResp<T>> baseRespObservable) {
        return baseRespObservable.flatMap(new Func1<BaseResp<T>, Observable<BaseResp<R>>>() {
            @Override
            public Observable<BaseResp<R>> call(BaseResp<T> baseResp) {
                // A failure response without data keeps the server's code and message.
                if (baseResp.getData() == null && baseResp.getCode() != ResponseUtil.SUCCESS_RESPONSE_CODE) {
                    return Observable.just(ResponseUtil.<R>createNewBodyResponse(baseResp, null));
                }
                try {
                    return Observable.just(ResponseUtil.<R> createNewBodyResponse(baseResp, (R) ProxyUtil.createNewInstance(mWrapClass, baseResp.getData())));
                } catch (Exception e) {
                    // A failed wrap is turned into a stream error rather than thrown from flatMap.
                    return Observable.error(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<R>>>() {
            @Override
            public Observable<? extends BaseResp<R>> call(Throwable throwable) {
                return RequestErrorMessageUtil.isNoActionError(throwable)
                        ? Observable.just(ResponseUtil.<R> createEmptyBodyResponse()) : Observable.<BaseResp<R>> error(throwable);
            }
        });
    }
}
