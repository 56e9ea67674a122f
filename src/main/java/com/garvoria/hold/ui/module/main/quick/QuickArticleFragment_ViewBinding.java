/*
 * Looks up QuickArticleFragment's tab strip and pager by id and assigns them to its fields; unbind
 * sets them back to null.
 */
package com.garvoria.hold.ui.module.main.quick;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class QuickArticleFragment_ViewBinding implements Unbinder {
    private QuickArticleFragment target;

    public QuickArticleFragment_ViewBinding(QuickArticleFragment target, View source) {
        this.target = target;

        target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QuickArticleFragment target = this.target;
        // Unbinding twice throws, since the first call already cleared target; there are no click
        // listeners here to remove.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTabs = null;
        target.mVpPager = null;
    }
}
