/*
 * Binds FindFragment's tab strip, pager and search button from the inflated layout and routes
 * button clicks to onViewClicked; unbind clears all of these once.
 */
package com.garvoria.hold.ui.module.main.quick;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    private View btnSearchView;

    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        View view;
        // The button view is kept in btnSearchView so unbind can remove its listener, and the
        // Butterknife debouncing listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
        target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", ImageView.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind throws because target is already null; clearing the fields and the
        // listener releases the references to the fragment's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTabs = null;
        target.mVpPager = null;
        target.mBtnSearch = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
