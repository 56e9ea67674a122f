/*
 * Shows the hot-ranked news list with IndexNewsTimelineAdapter, with every tag hidden, and loads
 * its pages through NewsHotRankPresenter. After each refresh finishes, it stores the adapter and
 * asks the presenter for an ad banner at position "9". The presenter returns the banner through
 * fetchAdsBannerSuccess, which puts it into the adapter data as an extra NewsWrap. Other code can
 * also ask the fragment to scroll to the top and refresh, or to redraw its current rows.
 */
package com.garvoria.hold.ui.module.main.news.timeline.hot_rank;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualNotifyDataSetChangeCallback;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualRefreshCallback;
import com.garvoria.hold.ui.module.news_feed.IndexNewsTimelineAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.NewsFeedShowTagStrategy;

import java.util.List;

public class NewsHotRankFragment extends FirstLoadCacheBaseListFragment<NewsWrap> implements OnManualRefreshCallback, OnManualNotifyDataSetChangeCallback,NewsHotRankView<List<NewsWrap>>{

    /**
     * Set in onRefreshDone before the banner request is made, so fetchAdsBannerSuccess works on
     * the same adapter that holds the refreshed rows.
     */
    private BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> recyclerViewAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_no_refresh_and_loadmore;
    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new IndexNewsTimelineAdapter(NewsFeedShowTagStrategy.HIDE_ALL);
    }

    @Override
    protected boolean needSetItemClickListeners() {
        return false;
    }

    @Override
    public String providerScreenName() {
        return "FeedHotList";
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap> createPresenter() {
        return new NewsHotRankPresenter(getContext());
    }

    @Override
    public void onManualRefresh() {
        RecyclerView rv = getRecyclerView();
        if (null != rv) {
            // Jumps to the first row before the reload starts, so the refreshed list is seen from
            // its top.
            rv.scrollToPosition(0);
        }
        getPresenter().refresh();
    }

    @Override
    public void onManualNotifyDataSetChange() {
        RecyclerView recyclerView = getRecyclerView();

        if (recyclerView == null) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter == null) {
            return;
        }

        // Redraws the rows the adapter already holds and loads nothing; it returns quietly while
        // the view or its adapter is not yet set up.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<NewsWrap> newsWraps) {
        super.onRefreshDone(throwable, newsWraps);
        recyclerViewAdapter = getRecyclerViewAdapter();
        if (null == recyclerViewAdapter)
            return;
        // The banner is requested only after a refresh and only while an adapter exists, so it
        // goes into the newly loaded data.
        getPresenter().getAdsBanner("9");

    }

    @Override
    public NewsHotRankPresenter getPresenter() {
        // The cast holds because createPresenter always builds a NewsHotRankPresenter.
        return (NewsHotRankPresenter) super.getPresenter();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void fetchAdsBannerSuccess(AdsBannerWrap adsBannerWrap) {

        // An empty ad list leaves the news rows unchanged.
        if (adsBannerWrap.getAdsList().size() == 0)
            return;

        if (recyclerViewAdapter != null) recyclerViewAdapter.removeAllHeaderView();

        NewsWrap newsWrap = new NewsWrap(null);
        newsWrap.setmAdsBannerWrap(adsBannerWrap);
        //添加到第几条的位置
        List<NewsWrap> data = recyclerViewAdapter.getData();
        // The banner goes in as the fourth row, or at the end of a shorter list: with 10 items it
        // lands at index 3, and with 2 items at index 2.
        data.add(Math.min(3, data.size()), newsWrap);

        // The data list was changed in place, so the whole list is redrawn.
        recyclerViewAdapter.notifyDataSetChanged();
    }
}
