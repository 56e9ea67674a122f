/*
 * Runs coin searches by keyword and saves a picked coin to the selection history.
 * searchCoinNameAndAutoRefresh stores the keyword in a field. Refresh and load-more both query the
 * data source with that keyword and the current page key. Saving posts the choice on the event
 * bus, then tells the view to finish once the save ends.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.search;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.NoActionSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.ChooseCoinEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;

import rx.Observable;

class SearchCoinPresenter extends RefreshAndLoadMorePresenter<SearchCoinView<ChooseCoinWrap>, ChooseCoinWrap> {
    private Context mContext;
    private String mCoinName;

    public SearchCoinPresenter(Context context) {
        mContext = context;
    }

    public void searchCoinNameAndAutoRefresh(String coinName) {
        // Assigned before refresh() so that doRefresh reads the new keyword, not the previous one.
        mCoinName = coinName;
        refresh();
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> doRefresh(String currentPageKey) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).searchOptionalCoin(mCoinName, currentPageKey);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> doLoadMore(String currentPageKey) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).searchOptionalCoin(mCoinName, currentPageKey);
    }

    public void saveSelectCoinToHistory(ChooseCoinWrap coin) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext).saveSelectCoinToHistory(ApiCacheManager.NeedUseCache.USE_CACHE, coin)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> {
                    Bus.post(ChooseCoinEvent.createEvent(coin));
                })
                .doOnTerminate(() -> {
                    getMvpView().saveSelectCoinToHistoryFinish();
                })
                .subscribe(NoActionSubscriber.newInstance()));
    }

}
