/*
 * A presenter that supplies paged network calls for a user's published articles. The fragment in
 * this package is the only code that can create it, because the class is package-private.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.news;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewsWrap;

import rx.Observable;

class UserNewsPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<NewsWrap>, NewsWrap> {

    private Context mContext;
    private String mUserId;

    public UserNewsPresenter(Context context, String userId) {
        this.mContext = context;
        this.mUserId = userId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(String requestId) {
        // Unlike the comment-history presenter, no last-time value is passed. Paging rests only on
        // the requestId from the base presenter, and refresh and load-more send the same request.
        return WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .fetchUserPageArticles(mUserId, requestId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String requestId) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .fetchUserPageArticles(mUserId, requestId);
    }

}
