/*
 * Binds InviteFriendShareView's user name, QR code and background views by view id, and clears
 * them on unbind.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class InviteFriendShareView_ViewBinding implements Unbinder {
    private InviteFriendShareView target;

    public InviteFriendShareView_ViewBinding(InviteFriendShareView target) {
        this(target, target);
    }

    /**
     * Each required lookup throws if its id is missing from source or the view has another type;
     * the single-argument constructor searches the share view itself.
     */
    public InviteFriendShareView_ViewBinding(InviteFriendShareView target, View source) {
        this.target = target;

        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        InviteFriendShareView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws, because the target was dropped on the first.
        this.target = null;

        target.mTvUserName = null;
        target.mIvQrcode = null;
        target.mIvBackground = null;
    }
}
