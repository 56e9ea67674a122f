/*
 * Transformer that rebuilds each list response so that every raw item becomes an instance of
 * mWrapClass, made by ProxyUtil.createNewInstance. The other response fields are kept through
 * ResponseUtil. A response with no data becomes either a dataless failure or an empty list.
 * Otherwise all items are converted in order and collected into a new list body. A conversion
 * error classed as no-action becomes an empty list response; any other error fails the stream.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.util.ProxyUtil;
import com.garvoria.hold.common.util.RequestErrorMessageUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用于将原始列表对象数据转化成Wrap类的数据<br/>
 * <br/>
 * 即 Observable<BaseResp<BaseListResp<T>>> 转化成 Observable<BaseResp<BaseListResp<R>>>
 */
public class ConvertSourceListToWrapListTransform<T, R> implements Observable.Transformer<BaseResp<BaseListResp<T>>, BaseResp<BaseListResp<R>>> {

    /**
     * The cast to R is unchecked, so nothing here checks that wrapClass actually produces R
     * instances.
     */
    public static <T, R> ConvertSourceListToWrapListTransform<T, R> newInstance(Class wrapClass) {
        return new ConvertSourceListToWrapListTransform<>(wrapClass);
    }

    private Class mWrapClass;

    public ConvertSourceListToWrapListTransform(Class wrapClass) {
        mWrapClass = wrapClass;
    }

    @Override
    public Observable<BaseResp<BaseListResp<R>>> call(Observable<BaseResp<BaseListResp<T>>> baseRespObservable) {
        return baseRespObservable.flatMap(new Func1<BaseResp<BaseListResp<T>>, Observable<BaseResp<BaseListResp<R>>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<R>>> call(final BaseResp<BaseListResp<T>> listResp) {
                // A failure response without data keeps the server's code and message.
                if (listResp.getData() == null && listResp.getCode() != ResponseUtil.SUCCESS_RESPONSE_CODE) {
                    return Observable.just(ResponseUtil.<BaseListResp<R>>createNewBodyResponse(listResp, null));
                }
                // A success response without data yields an empty wrapped list with no further page.
                if (listResp.getData() == null) {
                    return Observable.just(ResponseUtil.createNewBodyResponse(listResp, new BaseListResp<R>(new ArrayList<R>(), "", "", 1)));
                }
                // Each inner Observable emits synchronously, so toList receives the wrapped items
                // in source order.
                return Observable.from(listResp.getData().getList()).flatMap(new Func1<T, Observable<R>>() {
                    @Override
                    public Observable<R> call(T t) {
                        try {
                            // If any single item fails to convert, the whole list errors; the item
                            // is not skipped.
                            return Observable.just((R) ProxyUtil.createNewInstance(mWrapClass, t));
                        } catch (Exception e) {
                            return Observable.error(e);
                        }
                    }
                }).toList().map(new Func1<List<R>, BaseResp<BaseListResp<R>>>() {
                    @Override
                    public BaseResp<BaseListResp<R>> call(List<R> rs) {
                        return ResponseUtil.createNewListBodyResponse(listResp, rs);
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BaseListResp<R>>>>() {
                    @Override
                    public Observable<? extends BaseResp<BaseListResp<R>>> call(Throwable throwable) {
                        // A no-action error is replaced by an empty list response, which drops the
                        // original code and message.
                        return RequestErrorMessageUtil.isNoActionError(throwable)
                                ? Observable.just(ResponseUtil.<R> createEmptyListBodyResponse())
                                : Observable.<BaseResp<BaseListResp<R>>> error(throwable);
                    }
                });
            }
        });
    }
}
