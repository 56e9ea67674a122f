/*
 * Callbacks the presenter uses to report fetching and clearing, each with a start, a success and a
 * failure.
 */
package com.garvoria.hold.ui.module.main.quotation.search.default_search;

import com.garvoria.mvp.MvpView;

/**
 * 行情页面-默认搜索页 View层
 *
 */
public interface DefaultSearchView extends MvpView {
    void fetchDataStart();

    void fetchDataSuccess(DefaultSearchPresenter.Result data);

    void fetchDataFailure();

    void clearSearchHistoryStart();

    void clearSearchHistorySuccess();

    void clearSearchHistoryFailure();
}
