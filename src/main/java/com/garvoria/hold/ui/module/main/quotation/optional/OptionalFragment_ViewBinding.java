/*
 * Binds OptionalFragment's annotated fields to views in the given root and routes clicks on four
 * views to its onViewClicked; unbind reverses both. The four clicked views are kept in fields so
 * their listeners can be cleared later. The target reference also records whether unbinding has
 * already happened.
 */
package com.garvoria.hold.ui.module.main.quotation.optional;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class OptionalFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds it null and throws.
     */
    private OptionalFragment target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View view7f0a0292;
    private View view7f0a052d;
    private View view7f0a046f;
    private View view7f0a01f3;

    /**
     * Each ButterKnife lookup throws if the layout lacks the id or the view has the wrong type, so
     * a layout mismatch fails here rather than leaving a null field.
     */
    public OptionalFragment_ViewBinding(final OptionalFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // One lookup serves both the field and the click handler; the description names both for
        // the error message.
        view = Utils.findRequiredView(source, R.id.ll_loading_failure, "field 'mLlLoadingFailure' and method 'onViewClicked'");
        target.mLlLoadingFailure = Utils.castView(view, R.id.ll_loading_failure, "field 'mLlLoadingFailure'", LinearLayout.class);
        view7f0a0292 = view;
        // The debouncing listener ignores a tap that arrives before clicks are re-enabled, so a
        // quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mLlContent'", ConstraintLayout.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        view7f0a052d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'mRvCoin'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
        target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        view7f0a046f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mClEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty_view, "field 'mClEmptyView'", ConstraintLayout.class);
        // This view has a click handler but no field in the fragment, so only its view reference
        // is kept.
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
        view7f0a01f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are reset.
        OptionalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mLlLoadingFailure = null;
        target.mViewpager = null;
        target.mLlContent = null;
        target.mTvTips = null;
        target.mTvNext = null;
        target.mRvCoin = null;
        target.mTvAdd = null;
        target.mClEmptyView = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // handlers.
        view7f0a0292.setOnClickListener(null);
        view7f0a0292 = null;
        view7f0a052d.setOnClickListener(null);
        view7f0a052d = null;
        view7f0a046f.setOnClickListener(null);
        view7f0a046f = null;
        view7f0a01f3.setOnClickListener(null);
        view7f0a01f3 = null;
    }
}
