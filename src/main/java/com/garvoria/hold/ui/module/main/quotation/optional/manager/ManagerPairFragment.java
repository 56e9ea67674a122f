/*
 * Shows the pair-management screen with one tab per group, and each tab holds a
 * ManagerPairListFragment that gets its group as the "group" parcelable argument. onCreate creates
 * and attaches the presenter, and fragment data initialization asks it for the groups with
 * getOptional(0). The result comes back in loadOptionTab. Tapping the setting view opens the group
 * screen, and when that screen returns with the matching request code the groups are fetched
 * again. A reload refills the existing pager adapter instead of replacing it. onDestroy detaches
 * and clears the presenter.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.IntentExtra;
import com.garvoria.hold.common.mvp.presenter.GetOptionalPresenter;
import com.garvoria.hold.common.mvp.view.GetOptionalView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.SortFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.optional.manager.group.ManagerGroupFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagerPairFragment extends BaseFragment implements GetOptionalView {

    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Opens this fragment inside the basic title-bar host activity, with the screen title and no
     * extra arguments.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, ManagerPairFragment.class, "自选管理",null);
    }

    private GetOptionalPresenter mPresenter;
    private SortFragmentPagerAdapter mFragmentAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_pair;
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // Needs mPresenter to be built and attached in onCreate already; the groups come back
        // later through loadOptionTab.
        mPresenter.getOptional(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new GetOptionalPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        // Narrows the host to BasicTitleBarFragmentActivity, the kind of host that launch starts;
        // any other host would throw ClassCastException here.
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated call harmless, and the view is detached before the
        // reference is dropped.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void loadOptionTab(List<ExchangeOptionaBean> list) {
        // Titles and fragments are filled in the same order, so tab i shows the name of the group
        // whose fragment sits at index i; an empty list gives no tabs.
        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        for (ExchangeOptionaBean optionaBean: list) {
            mTitles.add(optionaBean.getName());
            ManagerPairListFragment fragment = new ManagerPairListFragment();
            fragment.setArguments(BundleBuilder.create().putParcelable("group",optionaBean).build());
            mFragments.add(fragment);
        }
        // The first result creates the adapter and wires the tab layout to the pager once. Later
        // reloads, such as the one after onActivityResult, only swap in new fragments and titles,
        // so the pager and tabs stay bound.
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new SortFragmentPagerAdapter(getChildFragmentManager(),mTitles,mFragments);
            mViewPager.setAdapter(mFragmentAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            mFragmentAdapter.setFragments(mFragments,mTitles);
        }
    }

    @Override
    public String providerScreenName() {
        return "自选管理";
    }

    @OnClick(R.id.tv_setting)
    public void onViewClicked() {
        // Opens the group screen from this fragment; onActivityResult reloads the tabs when a
        // result with TO_MANAGER_GROUP arrives.
        ManagerGroupFragment.launch(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Group management screen returned; reload the tabs
        if (requestCode == IntentExtra.TO_MANAGER_GROUP) {
            // The result code is not checked, so a cancelled return also triggers a reload.
            mPresenter.getOptional(0);
        }
    }
}
