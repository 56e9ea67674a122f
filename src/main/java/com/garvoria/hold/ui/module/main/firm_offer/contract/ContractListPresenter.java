/*
 * Supplies a paged list of DocumentaryBean items for a refreshable list. Refresh and load-more
 * both make the same getDocumentary request with the four stored query values and differ only in
 * the offset the base presenter passes. Callers set those values with setParams before a request.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.DocumentaryBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.Observable;

public class ContractListPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<DocumentaryBean>, DocumentaryBean> {

    /**
     * The four query values below stay null until setParams runs and are passed unchanged to every
     * request.
     */
    private Context mContext;
    private String mColumn;
    private String mSortType;
    private String mDay30;
    private String mKey;

    public ContractListPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<DocumentaryBean>>> doLoadMore(String offset) {
        // The data source is looked up again from the factory on each call, using the stored
        // context.
        return WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getDocumentary(offset, mColumn, mSortType, mDay30, mKey);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<DocumentaryBean>>> doRefresh(String offset) {
        return WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getDocumentary(offset, mColumn, mSortType, mDay30, mKey);
    }

    /**
     * The values are read when doRefresh or doLoadMore runs, so only requests started after this
     * call use them.
     */
    public void setParams(String column, String sortType, String day30, String key) {
        this.mColumn = column;
        this.mSortType = sortType;
        this.mDay30 = day30;
        this.mKey = key;
    }
}
