/*
 * Connects a BaseTopicViewHolder's nine view fields to the views in its item layout and later
 * clears them. The constructor looks up each id in source and stores the typed view on the target.
 * unbind drops the target and nulls the same fields, and it may run only once.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class BaseTopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where it is set to null to mark the bindings as cleared.
   */
  private BaseTopicViewHolder target;

  public BaseTopicViewHolder_ViewBinding(BaseTopicViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is absent or the
    // view has another type, so a layout missing any of these views cannot be bound.
    target.mIvIsNew = Utils.findRequiredViewAsType(source, R.id.iv_is_new, "field 'mIvIsNew'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLastReplyUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_last_reply_user_avatar, "field 'mIvLastReplyUserAvatar'", UserAvatarView.class);
    target.mTvLastReplyUserName = Utils.findRequiredViewAsType(source, R.id.tv_last_reply_user_name, "field 'mTvLastReplyUserName'", TextView.class);
    target.mTvLastReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_last_reply_content, "field 'mTvLastReplyContent'", TextView.class);
    target.mTvLastReplyPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_last_reply_publish_time, "field 'mTvLastReplyPublishTime'", TextView.class);
    target.mTvTopicLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount'", TextView.class);
    target.mTvTopicCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_comment_count, "field 'mTvTopicCommentCount'", TextView.class);
    target.mTvTopicViewCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_view_count, "field 'mTvTopicViewCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseTopicViewHolder target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and cleared before its fields, so any later call hits the
    // guard above.
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.mIvIsNew = null;
    target.mTvTitle = null;
    target.mIvLastReplyUserAvatar = null;
    target.mTvLastReplyUserName = null;
    target.mTvLastReplyContent = null;
    target.mTvLastReplyPublishTime = null;
    target.mTvTopicLikeCount = null;
    target.mTvTopicCommentCount = null;
    target.mTvTopicViewCount = null;
  }
}
