/*
 * Loads keyword search results for coins and pairs page by page from the user data source, passing
 * the current keyword, the show location and the last item id. Both refresh and load-more turn the
 * response's search result into a list of wrap rows and stamp each row with the keyword. They also
 * mark rows and pairs found in the locally cached new-user-guide selection as selected. Only
 * refresh also reports the response's A/B test result to the view. searchKeyWordAndAutoRefresh
 * sets the keyword that every later page request reads.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.content.Context;

import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearch;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.hold.data.wrap.model.CoinSearchWrap;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class KeywordSearchPresenter extends RefreshAndLoadMorePresenter<KeywordSearchView<CoinPairNewUserGuideSearchWrap>, CoinPairNewUserGuideSearchWrap> {
    private Context mContext;
    /**
     * Null until searchKeyWordAndAutoRefresh runs; every request reads it and it is stamped onto
     * the rows.
     */
    private String mKeyword;
    /**
     * Sent with each request; the fragment passes "global" or "guide".
     */
    private String mShowLocation;

    public KeywordSearchPresenter(Context context, String showLocation) {
        mContext = context;
        mShowLocation = showLocation;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> doRefresh(String lastItemId) {
        return WrapDataRepositoryFactory
                .getUserDataSource(mContext)
                .fetchCoinPairNewUserGuideSearch(mKeyword, mShowLocation, lastItemId)
                .compose(RxSchedulers.applyIOToMain())
                .doOnNext(new Action1<BaseResp<CoinSearchWrap>>() {
                    @Override
                    public void call(BaseResp<CoinSearchWrap> coinSearchWrapBaseResp) {
                        getMvpView().uploadAbTestResultToSensorsData(coinSearchWrapBaseResp.getData().getAbTestResult());
                    }
                })
                .compose(RxSchedulers.applyIoToIo())
                .map(new Func1<BaseResp<CoinSearchWrap>, BaseResp<BaseListResp<CoinPairNewUserGuideSearch>>>() {
                    @Override
                    public BaseResp<BaseListResp<CoinPairNewUserGuideSearch>> call(BaseResp<CoinSearchWrap> coinSearchWrapBaseResp) {
                        // Keeps only the search result of the unwrapped response and builds a
                        // fresh list response around it for the wrap conversion.
                        return ResponseUtil.createNewListBodyResponse(coinSearchWrapBaseResp.getData().getOriginalObject().getSearchResult());
                    }
                })
                .compose(ConvertSourceListToWrapListTransform.<CoinPairNewUserGuideSearch, CoinPairNewUserGuideSearchWrap>newInstance(CoinPairNewUserGuideSearchWrap.class))
                .compose(onSetSearchKeyToResult())
                .compose(onCheckResultIncludeSelectedCoinsAndPairs());
    }

    /**
     * Reads mKeyword as each response passes, so rows carry the keyword current at that moment; it
     * is applied after the conversion to wrap rows.
     */
    private Observable.Transformer<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> onSetSearchKeyToResult() {
        return new Observable.Transformer<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> call(Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> observable) {
                return observable.doOnNext(new Action1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>> listBaseResp) {
                        for (CoinPairNewUserGuideSearchWrap searchWrap : listBaseResp.getData().getList()) {
                            searchWrap.setSearchKey(mKeyword);
                        }
                    }
                });
            }
        };
    }

    private Observable.Transformer<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> onCheckResultIncludeSelectedCoinsAndPairs() {
        return new Observable.Transformer<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> call(Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> observable) {
                // The cache is read once, when the transformer is applied, which happens each time
                // doRefresh or doLoadMore builds its chain and not once per emission. With no
                // cached selections the stream passes through unchanged.
                final List<CoinPairNewUserGuideSearchItemWrap> localCacheNewUserGuide = NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(mContext);
                if (CollectionUtil.isEmpty(localCacheNewUserGuide)) {
                    return observable;
                }

                return observable.doOnNext(new Action1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>> listBaseResp) {
                        if (listBaseResp.getData() == null) {
                            return;
                        }
                        List<CoinPairNewUserGuideSearchWrap> list = listBaseResp.getData().getList();
                        if (CollectionUtil.isEmpty(list)) {
                            return;
                        }
                        // Each cached pair is checked against every row. Ids are compared as
                        // strings, so a cached pair id 42 matches a row or pair whose id is "42".
                        for (CoinPairNewUserGuideSearchItemWrap pairNewUserGuideSearchItemWrap : localCacheNewUserGuide) {
                            for (CoinPairNewUserGuideSearchWrap userGuideSearchWrap : list) {
                                if (String.valueOf(pairNewUserGuideSearchItemWrap.getPairId()).equals(userGuideSearchWrap.getPairId())) {
                                    // Flips only when the coin is not yet selected, so it ends
                                    // selected however many cached entries match; nothing is
                                    // deselected here.
                                    if (!userGuideSearchWrap.getCoin().isSelected()) {
                                        userGuideSearchWrap.getCoin().invertSelectedStatus();
                                    }

                                } else {
                                    // When the row itself does not match, its nested pairs are
                                    // searched instead. A row that matches does not have its pairs
                                    // checked for that cached entry.
                                    List<CoinPairNewUserGuideSearchItemWrap> coinPairs = userGuideSearchWrap.getCoinPairs();
                                    if (CollectionUtil.isEmpty(coinPairs)) {
                                        continue;
                                    }
                                    // For example, with cache [42] and rows A (pair id "42") and B
                                    // (pair id "7", pairs "42" and "9"), A's coin is selected, and
                                    // in B only pair "42" is.
                                    for (CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap : coinPairs) {
                                        if (String.valueOf(pairNewUserGuideSearchItemWrap.getPairId()).equals(coinPairNewUserGuideSearchItemWrap.getPairId())) {
                                            if (!coinPairNewUserGuideSearchItemWrap.isSelected()) {
                                                coinPairNewUserGuideSearchItemWrap.invertSelectedStatus();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    protected Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> doLoadMore(String lastItemId) {
        // Same request and row processing as doRefresh, but without the A/B report and without the
        // explicit scheduler changes.
        return WrapDataRepositoryFactory
                .getUserDataSource(mContext)
                .fetchCoinPairNewUserGuideSearch(mKeyword, mShowLocation, lastItemId)
                .map(new Func1<BaseResp<CoinSearchWrap>, BaseResp<BaseListResp<CoinPairNewUserGuideSearch>>>() {
                    @Override
                    public BaseResp<BaseListResp<CoinPairNewUserGuideSearch>> call(BaseResp<CoinSearchWrap> coinSearchWrapBaseResp) {
                        return ResponseUtil.createNewListBodyResponse(coinSearchWrapBaseResp.getData().getOriginalObject().getSearchResult());
                    }
                })
                .compose(ConvertSourceListToWrapListTransform.<CoinPairNewUserGuideSearch, CoinPairNewUserGuideSearchWrap>newInstance(CoinPairNewUserGuideSearchWrap.class))
                .compose(onSetSearchKeyToResult())
                .compose(onCheckResultIncludeSelectedCoinsAndPairs());
    }


    /**
     * Both hooks return true, so the base presenter is asked to show toasts for server failures
     * and for network failures.
     */
    @Override
    protected boolean isShowServerFailureToast() {
        return true;
    }

    @Override
    protected boolean isShowNetworkFailureToast() {
        return true;
    }

    public void searchKeyWordAndAutoRefresh(String result) {
        // The keyword must be stored before refresh(), since the chain built by doRefresh reads
        // mKeyword for the request.
        mKeyword = result;
        refresh();
    }
}
