/*
 * Fetches the tab list for a topic and reports the outcome to the attached view. The request runs
 * on an IO thread and delivers on the main thread. The view hears fetchCommunityTabsStart when the
 * subscription begins, then exactly one of success or failure from the ApiSubscriber. The
 * subscription joins the inherited composite subscription, so it is tracked together with the
 * presenter's other work.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CommunityTabWrap;

import rx.functions.Action0;

public class DiscussCommunityDetailPresenter extends RxMvpPresenter<DiscussCommunityDetailView> {

    /**
     * Used both to reach the data source and by the ApiSubscriber.
     */
    private Context mContext;

    public DiscussCommunityDetailPresenter(Context context) {
        mContext = context;
    }

    public void fetchCommunityTabs(String topicId) {
        // The source is chosen per call from mContext, and the result is bound to the main thread
        // before any view callback runs.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchCommunityTabs(topicId)
                                                            .compose(RxSchedulers.applyIOToMain())
                                                            .doOnSubscribe(new Action0() {
                                                                @Override
                                                                public void call() {
                                                                    // Runs when subscribe is called, before the request
                                                                    // result, so the view can show a loading state.
                                                                    getMvpView().fetchCommunityTabsStart();
                                                                }
                                                            })
                                                            .subscribe(new ApiSubscriber<BaseListResp<CommunityTabWrap>>(mContext) {
                                                                @Override
                                                                protected void onSuccess(BaseListResp<CommunityTabWrap> data) {
                                                                    // The list is passed on unchanged; the fragment does
                                                                    // the tab matching and building.
                                                                    getMvpView().fetchCommunityTabsSuccess(data.getList());
                                                                }

                                                                @Override
                                                                protected void onFailure() {
                                                                    // ApiSubscriber decides what counts as failure; the
                                                                    // view only learns that it happened.
                                                                    getMvpView().fetchCommunityTabsFailure();
                                                                }
                                                            }));
    }
}
