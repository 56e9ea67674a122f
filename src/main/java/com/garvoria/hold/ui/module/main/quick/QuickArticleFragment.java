/*
 * Shows the quick-article lists as pager pages under a tab strip, one page per QuickArticleTabs
 * constant in declaration order.
 */
package com.garvoria.hold.ui.module.main.quick;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

public class QuickArticleFragment extends BaseFragment {

    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quick_article;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // A limit of 2 keeps every page of the two-constant enum alive once created.
        mVpPager.setOffscreenPageLimit(2);
        mVpPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(),
                getContext(),
                QuickArticleTabs.values()));
        mTlTabs.setupWithViewPager(mVpPager);
    }

    @Override
    public String providerScreenName() {
        // Reports the same screen name as FindFragment.
        return "发现";
    }
}
