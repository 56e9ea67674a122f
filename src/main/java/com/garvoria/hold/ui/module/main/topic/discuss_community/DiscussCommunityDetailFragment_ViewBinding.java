/*
 * Binds the fragment's four views from the root view and wires debounced clicks on the back and
 * share icons to onBack and onShare. The constructor keeps both clicked views in fields so that
 * unbind can clear their listeners along with the fragment's view fields. unbind can run only
 * once, because the second call finds the target already cleared.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class DiscussCommunityDetailFragment_ViewBinding implements Unbinder {
    private DiscussCommunityDetailFragment target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View view7f0a01d1;
    private View view7f0a0233;

    public DiscussCommunityDetailFragment_ViewBinding(final DiscussCommunityDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout lacks the id; the message names the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBack'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f0a01d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBack();
            }
        });
        target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onShare'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        view7f0a0233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShare();
            }
        });
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DiscussCommunityDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTlTabs = null;
        target.mIvShare = null;
        target.mVpPager = null;

        view7f0a01d1.setOnClickListener(null);
        view7f0a01d1 = null;
        view7f0a0233.setOnClickListener(null);
        view7f0a0233 = null;
    }
}
