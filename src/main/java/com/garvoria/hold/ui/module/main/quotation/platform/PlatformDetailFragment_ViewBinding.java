/*
 * Looks up the exchange detail screen's pager and bottom tab layout by id and assigns them to the
 * fragment. unbind clears both fields.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.NonScrolledViewPager;

public class PlatformDetailFragment_ViewBinding implements Unbinder {
    private PlatformDetailFragment target;

    public PlatformDetailFragment_ViewBinding(PlatformDetailFragment target, View source) {
        this.target = target;

        // Binding fails if either id is missing or has the wrong view type.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.platform_viewpager, "field 'mViewpager'", NonScrolledViewPager.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.platform_bottom, "field 'mBottom'", TabLayout.class);
    }

    @Override
    public void unbind() {
        PlatformDetailFragment target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mBottom = null;
    }
}
