/*
 * Binds mllActionsContainer to ll_actions_container and sends tv_cancel clicks to onCancel,
 * passing the clicked view along so the cancel listener receives it. unbind clears the field and
 * the listener and throws if it is called twice.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class BottomActionDialogFragment_ViewBinding implements Unbinder {
    private BottomActionDialogFragment target;

    private View view2131362684;

    public BottomActionDialogFragment_ViewBinding(final BottomActionDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if ll_actions_container is missing or is not a LinearLayout, so
        // mllActionsContainer is set once this line passes.
        target.mllActionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_actions_container, "field 'mllActionsContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        view2131362684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable after the instance field is nulled, so its
        // bound field can still be cleared.
        BottomActionDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mllActionsContainer = null;
        view2131362684.setOnClickListener(null);
        view2131362684 = null;
    }
}
