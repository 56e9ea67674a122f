/*
 * Connects DexFragment's annotated fields to views in the inflated layout. Clicks on the
 * loading-failure text go to onViewClicked through a debouncing click listener. unbind reverses
 * this: it clears the fields and the listener, and may run only once.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class DexFragment_ViewBinding implements Unbinder {
    private DexFragment target;

    private View mLoadingFailureView;

    public DexFragment_ViewBinding(final DexFragment target, View source) {
        this.target = target;

        target.mPlatformTab = Utils.findRequiredViewAsType(source, R.id.platform_tab, "field \'mPlatformTab\'", TabLayout.class);
        target.mPlatformViewpager = Utils.findRequiredViewAsType(source, R.id.platform_viewpager, "field \'mPlatformViewpager\'", ViewPager.class);
        View view;
        // The failure text is both a field and a click target. It is looked up once, cast for the
        // field, and kept here so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_loading_failure, "field \'mTvLoadingFailure\' and method \'onViewClicked\'");
        target.mTvLoadingFailure = Utils.castView(view, R.id.tv_loading_failure, "field \'mTvLoadingFailure\'", TextView.class);
        mLoadingFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DexFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlatformTab = null;
        target.mPlatformViewpager = null;
        target.mTvLoadingFailure = null;

        mLoadingFailureView.setOnClickListener(null);
        mLoadingFailureView = null;
    }
}
