/*
 * Loads the data behind the timeline header and calls the attached TimelineView on the main
 * thread: ad banners for a place, the home follow section and the index topic tags. Each request
 * is added to mCompositeSubscription from the base presenter. isBusy is true from the start of a
 * header load until that stream terminates, and the fragment reads it to skip pull refreshes. A
 * cached header load ends by asking the view for an uncached one, giving a cache-then-network
 * sequence.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

import android.content.Context;

import com.garvoria.hold.common.exception.NoCacheException;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.HomeShowBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class TimelinePresenter extends RxMvpPresenter<TimelineView> {

    private Context mContext;
    /**
     * Tracks only fetchHeaderCardData; banner and follow requests leave it alone, and if two
     * header loads overlap the first to end clears it.
     */
    private boolean isBusy = false;

    public TimelinePresenter(Context context) {
        mContext = context;
    }

    protected void getAdsBanner(String showPlace) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext).fetchAdsBannerItem("android", showPlace)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<AdsBannerWrap>(mContext) {
                    @Override
                    protected void onSuccess(AdsBannerWrap response) {
                        getMvpView().fetchAdsBannerSuccess(response);
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<AdsBannerWrap> resp) {
                        super.onServiceFailure(resp);
                    }
                }));
    }

    public void getHomeFollowShow() {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getHomeShow()
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<HomeShowBean>(mContext) {
                    @Override
                    protected void onSuccess(HomeShowBean data) {
                        // The section shows when at least one list is non-empty; a null bean, or
                        // two null or empty lists, hide it.
                        if (data != null && (
                                (data.getFirmOfferList() != null && data.getFirmOfferList().size() > 0) ||
                                        (data.getFollowList() != null && data.getFollowList().size() > 0)
                        )) {
                            getMvpView().showHomeFollow(data);
                        } else {
                            getMvpView().hideHomeFollow();
                        }
                    }

                    // Both toast hooks return false, so a failed follow request only hides the
                    // section without a message.
                    @Override
                    protected boolean isShowServiceFailureToast() {
                        return false;
                    }

                    @Override
                    protected boolean isShowNetworkFailureToast() {
                        return false;
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        getMvpView().hideHomeFollow();
                    }
                }));
    }


    public void fetchHeaderCardData(ApiCacheManager.NeedUseCache needUseCache) {
        isBusy = true;
        // A missing cache entry retries from the network; any other error becomes an empty list
        // response, so that case reaches onSuccess rather than onFailure.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchTopicTagsInIndex(needUseCache)
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof NoCacheException) {
                        return WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchTopicTagsInIndex(ApiCacheManager.NeedUseCache.NO_USE_CACHE);
                    } else {
                        return Observable.just(ResponseUtil.createEmptyListBodyResponse());
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .doOnNext(new Action1<BaseResp<BaseListResp<TopicTagWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<TopicTagWrap>> baseResp) {
                        // Tags go to the view only when the list is non-empty, so an empty result
                        // keeps the tags already shown.
                        if (!CollectionUtil.isEmpty(baseResp.getData().getList())) {
                            getMvpView().fetchTopicTagsSuccess(baseResp.getData().getList());
                        }
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        isBusy = false;
                    }
                })
                .subscribe(new ApiSubscriber<BaseListResp<TopicTagWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<TopicTagWrap> topicTagsInIndexList) {
                        getMvpView().fetchHeaderCardDataSuccess();
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        getMvpView().fetchHeaderCardDataFailure();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Only a cached pass asks the view for another load, and that load uses
                        // NO_USE_CACHE, so the chain stops after two loads.
                        if (ApiCacheManager.NeedUseCache.USE_CACHE == needUseCache) {
                            getMvpView().fetchNewHeaderCardData();
                        }
                    }
                }));
    }

    public boolean isBusy() {
        return isBusy;
    }
}
