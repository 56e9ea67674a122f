/*
 * Reusable Transformers, applied with compose(), that choose the scheduler for the work
 * (subscribeOn) and the one that delivers results to subscribers (observeOn).
 */
package com.garvoria.hold.common.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * IO 线程执行，主线程回调
     */
    public static <T> Observable.Transformer<T, T> applyIOToMain() {
        // Only the first subscribeOn in a chain takes effect, so composing this after another
        // subscribeOn leaves the work on the earlier scheduler.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * IO 线程执行，IO 线程回调
     */
    public static <T> Observable.Transformer<T, T> applyIoToIo() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 计算线程执行，主线程回调
     */
    public static <T> Observable.Transformer<T, T> applyComputationToMain() {
        return observable -> observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
