package com.garvoria.hold.ui.module.main.topic;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicWrap;
import com.garvoria.hold.data.wrap.model.SuperTopicWrap;
import com.garvoria.hold.data.wrap.model.TopicWrap;

import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 社区主题表示层
 */
public class TopicPresenter extends RefreshAndLoadMorePresenter<TopicView<TopicWrap>, TopicWrap> {
    private Context mContext;

    public TopicPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<TopicWrap>>> doInitialize(String queryId) {
        // The first load may answer from cache; refresh always bypasses it.
        return request(NeedUseCache.USE_CACHE, queryId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<TopicWrap>>> doRefresh(String queryId) {
        return request(NeedUseCache.NO_USE_CACHE, queryId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<TopicWrap>>> doLoadMore(String queryId) {
        // Load more fetches only the next page of topics, skipping the header chain, and never
        // uses cache.
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicList(NeedUseCache.NO_USE_CACHE, queryId);
    }

    /**
     * Loads the headers in a fixed order: banner, discuss topic, super topics, then the topic
     * list. Each header result is handed to the view on the main thread before the next request
     * starts on IO.
     */
    private Observable<BaseResp<BaseListResp<TopicWrap>>> request(final NeedUseCache useCache, final String queryId) {
        return WrapDataRepositoryFactory.getPublicDataSource(mContext).fetchBannerInTopicTimeline(useCache)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BannerResourceWrap>>>() {
                    @Override
                    public Observable<? extends BaseResp<BannerResourceWrap>> call(Throwable throwable) {
                        return Observable.just(ResponseUtil.createEmptyBodyResponse());
                    }
                })
                .compose(RxSchedulers.<BaseResp<BannerResourceWrap>>applyIOToMain())
                .doOnNext(new Action1<BaseResp<BannerResourceWrap>>() {
                    @Override
                    public void call(BaseResp<BannerResourceWrap> resp) {
                        BannerResourceWrap data = resp.getData();
                        if (data != null) {
                            // Stamps the arrival time on the banner before the view gets it.
                            data.setCurrentTime(System.currentTimeMillis());
                        }
                        // This runs on the main thread because of the applyIOToMain just before
                        // it.
                        getMvpView().fetchTopicTimelineAdBannerSuccess(ApiCacheManager.isNeedUseCache(useCache), data);
                    }
                })
                .compose(RxSchedulers.<BaseResp<BannerResourceWrap>>applyIoToIo())
                .flatMap(new Func1<BaseResp<BannerResourceWrap>, Observable<BaseResp<BaseListResp<DiscussTopicWrap>>>>() {
                    @Override
                    public Observable<BaseResp<BaseListResp<DiscussTopicWrap>>> call(BaseResp<BannerResourceWrap> resp) {
                        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchTabDiscussTopic(useCache)
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BaseListResp<DiscussTopicWrap>>>>() {
                                    @Override
                                    public Observable<? extends BaseResp<BaseListResp<DiscussTopicWrap>>> call(Throwable throwable) {
                                        return Observable.just(ResponseUtil.<DiscussTopicWrap>createEmptyListBodyResponse());
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<BaseResp<BaseListResp<DiscussTopicWrap>>>applyIOToMain())
                .doOnNext(new Action1<BaseResp<BaseListResp<DiscussTopicWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<DiscussTopicWrap>> resp) {
                        // Only the first discuss topic is used. An empty list is passed on as
                        // null, which makes the fragment drop its discuss header.
                        if (!CollectionUtil.isEmpty(resp.getData().getList())) {
                            getMvpView().fetchTabDiscussTopicSuccess(resp.getData().getList().get(0));
                        } else {
                            getMvpView().fetchTabDiscussTopicSuccess(null);
                        }
                    }
                })
                .compose(RxSchedulers.<BaseResp<BaseListResp<DiscussTopicWrap>>>applyIoToIo())
                .flatMap(new Func1<BaseResp<BaseListResp<DiscussTopicWrap>>, Observable<BaseResp<BaseListResp<SuperTopicWrap>>>>() {
                    @Override
                    public Observable<BaseResp<BaseListResp<SuperTopicWrap>>> call(BaseResp<BaseListResp<DiscussTopicWrap>> resp) {
                        // Super topics are always fetched fresh; useCache is not passed here.
                        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchSuperTopics()
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BaseListResp<SuperTopicWrap>>>>() {
                                    @Override
                                    public Observable<? extends BaseResp<BaseListResp<SuperTopicWrap>>> call(Throwable throwable) {
                                        return Observable.just(ResponseUtil.<SuperTopicWrap>createEmptyListBodyResponse());
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<BaseResp<BaseListResp<SuperTopicWrap>>>applyIOToMain())
                .doOnNext(new Action1<BaseResp<BaseListResp<SuperTopicWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<SuperTopicWrap>> resp) {
                        // An empty result reaches the view as an empty list, never null.
                        if (!CollectionUtil.isEmpty(resp.getData().getList())) {
                            getMvpView().fetchSuperTopicSuccess(resp.getData().getList());
                        } else {
                            getMvpView().fetchSuperTopicSuccess(Collections.<SuperTopicWrap>emptyList());
                        }
                    }
                })
                .compose(RxSchedulers.<BaseResp<BaseListResp<SuperTopicWrap>>>applyIoToIo())
                .flatMap(new Func1<BaseResp<BaseListResp<SuperTopicWrap>>, Observable<BaseResp<BaseListResp<TopicWrap>>>>() {
                    @Override
                    public Observable<BaseResp<BaseListResp<TopicWrap>>> call(BaseResp<BaseListResp<SuperTopicWrap>> resp) {
                        // Header failures are all turned into empty responses above, so only an
                        // error from this topic-list request fails the load.
                        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicList(useCache, queryId);
                    }
                });
    }
}
