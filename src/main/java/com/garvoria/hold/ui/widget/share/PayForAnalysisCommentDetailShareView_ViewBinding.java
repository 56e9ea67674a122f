/*
 * Assigns the ten bound views of PayForAnalysisCommentDetailShareView by required id lookup, and
 * clears them on unbind. unbind may run once; a second call throws.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class PayForAnalysisCommentDetailShareView_ViewBinding implements Unbinder {
    private PayForAnalysisCommentDetailShareView target;

    /**
     * Searches the share view's own hierarchy.
     */
    public PayForAnalysisCommentDetailShareView_ViewBinding(PayForAnalysisCommentDetailShareView target) {
        this(target, target);
    }

    /**
     * A missing id, or a view that is not of the requested class, fails at construction, with the
     * quoted field name in the message.
     */
    public PayForAnalysisCommentDetailShareView_ViewBinding(PayForAnalysisCommentDetailShareView target, View source) {
        this.target = target;

        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        target.mTvNextPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_next_publish_time, "field 'mTvNextPublishTime'", TextView.class);
        // Untyped lookup, matching the plain View field.
        target.mViewShortTimeline = Utils.findRequiredView(source, R.id.view_short_timeline, "field 'mViewShortTimeline'");
        target.mEtvComment = Utils.findRequiredViewAsType(source, R.id.etv_comment, "field 'mEtvComment'", TextView.class);
        target.mIvCommentPicture = Utils.findRequiredViewAsType(source, R.id.iv_comment_picture, "field 'mIvCommentPicture'", ImageView.class);
        target.mIvActivityBackground = Utils.findRequiredViewAsType(source, R.id.iv_activity_background, "field 'mIvActivityBackground'", ImageView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
    }

    /**
     * target is cleared before the fields, so the null check rejects any repeated call.
     */
    @Override
    public void unbind() {
        PayForAnalysisCommentDetailShareView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the share view's fields are null, and calling setData would fail.
        target.mTvNickname = null;
        target.mTvUserTitle = null;
        target.mTvPublishTime = null;
        target.mTvNextPublishTime = null;
        target.mViewShortTimeline = null;
        target.mEtvComment = null;
        target.mIvCommentPicture = null;
        target.mIvActivityBackground = null;
        target.mIvQrCode = null;
        target.mUavAvatar = null;
    }
}
