/*
 * Shows rank categories as tabs over a view pager, where each page is a RankListFragment that
 * receives its category in its arguments. The fragment creates and attaches a RankPersenter in
 * onCreate and detaches it in onDestroy. It asks the presenter for the categories on the first
 * data initialization and whenever the reload view is tapped. On success it hides the reload view,
 * rebuilds the tab list and creates the pager adapter only once. The category whose sort is
 * "search_hot" gets a custom text tab that is recolored on selection. On failure the reload view
 * is shown.
 */
package com.garvoria.hold.ui.module.main.quotation.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.rank.list.RankListFragment;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements RankView, TabLayout.OnTabSelectedListener {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_loading_failure)
    View mViewReload;
    private BaseFragmentPagerAdapter mAdapter;
    private RankPersenter mPresenter;
    /**
     * The adapter receives this same list instance, so clearing it, refilling it and notifying the
     * adapter updates the pages without building a new adapter.
     */
    private List<Tab> mTabs = new ArrayList<>();
    /**
     * The value -1 means no hot category. Because of the "> 0" checks below, a hot category at
     * index 0 also gets no custom tab.
     */
    private int mHotIndex = -1;
    private TextView mHotTab;

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        mPresenter.getRankListType();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new RankPersenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the view is recreated while the adapter still exists, the adapter is notified so the
        // pager reflects the current tabs.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @OnClick(R.id.ll_loading_failure)
    public void reLoad() {
        mPresenter.getRankListType();
    }

    @Override
    public void fetchRankListSuccess(List<RecommendCoinListCategory> recommendCoinListCategories) {
        mViewReload.setVisibility(View.GONE);

        mTabs.clear();
        // mHotTab is cleared here and set again only in the branch that first creates the adapter.
        mHotTab = null;
        for (int i = 0; i < recommendCoinListCategories.size(); i++) {
            mTabs.add(createTab(i, recommendCoinListCategories.get(i)));
            // If several categories have the sort "search_hot", the last one wins.
            if ("search_hot".equals(recommendCoinListCategories.get(i).getSort())) {
                mHotIndex = i;
            }
        }

        if (mAdapter == null) {
            mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), getContext(), mTabs);
            mViewpager.setAdapter(mAdapter);
            mTabLayout.setupWithViewPager(mViewpager);

            mTabLayout.addOnTabSelectedListener(this);
            // For example, categories [A, search_hot, B] give mHotIndex 1, so tab 1 gets the
            // inflated custom text view showing its category name.
            if (mHotIndex > 0) {
                mHotTab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_layout_rank_type, null);
                mHotTab.setText(recommendCoinListCategories.get(mHotIndex).getName());
                // After setupWithViewPager there is one tab per page, so getTabAt(mHotIndex)
                // refers to the hot category's tab.
                mTabLayout.getTabAt(mHotIndex).setCustomView(mHotTab);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The number of pages kept alive depends on the category count. Eight categories give a
        // limit of 4, while five give 5. With zero categories the requested limit is 0, which
        // ViewPager raises to its minimum of 1.
        if (recommendCoinListCategories.size() >= 6) {
            mViewpager.setOffscreenPageLimit(recommendCoinListCategories.size() / 2);
        } else {
            mViewpager.setOffscreenPageLimit(recommendCoinListCategories.size());
        }
    }

    @Override
    public void fetchRankListFailure() {
        mViewReload.setVisibility(View.VISIBLE);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mHotTab != null && mHotIndex > 0) {
            // The hot tab's text uses one color while it is the selected tab and the other color
            // when another tab is selected.
            mHotTab.setTextColor(ContextCompat.getColor(getContext(), mHotIndex == tab.getPosition() ? R.color._3f67ff : R.color._1A244F));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    /**
     * Each tab's index equals its category's position in the loaded list. Its page is a
     * RankListFragment that receives the category as a parcelable under the
     * RECOMMEND_COINS_CATEGORY key.
     */
    private Tab createTab(final int pagerIndex, final RecommendCoinListCategory recommendCategoryTab) {
        return new Tab() {
            @Override
            public int getIndex() {
                return pagerIndex;
            }

            @Override
            public String getFragmentTabName() {
                return recommendCategoryTab.getName();
            }

            @Override
            public String getFragmentClassName() {
                return RankListFragment.class.getName();
            }

            @Override
            public Bundle getArguments() {
                return BundleBuilder.create()
                        .putParcelable("RECOMMEND_COINS_CATEGORY", recommendCategoryTab)
                        .build();
            }
        };
    }
}
