/*
 * Loads and clears the data for the default search screen and reports the outcome to a
 * DefaultSearchView. fetchData zips the hot-search request with the search-history request, so the
 * view gets a Result only once both have emitted, and an error from either one goes to
 * fetchDataFailure. clearSearchHistory sends a single request and reports its start, success or
 * failure. Both subscriptions are added to mCompositeSubscription from RxMvpPresenter. Every
 * callback reaches the view through getMvpView(), which the fragment sets with attachView.
 */
package com.garvoria.hold.ui.module.main.quotation.search.default_search;

import android.content.Context;
import android.util.Pair;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiLocalCacheErrorHandleTransformer;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 行情页面-默认搜索页 Presenter
 *
 */
public class DefaultSearchPresenter extends RxMvpPresenter<DefaultSearchView> {
    /**
     * Passed to the repository factory for both data sources and to ApiSubscriber.
     */
    private Context mContext;

    public DefaultSearchPresenter(Context context) {
        mContext = context;
    }

    public void fetchData() {
        mCompositeSubscription.add(Observable.zip(WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchHotSearch()
                        .compose(RxSchedulers.applyIOToMain()),
                WrapDataRepositoryFactory.getUserDataSource(mContext).fetchSearchHistory(ApiCacheManager.NeedUseCache.USE_CACHE)
                        .compose(ApiLocalCacheErrorHandleTransformer.applyListCache())
                        .map(new Func1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>>() {
                            // A response with no body, or with an empty list, passes through
                            // unchanged. Otherwise ResponseUtil.createNewListBodyResponse builds a
                            // new response from the original and its list.
                            @Override
                            public BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> resp) {
                                BaseListResp<CoinPairNewUserGuideSearchItemWrap> body = resp.getData();
                                if (body == null || CollectionUtil.isEmpty(body.getList())) {
                                    return resp;
                                }
                                return ResponseUtil.createNewListBodyResponse(resp, body.getList());
                            }
                        })
                        .compose(RxSchedulers.applyIOToMain()), new Func2<BaseResp<BaseListResp<QuotationWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>, Pair<BaseResp<BaseListResp<QuotationWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>>>() {
                    // Pairs one hot-search response with one history response: first holds the
                    // recommendations, second holds the history.
                    @Override
                    public Pair<BaseResp<BaseListResp<QuotationWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> call(BaseResp<BaseListResp<QuotationWrap>> baseListRespBaseResp, BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> historyResponse) {
                        return new Pair<>(baseListRespBaseResp, historyResponse);
                    }
                }).compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the chain is subscribed, before either request has emitted.
                        getMvpView().fetchDataStart();
                    }
                })
                .subscribe(new CommonSubscriber<Pair<BaseResp<BaseListResp<QuotationWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>>>() {
                    @Override
                    protected void onSuccess(Pair<BaseResp<BaseListResp<QuotationWrap>>, BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> data) {
                        // Unwraps both list bodies into a Result, recommendations first and
                        // history second, in the order the Result constructor expects.
                        BaseResp<BaseListResp<QuotationWrap>> resp = data.first;
                        BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> searchHistoryVo = data.second;
                        getMvpView().fetchDataSuccess(
                                new Result(
                                        resp.getData().getList(),
                                        searchHistoryVo.getData().getList()
                                )
                        );
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // The base failure handling runs first, then the view is told. The view
                        // gets no detail about which of the two requests failed.
                        super.onFailure(e);
                        getMvpView().fetchDataFailure();
                    }
                }));
    }

    public void clearSearchHistory() {
        // The payload is Void, so success carries no data and the view only learns that the clear
        // worked.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext).clearSearchHistory()
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().clearSearchHistoryStart();
                    }
                })
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        getMvpView().clearSearchHistorySuccess();
                    }

                    @Override
                    protected void onFailure() {
                        // This failure hook receives no Throwable; the base handling runs and then
                        // the view callback.
                        super.onFailure();
                        getMvpView().clearSearchHistoryFailure();
                    }

                }));
    }

    /**
     * Holds both lists for the view. The constructor copies each input into its own ArrayList, so
     * later changes to the response lists do not reach the adapters. The getters return these
     * internal lists themselves, not copies.
     */
    public static class Result {
        private List<QuotationWrap> mSearchRecommend = new ArrayList<>();
        private List<CoinPairNewUserGuideSearchItemWrap> mSearchHistory = new ArrayList<>();

        public Result(List<QuotationWrap> searchRecommend, List<CoinPairNewUserGuideSearchItemWrap> searchHistory) {
            mSearchRecommend.addAll(searchRecommend);
            mSearchHistory.addAll(searchHistory);
        }

        public List<QuotationWrap> getSearchRecommend() {
            return mSearchRecommend;
        }

        public List<CoinPairNewUserGuideSearchItemWrap> getSearchHistory() {
            return mSearchHistory;
        }
    }
}
