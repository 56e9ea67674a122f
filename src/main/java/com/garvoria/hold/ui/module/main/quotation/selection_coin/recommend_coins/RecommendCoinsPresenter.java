/*
 * Loads pages of coin pairs for one symbol, sorted by a column and direction chosen on the screen.
 * Refresh and load-more send the same request and differ only in the id passed through. Both read
 * whatever sort fields are set at the time of the call.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.recommend_coins;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.GetCoinPairBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.Observable;

public class RecommendCoinsPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<GetCoinPairBean>, GetCoinPairBean> {
    private Context mContext;
    private String mSymbol;
    /**
     * Null until setSort is first called, so early loads go out with no sort. After the user
     * clears the sort, both fields are empty strings.
     */
    private String mColumn;
    private String mSortType;

    public RecommendCoinsPresenter(Context context, String symbol) {
        super();
        mContext = context;
        mSymbol = symbol;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<GetCoinPairBean>>> doLoadMore(String loadMoreId) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).getCoinList(mSymbol, loadMoreId, mColumn, mSortType);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<GetCoinPairBean>>> doRefresh(String refreshId) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).getCoinList(mSymbol, refreshId, mColumn, mSortType);
    }

    /**
     * Only stores the values. The caller must call refresh for them to take effect, as
     * onChangeDataSortType does.
     */
    public void setSort(String column, String sortType) {
        this.mColumn = column;
        this.mSortType = sortType;
    }
}
