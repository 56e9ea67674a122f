/*
 * Supplies analyst-user pages to the list base presenter; refresh and load more make the identical
 * data-source call and differ only in the lastId the base presenter passes.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.analysts_users;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;

import rx.Observable;

public class AnalystsUsersPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<SimpleUserWrap>, SimpleUserWrap> {
    private Context mContext;

    /**
     * The context is kept to look up the user data source on each request.
     */
    public AnalystsUsersPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SimpleUserWrap>>> doRefresh(String lastId) {
        return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchAnalystsUsers(lastId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SimpleUserWrap>>> doLoadMore(String lastId) {
        return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchAnalystsUsers(lastId);
    }
}
