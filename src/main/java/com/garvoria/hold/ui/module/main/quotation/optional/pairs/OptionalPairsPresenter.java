/*
 * Supplies the list requests for one watchlist group. Refresh and load-more both call
 * userOptionalGroupPairList with the group id and the current sort key and direction. setSort only
 * stores those values for the next request, and failure toasts are turned off for both server and
 * network errors.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.pairs;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QuotationWrap;

import rx.Observable;

public class OptionalPairsPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> {
    private Context mContext;
    private String mGroupId;
    /**
     * Both fields stay null until setSort is called. The fragment passes empty strings to clear
     * the sort.
     */
    private String mSort;
    private String mSequ;

    public OptionalPairsPresenter(Context context, String groupId) {
        this.mContext = context;
        this.mGroupId = groupId;
    }

    @Override
    protected boolean isShowServerFailureToast() {
        // Returning false here and in the network variant turns off failure toasts for this list.
        return false;
    }

    @Override
    protected boolean isShowNetworkFailureToast() {
        return false;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doRefresh(String cancelTag) {
        // Sends the stored group id, sort key, sort direction and cancel tag to the coin data
        // source.
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).userOptionalGroupPairList(mGroupId, mSort, mSequ, cancelTag);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doLoadMore(String cancelTag) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).userOptionalGroupPairList(mGroupId, mSort, mSequ, cancelTag);
    }

    /**
     * Starts no request by itself. The caller must refresh afterwards to load the list in the new
     * order.
     */
    public void setSort(String sort, String sequ) {
        this.mSort = sort;
        this.mSequ = sequ;
    }

}
