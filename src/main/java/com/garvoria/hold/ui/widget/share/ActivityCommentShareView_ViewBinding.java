/*
 * Wires ActivityCommentShareView's fields to child views looked up by id in a source view, and
 * fills mViewWidth from the dimen_335 resource in pixels; unbind later releases the view
 * references. Every lookup is required, so the card's layout must already exist in the source when
 * binding runs.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class ActivityCommentShareView_ViewBinding implements Unbinder {
  private ActivityCommentShareView target;

  /**
   * Uses the card itself as the source, so its layout must already be inflated into it.
   */
  public ActivityCommentShareView_ViewBinding(ActivityCommentShareView target) {
    this(target, target);
  }

  public ActivityCommentShareView_ViewBinding(ActivityCommentShareView target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another class;
    // the quoted field name goes into that error message.
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
    target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    target.mRtvComment = Utils.findRequiredViewAsType(source, R.id.rtv_comment, "field 'mRtvComment'", EllipsizedRichTextView.class);
    target.mLlPicturesContainer = Utils.findRequiredViewAsType(source, R.id.ll_pictures_container, "field 'mLlPicturesContainer'", LinearLayout.class);
    target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'mLlContentContainer'", LinearLayout.class);
    target.mIvFooter = Utils.findRequiredViewAsType(source, R.id.iv_footer, "field 'mIvFooter'", ImageView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);

    Context context = source.getContext();
    // Resolved through the source's context, so the pixel value follows that context's screen
    // density.
    target.mViewWidth = context.getResources().getDimensionPixelSize(
      R.dimen.dimen_335);
  }

  @Override
  public void unbind() {
    ActivityCommentShareView target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only view fields are nulled; mViewWidth is a primitive and keeps its value.
    this.target = null;

    target.mIvBackground = null;
    target.mIvHeader = null;
    target.mIvBody = null;
    target.mUavAvatar = null;
    target.mTvUserName = null;
    target.mTvUserIdentity = null;
    target.mRtvComment = null;
    target.mLlPicturesContainer = null;
    target.mLlContentContainer = null;
    target.mIvFooter = null;
    target.mIvQrCode = null;
  }
}
