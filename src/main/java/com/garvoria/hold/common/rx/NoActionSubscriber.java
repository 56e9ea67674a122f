/*
 * Subscriber that ignores values and completion and only passes errors to BuglyHelper. It is used
 * for requests whose results are not needed. Because it implements onError, an error does not
 * become an unhandled-error exception. The private constructor means instances come only from
 * newInstance.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.wrapper.BuglyHelper;

import rx.Subscriber;

/**
 * 无需做任何动作的简单基类
 *
 * 主要用于无需做出动作的Subscriber
 */
public class NoActionSubscriber<T> extends Subscriber<T> {

    public static <T> NoActionSubscriber<T> newInstance() {
        return new NoActionSubscriber<>();
    }

    private NoActionSubscriber() {}

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        BuglyHelper.isDebugModelPrintExceptionMessage(e);
    }

    @Override
    public void onNext(T t) {}

}
