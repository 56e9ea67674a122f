/*
 * Drives the community post list with a cached first load, refreshes that fetch list headers
 * before posts, and uncached load-more. On refresh, three header requests (ad banner, new-notice
 * count, topic tags) each switch to the main thread and push their result to the view as it
 * arrives. A header error becomes an empty-body response, so it does not fail the zip. The zip
 * waits until each header has emitted once before the first page of posts is requested without
 * cache. All data sources are looked up from the stored context on every call.
 */
package com.garvoria.hold.ui.module.main.community;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.NewNoticeWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;

import rx.Observable;

/**
 * 社区帖子列表。首次加载读缓存；每次刷新先取头部数据（广告条、新通知数、专题标签）交给视图，再取第一页帖子，
 * 这样 onRefreshDone 时头部已经就绪。
 */
public class CommunityPresenter extends RefreshAndLoadMorePresenter<CommunityView<PostWrap>, PostWrap> {
    /**
     * Used for every repository lookup, so it is held for the presenter's lifetime.
     */
    private Context mContext;

    public CommunityPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<PostWrap>>> doInitialize(String lastId) {
        // Only the first load reads the API cache; refresh and load-more both bypass it.
        return requestPosts(ApiCacheManager.NeedUseCache.USE_CACHE, lastId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<PostWrap>>> doRefresh(String lastId) {
        // 头部请求失败时按空数据处理，帖子列表照常加载
        return Observable.zip(fetchAdBanner(), fetchNewNotice(), fetchTopicTags(), (adBanner, newNotice, topicTags) -> adBanner)
                .compose(RxSchedulers.applyIoToIo())
                .flatMap(ignored -> requestPosts(ApiCacheManager.NeedUseCache.NO_USE_CACHE, lastId));
    }

    @Override
    protected Observable<BaseResp<BaseListResp<PostWrap>>> doLoadMore(String lastId) {
        return requestPosts(ApiCacheManager.NeedUseCache.NO_USE_CACHE, lastId);
    }

    private Observable<BaseResp<BaseListResp<PostWrap>>> requestPosts(ApiCacheManager.NeedUseCache needUseCache, String lastId) {
        // 社区列表不按用户过滤
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchCommunityPosts(needUseCache, lastId, getLastTime(), null);
    }

    private Observable<BaseResp<BannerResourceWrap>> fetchAdBanner() {
        return WrapDataRepositoryFactory.getPublicDataSource(mContext).fetchBannerInTopicTimeline(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .onErrorResumeNext(throwable -> Observable.just(ResponseUtil.<BannerResourceWrap>createEmptyBodyResponse()))
                .compose(RxSchedulers.<BaseResp<BannerResourceWrap>>applyIOToMain())
                .doOnNext(resp -> {
                    // The banner is forwarded even when its data is null, unlike the notice and
                    // tag callbacks, which skip null data.
                    if (isViewAttached()) {
                        getMvpView().fetchAdBannerSuccess(resp.getData());
                    }
                });
    }

    private Observable<BaseResp<NewNoticeWrap>> fetchNewNotice() {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchNewNoticeCount(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .onErrorResumeNext(throwable -> Observable.just(ResponseUtil.<NewNoticeWrap>createEmptyBodyResponse()))
                .compose(RxSchedulers.<BaseResp<NewNoticeWrap>>applyIOToMain())
                .doOnNext(resp -> {
                    // A response with no data, including the empty one substituted on error,
                    // leaves the notice display untouched.
                    if (isViewAttached() && resp.getData() != null) {
                        getMvpView().fetchNewNoticeSuccess(resp.getData());
                    }
                });
    }

    private Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTags() {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchTopicTagsInCommunity(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .onErrorResumeNext(throwable -> Observable.just(ResponseUtil.<BaseListResp<TopicTagWrap>>createEmptyBodyResponse()))
                .compose(RxSchedulers.<BaseResp<BaseListResp<TopicTagWrap>>>applyIOToMain())
                .doOnNext(resp -> {
                    if (isViewAttached() && resp.getData() != null) {
                        // Only the list inside the wrapper reaches the view. A null list inside a
                        // non-null body is still passed through.
                        getMvpView().fetchTopicTagsSuccess(resp.getData().getList());
                    }
                });
    }
}
