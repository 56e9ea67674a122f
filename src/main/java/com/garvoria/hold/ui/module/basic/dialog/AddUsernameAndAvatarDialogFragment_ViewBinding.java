/*
 * Connects the dialog's two click targets to its handlers: iv_close calls onClose, and
 * iv_jump_to_modify_user_info calls onJumpToModifyUserInfo. Both use DebouncingOnClickListener, so
 * a burst of rapid taps triggers one handler call. unbind removes both listeners and clears every
 * reference, and it may run only once.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class AddUsernameAndAvatarDialogFragment_ViewBinding implements Unbinder {
    private AddUsernameAndAvatarDialogFragment target;

    /**
     * Each clickable view is kept so unbind can remove its listener; the field names are used as
     * they stand.
     */
    private View view2131362203;
    private View view2131362227;

    public AddUsernameAndAvatarDialogFragment_ViewBinding(final AddUsernameAndAvatarDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the view, and the quoted text names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        view2131362203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jump_to_modify_user_info, "method 'onJumpToModifyUserInfo'");
        view2131362227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpToModifyUserInfo();
            }
        });
    }

    @Override
    public void unbind() {
        // target is set to null first, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131362203.setOnClickListener(null);
        view2131362203 = null;
        view2131362227.setOnClickListener(null);
        view2131362227 = null;
    }
}
