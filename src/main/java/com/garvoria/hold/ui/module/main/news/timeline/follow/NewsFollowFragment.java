/*
 * Shows the follow news feed, backed by NewsFollowPresenter and an IndexNewsTimelineAdapter that
 * shows all tags. The empty view carries a login button. After each refresh, onRefreshDone
 * rewrites the empty text and shows or hides that button by login state. Through onManualRefresh
 * the feed jumps to the top and reloads. Through onManualNotifyDataSetChange the current items are
 * redrawn without a new request. The exchange pair callbacks do nothing.
 */
package com.garvoria.hold.ui.module.main.news.timeline.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.main.news.timeline.IndexNewsTabs;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualNotifyDataSetChangeCallback;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualRefreshCallback;
import com.garvoria.hold.ui.module.news_feed.IndexNewsTimelineAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.NewsFeedShowTagStrategy;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.List;

/**
 * 资讯时间轴 -> 关注
 */

public class NewsFollowFragment extends FirstLoadCacheBaseListFragment<NewsWrap> implements OnManualRefreshCallback, OnManualNotifyDataSetChangeCallback {


    @Override
    public NewsFollowPresenter getPresenter() {
        // The cast holds because createPresenter builds a NewsFollowPresenter.
        return (NewsFollowPresenter) super.getPresenter();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap> createPresenter() {
        return new NewsFollowPresenter(getContext());
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangeDetailPair) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new IndexNewsTimelineAdapter(NewsFeedShowTagStrategy.SHOW_ALL);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_no_refresh_and_loadmore;
    }

    @Override
    protected boolean needSetItemClickListeners() {
        return false;
    }

    @Override
    protected View createEmptyViewComponent(View baseView) {
        // Inflated with no parent. onRefreshDone later fetches it back through
        // adapter.getEmptyView.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_index_follow, null);
        emptyView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feed event is logged before the login screen opens.
                event("feedtabOperation",
                        createEventParamsBuilder().put(IndexNewsTabs.FOLLOW.getEventValue(), "to_login").build());
                // The login screen is launched with the clicked view's context.
                LoginFragment.launch(v.getContext());
            }
        });
        return emptyView;
    }

    @Override
    public void onRefreshDone(Throwable error, List<NewsWrap> newDataList) {
        // The base runs first so the list and empty view are updated before the empty text is
        // changed.
        super.onRefreshDone(error, newDataList);

        BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            // Without an adapter there is no empty view to update.
            return;
        }

        // The lookups below rely on this being the view from createEmptyViewComponent, which holds
        // tv_empty_text and btn_login.
        View emptyView = adapter.getEmptyView();
        // A logged-in user sees a hint to follow coins or analysts and no button. Anyone else sees
        // a not-logged-in message with the login button shown.
        boolean isLogin = UserLoader.isLogin(getContext());
        if (isLogin) {
            ((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText("您还没有关注任何币种和分析师\n点击分析宝或搜索相关币种进行关注");
            emptyView.findViewById(R.id.btn_login).setVisibility(View.GONE);
        } else {
            ((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText("您还没有登录，无法查看关注内容");
            emptyView.findViewById(R.id.btn_login).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String providerScreenName() {
        return "FeedWatch";
    }

    @Override
    public void onManualRefresh() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Scrolls to the top before reloading so the fresh first page is what comes into view.
            recyclerView.scrollToPosition(0);
        }
        getPresenter().refresh();
    }

    @Override
    public void onManualNotifyDataSetChange() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        // Uses the adapter attached to the RecyclerView and returns quietly if either is missing.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
