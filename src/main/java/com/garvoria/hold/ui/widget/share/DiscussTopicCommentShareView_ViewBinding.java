/*
 * Binds the sixteen views of DiscussTopicCommentShareView by id and clears them again. The
 * constructor looks up every field in the given source view and assigns it straight into the
 * target's package-private fields. unbind nulls all of those fields and can run only once per
 * binding instance.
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

public class DiscussTopicCommentShareView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private DiscussTopicCommentShareView target;

    /**
     * Uses the share view itself as the root to search, for when its layout is already inflated
     * into it.
     */
    public DiscussTopicCommentShareView_ViewBinding(DiscussTopicCommentShareView target) {
        this(target, target);
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong class fails here. The quoted
     * field name appears in that failure message. Lookups run in no particular order, since they
     * are independent.
     */
    public DiscussTopicCommentShareView_ViewBinding(DiscussTopicCommentShareView target, View source) {
        this.target = target;

        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
        target.mIvCurrency = Utils.findRequiredViewAsType(source, R.id.iv_currency, "field 'mIvCurrency'", ImageView.class);
        target.mTvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvLast'", TextView.class);
        target.mTvRfRate = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate, "field 'mTvRfRate'", TextView.class);
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        target.mTvNextPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_next_publish_time, "field 'mTvNextPublishTime'", TextView.class);
        // findRequiredView with no type, because the field is declared as a plain View and any
        // view class fits.
        target.mViewShortTimeline = Utils.findRequiredView(source, R.id.view_short_timeline, "field 'mViewShortTimeline'");
        target.mTvCommentSummary = Utils.findRequiredViewAsType(source, R.id.tv_comment_summary, "field 'mTvCommentSummary'", TextView.class);
        target.mEtvComment = Utils.findRequiredViewAsType(source, R.id.etv_comment, "field 'mEtvComment'", TextView.class);
        target.mIvCommentPicture = Utils.findRequiredViewAsType(source, R.id.iv_comment_picture, "field 'mIvCommentPicture'", PicturesView.class);
        target.mIvActivityBackground = Utils.findRequiredViewAsType(source, R.id.iv_activity_background, "field 'mIvActivityBackground'", ImageView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
        target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
        target.mLlCoinContainer = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'mLlCoinContainer'", LinearLayout.class);
    }

    /**
     * Copies target to a local, then clears the field before nulling views. A repeated call
     * therefore hits the null check and throws instead of working on a cleared view.
     */
    @Override
    public void unbind() {
        DiscussTopicCommentShareView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the share view no longer holds its child views through
        // these fields. setData must not be called after this.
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
        target.mLlCoinContainer = null;
    }
}
