/*
 * Connects a PlatformFragment to its layout. The constructor finds the tab strip, the pager and
 * the reload view inside the given source view, stores them in the fragment's fields, and attaches
 * debounced click handlers that call reLoad and moreSort. unbind undoes all of this and works only
 * once per binding.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class PlatformFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value afterwards marks this binding as cleared.
     */
    private PlatformFragment target;

    /**
     * Kept only so unbind can later remove the click listener from this view.
     */
    private View view7f09084f;
    private View view7f090228;

    public PlatformFragment_ViewBinding(final PlatformFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.platform_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.platform_viewpager, "field 'mViewpager'", ViewPager.class);
        // This one view is both the mViewReload field and the trigger for reLoad, so it is stored
        // on the target and also kept locally.
        view = Utils.findRequiredView(source, R.id.ll_loading_failure, "field 'mViewReload' and method 'reLoad'");
        target.mViewReload = view;
        view7f09084f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reLoad();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_sort, "method 'moreSort'");
        view7f090228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreSort();
            }
        });
    }

    @Override
    public void unbind() {
        PlatformFragment target = this.target;
        // A second call to unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewpager = null;
        target.mViewReload = null;

        // Removing the listeners stops the views from holding the anonymous handlers, which
        // reference the fragment.
        view7f09084f.setOnClickListener(null);
        view7f09084f = null;
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
    }
}
