/*
 * Shows a news-flash feed for one fixed topic tag as a paged list: the base list fragment drives
 * the presenter created here and binds its results to a timeline adapter that hides every tag. The
 * host screen can call the two manual callbacks to jump to the top and reload, or just to redraw
 * the rows it already has.
 */
package com.garvoria.hold.ui.module.main.news.timeline.news_flash;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualNotifyDataSetChangeCallback;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualRefreshCallback;
import com.garvoria.hold.ui.module.news_feed.IndexNewsTimelineAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.NewsFeedShowTagStrategy;

public class NewsFlashFragment extends FirstLoadCacheBaseListFragment<NewsWrap> implements OnManualRefreshCallback, OnManualNotifyDataSetChangeCallback {

    /**
     * Topic tag passed to the presenter and sent with every request; changing it changes which
     * feed this screen loads.
     */
    private static final String NEWS_FLASH_TOPIC_ID = "27";

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap> createPresenter() {
        return new NewsFlashPresenter(getContext(), NEWS_FLASH_TOPIC_ID);
    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new IndexNewsTimelineAdapter(NewsFeedShowTagStrategy.HIDE_ALL);
    }

    /**
     * Exchange pair results are part of the view contract, but this screen does nothing with them.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePair) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_no_refresh_and_loadmore;
    }

    @Override
    public String providerScreenName() {
        return "FeedNewsFlash";
    }

    /**
     * Scrolls first so the reloaded first page is seen from the top; the scroll is skipped when
     * the list view does not exist yet, but the refresh still runs.
     */
    @Override
    public void onManualRefresh() {
        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        getPresenter().refresh();
    }


    /**
     * Redraws every row from the adapter's current data without fetching anything; it returns
     * quietly before the view exists or before an adapter is attached.
     */
    @Override
    public void onManualNotifyDataSetChange() {
        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean needSetItemClickListeners() {
        return false;
    }
}
