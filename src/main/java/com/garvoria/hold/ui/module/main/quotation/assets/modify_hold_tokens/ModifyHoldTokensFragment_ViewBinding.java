/*
 * Binds the tv_prompt_copywriter view to the fragment's mTvPromptCopyWriter after the parent list
 * bindings are set up, and clears that field on unbind before the parent's unbind runs.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.modify_hold_tokens;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class ModifyHoldTokensFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    private ModifyHoldTokensFragment target;

    public ModifyHoldTokensFragment_ViewBinding(ModifyHoldTokensFragment target, View source) {
        super(target, source);
        this.target = target;

        // The view is required, so Butterknife throws if the layout lacks tv_prompt_copywriter.
        target.mTvPromptCopyWriter = Utils.findRequiredViewAsType(source, R.id.tv_prompt_copywriter, "field 'mTvPromptCopyWriter'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyHoldTokensFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPromptCopyWriter = null;

        super.unbind();
    }
}
