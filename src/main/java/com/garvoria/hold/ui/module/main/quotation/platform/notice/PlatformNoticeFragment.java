/*
 * Shows a refreshable, pageable list of news items for one exchange and opens an item's web page
 * when it is tapped. The exchange id travels from the constructor or the saved arguments into
 * PlatformNoticePresenter, which fetches the articles, while CommonNewsTimelineAdapter renders
 * them. Tapping a row logs an analytics event with the title before launching PostDetailFragment.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.news_feed.CommonNewsTimelineAdapter;

public class PlatformNoticeFragment extends OnlyLoadRemoteBaseListFragment<NewsWrap> {

    private int mExchangeId;

    /**
     * The exchange id is kept in this field and in the arguments bundle, from which getParams
     * reads it back when the system recreates the fragment with the no-argument constructor.
     */
    public PlatformNoticeFragment(int exchangeId) {
        this.mExchangeId = exchangeId;
        setArguments(BundleBuilder.create().putInt("EXCHANGE_ID", exchangeId).build());
    }

    @Override
    protected void getParams() {
        // Runs after the base class's own parameter handling; when arguments are absent the field
        // keeps its current value, which is 0 after the no-argument constructor.
        super.getParams();
        if (getArguments() != null) {
            mExchangeId = getArguments().getInt("EXCHANGE_ID");
        }
    }

    public PlatformNoticeFragment() {
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap> createPresenter() {
        // The presenter copies mExchangeId at construction, so the id must already be restored
        // when this is called.
        return new PlatformNoticePresenter(getContext(), mExchangeId);
    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new CommonNewsTimelineAdapter();
    }

    /**
     * Overrides of the base view's pair callbacks; this screen does nothing with pair results.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (getRecyclerViewAdapter() == null) {
            return;
        }
        // Position indexes directly into the adapter's data list, so it must be a valid row index
        // for the current data.
        NewsWrap posterWrap = getRecyclerViewAdapter().getData().get(position);
        event("exchangeOperation", createEventParamsBuilder().put("exchangeMediaClickName", posterWrap.getNewsTitle()).build());
        PostDetailFragment.launch(getContext(), posterWrap.getH5Url());
    }

    @Override
    public String providerScreenName() {
        return null;
    }
}
