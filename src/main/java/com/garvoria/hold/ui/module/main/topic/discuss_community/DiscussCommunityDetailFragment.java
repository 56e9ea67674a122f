/*
 * Shows one topic's community as a row of tabs over a pager of topic pages. getParams reads the
 * topic id from the arguments, and initializeFragmentData passes it to the presenter to fetch the
 * tab list, so the id must be read first. When the list arrives, fetchCommunityTabsSuccess builds
 * one child page per entry and opens the page whose id matches the requested topic. From then on,
 * page changes keep the share button and the tab colours in step with the page on screen. Share
 * clicks go to that page when it implements OnShareListener.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.CommunityTabWrap;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.DiscussTopicDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.PublicDiscussDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscussCommunityDetailFragment extends BaseFragment
        implements DiscussCommunityDetailView, ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {

    /**
     * Of these codes only TYPE_PUBLIC_DISCUSS changes behaviour here: getTab maps it to the public
     * discussion page, and every other value, unknown ones included, to the topic detail page.
     */
    public static final int TYPE_COMMON_TOPIC = 1; //普通议题
    public static final int TYPE_DISCUSS_TOPIC = 2; //讨论区普通议题
    public static final int TYPE_PAY_FOR_ANALYSIS_TOPIC = 3; //深度解读议题
    public static final int TYPE_PUBLIC_DISCUSS = 4; //公共讨论区议题

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    /**
     * Lives from onCreate to onDestroy; after onDestroy it is null, so callers past that point
     * must not use it.
     */
    private DiscussCommunityDetailPresenter mDiscussCommunityDetailPresenter;

    private String mTopicId;
    /**
     * Stays null until the tab list arrives, which is why the screen name, share and page-selected
     * paths check it first.
     */
    private BaseFragmentPagerAdapter mPagerAdapter;
    /**
     * Only stored and returned through the getter and setter; nothing in this class reads it.
     */
    private String mPayForAnalysisId;

    /**
     * The id goes under "TOPIC_ID", the same key getParams reads back and each tab passes to its
     * own page.
     */
    public static void launch(Context context, String topicId) {
        StartActivityTools.launchNoHaveTitle(context, DiscussCommunityDetailFragment.class, BundleBuilder.create()
                .putString("TOPIC_ID", topicId).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attaching right after construction routes the fetch callbacks to this fragment.
        mDiscussCommunityDetailPresenter = new DiscussCommunityDetailPresenter(getContext());
        mDiscussCommunityDetailPresenter.attachView(this);
    }

    @Override
    protected void initializeFragmentData() {
        mDiscussCommunityDetailPresenter.fetchCommunityTabs(mTopicId);
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy do nothing instead of detaching twice.
        if (mDiscussCommunityDetailPresenter != null) {
            mDiscussCommunityDetailPresenter.detachView();
            mDiscussCommunityDetailPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discuss_community_detail;
    }

    @Override
    protected void getParams() {
        // With no arguments or no id the host is closed and mTopicId stays null, so nothing may
        // rely on it after this branch.
        if (getArguments() == null || !getArguments().containsKey("TOPIC_ID")) {
            getActivityEx().errorForcedFinish();
            return;
        }

        mTopicId = getArguments().getString("TOPIC_ID");
    }

    @Override
    public void onDestroyView() {
        // Drops the tab listener added in initOtherViews, so it does not outlive the views.
        mTlTabs.removeOnTabSelectedListener(this);
        super.onDestroyView();
    }

    @Override
    protected void initOtherViews(View root) {
        // Page changes drive share visibility and the analytics event, while tab selection drives
        // the colours of the custom tab views.
        mVpPager.addOnPageChangeListener(this);
        mTlTabs.setupWithViewPager(mVpPager);
        mTlTabs.addOnTabSelectedListener(this);
    }

    @Override
    public String providerScreenName() {
        // Before the tabs load there is no page to name; afterwards the name comes from whichever
        // page is on screen.
        if(mPagerAdapter == null){
            return null;
        }

        Fragment fragment = mPagerAdapter.getFragment(mVpPager.getCurrentItem());
        return fragment instanceof BaseFragment ? ((BaseFragment) fragment).providerScreenName() : null;
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        getActivityEx().finish();
    }

    @OnClick(R.id.iv_share)
    public void onShare() {
        // Clicks before the tabs load do nothing.
        if (mPagerAdapter != null && mVpPager != null) {
            Fragment fragment = mPagerAdapter.getFragment(mVpPager.getCurrentItem());
            if (fragment instanceof OnShareListener) {
                ((OnShareListener) fragment).onShare();
            }
        }
    }

    public PublicDiscussDetailFragment getPublicDiscussFragment() {
        // Needs the tabs to be loaded, since it reads mPagerAdapter without a check. It matches
        // the exact class, so subclasses are not returned, and the first match wins.
        List<Fragment> fragments = mPagerAdapter.getFragments();
        for (Fragment fragment : fragments) {
            Class<?> cls = fragment.getClass();
            if (PublicDiscussDetailFragment.class == cls) {
                return (PublicDiscussDetailFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void fetchCommunityTabsStart() {

    }

    @Override
    public void fetchCommunityTabsSuccess(List<CommunityTabWrap> tabWrapList) {
        List<Tab> tabs = new ArrayList<>();
        int currentItem = 0;
        // Picks the start page by topic id. For ids [A, B, C] and mTopicId B, currentItem ends as
        // 1. With no match it stays 0, and with duplicate ids the last match wins.
        for (int i = 0; i < tabWrapList.size(); i++) {
            CommunityTabWrap tabWrap = tabWrapList.get(i);
            if (mTopicId.equals(tabWrap.getTopicId())) {
                currentItem = i;
            }

            tabs.add(getTab(i, tabWrap.getTopicId(), tabWrap.getTopicTitle(), tabWrap.getTopicType()));
        }

        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), getContext(), tabs);
        // A limit equal to the page count keeps every page alive, so switching tabs never rebuilds
        // a page.
        mVpPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mVpPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTlTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(tabs.get(i)));
                // Only tab 0 is drawn as selected here. If setCurrentItem then moves to another
                // page, the tab listeners recolour the old and new tabs.
                onChangeTabViewSelector(tab, i == 0);
            }
        }
        mVpPager.setCurrentItem(currentItem);

        // Needed because onPageSelected does not fire when the start page stays at 0.
        onChangeShareViewVisible();
    }

    @Override
    public void fetchCommunityTabsFailure() {
        // A failed fetch closes the host instead of showing an empty pager.
        getActivityEx().errorForcedFinish();
    }

    private View getTabView(Tab tab) {
        // Inflated without a parent, so the wrap_content layout params have to be set by hand.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_discuss_community_detail_tab, null);
        tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        tvTitle.setText(tab.getFragmentTabName());
        return tabView;
    }

    private void onChangeTabViewSelector(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setTextColor(selected ? getResources().getColor(R.color._3f67ff) : getResources().getColor(R.color._1A244F));
        // INVISIBLE rather than GONE keeps the divider's space, so tabs don't change size when
        // selected.
        customView.findViewById(R.id.view_divider).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public DiscussTopicDetailFragment getDiscussTopicFragment() {
        // The page on screen, whose rows the user acts on; every tab but type 4 is such a page.
        Fragment fragment = mPagerAdapter.getFragment(mVpPager.getCurrentItem());
        // An exact class match, so the result is null while the public discussion page is showing.
        if (fragment != null && DiscussTopicDetailFragment.class == fragment.getClass()) {
            return (DiscussTopicDetailFragment) fragment;
        }
        return null;
    }

    private void onChangeShareViewVisible() {
        // The share button shows only while a topic detail page is on screen, the kind of page
        // that may implement OnShareListener.
        if (mPagerAdapter == null) {
            mIvShare.setVisibility(View.INVISIBLE);
        } else {
            Fragment fragment = mPagerAdapter.getFragment(mVpPager.getCurrentItem());
            if (fragment != null && fragment.getClass() == DiscussTopicDetailFragment.class) {
                mIvShare.setVisibility(View.VISIBLE);
            } else {
                mIvShare.setVisibility(View.INVISIBLE);
            }
        }
    }

    public String getPayForAnalysisId() {
        return mPayForAnalysisId;
    }

    public void setPayForAnalysisId(String payForAnalysisId) {
        mPayForAnalysisId = payForAnalysisId;
    }

    /**
     * Each page gets its own tab's topic id, not mTopicId, so every tab loads its own topic.
     */
    private Tab getTab(final int index, final String topicId, final String topicName, final int topicType) {
        return new Tab() {

            @Override
            public int getIndex() {
                return index;
            }

            @Override
            public String getFragmentTabName() {
                return topicName;
            }

            @Override
            public String getFragmentClassName() {
                return topicType == TYPE_PUBLIC_DISCUSS ? PublicDiscussDetailFragment.class.getName() : DiscussTopicDetailFragment.class.getName();
            }

            @Override
            public Bundle getArguments() {
                return BundleBuilder.create().putString("TOPIC_ID", topicId).build();
            }
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        onChangeShareViewVisible();

        // Logs the title of the newly selected page; skipped before the adapter exists.
        if(mPagerAdapter != null){
            event("fenxibaoHotFilter", createEventParamsBuilder().put("position", "titleBar").put("operationType", mPagerAdapter.getPageTitle(position)).build());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selection recolours the title and shows the divider; onTabUnselected reverses both.
        onChangeTabViewSelector(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onChangeTabViewSelector(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public interface OnShareListener {
        void onShare();
    }
}
