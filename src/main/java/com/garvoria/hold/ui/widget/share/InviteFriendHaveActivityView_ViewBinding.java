/*
 * Binds the QR code, background, user name, invite text and text block of
 * InviteFriendHaveActivityView by view id, and clears them on unbind.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class InviteFriendHaveActivityView_ViewBinding implements Unbinder {
    private InviteFriendHaveActivityView target;

    public InviteFriendHaveActivityView_ViewBinding(InviteFriendHaveActivityView target) {
        this(target, target);
    }

    /**
     * source is the root searched for each id, and the single-argument constructor passes the view
     * itself. Each lookup throws if the view is absent or not of the named type, so the layout
     * must contain all five ids.
     */
    public InviteFriendHaveActivityView_ViewBinding(InviteFriendHaveActivityView target, View source) {
        this.target = target;
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
        target.mLlText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'mLlText'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InviteFriendHaveActivityView target = this.target;
        // Unbinding twice throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvQrcode = null;
        target.mIvBackground = null;
        target.mTvUserName = null;
        target.mTvInvite = null;
        target.mLlText = null;
    }
}
