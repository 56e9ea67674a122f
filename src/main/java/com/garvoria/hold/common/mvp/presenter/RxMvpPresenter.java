/*
 * Presenter base that gathers request subscriptions in one CompositeSubscription, released when
 * the view detaches, and offers an empty check that shows a toast.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.text.TextUtils;

import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.mvp.BaseMvpPresenter;
import com.garvoria.mvp.MvpView;

import rx.subscriptions.CompositeSubscription;

/**
 * 持有请求订阅的 Presenter，detachView 时取消所有未完成的请求
 */
public class RxMvpPresenter<V extends MvpView> extends BaseMvpPresenter<V> {

    /**
     * Subclasses add each request here; any that are still running at detachView are unsubscribed.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void detachView() {
        super.detachView();
        // clear 而不是 unsubscribe，重新 attach 后还能继续添加请求
        mCompositeSubscription.clear();
    }

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * 值为空时提示 message
     * @return true: 为空
     */
    protected boolean isEmpty(String value, String message) {
        // TextUtils.isEmpty treats both null and "" as empty, so both show the message and return
        // true.
        if (TextUtils.isEmpty(value)) {
            ToastWrap.showMessage(message);
            return true;
        }
        return false;
    }
}
