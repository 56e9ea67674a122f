/*
 * Binds CommunityCommentShareView's activity background, QR code, text fields, share icon and four
 * picture slots by view id, and releases them on unbind. The single-argument constructor searches
 * the share view itself.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CommunityCommentShareView_ViewBinding implements Unbinder {
    private CommunityCommentShareView target;

    public CommunityCommentShareView_ViewBinding(CommunityCommentShareView target) {
        this(target, target);
    }

    public CommunityCommentShareView_ViewBinding(CommunityCommentShareView target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view is of another type.
        target.mIvActivityBackground = Utils.findRequiredViewAsType(source, R.id.iv_activity_background, "field 'mIvActivityBackground'", ImageView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'mIvShareIcon'", ImageView.class);
        target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTvShareTitle'", TextView.class);
        // The four slots are gathered in id order 1 to 4, which fixes the index each picture
        // receives from the setter; listFilteringNull drops null entries, but because every lookup
        // is required and throws when absent, all four are present after a successful bind.
        target.mIvPictures = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_picture_1, "field 'mIvPictures'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_picture_2, "field 'mIvPictures'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_picture_3, "field 'mIvPictures'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_picture_4, "field 'mIvPictures'", ImageView.class));
    }

    @Override
    public void unbind() {
        CommunityCommentShareView target = this.target;
        // Unbinding twice throws; after the first call the binder holds no target and every bound
        // field is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvActivityBackground = null;
        target.mIvQrCode = null;
        target.mTvDate = null;
        target.mTvContent = null;
        target.mTvUserName = null;
        target.mIvShareIcon = null;
        target.mTvShareTitle = null;
        target.mIvPictures = null;
    }
}
