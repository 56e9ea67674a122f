/*
 * View contract for the loading, content, empty and error states of data of type M.
 */
package com.garvoria.mvp.lce;

import com.garvoria.mvp.MvpView;

/**
 * Loading-Content-Error 视图
 */
public interface LceView<M> extends MvpView {

    void showLoading();

    void dismissLoading();

    void showContent(M data);

    void showEmpty();

    void showError(Throwable e);
}
