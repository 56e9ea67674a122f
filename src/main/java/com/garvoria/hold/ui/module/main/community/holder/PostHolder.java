/*
 * Renders one community post in a list and handles taps on it. onBind stores the PostWrap in mData
 * and fills in the author, topic tag, title, HTML content, pictures, like and comment counts, and
 * an optional highlighted-review block. The click handlers read mData later. Liking the post and
 * rating its highlighted review both go through one CommunityContentActionsPresenter, which is
 * attached in the constructor and in attachedToWindow and detached in detachedFromWindow. Results
 * come back through changeCommunityContentLikeStatusSuccess, where the content id decides which
 * counter to refresh. The other view callbacks do nothing.
 */
package com.garvoria.hold.ui.module.main.community.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.model.share.PostDetailShareModel;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.CommunityPicturesView;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.HoldCommunityPicturesView;
import com.garvoria.hold.ui.widget.UserAvatarView;

import java.util.List;

public class PostHolder extends BaseItemViewHolder<PostWrap> implements CommunityContentActionsView {
  @BindView(R.id.uav_avatar) UserAvatarView mUavAvatar;
  @BindView(R.id.tv_user_name) TextView mTvUserName;
  @BindView(R.id.tv_tag) TextView mTvTag;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_content) EllipsizedRichTextView mTvContent;
  @BindView(R.id.civ_pictures) HoldCommunityPicturesView mCivPictures;
  @BindView(R.id.tv_like_count) TextView mTvLikeCount;
  @BindView(R.id.tv_comment_count) TextView mTvCommentCount;
  @BindView(R.id.group_comment) Group mGroupComent;
  @BindView(R.id.tv_count) TextView mTvCount;
  @BindView(R.id.tv_comment) TextView mTvComment;
  @BindView(R.id.tv_comment_count_l) TextView mTvCommentCountl;
  @BindView(R.id.iv_comment) ImageView mIvComment;
  /**
   * The item from the most recent onBind. Every click handler and the like callback dereference
   * it, so they assume a bind has already happened.
   */
  private PostWrap mData;
  /**
   * Created at most once per holder and reused across detach and re-attach cycles, with this
   * holder as its view.
   */
  private CommunityContentActionsPresenter mCommunityContentActionsPresenter;

  public static PostHolder create(ViewGroup parent) {
    return new PostHolder(createItemView(parent, R.layout.item_community));
  }

  public PostHolder(View itemView) {
    super(itemView);
    attachedMvpView();
    // ButterKnife.bind fills the @BindView fields and wires the @OnClick methods through
    // PostHolder_ViewBinding. Until it runs, those fields are null.
    ButterKnife.bind(this, itemView);
  }

  /**
   * Safe to call more than once: it creates the presenter only if there is none and attaches only
   * if not already attached, so both the constructor and attachedToWindow can use it.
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
  public void attachedToWindow() {
    super.attachedToWindow();
    // Re-attaches after an earlier detachedFromWindow so like results reach this holder again.
    attachedMvpView();
  }

  @Override
  public void detachedFromWindow() {
    // Counterpart of attachedMvpView. The guard turns a repeated detach into a no-op.
    if (mCommunityContentActionsPresenter != null && mCommunityContentActionsPresenter.isViewAttached()) {
      mCommunityContentActionsPresenter.detachView();
    }
    super.detachedFromWindow();
  }

  @Override
  public void onBind(PostWrap data) {
    this.mData = data;
    mUavAvatar.setUser(data.getUser());
    mTvUserName.setText(data.getUserName());
    // Every view is set on each bind, including clearing the tag text when there is no tag,
    // because a reused holder would otherwise keep the previous item's values.
    if (data.getTag() != null) {
      mTvTag.setText(data.getTag().getTopicName());
    } else {
      mTvTag.setText(null);
    }
    // Title and content are hidden when null or empty by TextUtils.isEmpty, but their text is
    // still assigned.
    mTvTitle.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
    mTvTitle.setText(data.getTitle());
    mTvContent.setVisibility(TextUtils.isEmpty(data.getComment()) ? View.GONE : View.VISIBLE);
    mTvContent.setTextForHtmlContent(data.getComment());
    mCivPictures.setImagesUrl(data.getPictures());
    // The listener is replaced on every bind and captures this bind's data, so a tap opens the
    // pictures of the item now shown, starting at the tapped position.
    mCivPictures.setOnItemClickListener(new CommunityPicturesView.OnItemClickListener() {
      @Override
      public void onPicturesItemClick(View itemView, int position) {
        PictureViewerActivity.launch(itemView.getContext(), data.getPicturesUrl(), position);
      }
    });
    mTvLikeCount.setSelected(data.isLike());
    mTvLikeCount.setText(data.getLikeCount());
    mTvCommentCount.setText(data.getCommentCount());
    // The highlighted-review block appears only when getBirghtReviews() is positive. The Group
    // toggles the visibility of the views it references.
    if (data.getOriginalObject().getBirghtReviews() > 0) {
      mGroupComent.setVisibility(View.VISIBLE);
      // Builds "nickname:message" and colors the range from 0 to the nickname length plus 1,
      // covering the name and the colon. For nickname "Ann" and message "hi" the text is "Ann:hi",
      // and "Ann:" (indices 0 to 3) gets the color.
      SpannableString spannableString = new SpannableString(
              String.format("%s:%s", data.getOriginalObject().getBrightRevewsData().getNickName(),
                      data.getOriginalObject().getBrightRevewsData().getMessage()));
      spannableString.setSpan(new ForegroundColorSpan(
              itemView.getContext().getResources().getColor(R.color.a3a7b9)), 0, data.getOriginalObject().getBrightRevewsData().getNickName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTvComment.setText(spannableString);
      mTvCount.setText(data.getOriginalObject().getBrightRevewsData().getRates());
      mTvCount.setSelected(data.getOriginalObject().getBrightRevewsData().isRate());
      // The label embeds the highlighted-review count between fixed text.
      mTvCommentCountl.setText("去看" + data.getOriginalObject().getBirghtReviews() + "条亮评 >");
      List<String> imgList = data.getOriginalObject().getBrightRevewsData().getImgList();
      // Only the first image is shown, as a rounded thumbnail with radius argument 2. It is hidden
      // when the list is null or empty.
      if (imgList != null && imgList.size() > 0) {
        mIvComment.setVisibility(View.VISIBLE);
        ImageLoader.loadRound(mIvComment, imgList.get(0), 2);
      } else {
        mIvComment.setVisibility(View.GONE);
      }
    } else {
      mGroupComent.setVisibility(View.GONE);
      // The thumbnail is hidden explicitly as well, so one from a previously bound item cannot
      // stay visible.
      mIvComment.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.tv_like_count)
  public void onLike() {
    // A logged-out user is sent to login and the like state is left unchanged.
    if (!UserLoader.isLogin(itemView.getContext())) {
      LoginFragment.launch(itemView.getContext());
      return;
    }
    // Sends the post id, data type and current like state. The view changes only when the
    // presenter reports success.
    mCommunityContentActionsPresenter.changeLikeStatus(mData.getId(), mData.getDataType(), mData.isLike());
  }

  @OnClick(R.id.tv_comment_count)
  public void onComment() {
    JumpUtils.jump(itemView.getContext(), mData.getJumpLink());
  }

  /**
   * Bound to both the root container and the content text, so tapping the text opens the same jump
   * link as tapping the card.
   */
  @OnClick({R.id.cl_root_container, R.id.tv_content})
  public void onItemClick() {
    JumpUtils.jump(itemView.getContext(), mData.getJumpLink());
  }

  @OnClick(R.id.tv_tag)
  public void onClickTag() {
    // Taps on an item without a tag are ignored.
    if (mData.getTag() == null) {
      return;
    }
    TopicTagFragment.launch(itemView.getContext(), mData.getTag().getTopicId());
  }

  @OnClick(R.id.iv_comment)
  public void onClickImage() {
    // Opens the first highlighted-review image. iv_comment is visible only when that list was
    // non-empty at bind time.
    PictureViewerActivity.launch(itemView.getContext(), mData.getOriginalObject().getBrightRevewsData().getImgList().get(0));
  }

  @OnClick(R.id.tv_share)
  public void onClickShare() {
    // The share model is built from the post's share info, and the builder shows the share dialog.
    PostDetailShareModel model = new PostDetailShareModel(itemView.getContext(), mData.getShareInfo());
    ShareDialogFragment.Builder builder = new ShareDialogFragment.Builder(itemView.getContext(), model);
    builder.show();
  }

  @OnClick(R.id.tv_count)
  public void onCommentRate() {
    if (!UserLoader.isLogin(itemView.getContext())) {
      LoginFragment.launch(itemView.getContext());
      return;
    }
    // Uses the same login gate as onLike, but targets the highlighted review's id with the literal
    // type 2 instead of the post's data type.
    mCommunityContentActionsPresenter.changeLikeStatus(mData.getOriginalObject().getBrightRevewsData().getId(),
            2,
            mData.getOriginalObject().getBrightRevewsData().isRate());
  }

  /**
   * Report, delete, favourite and post/reply creation callbacks are left empty. This holder reacts
   * only to like changes.
   */
  @Override
  public void communityContentReportSuccess(String contentId) {
  }

  @Override
  public void communityContentReportFailure() {

  }

  @Override
  public void communityContentDeleteSuccess(String contentId) {
  }

  @Override
  public void communityContentDeleteFailure() {
  }

  @Override
  public void changeCommunityContentLikeStatusSuccess(String contentId, boolean isLike) {
    // Both like paths report here. The contentId is compared with the post id first, then with the
    // highlighted review's id, and any other id is ignored. For example, a success for the
    // review's id updates only mTvCount.
    if (TextUtils.equals(mData.getId(), contentId)) {
      // The wrapper is updated first so that the count and selected state read back from it
      // reflect the new like.
      mData.changeLikeStatus(isLike);
      mTvLikeCount.setSelected(mData.isLike());
      mTvLikeCount.setText(mData.getLikeCount());
    } else if (TextUtils.equals(mData.getOriginalObject().getBrightRevewsData().getId(), contentId)) {
      // The review's rate flag is updated in the model before getRates() is read back for the
      // label.
      mData.getOriginalObject().getBrightRevewsData().setRateStatus(isLike);
      mTvCount.setSelected(isLike);
      mTvCount.setText(mData.getOriginalObject().getBrightRevewsData().getRates());
    }
  }

  @Override
  public void changeCommunityContentFavStatusSuccess(String contentId, boolean isFav) {
  }

  @Override
  public void createPostStart() {

  }

  @Override
  public void createPostSuccess(PostWrap post) {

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
