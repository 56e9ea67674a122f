/*
 * Shows the recommended news feed with two kinds of promotion attached. Each request from its
 * presenter first delivers a top banner, which this fragment adds as the list header or removes,
 * and each successful refresh then asks for an ads item that is inserted as a synthetic first row.
 * When a load-more ends with the presenter reporting no more pages, a tappable footer is added
 * that starts a refresh. The host screen can also force a scroll-to-top refresh or a plain redraw.
 */
package com.garvoria.hold.ui.module.main.news.timeline.recommend;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualNotifyDataSetChangeCallback;
import com.garvoria.hold.ui.module.main.news.timeline.OnManualRefreshCallback;
import com.garvoria.hold.ui.module.main.news.timeline.header.AdBannerViewHolder;
import com.garvoria.hold.ui.module.news_feed.IndexNewsTimelineAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.NewsFeedShowTagStrategy;

import java.util.List;

public class NewsRecommendFragment extends FirstLoadCacheBaseListFragment<NewsWrap> implements OnManualRefreshCallback, OnManualNotifyDataSetChangeCallback, NewsRecommendView<List<NewsWrap>> {

    /**
     * Built the first time the end footer is needed and reused afterwards; its own tap hides it
     * and the next end shows it again.
     */
    private TextView mFooterView;

    /**
     * Header holder for the top banner; null while no banner is shown, and destroyed whenever it
     * is dropped.
     */
    private AdBannerViewHolder mAdBannerViewHolder;
    /**
     * Adapter kept from onRefreshDone and read by fetchAdsBannerSuccess when it inserts the ads
     * row.
     */
    private BaseQuickAdapter<NewsWrap, BaseViewHolder> recyclerViewAdapter;

    @Override
    protected void initOtherViews(View root) {
        super.initOtherViews(root);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap> createPresenter() {
        return new NewsRecommendPresenter(getContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new IndexNewsTimelineAdapter(NewsFeedShowTagStrategy.HIDE_COIN);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePair) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    protected boolean needSetItemClickListeners() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_no_refresh_and_loadmore;
    }

    @Override
    public String providerScreenName() {
        return "FeedRecommendation";
    }

    /**
     * After the base class handles the page, the end footer is added only once the presenter
     * reports that no more pages remain.
     */
    @Override
    public void onLoadMoreDone(Throwable throwable, List<NewsWrap> newsWrapList) {
        super.onLoadMoreDone(throwable, newsWrapList);
        if(getPresenter().isEnd()) {
            addEndFooter();
        }
    }

    /**
     * Narrows the base presenter type so getAdsBanner can be called; the cast holds because
     * createPresenter returns this class.
     */
    @Override
    public NewsRecommendPresenter getPresenter() {
        return (NewsRecommendPresenter)super.getPresenter();
    }

    /**
     * Asks for the ads row only after a refresh that ended without error; the adapter is redrawn
     * in both cases.
     */
    @Override
    public void onRefreshDone(Throwable throwable, List<NewsWrap> newsWrapList) {
        super.onRefreshDone(throwable, newsWrapList);
        recyclerViewAdapter = getRecyclerViewAdapter();
        if(recyclerViewAdapter == null) {
            return;
        }
        if(throwable == null) {
            this.getPresenter().getAdsBanner("4");
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter before each article request. A null banner, or one whose wrapped
     * object is null, removes any header and releases the holder; otherwise a single holder is
     * reused across requests and given the new data.
     */
    @Override
    public void fetchFeedTimelineTopAdBannerInfoSuccess(BannerResourceWrap bannerResource) {
        if(bannerResource == null || bannerResource.isOriginalObjectNull()) {
            if(mAdBannerViewHolder != null) {
                if(getRecyclerViewAdapter() != null) {
                    getRecyclerViewAdapter().removeHeaderView(mAdBannerViewHolder.getItemView());
                }
                mAdBannerViewHolder.onDestroy();
            }
            mAdBannerViewHolder = null;
            return;
        }
        if(mAdBannerViewHolder == null) {
            mAdBannerViewHolder = new AdBannerViewHolder(getContext());
        }

        mAdBannerViewHolder.setData(bannerResource);
        // The banner sits above the feed as the list header; a closed or empty banner is not added.
        if(getRecyclerViewAdapter() != null && mAdBannerViewHolder.isNeedShow()) {
            getRecyclerViewAdapter().setHeaderView(mAdBannerViewHolder.getItemView());
        }
    }

    /**
     * Wraps the ads in an otherwise empty NewsWrap and inserts it at index 0, so it shows as the
     * first feed row; an empty ads list changes nothing.
     */
    @Override
    public void fetchAdsBannerSuccess(AdsBannerWrap adsBannerWrap) {
        if(adsBannerWrap.getAdsList().size() != 0) {
            NewsWrap adNewsWrap = new NewsWrap(null);
            adNewsWrap.setmAdsBannerWrap(adsBannerWrap);
            recyclerViewAdapter.getData().add(0,adNewsWrap);
            recyclerViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        if(mAdBannerViewHolder != null) {
            mAdBannerViewHolder.onDestroy();
        }
        mAdBannerViewHolder = null;
        super.onDestroyView();
    }

    /**
     * Scrolls to the top when the list exists, then refreshes, which refetches the banner and, on
     * success, the ads row.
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
     * Redraws all rows from current data without fetching; does nothing before the list or its
     * adapter exists.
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

    /**
     * Adds the end footer when the adapter has no footer yet, building the view on first use; with
     * a footer already present it only makes the footer visible again.
     */
    private void addEndFooter() {
        if(getRecyclerViewAdapter() == null) {
            return;
        }
        if(getRecyclerViewAdapter().getFooterLayoutCount() == 0) {

            if(mFooterView == null) {
                mFooterView = new TextView(getContext());
                SpannableString spannableString = new SpannableString("刷到底啦， 点击查看最新文章吧～");
                // The colour span runs from index 6 up to but not including 14, so only part of
                // the text is highlighted; editing the text means moving these indices.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._5076ee)), 6, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mFooterView.setText(spannableString);
                mFooterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14));
                mFooterView.setGravity(Gravity.CENTER_HORIZONTAL);
                int padding = getResources().getDimensionPixelSize(R.dimen.dimen_10);
                mFooterView.setPadding(padding, padding, padding, padding);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                mFooterView.setLayoutParams(params);
                mFooterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap hides the footer and starts a refresh.
                        mFooterView.setVisibility(View.GONE);
                        getPresenter().refresh();
                    }
                });
            }
            getRecyclerViewAdapter().addFooterView(mFooterView);
        } else {
            mFooterView.setVisibility(View.VISIBLE);
        }
    }
}
