/*
 * Hosts one tab per dex category. The presenter fetches the category list when fragment data is
 * initialised. setDexType turns each category into a Tab whose page is a DexListFragment, with
 * that category passed as an argument. A failed fetch shows the loading-failure text, and tapping
 * that text repeats the fetch. The presenter is attached to this view in onCreate, then detached
 * and dropped in onDestroy.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class DexFragment extends BaseFragment implements DexView {

    @BindView(R.id.platform_tab)
    TabLayout mPlatformTab;
    @BindView(R.id.platform_viewpager)
    ViewPager mPlatformViewpager;
    @BindView(R.id.tv_loading_failure)
    TextView mTvLoadingFailure;
    private DexPresenter mPresenter;
    private List<Tab> mTabs = new ArrayList<>();
    private BaseFragmentPagerAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DexPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dex;
    }

    @Override
    protected void initializeFragmentData() {
        // Starts the category fetch; the result comes back through setDexType on success or
        // loadEmtry on failure.
        mPresenter.getDexType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against mPresenter having already been cleared, since it is set to null below.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @OnClick(R.id.tv_loading_failure)
    public void onViewClicked() {
        // Retries the same category fetch after a failure made the failure text visible.
        mPresenter.getDexType();
    }

    @Override
    public void setDexType(List<RecommendCoinListCategory> typeModels) {
        // Hides any earlier failure message before the tabs are rebuilt from the new list.
        mTvLoadingFailure.setVisibility(View.GONE);
        mTabs.clear();

        // Tab index follows list order, so the first category becomes index 0 and the last becomes
        // size minus one.
        for (int i = 0; i < typeModels.size(); i++) {
            mTabs.add(createTab(i, typeModels.get(i)));
        }

        // The adapter and the TabLayout link are created only on the first successful load. Later
        // loads, such as one after a retry, reuse them and only signal the change.
        if (mAdapter == null) {
            mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), getContext(), mTabs);
            mPlatformViewpager.setAdapter(mAdapter);
            mPlatformTab.setupWithViewPager(mPlatformViewpager);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadEmtry() {
        mTvLoadingFailure.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a tab titled with the category name whose page is a DexListFragment. The category
     * goes in as a Parcelable under the key that DexListFragment.getParams reads back.
     */
    private Tab createTab(final int index, final RecommendCoinListCategory type) {
        return new Tab() {
            @Override
            public int getIndex() {
                return index;
            }

            @Override
            public String getFragmentTabName() {
                return type.getName();
            }

            @Override
            public String getFragmentClassName() {
                return DexListFragment.class.getName();
            }

            @Override
            public Bundle getArguments() {
                return BundleBuilder.create()
                    .putParcelable("RECOMMEND_COINS_CATEGORY", type)
                    .build();
            }
        };
    }

    @Override
    public String providerScreenName() {
        return "Dex";
    }
}
