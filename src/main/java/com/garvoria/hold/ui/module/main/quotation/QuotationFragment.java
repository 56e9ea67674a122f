/*
 * Hosts the market screen as a ViewPager of child pages, one per QuotationTabs constant, linked to
 * a TabLayout. initOtherViews builds the adapter, registers this fragment as page and tab
 * listener, links the TabLayout to the pager, and then picks the starting page. onPageSelected
 * persists the chosen page, while onTabSelected and onTabUnselected swap a custom text view in and
 * out of the tab. onDestroyView removes both listeners before the base teardown. Visibility hints
 * and the analytics screen name are delegated to the child page that is currently shown.
 */
package com.garvoria.hold.ui.module.main.quotation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.VersionUtil;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.base.ChildPageSelectedTab;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

import java.util.List;

/**
 * 行情界面
 *     裹挟着行情分类Tab
 */
public class QuotationFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener, ChildPageSelectedTab {
    @BindView(R.id.tl_tabs) TabLayout mTlTabs;
    @BindView(R.id.btn_search) Button mBtnSearch;
    @BindView(R.id.vp_quotation_pager)
    public ViewPager mVpQuotationPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quotation;
    }


    @Override
    public void onDestroyView() {
        mVpQuotationPager.removeOnPageChangeListener(this);
        mTlTabs.removeOnTabSelectedListener(this);
        super.onDestroyView();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // A limit equal to the tab count (five) keeps every page retained off screen rather than
        // destroyed when the user moves away from it.
        mVpQuotationPager.setOffscreenPageLimit(QuotationTabs.values().length);
        mVpQuotationPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), getContext(), QuotationTabs.values()));
        mVpQuotationPager.addOnPageChangeListener(this);
        mTlTabs.addOnTabSelectedListener(this);
        // Tabs are linked only after both listeners are registered.
        mTlTabs.setupWithViewPager(mVpQuotationPager);
        int selectedTabIndex;
        // Starting page: SELF_SELECTION (index 0) on first install, SELECTION_COIN (index 2) after
        // an update, and otherwise the index last saved by onPageSelected.
        if (VersionUtil.isFirstInstall()) {
            selectedTabIndex = QuotationTabs.SELF_SELECTION.ordinal();
        } else if (VersionUtil.isNewVersion()) {
            selectedTabIndex = QuotationTabs.SELECTION_COIN.ordinal();
        } else {
            selectedTabIndex = UserSettingsLoader.getCurrentWatchQuotationTab(getContext());
            // A stored index above the tab count falls back to the first tab.
            if (selectedTabIndex > QuotationTabs.values().length) {
                selectedTabIndex = 0;
            }
        }
        // Moving to a different page triggers onPageSelected, which saves this index again.
        mVpQuotationPager.setCurrentItem(selectedTabIndex);
    }

    @OnClick(R.id.btn_search) public void onSearchCoinCategory() {
        // Logs the search activation with position "Market" before opening the search screen.
        event("activateSearch", createEventParamsBuilder().put("position", "Market").build());
        SearchFragment.launch(getContext());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the current child receives the hint. The method returns early when views are not
        // yet bound (pager null) or when the child page does not exist yet.
        super.setUserVisibleHint(isVisibleToUser);
        if (null == mVpQuotationPager) {
            return;
        }
        PagerAdapter pagerAdapter = mVpQuotationPager.getAdapter();
        if (pagerAdapter instanceof BaseFragmentPagerAdapter) {
            Fragment currentFragment = ((BaseFragmentPagerAdapter) pagerAdapter)
                    .getFragment(mVpQuotationPager.getCurrentItem());
            if (null == currentFragment) {
                return;
            }
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With no adapter yet there is no page to save, so the index is not persisted.
        if (mVpQuotationPager.getAdapter() == null) {
            return;
        }
        applyTitleButton(position);
        // The saved index is what initOtherViews restores on a later launch.
        UserSettingsLoader.saveCurrentWatchQuotationTab(getContext(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void applyTitleButton(int position) {
        if (!(mVpQuotationPager.getAdapter() instanceof BaseFragmentPagerAdapter)) {

        }
    }

    @Override
    public String providerScreenName() {
        // Delegates to the shown child's screen name, falling back to "Market" when the pager, the
        // adapter or its fragment list is missing.
        if (null == mVpQuotationPager) {
            return "Market";
        }
        BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) mVpQuotationPager.getAdapter();
        if (null == adapter) {
            return "Market";
        }
        List<Fragment> mFragments = adapter.getFragments();
        if (CollectionUtil.isEmpty(mFragments)) {
            return "Market";
        }
        return ((BaseFragment) mFragments.get(mVpQuotationPager.getCurrentItem())).providerScreenName();
    }

    /*TabLayout 监听*/
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used to index QuotationTabs.values(), which holds because the
        // adapter was built from that array in the same order.
        changeTabSize(tab);
        event("MarketTitleTab",
                createEventParamsBuilder().put("tabName",
                        getContext()
                                .getResources()
                                .getString(QuotationTabs.values()[tab.getPosition()].getFragmentTabNameResId()))
                        .build());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Dropping the custom view returns the tab to its default look, so only the selected tab
        // shows the item_tab_textview layout.
        tab.setCustomView(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    /**
     * 改变tab的大小
     */
    public void changeTabSize(TabLayout.Tab tab) {
        // A fresh view is inflated on each selection, copying the tab's current title.
        TextView mTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_textview, null);
        mTextView.setText(tab.getText());
        tab.setCustomView(mTextView);
    }

    @Override
    public void selectedChildTab(int tabIndex) {
        // Switches pages without animation when a child page asks for another tab; the request is
        // ignored until the adapter is set.
        if (mVpQuotationPager.getAdapter() == null) {
            return;
        }
        mVpQuotationPager.setCurrentItem(tabIndex, false);
    }
}
