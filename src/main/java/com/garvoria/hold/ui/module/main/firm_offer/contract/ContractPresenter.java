/*
 * Supplies pages of contract ranking entries to the list base class. Refresh and load-more make
 * the same firm offer query with type "contract", the cursor passed in by the base class, and the
 * current sort direction and column. setSort only stores these two values, so the caller must
 * refresh afterwards for a new order to apply. Both values are null until setSort is first called.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.Observable;

public class ContractPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<ContractRankBean>, ContractRankBean> {
    private Context mContext;
    private String mColumn;
    private String mSortType;

    public ContractPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ContractRankBean>>> doLoadMore(String nextCursor) {
        return WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).contractRank(nextCursor, "contract", mSortType, mColumn);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ContractRankBean>>> doRefresh(String previousCursor) {
        return WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).contractRank(previousCursor, "contract", mSortType, mColumn);
    }

    /**
     * The values stay until the next call and also apply to later load-more pages, so paging
     * continues in the same order.
     */
    public void setSort(String colum, String type) {
        mColumn = colum;
        mSortType = type;
    }
}
