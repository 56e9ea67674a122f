/*
 * Wires the btn_enter button of ImportTokensSuccessDialog to its onEnter handler, and unbind
 * undoes that wiring. No view fields are set on the dialog, so the stored view exists only so its
 * click listener can be cleared later.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ImportTokensSuccessDialog_ViewBinding implements Unbinder {
    private ImportTokensSuccessDialog target;

    private View view2131361926;

    @UiThread
    public ImportTokensSuccessDialog_ViewBinding(final ImportTokensSuccessDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onEnter'");
        view2131361926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnter();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of touching the
        // released view.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131361926.setOnClickListener(null);
        view2131361926 = null;
    }
}
