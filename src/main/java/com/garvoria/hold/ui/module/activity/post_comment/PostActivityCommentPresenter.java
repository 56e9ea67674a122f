/*
 * Loads the subject's comment tags and posts comments through the community data source. Each
 * request runs on IO and reports back on the main thread through the attached view. Every
 * subscription is added to mCompositeSubscription, which it shares with the base presenter. An
 * empty tag list is reported as a failure, so the view can hide the tag row.
 */
package com.garvoria.hold.ui.module.activity.post_comment;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ActivityCommentTagWrap;

import java.io.File;
import java.util.List;

import rx.functions.Action0;

public class PostActivityCommentPresenter extends RxMvpPresenter<PostActivityCommentView> {
    private Context mContext;
    private String mSubjectId;

    public PostActivityCommentPresenter(Context context, String subjectId) {
        mContext = context;
        mSubjectId = subjectId;
    }

    public void fetchActivityCommentTags() {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory
                        .getCommunityDataSource(mContext)
                        .fetchActivityCommentTags(mSubjectId)
                        .compose(RxSchedulers.<BaseResp<BaseListResp<ActivityCommentTagWrap>>>applyIOToMain())
                        .subscribe(new ApiSubscriber<BaseListResp<ActivityCommentTagWrap>>(mContext) {
                            @Override
                            protected void onSuccess(BaseListResp<ActivityCommentTagWrap> baseListResp) {
                                // A response with no tags takes the same path as a failed load,
                                // and the fragment hides the tag row.
                                if (ResponseUtil.isEmptyListResponseData(baseListResp)) {
                                    getMvpView().fetchCommentTagsFailure();
                                } else {
                                    getMvpView().fetchCommentTagsSuccess(baseListResp.getList());
                                }
                            }
                        }));
    }

    /**
     * The subject id comes from the caller here, not from the field given to the constructor;
     * sysTagId may be an empty string when no tag was chosen.
     */
    public void postComment(String subjectId, String comment, String sysTagId, List<File> pictures) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory
                .getCommunityDataSource(mContext)
                        .postActivityComment(subjectId, comment, sysTagId, pictures)
                        .compose(RxSchedulers.<BaseResp<Void>>applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().postActivityCommentStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void v) {
                                getMvpView().postActivityCommentSuccess();
                            }

                            // The failure callback only reports the error; the screen stays open
                            // so the user can try again.
                            @Override
                            protected void onFailure() {
                                getMvpView().postActivityCommentFailure();
                            }
                        }));
    }
}
