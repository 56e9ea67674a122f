/*
 * Connects ContentActionsNoticeHolder to its row views. The constructor looks up each view by id,
 * stores it in the holder's fields, and attaches click listeners that call onJumpToReply and
 * onJumpToContent. unbind undoes all of this exactly once, nulling the fields and detaching the
 * listeners. The two clickable views are also kept here, so their listeners can still be removed
 * after the holder's fields are cleared.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.RichTextView;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class ContentActionsNoticeHolder_ViewBinding implements Unbinder {
    private ContentActionsNoticeHolder target;

    /**
     * Reply view kept so unbind can detach its listener.
     */
    private View view7f0a02d5;

    /**
     * Root container kept for the same reason.
     */
    private View view7f0a00b3;

    public ContentActionsNoticeHolder_ViewBinding(final ContentActionsNoticeHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another class;
        // the message names the field for that error.
        target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mRTvContent = Utils.findRequiredViewAsType(source, R.id.rtv_content, "field 'mRTvContent'", RichTextView.class);
        // The reply view is found once as a plain View and then cast, because it serves both as a
        // field and as a click target.
        view = Utils.findRequiredView(source, R.id.rtv_content_reply, "field 'mRTvContentReply' and method 'onJumpToReply'");
        target.mRTvContentReply = Utils.castView(view, R.id.rtv_content_reply, "field 'mRTvContentReply'", RichTextView.class);
        view7f0a02d5 = view;
        // DebouncingOnClickListener ignores a click that arrives while the previous one is still
        // being handled, so a fast double tap jumps only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpToReply();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_root_container, "field 'mClRootContainer' and method 'onJumpToContent'");
        target.mClRootContainer = Utils.castView(view, R.id.cl_root_container, "field 'mClRootContainer'", ConstraintLayout.class);
        view7f0a00b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpToContent();
            }
        });
    }

    @Override
    public void unbind() {
        ContentActionsNoticeHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUavAvatar = null;
        target.mTvUserName = null;
        target.mTvTime = null;
        target.mRTvContent = null;
        target.mRTvContentReply = null;
        target.mClRootContainer = null;

        // Removing the listeners stops the views from holding a reference back to this holder.
        view7f0a02d5.setOnClickListener(null);
        view7f0a02d5 = null;
        view7f0a00b3.setOnClickListener(null);
        view7f0a00b3 = null;
    }
}
