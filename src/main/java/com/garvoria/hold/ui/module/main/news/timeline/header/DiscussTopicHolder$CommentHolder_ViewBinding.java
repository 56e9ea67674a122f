/*
 * Binds the avatar view and comment text view of a DiscussTopicHolder.CommentHolder from its
 * layout, and clears them again on unbind. No listeners are set, so unbind only nulls the two
 * fields.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class DiscussTopicHolder$CommentHolder_ViewBinding implements Unbinder {
  private DiscussTopicHolder.CommentHolder target;

  public DiscussTopicHolder$CommentHolder_ViewBinding(DiscussTopicHolder.CommentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // description names the field in that error.
    target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the holder's fields can still be cleared after this.target is nulled,
    // which makes any repeat unbind throw.
    DiscussTopicHolder.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUavAvatar = null;
    target.mTvComment = null;
  }
}
