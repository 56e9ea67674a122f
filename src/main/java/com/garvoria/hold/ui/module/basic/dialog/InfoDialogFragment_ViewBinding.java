/*
 * Connects the six view fields of an InfoDialogFragment (icon, title, two description texts and
 * two buttons) to views found by id under a given root view, and clears them again in unbind.
 * Unbind may run only once: the first call nulls the stored target, so a second call throws.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class InfoDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; null after unbind, which is how a repeated
     * unbind is detected.
     */
    private InfoDialogFragment target;

    public InfoDialogFragment_ViewBinding(InfoDialogFragment target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife reports an error naming the quoted field if the id
        // is missing from source or the view is not of the requested type.
        target.mIvInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_icon, "field 'mIvInfoIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'mTvSubDesc'", TextView.class);
        target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
        target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
    }

    @Override
    public void unbind() {
        InfoDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields, so even a partly finished unbind makes
        // the next call fail the check above.
        this.target = null;

        // Nulling the fields drops the fragment's references to views that belong to its torn-down
        // layout.
        target.mIvInfoIcon = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvSubDesc = null;
        target.mBtnPositive = null;
        target.mBtnNegative = null;
    }
}
