/*
 * Binds the two FrameLayout fields of NewUserGuideSearchDialogFragment and routes clicks on the
 * root container to onDismissDialog. Unbind clears the fields and the click listener, and throws
 * if it is called a second time.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class NewUserGuideSearchDialogFragment_ViewBinding implements Unbinder {
    private NewUserGuideSearchDialogFragment target;

    /**
     * Kept so that unbind can still reach the view and remove its listener after the target's
     * fields are nulled.
     */
    private View rootContainerView;

    public NewUserGuideSearchDialogFragment_ViewBinding(final NewUserGuideSearchDialogFragment target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click method, so the error message
        // names both.
        view = Utils.findRequiredView(source, R.id.fl_root_container, "field 'mFlRootContainer' and method 'onDismissDialog'");
        target.mFlRootContainer = Utils.castView(view, R.id.fl_root_container, "field 'mFlRootContainer'", FrameLayout.class);
        rootContainerView = view;
        // The debouncing listener drops repeat clicks that arrive before the first one is handled,
        // so a double tap does not call onDismissDialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDismissDialog();
            }
        });
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewUserGuideSearchDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlRootContainer = null;
        target.mFlContainer = null;

        // The anonymous listener captures the final target, so removing it releases the view's
        // hold on the fragment.
        rootContainerView.setOnClickListener(null);
        rootContainerView = null;
    }
}
