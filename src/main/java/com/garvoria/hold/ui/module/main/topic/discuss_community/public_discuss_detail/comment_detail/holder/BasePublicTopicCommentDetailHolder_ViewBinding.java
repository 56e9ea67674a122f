/*
 * Connects the views of a comment-detail row to a BasePublicTopicCommentDetailHolder and sends
 * taps to its handler methods. The constructor finds each view by id and stores it in the holder's
 * field. It attaches a debouncing click listener to four of the views: the user name, delete,
 * comment text and like count. unbind undoes all of this and may run only once. Subclass bindings
 * call this constructor before binding their own views, and call super.unbind after clearing their
 * own views.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class BasePublicTopicCommentDetailHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs. A null value means the bindings are already cleared, and it is the
   * guard against a second unbind.
   */
  private BasePublicTopicCommentDetailHolder target;

  /**
   * Kept as a plain View so unbind can remove its listener after the holder's typed field has been
   * nulled. The same holds for the other three clickable views below.
   */
  private View userNameView;

  private View deleteView;

  private View commentView;

  private View likeCountView;

  public BasePublicTopicCommentDetailHolder_ViewBinding(final BasePublicTopicCommentDetailHolder target,
      View source) {
    this.target = target;

    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
    target.mFbFollow = Utils.findRequiredViewAsType(source, R.id.fb_follow, "field 'mFbFollow'", FollowButton.class);
    // The required lookup throws if the inflated layout has no view with this id. The description
    // names both the field and the method in that error message.
    userNameView = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onOpenUserProfile'");
    target.mTvUserName = Utils.castView(userNameView, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The anonymous listener captures the final target. It ignores a repeat tap that comes before
    // the earlier one is handled.
    userNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenUserProfile();
      }
    });
    target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    deleteView = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDeleteComment'");
    target.mTvDelete = Utils.castView(deleteView, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteComment();
      }
    });
    commentView = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
    target.mEtvComment = Utils.castView(commentView, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
    commentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCommentExpandState();
      }
    });
    // The like count text itself is the like button. Tapping it calls onLike rather than a
    // separate icon.
    likeCountView = Utils.findRequiredView(source, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount' and method 'onLike'");
    target.mTvTopicLikeCount = Utils.castView(likeCountView, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount'", TextView.class);
    likeCountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    // These two views are bound here without a click listener.
    target.mTvReplyComment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
    target.mIvTopicShare = Utils.findRequiredViewAsType(source, R.id.iv_topic_share, "field 'mIvTopicShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    BasePublicTopicCommentDetailHolder target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mFbFollow = null;
    target.mTvUserName = null;
    target.mTvUserIdentity = null;
    target.mTvPublishTime = null;
    target.mTvDelete = null;
    target.mEtvComment = null;
    target.mTvTopicLikeCount = null;
    target.mTvReplyComment = null;
    target.mIvTopicShare = null;

    // Removing each listener drops the views' reference to the holder, which the listeners
    // captured.
    userNameView.setOnClickListener(null);
    userNameView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
  }
}
