/*
 * Holds one view between attachView and detachView; callers check isViewAttached before using
 * getMvpView.
 */
package com.garvoria.mvp;

/**
 * Presenter 基类：attachView 后持有视图，detachView 后 getMvpView 返回 null
 */
public class BaseMvpPresenter<V extends MvpView> {

    private V mMvpView;

    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
