/*
 * Supplies a refresh-and-load-more list of QuotationWrap for one exchange and one quote id through
 * the coin data source. doRefresh and doLoadMore send the same request and differ only in the
 * startKey the base presenter passes in. Sort field and direction are kept in fields that every
 * request reads, so setSortTypeAutoRefreshData updates both before it calls refresh. getPairTab
 * also fetches the exchange's pair tabs and hands the result to the view only while the view is
 * attached.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.quotation;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.module.main.quotation.QuotationDataSortType;

import rx.Observable;

public class PlatformQuotationPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> {

    /**
     * Null means no sort field is sent; it is set from the chosen sort type.
     */
    private String mSort;
    private String mSortType;
    private Context mContext;
    private int mExchangeId;
    /**
     * Changing it through the setter affects only later requests; it does not trigger a refresh.
     */
    private String mQuoteId;
    public PlatformQuotationPresenter(Context context, int exchangeId, String quoteId) {
        mContext = context;
        mExchangeId = exchangeId;
        mQuoteId = quoteId;
    }

    public void setmQuoteId(String quoteId) {
        mQuoteId = quoteId;
    }

    public void getPairTab() {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairTab(mExchangeId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<ExchangePairWrap>(mContext) {
                    @Override
                    protected void onSuccess(ExchangePairWrap data) {
                        // The response arrives later on the main thread, so the view may be
                        // detached by then.
                        if (isViewAttached()) {
                            getMvpView().fetchExchangeDetailPairSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // Keeps the base subscriber's failure handling before the view is told.
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().fetchExchangeDetailPairFailure();
                        }
                    }
                });

    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doLoadMore(String startKey) {
        // Same request as doRefresh; only the startKey given by the base presenter differs.
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairList(mExchangeId, mQuoteId, startKey, mSort, mSortType);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doRefresh(String startKey) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairList(mExchangeId, mQuoteId, startKey, mSort, mSortType);
    }

    /**
     * 根据排序类型，刷新数据
     */
    public void setSortTypeAutoRefreshData(QuotationDataSortType sortType) {
        // An empty value becomes null, e.g. a sort type with sort "" sends no sort field at all.
        mSort = TextUtils.isEmpty(sortType.getSort()) ? null : sortType.getSort();
        mSortType = TextUtils.isEmpty(sortType.getSequ()) ? null : sortType.getSequ();
        // Runs after both fields are set, so the first page already uses the new order.
        refresh();
    }
}
