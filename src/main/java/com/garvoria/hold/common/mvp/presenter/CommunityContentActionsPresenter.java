/*
 * Sends community content actions (posting, replying, like and favourite toggles, reporting,
 * deleting, share counting) to the community data source from WrapDataRepositoryFactory and relays
 * each outcome to the attached CommunityContentActionsView. Most methods build the request
 * observable, apply RxSchedulers.applyIOToMain, some fire a start callback, then subscribe an
 * ApiSubscriber whose onSuccess and onFailure hooks call the matching view method. Each
 * subscription is added to the inherited mCompositeSubscription, so in-flight requests live in one
 * container owned by the presenter. The only state kept is the Context given at construction.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.NoActionSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PostWrap;

import java.io.File;
import java.util.List;

import rx.functions.Action0;

/**
 * Description：动态评论
 */
public class CommunityContentActionsPresenter extends RxMvpPresenter<CommunityContentActionsView> {

    /**
     * Used both to look up the data source and to construct each ApiSubscriber, and held for the
     * presenter's lifetime.
     */
    private Context mContext;

    public CommunityContentActionsPresenter(Context context) {
        mContext = context;
    }

    /**
     * 发布话题
     */
    public void createPost(String title, String content, String tags, List<File> imageList) {
        // Added to mCompositeSubscription so the request can be cancelled together with the
        // presenter's other subscriptions; the data-source call takes imageList before tags,
        // unlike this method's parameter order.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .createPost(title, content, imageList, tags)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().createPostStart();
                    }
                })
                .subscribe(new ApiSubscriber<PostWrap>(mContext) {
                    @Override
                    protected void onSuccess(PostWrap obj) {
                        getMvpView().createPostSuccess(obj);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().createPostFailure();
                    }
                }));
    }

    /**
     * 新增回复或者评论
     *
     * @param id            创建回复或评论的目标对象的id
     * @param contentType   创建回复或评论的目标对象的类型
     * @param replyContent  回复回复或者评论的内容
     * @param imageFileList 回复或者评论的图片
     */
    public void createReply(String id, int contentType, final String replyContent, List<File> imageFileList) {
        // Delegates with a null replyToUserId, so both entry points share one request path and the
        // same createReply* view callbacks.
        createReplyToUserComment(id, contentType, null, replyContent, imageFileList);
    }

    /**
     * Posts a reply to the content identified by id and contentType, optionally aimed at
     * replyToUserId; the request yields Void, so createReplySuccess gets no payload.
     */
    public void createReplyToUserComment(final String id, final int contentType, String replyToUserId, final String replyContent, List<File> imageFileList) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .createReply(id, contentType, replyToUserId, replyContent, imageFileList)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().createReplyStart();
                    }
                })
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().createReplySuccess();
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().createReplyFailure();
                    }
                }));
    }

    /**
     * 修改内容点赞状态
     */
    public void changeLikeStatus(final String id, int contentType, final boolean isLike) {
        // isLike is the current state: the request asks for the opposite and the success callback
        // reports that new state, e.g. isLike true sends false and the view receives
        // changeCommunityContentLikeStatusSuccess(id, false). There is no start callback and no
        // onFailure override, so failures stay with ApiSubscriber's default handling and the view
        // is not told.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .changeCommunityContentLikeStatus(id, contentType, !isLike)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().changeCommunityContentLikeStatusSuccess(id, !isLike);
                    }
                }));
    }

    /**
     * 修改内容收藏状态
     */
    public void changeFavStatus(final String id, int contentType, final boolean isFav) {
        // Same toggle rule as changeLikeStatus: isFav false sends true and the view learns the
        // item is now a favourite; failures are not forwarded to the view.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .changeCommunityContentFavStatus(id, contentType, !isFav)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().changeCommunityContentFavStatusSuccess(id, !isFav);
                    }
                }));
    }

    /**
     * 举报
     */
    public void report(String id, int contentType, List<String> reasons) {
        // Joins the reasons with commas before delegating, e.g. the list a, b becomes the single
        // string "a,b".
        report(id, contentType, TextUtils.join(",", reasons));
    }

    /**
     * Only the id is echoed back on success; the reason string is sent to the data source as
     * given.
     */
    public void report(final String id, int contentType, final String reason) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .communityContentReport(id, contentType, reason)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().communityContentReportSuccess(id);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().communityContentReportFailure();
                    }
                }));
    }

    /**
     * 删除内容
     */
    public void delete(final String id, int contentType) {
        // On success the view gets the deleted id, but on failure only a bare callback with no id,
        // so the view has to track which delete was pending.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .communityContentDelete(id, contentType)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().communityContentDeleteSuccess(id);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().communityContentDeleteFailure();
                    }
                }));
    }

    /**
     * 修改内容的分享数量
     */
    public void increaseShareCount(String id, int contentType) {
        // Fire-and-forget: NoActionSubscriber receives the result, so the view is never notified
        // of success or failure.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .increaseCommunityContentShareCount(id, contentType)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(NoActionSubscriber.newInstance()));
    }
}
