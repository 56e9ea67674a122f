/*
 * Supplies the notice list's data: refresh and load-more both fetch exchange articles for the
 * stored exchange id from the article data source. The two methods issue the identical request, so
 * a first page differs from a later one only by the cursor the base presenter passes in; paging
 * and list handling live in RefreshAndLoadMorePresenter.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.notice;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewsWrap;

import rx.Observable;

public class PlatformNoticePresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<NewsWrap>, NewsWrap> {
    private Context mContext;
    private int mExchangeId;

    public PlatformNoticePresenter(Context context, int exchangeId) {
        this.mContext = context;
        this.mExchangeId = exchangeId;
    }


    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String cursor) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchExchangeArticle(cursor, mExchangeId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(String cursor) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchExchangeArticle(cursor, mExchangeId);
    }
}
