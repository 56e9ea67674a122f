/*
 * Supplies pages of the follow news feed to the base refresh and load-more presenter. The initial
 * load, load-more and refresh all call the same request with the page marker, the base's last time
 * and the current filter. Each passes the result through the transformer that drops unsupported
 * news items. Only the initial load may be served from cache. autoRefresh swaps the filter and
 * reloads.
 */
package com.garvoria.hold.ui.module.main.news.timeline.follow;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.FilterNoSupportNewsItemDataTransformer;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewsWrap;

import rx.Observable;

/**
 * 资讯时间轴 -> 关注
 */

public class NewsFollowPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<NewsWrap>, NewsWrap> {
    private Context mContext;
    /**
     * Starts as ONLY_NEWS rather than TOTAL.
     */
    private FollowNewsFilterType mFilterType = FollowNewsFilterType.ONLY_NEWS;

    public NewsFollowPresenter(Context context) {
        super();
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doInitialize(String lastPage) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineFollowNews(lastPage, getLastTime(), mFilterType, ApiCacheManager.NeedUseCache.USE_CACHE).compose(FilterNoSupportNewsItemDataTransformer.apply());
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String lastPage) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineFollowNews(lastPage, getLastTime(), mFilterType, ApiCacheManager.NeedUseCache.NO_USE_CACHE).compose(FilterNoSupportNewsItemDataTransformer.apply());
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(String lastPage) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineFollowNews(lastPage, getLastTime(), mFilterType, ApiCacheManager.NeedUseCache.NO_USE_CACHE).compose(FilterNoSupportNewsItemDataTransformer.apply());
    }

    public void autoRefresh(FollowNewsFilterType filterType) {
        // The filter is stored before refresh so the refresh request reads the new value.
        mFilterType = filterType;
        refresh();
    }

    public FollowNewsFilterType getCurrentFilterType() {
        return mFilterType;
    }
}
