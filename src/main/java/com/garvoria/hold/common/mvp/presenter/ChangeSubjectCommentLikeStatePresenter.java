/*
 * Sends a like or unlike request for one subject comment and reports start, success and failure to
 * the attached view, each callback carrying the comment id. The request comes from the community
 * data source and runs on an IO thread with results on the main thread, through RxSchedulers. Its
 * subscription is kept in mCompositeSubscription, which is inherited from RxMvpPresenter.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.ChangeSubjectCommentLikeStateView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.Observable;
import rx.functions.Action0;

public class ChangeSubjectCommentLikeStatePresenter extends RxMvpPresenter<ChangeSubjectCommentLikeStateView> {

    private Context mContext;

    public ChangeSubjectCommentLikeStatePresenter(Context context) {
        mContext = context;
    }

    /**
     * A targetState of true likes the comment and false unlikes it. On success targetState is
     * handed back with the id, so the view can apply the final state without asking the server
     * again.
     */
    public void changeToTargetState(String subjectCommentId, boolean targetState) {
        Observable<BaseResp<Void>> observable;
        if (targetState) {
            observable = WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                    .likeSubjectComment(subjectCommentId);
        } else {
            observable = WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                    .unlikeSubjectComment(subjectCommentId);
        }
        // The start callback runs in doOnSubscribe, so the view hears of the request before any
        // result arrives. Several comments can be in flight at once because every callback names
        // its comment id.
        mCompositeSubscription.add(
                observable
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().changeSubjectCommentLikeStateStart(subjectCommentId);
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().changeSubjectCommentLikeStateSuccess(subjectCommentId, targetState);
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().changeSubjectCommentLikeStateFailure(subjectCommentId);
                            }
                        })
        );
    }
}
