/*
 * Shows one exchange's pair list as a TabLayout over a ViewPager, with one
 * PlatformQuotationFragment page per quote tab. The exchange id comes from the constructor, or
 * from the "EXCHANGE_ID" argument in getParams when the no-argument constructor was used.
 * initializeFragmentData fetches the pair tabs. On success, initPairTabs puts an all-pairs tab
 * with quote id "0" in front, refills the page and title lists, and either builds the pager
 * adapter or notifies the one it already has. The page-change and tab-selection callbacks have
 * empty bodies.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.quotation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.data.source.model.ExchangePairTab;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairTabsWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapterNoTabAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatformQuotationViewpagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        TabLayout.BaseOnTabSelectedListener {

    /**
     * Bound to the layout's tab layout by PlatformQuotationViewpagerFragment_ViewBinding.
     */
    @BindView(R.id.tl_total_pair_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.platform_viewpager)
    ViewPager mViewpager;
    /**
     * Index i holds the page for the tab whose title is at index i of mTitleList; both lists are
     * cleared and refilled in place, never replaced.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Null until the first successful tab load; after that it is reused.
     */
    private BaseFragmentPagerAdapterNoTabAdapter mAdapter;
    private int mExchangeId;

    public PlatformQuotationViewpagerFragment(int exchangeId) {
        mExchangeId = exchangeId;
        // Putting the id in the arguments lets an instance made with the no-argument constructor
        // recover it in getParams.
        setArguments(BundleBuilder.create().putInt("EXCHANGE_ID", exchangeId).build());
    }

    /**
     * Leaves mExchangeId at 0 until getParams reads it from the arguments.
     */
    public PlatformQuotationViewpagerFragment() {
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without arguments the id stays 0.
        if (getArguments() != null) {
            mExchangeId = getArguments().getInt("EXCHANGE_ID");
        }
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // The tab fetch starts when fragment data is initialised, not when a page is shown.
        getPairTab();
    }

    public void getPairTab() {
        WrapDataRepositoryFactory.getCoinDataSource(getContext()).fetchExchangePairTab(mExchangeId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<ExchangePairWrap>(getContext()) {
                    @Override
                    protected void onSuccess(ExchangePairWrap data) {
                       initPairTabs(data);
                    }

                    @Override
                    protected void onFailure() {
                        // On failure no tabs are built, so the pager keeps whatever pages it had
                        // before.
                        super.onFailure();
                    }
                });

    }

    private void initPairTabs(ExchangePairWrap exchangePairWrap) {
        // The list returned by getTabs is changed in place by the insertion below.
        List<ExchangePairTabsWrap> tabsWraps = exchangePairWrap.getTabs();
        ExchangePairTabsWrap totalWrap = new ExchangePairTabsWrap(new ExchangePairTab());
        // The extra first tab uses quote id "0" and the label for all pairs.
        totalWrap.setQuoteId("0");
        totalWrap.setPairName("全部");
        tabsWraps.add(0, totalWrap);
        // Clearing first stops a repeated load from adding duplicate pages and titles.
        mFragmentList.clear();
        mTitleList.clear();
        for (int i = 0; i < tabsWraps.size(); i++) {
            // Each page is given this exchange's id and its own tab's quote id.
            mFragmentList.add(new PlatformQuotationFragment(mExchangeId, tabsWraps.get(i).getQuoteId()));
            mTitleList.add(tabsWraps.get(i).getPairName());
        }
        // Only the first load wires up the pager, its listeners and the tab strip;
        // setupWithViewPager builds the tabs from the adapter.
        if (mAdapter == null) {
            mAdapter = new BaseFragmentPagerAdapterNoTabAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
            mViewpager.setAdapter(mAdapter);
            mViewpager.addOnPageChangeListener(this);
            mTabLayout.setupWithViewPager(mViewpager);
            mTabLayout.addOnTabSelectedListener(this);
        } else {
            // Later loads refill the same lists and only notify the existing adapter.
            mAdapter.notifyDataSetChanged();
        }
        // With six or more tabs, half are kept off screen: 8 tabs keep 4, 7 tabs keep 3. With
        // fewer tabs, for example 5, the limit equals the tab count.
        if (tabsWraps.size() >= 6) {
            mViewpager.setOffscreenPageLimit(tabsWraps.size() / 2);
        } else {
            mViewpager.setOffscreenPageLimit(tabsWraps.size());
        }
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platform_quatation_viewpager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Notified before the view is built again, since the adapter can outlive an earlier view.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroy() {
        // The existing adapter is notified once more before the base destroy runs.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }
}
