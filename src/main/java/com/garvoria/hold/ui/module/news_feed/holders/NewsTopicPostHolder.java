/*
 * Shows one community post as a row in the news feed and handles its like, comment, share and tap
 * actions. onBind converts the feed item into a PostWrap kept in mData. Every click handler and
 * presenter callback then reads mData, so they all rely on onBind having run first. A
 * CommunityContentActionsPresenter is created lazily, attached to this holder from the constructor
 * and again whenever the row returns to the window, and detached when the row leaves. When the
 * presenter reports a like change, the row updates mData, the icon and the count only if the
 * reported id matches the post bound now.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.model.share.PostDetailShareModel;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.TagsView;
import com.garvoria.thirdparty.share.ShareType;

import java.util.Collections;

public class NewsTopicPostHolder extends BaseNewsHolder implements CommunityContentActionsView {
    @BindView(R.id.ertv_comment)
    EllipsizedRichTextView mErtvComment;
    @BindView(R.id.tsv_tags)
    TagsView mTsvTags;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.ll_like_container)
    LinearLayout mLlLikeContainer;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.ll_share_container)
    LinearLayout mLlShareContainer;
    @BindView(R.id.cl_root_container)
    ConstraintLayout mClRootContainer;

    /**
     * The post currently shown. It is replaced on each onBind, and its id is compared against the
     * id in the like callback.
     */
    private PostWrap mData;
    /**
     * Created once per holder in attachedMvpView and kept across attach and detach cycles; only
     * its view attachment changes.
     */
    private CommunityContentActionsPresenter mCommunityContentActionsPresenter;

    public NewsTopicPostHolder(View itemView) {
        super(itemView);
        // The presenter is attached here as well as in attachedToWindow so that it exists from
        // construction. attachedMvpView skips any step already done, so repeating it does no harm.
        attachedMvpView();
        ButterKnife.bind(this, itemView);

        // Tag view setup runs once per holder; onBind only supplies the items.
        NewsTagViewInFeedDelegate.init(mTsvTags);
    }

    /**
     * Inflates item_news_community under the given parent and wraps it in a holder.
     */
    public static NewsTopicPostHolder create(ViewGroup parent) {
        return new NewsTopicPostHolder(createItemView(parent, R.layout.item_news_community));
    }

    @Override
    public void onBind(NewsWrap newsWrap) {
        super.onBind(newsWrap);
        // PostWrap.adapt turns the generic feed item into the post model that all later handlers
        // read.
        mData = PostWrap.adapt(newsWrap);

        // The tag view always receives a list: an empty one when the post has no tag, otherwise a
        // one-element list. A missing tag therefore never reaches it as null.
        NewsTagViewInFeedDelegate.setItemsData(mTsvTags, getNewsFeedShowTagStrategy(), mData.getTag() == null ? Collections.emptyList() : CollectionUtil.singleItemList(mData.getTag()));
        // The title and comment views are set to GONE when their text is null or empty, so a post
        // with only a title leaves no blank comment area. The text is still set either way, which
        // replaces whatever an earlier bind left.
        mTvTitle.setVisibility(TextUtils.isEmpty(mData.getTitle()) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mData.getTitle());
        mErtvComment.setVisibility(TextUtils.isEmpty(mData.getComment()) ? View.GONE : View.VISIBLE);
        mErtvComment.setTextForHtmlContent(mData.getComment());
        mTvPublishTime.setText(mData.getPublishTime());
        mTvUserName.setText(mData.getUserName());
        // The selected state of the like icon mirrors whether the current user has liked the post.
        mIvLike.setSelected(mData.isLike());
        mTvLike.setText(mData.getLikeCount());
        mTvComment.setText(mData.getCommentCount());
        mTvShare.setText(mData.getShareCount());
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        attachedMvpView();
    }

    /**
     * Creates the presenter only on the first call and attaches it only if it is not already
     * attached. Because of this, the constructor and attachedToWindow can both call it.
     */
    private void attachedMvpView() {
        if (mCommunityContentActionsPresenter == null) {
            mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(itemView.getContext());
        }

        if (!mCommunityContentActionsPresenter.isViewAttached()) {
            mCommunityContentActionsPresenter.attachView(this);
        }
    }

    @Override
    public void detachedFromWindow() {
        // The null check covers a presenter that was never created. Detaching before calling super
        // reverses the order used in attachedToWindow.
        if (mCommunityContentActionsPresenter != null && mCommunityContentActionsPresenter.isViewAttached()) {
            mCommunityContentActionsPresenter.detachView();
        }
        super.detachedFromWindow();
    }

    @OnClick(R.id.ll_like_container)
    public void onLike() {
        // Liking needs a signed-in user. Without one, the login screen opens and no request is
        // sent.
        if (!UserLoader.isLogin(itemView.getContext())) {
            LoginFragment.launch(itemView.getContext());
            return;
        }
        // The current like state is passed so the presenter can toggle it. The row changes only
        // when changeCommunityContentLikeStatusSuccess reports back.
        mCommunityContentActionsPresenter.changeLikeStatus(mData.getId(), mData.getDataType(), mData.isLike());
    }

    @OnClick(R.id.ll_comment_container)
    public void onComment() {
        // Tapping comment opens the same jump link as tapping the row.
        JumpUtils.jump(itemView.getContext(), mData.getJumpLink());
    }

    @OnClick(R.id.ll_share_container)
    public void onShare() {
        // The share dialog is built from the post's share info. Only a successful share is
        // reported to the presenter, and the share count shown in the row is not updated here.
        new ShareDialogFragment.Builder(itemView.getContext(), new PostDetailShareModel(itemView.getContext(), mData.getShareInfo()))
                .onShareListener(new ShareDialogFragment.OnShareListener() {

                    @Override
                    public void shareStart(ShareType shareType) {
                        if (null == mData) {
                            return;
                        }
                    }

                    @Override
                    public void shareSuccess(ShareType shareType) {
                        // Asks the presenter to record one more share for this post.
                        mCommunityContentActionsPresenter.increaseShareCount(mData.getId(), mData.getDataType());
                    }

                    @Override
                    public void shareFailure(ShareType shareType) {
                    }

                    @Override
                    public void shareCancel() {
                    }
                })
                .show();
    }

    @Override
    protected void onRootClick() {
        super.onRootClick();
        // Opens the post's jump link after the base class has handled the tap.
        JumpUtils.jump(itemView.getContext(), mData.getJumpLink());
    }

    @OnClick(R.id.ertv_comment)
    public void onClickCommentText() {
        // Tapping the rich comment text behaves like tapping the row itself.
        onRootClick();
    }

    /**
     * Presenter callbacks that this feed row does not use are left empty.
     */
    @Override
    public void communityContentDeleteSuccess(String id) {
    }

    @Override
    public void communityContentDeleteFailure() {
    }

    @Override
    public void communityContentReportSuccess(String id) {
    }

    @Override
    public void communityContentReportFailure() {
    }

    @Override
    public void changeCommunityContentLikeStatusSuccess(String id, boolean isLike) {
        // A result for a different id is ignored, so a response for a previously bound post cannot
        // change the post shown now.
        if (!TextUtils.equals(mData.getId(), id)) {
            return;
        }
        // The model is updated first, and the icon and count are then read back from it.
        mData.changeLikeStatus(isLike);
        mIvLike.setSelected(mData.isLike());
        mTvLike.setText(mData.getLikeCount());
    }

    @Override
    public void changeCommunityContentFavStatusSuccess(String id, boolean isFav) {
    }

    @Override
    public void createPostStart() {

    }

    @Override
    public void createPostSuccess(PostWrap postWrap) {

    }

    @Override
    public void createPostFailure() {

    }

    @Override
    public void createReplyStart() {

    }

    @Override
    public void createReplySuccess() {

    }

    @Override
    public void createReplyFailure() {

    }
}
