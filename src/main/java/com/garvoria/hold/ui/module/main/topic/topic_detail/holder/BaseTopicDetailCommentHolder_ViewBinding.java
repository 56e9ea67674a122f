/*
 * Binds a BaseTopicDetailCommentHolder to the views of its item layout with ButterKnife. The
 * constructor looks up each required view by id and stores it in the holder's fields. It also
 * attaches debounced click listeners that call the holder's handlers for opening the profile,
 * deleting, expanding the comment and liking. Each view that has a listener is also kept in this
 * binding's own field, so unbind can detach the listener later. unbind clears the holder's fields
 * and listeners and may run only once; subclass bindings bind their extra views after this
 * constructor and call super.unbind last.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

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

public class BaseTopicDetailCommentHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, so a second unbind call can be detected and
   * rejected.
   */
  private BaseTopicDetailCommentHolder target;

  /**
   * Kept only so unbind can remove this view's click listener; the three fields below do the same
   * for their views.
   */
  private View view2131363289;

  private View view2131363012;

  private View view2131362074;

  private View view2131363264;

  public BaseTopicDetailCommentHolder_ViewBinding(final BaseTopicDetailCommentHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so every layout used with this holder must contain all of these ids.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
    target.mFbFollow = Utils.findRequiredViewAsType(source, R.id.fb_follow, "field 'mFbFollow'", FollowButton.class);
    // Looked up as a plain View first because the same instance both fills a holder field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onOpenUserProfile'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view2131363289 = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenUserProfile();
      }
    });
    target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDeleteComment'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view2131363012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteComment();
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'mTvRewardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
    target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
    view2131362074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeCommentExpandState();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount' and method 'onLike'");
    target.mTvTopicLikeCount = Utils.castView(view, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount'", TextView.class);
    view2131363264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    target.mTvReplyComment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
    target.mIvTopicShare = Utils.findRequiredViewAsType(source, R.id.iv_topic_share, "field 'mIvTopicShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseTopicDetailCommentHolder target = this.target;
    // A second call finds target null and throws instead of clearing fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mFbFollow = null;
    target.mTvUserName = null;
    target.mTvUserIdentity = null;
    target.mTvPublishTime = null;
    target.mTvDelete = null;
    target.mTvNumber = null;
    target.mTvRewardCount = null;
    target.mEtvComment = null;
    target.mTvTopicLikeCount = null;
    target.mTvReplyComment = null;
    target.mIvTopicShare = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the holder.
    view2131363289.setOnClickListener(null);
    view2131363289 = null;
    view2131363012.setOnClickListener(null);
    view2131363012 = null;
    view2131362074.setOnClickListener(null);
    view2131362074 = null;
    view2131363264.setOnClickListener(null);
    view2131363264 = null;
  }
}
