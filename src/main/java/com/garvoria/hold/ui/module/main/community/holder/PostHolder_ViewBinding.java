/*
 * Connects PostHolder's fields and click methods to the views of its inflated item layout. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * clickable views it installs a DebouncingOnClickListener that calls the corresponding PostHolder
 * method, and it keeps those views in its own fields. unbind reverses this: it clears the target's
 * fields, removes the listeners and drops its references, and it may run only once.
 */
package com.garvoria.hold.ui.module.main.community.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.HoldCommunityPicturesView;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class PostHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  private PostHolder target;

  /**
   * Clickable views are kept so unbind can remove their listeners. cl_root_container and tv_share
   * are held only here, since PostHolder has no fields for them.
   */
  private View tvTagView;
  private View tvContentView;
  private View tvLikeCountView;
  private View tvCommentCountView;
  private View tvCountView;
  private View ivCommentView;
  private View clRootContainerView;
  private View tvShareView;

  public PostHolder_ViewBinding(final PostHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The description string goes into that error message.
    target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // Views that are both a field and a click target are found once and then cast, so the same
    // View receives the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'mTvTag' and method 'onClickTag'");
    target.mTvTag = Utils.castView(view, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    tvTagView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // previous one, so a quick double tap calls onClickTag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTag();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_content calls onItemClick, the same method as cl_root_container further down.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onItemClick'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", EllipsizedRichTextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    target.mCivPictures = Utils.findRequiredViewAsType(source, R.id.civ_pictures, "field 'mCivPictures'", HoldCommunityPicturesView.class);
    view = Utils.findRequiredView(source, R.id.tv_like_count, "field 'mTvLikeCount' and method 'onLike'");
    target.mTvLikeCount = Utils.castView(view, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    tvLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount' and method 'onComment'");
    target.mTvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    tvCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    target.mGroupComent = Utils.findRequiredViewAsType(source, R.id.group_comment, "field 'mGroupComent'", Group.class);
    // tv_count is the highlighted review's rate counter and calls onCommentRate.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'mTvCount' and method 'onCommentRate'");
    target.mTvCount = Utils.castView(view, R.id.tv_count, "field 'mTvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentRate();
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvCommentCountl = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_l, "field 'mTvCommentCountl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mIvComment' and method 'onClickImage'");
    target.mIvComment = Utils.castView(view, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImage();
      }
    });
    // A method-only binding: the view is looked up just to attach the listener, and no target
    // field is set.
    view = Utils.findRequiredView(source, R.id.cl_root_container, "method 'onItemClick'");
    clRootContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickShare'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    PostHolder target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder with no view references after unbind.
    target.mUavAvatar = null;
    target.mTvUserName = null;
    target.mTvTag = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mCivPictures = null;
    target.mTvLikeCount = null;
    target.mTvCommentCount = null;
    target.mGroupComent = null;
    target.mTvCount = null;
    target.mTvComment = null;
    target.mTvCommentCountl = null;
    target.mIvComment = null;

    // Removing the listeners stops later clicks from reaching the holder.
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    tvLikeCountView.setOnClickListener(null);
    tvLikeCountView = null;
    tvCommentCountView.setOnClickListener(null);
    tvCommentCountView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    clRootContainerView.setOnClickListener(null);
    clRootContainerView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
