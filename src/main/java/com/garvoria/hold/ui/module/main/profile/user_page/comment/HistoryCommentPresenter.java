/*
 * A presenter that supplies the two paged network calls for one user's activity list. It keeps the
 * context and user id from the fragment.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.comment;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.HistoryCommentWrap;

import rx.Observable;

public class HistoryCommentPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<HistoryCommentWrap>, HistoryCommentWrap> {

    private Context mContext;
    private String mUserId;

    public HistoryCommentPresenter(Context context, String userId) {
        this.mContext = context;
        this.mUserId = userId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<HistoryCommentWrap>>> doLoadMore(String requestId) {
        // The refresh and load-more calls are identical. Paging depends only on the requestId and
        // getLastTime() values that the base presenter keeps between pages.
        return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchUserActivity(mUserId, requestId, getLastTime());
    }

    @Override
    protected Observable<BaseResp<BaseListResp<HistoryCommentWrap>>> doRefresh(String requestId) {
        return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchUserActivity(mUserId, requestId, getLastTime());
    }

}
