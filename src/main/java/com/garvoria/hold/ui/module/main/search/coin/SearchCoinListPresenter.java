/*
 * Runs a paged coin-pair search for a SearchCoinListView. Each search call reads the key from the
 * view and fetches one page from the user data source. The pipeline unwraps the search result into
 * a list response, converts items to wrap objects, stamps each with the key and delivers on the
 * main thread. mLastId carries the page cursor between calls, and refresh clears it so the next
 * result replaces the list instead of appending. mRequestSeq is bumped on every call and captured,
 * so only the newest request may touch the view or the cursor; the view must be attached before
 * search runs.
 */
package com.garvoria.hold.ui.module.main.search.coin;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearch;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.hold.data.wrap.model.CoinSearchWrap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchCoinListPresenter extends RxMvpPresenter<SearchCoinListView> {

    private Context mContext;
    // 加载下页数据使用
    private String mLastId;
    // 最近一次请求的序号，用于丢弃过期的结果
    private int mRequestSeq;

    public SearchCoinListPresenter(Context context) {
        mContext = context;
    }

    public void refresh() {
        mLastId = null;
        search();
    }

    public void search() {
        String searchKey = getMvpView().getSearchKey();
        // Pre-increment gives this request a number above every earlier one; e.g. a load-more sent
        // as 3 followed by a new search sent as 4 means the late reply to 3 sees 3 != 4 and is
        // dropped.
        int requestSeq = ++mRequestSeq;
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .fetchCoinPairNewUserGuideSearch(searchKey, "global", mLastId)
                .map(new Func1<BaseResp<CoinSearchWrap>, BaseResp<BaseListResp<CoinPairNewUserGuideSearch>>>() {
                    @Override
                    public BaseResp<BaseListResp<CoinPairNewUserGuideSearch>> call(BaseResp<CoinSearchWrap> wrapBaseResp) {
                        // Pulls the raw result list out of the wrapped search response and
                        // rebuilds it as a list body response so the wrap transform can convert
                        // it; assumes the data and its original object are present.
                        return ResponseUtil.createNewListBodyResponse(wrapBaseResp.getData().getOriginalObject().getSearchResult());
                    }
                })
                // 将原始数据转化成封装对象
                .compose(ConvertSourceListToWrapListTransform.<CoinPairNewUserGuideSearch, CoinPairNewUserGuideSearchWrap>newInstance(CoinPairNewUserGuideSearchWrap.class))
                .compose(onSetSearchKeyToResult(searchKey))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<CoinPairNewUserGuideSearchWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<CoinPairNewUserGuideSearchWrap> resp) {
                        if (isViewAttached() && requestSeq == mRequestSeq) {
                            // A null cursor at delivery means this reply is a first page, either
                            // after refresh or before any paging, so it replaces the list rather
                            // than appending.
                            if (mLastId == null) {
                                getMvpView().setData(resp.getList());
                            } else {
                                getMvpView().addData(resp.getList());
                            }
                            if (resp.isEnd()) {
                                getMvpView().loadMoreEnd();
                            } else {
                                getMvpView().loadMoreComplete();
                            }
                            // The cursor moves only after a current success, so a failed or
                            // outdated reply leaves it on the same page and the next search
                            // retries that page.
                            mLastId = resp.getLastId();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // Failures of outdated requests are ignored so they cannot put the list
                        // into a failed load-more state for a newer search.
                        if (isViewAttached() && requestSeq == mRequestSeq) {
                            getMvpView().loadMoreFail();
                        }
                    }
                })
        );
    }

    /**
     * 为每个结果设置搜索关键字
     *
     * @param searchKey    搜索关键字
     */
    private Observable.Transformer<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>
            , BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> onSetSearchKeyToResult(String searchKey) {
        return new Observable.Transformer<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>
                , BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> call(
                    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>> resp) {
                return resp.doOnNext(new Action1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>>>() {
                    @Override
                    public void call(
                            BaseResp<BaseListResp<CoinPairNewUserGuideSearchWrap>> originalResp) {
                        // Mutates the items in place through doOnNext, so the response passed
                        // downstream is the same object, now carrying the key; assumes the data
                        // and its list are present.
                        BaseListResp<CoinPairNewUserGuideSearchWrap> originalListResult = originalResp.getData();
                        for (CoinPairNewUserGuideSearchWrap wrap : originalListResult.getList()) {
                            wrap.setSearchKey(searchKey);
                        }
                    }
                });
            }
        };
    }
}
