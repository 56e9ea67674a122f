/*
 * Loads the recommended feed and the two promotions shown with it. Every load kind calls request
 * with caching off; request fetches the top banner, passes it to the view, and only then fetches
 * the article page, so a failed banner fetch does not stop the articles. getAdsBanner is a
 * separate call the fragment makes after a successful refresh, and its subscription is added to
 * the shared composite subscription.
 */
package com.garvoria.hold.ui.module.main.news.timeline.recommend;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.FilterNoSupportNewsItemDataTransformer;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewsRecommendPresenter extends RefreshAndLoadMorePresenter<NewsRecommendView<NewsWrap>, NewsWrap> {

    private Context mContext;

    public NewsRecommendPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doInitialize(String lastId) {
        // All three load kinds skip the cache, so even the first load goes to the service.
        return request(lastId, ApiCacheManager.NeedUseCache.NO_USE_CACHE);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String lastId) {
        return request(lastId, ApiCacheManager.NeedUseCache.NO_USE_CACHE);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(String lastId) {
        return request(lastId, ApiCacheManager.NeedUseCache.NO_USE_CACHE);
    }

    /**
     * Fetches the ads item for the given position code on the android platform and hands a
     * successful result to the view; service failures get only the default handling of
     * ApiSubscriber.
     */
    protected void getAdsBanner(String position) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchAdsBannerItem("android",position)
                .compose(RxSchedulers.<BaseResp<AdsBannerWrap>>applyIOToMain())
                .subscribe(new ApiSubscriber<AdsBannerWrap>(mContext) {
                    @Override
                    protected void onSuccess(AdsBannerWrap adsBannerWrap) {
                        getMvpView().fetchAdsBannerSuccess(adsBannerWrap);
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<AdsBannerWrap> response) {
                        super.onServiceFailure(response);
                    }
                }));
    }

    private Observable<BaseResp<BaseListResp<NewsWrap>>> request(String willRequestLastId, ApiCacheManager.NeedUseCache needUseCache) {
        // The banner request is chained ahead of the articles: its response is reported to the
        // view and then flatMapped into the article fetch, whose response becomes the result of
        // the whole chain.
        return WrapDataRepositoryFactory.getPublicDataSource(mContext).fetchSingleBannerInFeedTimeline(needUseCache)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BannerResourceWrap>>>() {
                    @Override
                    public Observable<? extends BaseResp<BannerResourceWrap>> call(Throwable throwable) {
                        return Observable.just(ResponseUtil.<BannerResourceWrap>createEmptyBodyResponse());
                    }
                })
                .compose(RxSchedulers.<BaseResp<BannerResourceWrap>>applyIOToMain())
                .doOnNext(new Action1<BaseResp<BannerResourceWrap>>() {
                    @Override
                    public void call(BaseResp<BannerResourceWrap> bannerResourceWrapBaseResp) {
                        BannerResourceWrap data = bannerResourceWrapBaseResp.getData();
                        if(data != null) {
                            // Stamps the banner with the device clock at arrival, before the view
                            // sees it.
                            data.setCurrentTime(System.currentTimeMillis());
                        }
                        // Reached for every banner response, including the substitute, so the view
                        // can clear the header when the body is null.
                        getMvpView().fetchFeedTimelineTopAdBannerInfoSuccess(data);
                    }
                })
                .compose(RxSchedulers.<BaseResp<BannerResourceWrap>>applyIoToIo())
                .flatMap(new Func1<BaseResp<BannerResourceWrap>, Observable<BaseResp<BaseListResp<NewsWrap>>>>() {
                    @Override
                    public Observable<BaseResp<BaseListResp<NewsWrap>>> call(BaseResp<BannerResourceWrap> bannerResourceWrapBaseResp) {
                        // The article cursors (last id and last time) come from the base
                        // presenter, and unsupported news items are filtered out before the page
                        // is returned.
                        return WrapDataRepositoryFactory.getArticleDataSource(mContext)
                                .fetchIndexArticles(needUseCache, willRequestLastId, getLastTime())
                                .compose(FilterNoSupportNewsItemDataTransformer.<BaseResp<BaseListResp<NewsWrap>>>apply());
                    }
                });
    }

}
