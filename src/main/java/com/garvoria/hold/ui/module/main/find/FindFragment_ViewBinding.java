/*
 * Binds FindFragment's views. The constructor looks up the tab bar, pager and button in the source
 * view, writes them into the fragment's fields and routes button clicks to onViewClicked. unbind
 * reverses all of this, and it can run only once after construction.
 */
package com.garvoria.hold.ui.module.main.find;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    /**
     * The button is kept here so that unbind can detach its click listener.
     */
    private View view2131361924;

    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookups throw if the id is missing or the view has another type,
        // so a layout change fails at bind time.
        target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
        target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", ImageView.class);
        view2131361924 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTabs = null;
        target.mVpPager = null;
        target.mBtnSearch = null;

        view2131361924.setOnClickListener(null);
        view2131361924 = null;
    }
}
