/*
 * Turns a one-shot computation into an Observable: onAction runs on the subscribing thread, and a
 * success emits exactly one value and then completes.
 */
package com.garvoria.hold.common.rx;

import rx.Observable;
import rx.Subscriber;

/**
 * 订阅时执行 onAction，把结果发送出去后完成；onAction 抛出的异常走 onError
 */
public abstract class ClassicOnSubscribe<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        T result;
        try {
            result = onAction();
        } catch (Throwable e) {
            subscriber.onError(e);
            return;
        }
        // Kept outside the try, so an exception thrown by the subscriber's own onNext is not
        // reported as an onAction failure through onError.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    protected abstract T onAction() throws Throwable;
}
