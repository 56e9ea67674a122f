/*
 * Deletes one subject comment through the community data source on an IO thread and reports start,
 * success and failure to DeleteSubjectCommentView. The subscription joins mCompositeSubscription.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.DeleteSubjectCommentView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.functions.Action0;

public class DeleteSubjectCommentPresenter extends RxMvpPresenter<DeleteSubjectCommentView> {
    private Context mContext;

    public DeleteSubjectCommentPresenter(Context context) {
        mContext = context;
    }

    /**
     * Each view callback receives subjectCommentId, so a view showing several comments can update
     * just the one being deleted, even when several deletions overlap.
     */
    public void delete(String subjectCommentId) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                        .deleteSubjectComment(subjectCommentId)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Fired from doOnSubscribe, before the request result, for example
                                // to disable the delete action on that comment.
                                getMvpView().deleteCommentStart(subjectCommentId);
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().deleteCommentSuccess(subjectCommentId);
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().deleteCommentFailure(subjectCommentId);
                            }
                        })

        );
    }

}
