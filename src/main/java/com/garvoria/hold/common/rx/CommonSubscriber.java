/*
 * Subscriber template that maps RxJava callbacks onto onSuccess for each item, onFailure on error,
 * and onFinish once at the end either way.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.wrapper.BuglyHelper;

import rx.Subscriber;

/**
 * 非接口请求用的Subscriber
 *
 * onFinish 在完成和出错后都会回调
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // onFailure runs before onFinish, so cleanup in onFinish happens after the error has been
        // handled.
        onFailure(e);
        onFinish();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T data);

    /**
     * 默认只在调试模式下打印异常
     */
    protected void onFailure(Throwable e) {
        BuglyHelper.isDebugModelPrintExceptionMessage(e);
    }

    protected void onFinish() {}
}
