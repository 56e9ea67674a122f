/*
 * Generic view for three loading phases: initialize, refresh and load more. Each phase has a start
 * callback and a done callback that carries both a throwable and the model M. Callbacks for
 * fetching an exchange pair sit alongside them.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.mvp.MvpView;

/**
 * 刷新和加载更多（初始加载也算是一种刷新）的MvpView
 * 实现接口的时候，可以定体显示相关UI
 */
public interface RefreshAndLoadMoreView<M> extends MvpView {

    void onInitializeStart();
    void onInitializeDone(Throwable throwable, M m);

    void onRefreshStart();
    void onRefreshDone(Throwable throwable, M m);

    void onLoadMoreStart();
    void onLoadMoreDone(Throwable throwable, M m);

    void fetchExchangeDetailPairSuccess(ExchangePairWrap pairWrap);
    void fetchExchangeDetailPairFailure();

}
