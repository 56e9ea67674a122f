/*
 * Connects DiscussTopicCommentHasActivityShareView's view fields to their views and later clears
 * them. The constructor looks up each id in source and assigns the typed result to target. unbind
 * nulls every field and forgets target, so a second unbind throws. Binding has to happen before
 * setData, which writes to these fields.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class DiscussTopicCommentHasActivityShareView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private DiscussTopicCommentHasActivityShareView target;

  public DiscussTopicCommentHasActivityShareView_ViewBinding(
      DiscussTopicCommentHasActivityShareView target) {
    // The view itself is the root searched for its child ids.
    this(target, target);
  }

  public DiscussTopicCommentHasActivityShareView_ViewBinding(
      DiscussTopicCommentHasActivityShareView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing under source or
    // the view is not of the given class, and the quoted field name goes into that message.
    // Seventeen fields are bound, one per @BindView field.
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
    target.mIvCurrency = Utils.findRequiredViewAsType(source, R.id.iv_currency, "field 'mIvCurrency'", ImageView.class);
    target.mTvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvLast'", TextView.class);
    target.mTvRfRate = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate, "field 'mTvRfRate'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvNextPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_next_publish_time, "field 'mTvNextPublishTime'", TextView.class);
    // Uses plain findRequiredView because this field is typed View and needs no cast.
    target.mViewShortTimeline = Utils.findRequiredView(source, R.id.view_short_timeline, "field 'mViewShortTimeline'");
    target.mTvCommentSummary = Utils.findRequiredViewAsType(source, R.id.tv_comment_summary, "field 'mTvCommentSummary'", TextView.class);
    target.mEtvComment = Utils.findRequiredViewAsType(source, R.id.etv_comment, "field 'mEtvComment'", TextView.class);
    target.mIvCommentPicture = Utils.findRequiredViewAsType(source, R.id.iv_comment_picture, "field 'mIvCommentPicture'", PicturesView.class);
    target.mIvActivityBackground = Utils.findRequiredViewAsType(source, R.id.iv_activity_background, "field 'mIvActivityBackground'", ImageView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
    target.mTvShareSource = Utils.findRequiredViewAsType(source, R.id.tv_share_source, "field 'mTvShareSource'", TextView.class);
    target.mLlCoinContainer = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'mLlCoinContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiscussTopicCommentHasActivityShareView target = this.target;
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.mTvNickname = null;
    target.mTvUserTitle = null;
    target.mIvCurrency = null;
    target.mTvLast = null;
    target.mTvRfRate = null;
    target.mTvPublishTime = null;
    target.mTvNextPublishTime = null;
    target.mViewShortTimeline = null;
    target.mTvCommentSummary = null;
    target.mEtvComment = null;
    target.mIvCommentPicture = null;
    target.mIvActivityBackground = null;
    target.mIvQrCode = null;
    target.mUavAvatar = null;
    target.mTvCurrency = null;
    target.mTvShareSource = null;
    target.mLlCoinContainer = null;
  }
}
