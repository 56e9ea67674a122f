/*
 * Posts topic comments, replies to comments and discussion posts to the community data source, and
 * loads the coin list offered when publishing a discussion. Each post method fires a start
 * callback, then maps ApiSubscriber's success and failure hooks to PostTopicCommentView; the two
 * topic-level posts (postTopicReply and postDiscussComment) share the postTopicComment* callbacks,
 * while comment replies use postTopicReplyComment*. All subscriptions go into
 * mCompositeSubscription.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.mvp.view.PostTopicCommentView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;

import java.util.List;

import rx.functions.Action0;

/*
 *  描述：点评
 */
public class PostTopicCommentPresenter extends RxMvpPresenter<PostTopicCommentView> {
    private Context mContext;

    public PostTopicCommentPresenter(Context context) {
        mContext = context;
    }

    /**
     * 发表主题点评
     */
    public void postTopicReply(final String topicId, final String content, final Bitmap image) {
        // The image is passed through as a Bitmap, not a File, and its handling is left to the
        // data source.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .postTopicComment(topicId, content, image)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().postTopicCommentStart();
                    }
                })
                .subscribe(new ApiSubscriber<SubjectCommentWrap>(mContext) {
                    @Override
                    protected void onSuccess(SubjectCommentWrap obj) {
                        getMvpView().postTopicCommentSuccess(obj);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().postTopicCommentFailure();
                    }
                }));
    }

    /**
     * 发表评论的评论
     */
    public void postTopicCommentReply(final String topicId, final String commentId, final String content, final Bitmap image, final boolean needRepostToTopic) {
        // needRepostToTopic is forwarded unchanged; the result arrives as a SubjectCommentWrap
        // like a top-level comment, but through the postTopicReplyComment* callbacks.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .postTopicCommentReply(topicId, commentId, content, image, needRepostToTopic)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().postTopicReplyCommentStart();
                    }
                })
                .subscribe(new ApiSubscriber<SubjectCommentWrap>(mContext) {
                    @Override
                    protected void onSuccess(SubjectCommentWrap obj) {
                        getMvpView().postTopicReplyCommentSuccess(obj);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().postTopicReplyCommentFailure();
                    }
                }));
    }

    /**
     * 发表讨论
     */
    public void postDiscussComment(String topicId, final String title, final String content, final String tags, int isHot, int isTop, List<String> coinNames, List<String> keyWords, String lastPublishedCoinId) {
        // The data-source call orders its arguments differently from this method: keyWords moves
        // ahead of isHot, isTop and coinNames, so keep them aligned when editing either signature.
        // Success and failure reuse the postTopicComment* callbacks, so the view cannot tell a
        // discussion post from a topic comment by callback alone.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .postDiscussTopicComment(topicId, title, content, tags, keyWords, isHot, isTop, coinNames, lastPublishedCoinId)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().postTopicCommentStart();
                    }
                })
                .subscribe(new ApiSubscriber<SubjectCommentWrap>(mContext) {
                    @Override
                    protected void onSuccess(SubjectCommentWrap obj) {
                        getMvpView().postTopicCommentSuccess(obj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first to keep the base error handling; the stack
                        // trace is then printed as well.
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().postTopicCommentFailure();
                    }
                }));
    }

    public void fetchPublishCoinList() {
        // Requests the list with the fixed argument "2"; on success only the inner list is handed
        // to the view, and no failure is reported to it.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchPublicDiscussCoinList("2")
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<PublicDiscussCoinWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<PublicDiscussCoinWrap> obj) {
                        getMvpView().fetchPublishCoinListSuccess(obj.getList());
                    }
                }));
    }
}
