/*
 * Supplies the hot-rank news pages and the ad banner for NewsHotRankFragment. Each page comes from
 * the article data source with a cursor, and FilterNoSupportNewsItemDataTransformer is applied to
 * it before it reaches the list. Only the initial load may be answered from the API cache; refresh
 * and load-more always skip it. The banner request is a separate subscription, kept in
 * mCompositeSubscription, and it reports only success back to the view.
 */
package com.garvoria.hold.ui.module.main.news.timeline.hot_rank;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.FilterNoSupportNewsItemDataTransformer;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;

import rx.Observable;

public class NewsHotRankPresenter extends RefreshAndLoadMorePresenter<NewsHotRankView<NewsWrap>, NewsWrap>{

    private Context mContext;

    public NewsHotRankPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doInitialize(String cursor) {
        // USE_CACHE lets the first screen be filled from cached data.
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineHotRankNews(cursor, ApiCacheManager.NeedUseCache.USE_CACHE)
                .compose(FilterNoSupportNewsItemDataTransformer.apply());
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(String cursor) {
        // NO_USE_CACHE makes a refresh skip the cache and fetch the cursor's page again.
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineHotRankNews(cursor, ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(FilterNoSupportNewsItemDataTransformer.apply());
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String cursor) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineHotRankNews(cursor, ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(FilterNoSupportNewsItemDataTransformer.apply());
    }

    /**
     * 获取广告位
     */
    protected void getAdsBanner(String position) {
        // Keeping the subscription in mCompositeSubscription ties it to the presenter's
        // subscription set, and applyIOToMain is applied before the view callback runs.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchAdsBannerItem("android", position)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<AdsBannerWrap>(mContext) {
                    @Override
                    protected void onSuccess(AdsBannerWrap wrap) {
                        // A successful banner response is the only result passed to the view.
                        getMvpView().fetchAdsBannerSuccess(wrap);
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<AdsBannerWrap> resp) {
                        // A service failure gets only the default ApiSubscriber handling, and the
                        // view is not told about it.
                        super.onServiceFailure(resp);
                    }
                })
        );
    }

}
