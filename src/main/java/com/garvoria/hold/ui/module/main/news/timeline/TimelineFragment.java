/*
 * Hosts the news timeline screen: a header of topic tags, a search box whose hint comes from the
 * first ad banner, a two-tab follow section, and a pager of two news feeds under a pull-to-refresh
 * root. TimelinePresenter does the loading and answers through TimelineView, and the fragment
 * turns those answers into adapter data, visibility changes and child-feed refreshes. Login,
 * logout and refresh events set mNeedRefresh, and autoRefresh turns that flag into one uncached
 * header load, either at once or on the next resume or visible call. A pull reloads header, banner
 * and follow section unless a header load is still running.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.event.RefreshCommunityEvent;
import com.garvoria.hold.data.event.RefreshNewsEvent;
import com.garvoria.hold.data.event.ToFirmOfferEvent;
import com.garvoria.hold.data.source.model.HomeShowBean;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.community.create_post.CreatePostFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.news.timeline.adapter.HomeFollowAdapter;
import com.garvoria.hold.ui.module.main.news.timeline.adapter.TimeLineTopAdapter;
import com.garvoria.hold.ui.module.main.news.timeline.header.NoticeHolder;
import com.garvoria.hold.ui.module.main.news.timeline.news_flash.NewsFlashFragment;
import com.garvoria.hold.ui.module.main.news.timeline.recommend.NewsRecommendFragment;
import com.garvoria.hold.ui.module.main.search.SearchActivitry;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.RefreshHeaderView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TimelineFragment extends BaseFragment implements TimelineView, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ll_header_card)
    LinearLayout mLlHeaderCard;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.vp_pager)
    ViewPager2 mVpPager;
    @BindView(R.id.rhv_loading)
    RefreshHeaderView mRhvLoading;
    @BindView(R.id.srl_root)
    HoldRefreshLayout mSrlRoot;
    @BindView(R.id.iv_create_post)
    ImageView mIvCreatePost;
    @BindView(R.id.et_search_coin)
    EditText mEdSearch;
    @BindView(R.id.group_follow)
    Group mGroupFollow;
    @BindView(R.id.tl_follow)
    TabLayout mTlFollow;
    @BindView(R.id.rv_follow)
    RecyclerView mRvFollow;

    private TimeLineTopAdapter mTopAdapter;
    private TimelinePresenter mTimelinePresenter;
    private HomeFollowAdapter mFollowAdapter;
    private NoticeHolder mNoticeHolder;
    /**
     * Set by the bus events and cleared by autoRefresh when it starts an uncached header load, so
     * several events before one resume lead to a single load.
     */
    private boolean mNeedRefresh = false;
    /**
     * Pages for the pager, in the same order as IndexNewsTabs, because tab titles and the loading
     * header text are looked up by position in IndexNewsTabs.values().
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Last follow-section data from showHomeFollow; showFollowData reads one of its two lists
     * whenever the follow tab changes.
     */
    HomeShowBean mHomeShowBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy, which outlasts the bound views, so its
        // callbacks can arrive while view fields are null.
        mTimelinePresenter = new TimelinePresenter(getContext());
        mTimelinePresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a refresh queued by an event while the fragment was in the background, then lets
        // the notice header decide whether to show.
        autoRefresh();
        autoChangeStateView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        autoRefresh();
        autoChangeStateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Nulling the presenter makes autoRefresh do nothing for events delivered after destroy.
        if (mTimelinePresenter != null) {
            mTimelinePresenter.detachView();
            mTimelinePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // The first header load reads from cache; the presenter then calls fetchNewHeaderCardData,
        // so cached tags show first and network tags replace them.
        mTimelinePresenter.fetchHeaderCardData(ApiCacheManager.NeedUseCache.USE_CACHE);
        mTimelinePresenter.getAdsBanner("6");
        mTimelinePresenter.getHomeFollowShow();
    }

    @Override
    protected void initOtherViews(View rootView) {
        mSrlRoot.setOnRefreshListener(this);
        mNoticeHolder = new NoticeHolder(rootView);
        // Clearing first keeps the list at two entries if the views are set up again for the same
        // fragment instance.
        mFragments.clear();
        mFragments.add(new NewsRecommendFragment());
        mFragments.add(new NewsFlashFragment());
        // The adapter returns the instances held in mFragments rather than new ones, so the loops
        // over mFragments reach the pages actually shown.
        mVpPager.setAdapter(new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        // A limit equal to the tab count keeps every page alive offscreen, so each keeps its view
        // and state when swiped away.
        mVpPager.setOffscreenPageLimit(IndexNewsTabs.values().length);
        mVpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mRhvLoading.setRefreshedAfterContent(IndexNewsTabs.values()[position].getRefreshedAfterText());
            }
        });
        new TabLayoutMediator(mTlTabs, mVpPager, (tab, position) -> tab.setText(IndexNewsTabs.values()[position].getFragmentTabNameResId())).attach();

        mRvFollow.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mFollowAdapter = new HomeFollowAdapter();
        mFollowAdapter.bindToRecyclerView(mRvFollow);
        mFollowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opening a trader's detail needs a login; without one the login screen opens and the
            // clicked item is not kept.
            if (UserLoader.isLogin(getContext())) {
                HomeShowBean.FollowBean followBean = mFollowAdapter.getItem(position);
                FirmOfferDetailActivity.launch(getContext(), followBean.getUserId(), followBean.getExchangeApiId(), 0);
            } else {
                LoginFragment.launch(getContext());
            }
        });

        // Only selection matters: switching tabs swaps the grid between the follow list and the
        // firm offer list.
        mTlFollow.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFollowData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public String providerScreenName() {
        // Delegates to the page currently shown, so every entry in mFragments must be a
        // BaseFragment; the fixed name is used only when the list is empty.
        if (mFragments != null && mFragments.size() > 0) {
            return ((BaseFragment) mFragments.get(mVpPager.getCurrentItem())).providerScreenName();
        } else {
            return "Feed";
        }
    }

    @OnClick(R.id.et_search_coin)
    void onAddHoldCoin() {
        SearchActivitry.launch(getContext());
    }

    @OnClick(R.id.tv_more_follow)
    public void toFollow() {
        Bus.post(ToFirmOfferEvent.class);
    }


    @Override
    public void fetchHeaderCardDataSuccess() {
        // Bound views can be null here because the presenter may answer after unbind; both
        // outcomes empty the header card container.
        if (mLlHeaderCard != null) {
            mLlHeaderCard.removeAllViews();
        }
        if (mVpPager != null) {
            // A successful header load also tells each page implementing OnManualRefreshCallback
            // to reload, so one pull refreshes header and feeds together.
            for (Fragment fragment : mFragments) {
                if (fragment instanceof OnManualRefreshCallback) {
                    ((OnManualRefreshCallback) fragment).onManualRefresh();
                }
            }
        }
        refreshFinish();
    }

    @Override
    public void fetchHeaderCardDataFailure() {
        if (mLlHeaderCard != null) {
            mLlHeaderCard.removeAllViews();
        }
        refreshFinish();
    }

    /**
     * Posting runs finishRefresh on the main thread after pending view work, and the argument
     * delays closing the header by 500 ms.
     */
    private void refreshFinish() {
        if (mSrlRoot == null) {
            return;
        }
        mSrlRoot.post(new Runnable() {
            @Override
            public void run() {
                mSrlRoot.finishRefresh(500);
            }
        });
    }

    @Override
    public void fetchNewHeaderCardData() {
        // Called by the presenter after a cached pass; only header data is reloaded here, not the
        // banner or follow section.
        mTimelinePresenter.fetchHeaderCardData(ApiCacheManager.NeedUseCache.NO_USE_CACHE);
    }

    @Override
    public void fetchTopicTagsSuccess(List<TopicTagWrap> topicTagWrapList) {
        // The adapter and its two-column grid are built on the first tag list and again when the
        // view is recreated. Other lists only replace the data.
        if (mTopAdapter == null || (mRvTop != null && mRvTop.getAdapter() != mTopAdapter)) {
            mTopAdapter = new TimeLineTopAdapter();
            mRvTop.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mTopAdapter.bindToRecyclerView(mRvTop);
            mTopAdapter.setOnItemClickListener(this);
        }
        mTopAdapter.setNewData(topicTagWrapList);
    }


    /**
     * 顶部 Tag 点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item at the clicked position is ignored instead of jumping to an empty route.
        TopicTagWrap topicTagWrap = mTopAdapter.getItem(position);
        if (topicTagWrap != null) {
            JumpUtils.jump(getContext(), topicTagWrap.getJumpUrl());
        }
    }

    @Override
    public void fetchAdsBannerSuccess(AdsBannerWrap wrap) {
        try {
            // Only the first ad's title is used, as the search hint; an empty list leaves the hint
            // unchanged, and any exception here is swallowed.
            if (wrap.getAdsList().size() != 0) {
                mEdSearch.setHint(wrap.getAdsList().get(0).getTitle());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showHomeFollow(HomeShowBean bean) {
        // The group is shown before data is set; showFollowData then fills the grid for whichever
        // follow tab is selected.
        mGroupFollow.setVisibility(View.VISIBLE);
        mHomeShowBean = bean;
        showFollowData();
    }

    @Override
    public void hideHomeFollow() {
        mGroupFollow.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // While a header load runs, a pull does nothing, and the running load's callbacks finish
        // the refresh layout.
        if (mTimelinePresenter.isBusy()) {
            return;
        }
        mTimelinePresenter.fetchHeaderCardData(ApiCacheManager.NeedUseCache.NO_USE_CACHE);
        mTimelinePresenter.getAdsBanner("6");
        mTimelinePresenter.getHomeFollowShow();

    }


    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        // A login change reloads the header at once if the presenter still exists.
        mNeedRefresh = true;
        autoRefresh();
    }

    private void autoRefresh() {
        if (mNeedRefresh && mTimelinePresenter != null) {
            mNeedRefresh = false;
            mTimelinePresenter.fetchHeaderCardData(ApiCacheManager.NeedUseCache.NO_USE_CACHE);
        }
    }

    @Subscribe
    public void onEvent(LoggedOutSuccessEvent event) {
        mNeedRefresh = true;
        autoRefresh();
    }

    @Subscribe
    public void onEvent(RefreshNewsEvent event) {
        mNeedRefresh = true;
        // A non-forced refresh only sets the flag, so the load waits for the next onResume or
        // onVisible.
        if (event.isForceRefresh()) {
            autoRefresh();
        }
    }

    @Subscribe
    public void onEvent(RefreshCommunityEvent event) {
        mNeedRefresh = true;
        autoRefresh();
    }

    @Subscribe
    public void onEvent(ChangeCurrencyOrRfColorEvent event) {
        // A currency or color change doesn't refetch; pages implementing
        // OnManualNotifyDataSetChangeCallback redraw the data they already hold.
        if (mVpPager != null) {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof OnManualNotifyDataSetChangeCallback) {
                    ((OnManualNotifyDataSetChangeCallback) fragment).onManualNotifyDataSetChange();
                }
            }
        }
    }

    @OnClick(R.id.iv_create_post)
    public void onCreatePost() {
        CreatePostFragment.launchToCreateDefaultTag(getContext(), "home");
    }

    private void showFollowData() {
        // Tab 0 shows the follow list in follow mode, any other tab the firm offer list; both read
        // mHomeShowBean, which showHomeFollow sets before calling here.
        if (mTlFollow.getSelectedTabPosition() == 0) {
            mFollowAdapter.setFollow(true);
            mFollowAdapter.setNewData(mHomeShowBean.getFollowList());
        } else {
            mFollowAdapter.setFollow(false);
            mFollowAdapter.setNewData(mHomeShowBean.getFirmOfferList());
        }
    }

    private void autoChangeStateView() {
        if (mNoticeHolder != null) {
            mNoticeHolder.autoShow(getContext());
        }
    }

}
