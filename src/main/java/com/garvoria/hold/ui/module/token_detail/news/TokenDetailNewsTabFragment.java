/*
 * Lists news articles for one coin, loaded only from the network by TokenDetailNewsTabPresenter,
 * with pull-to-refresh turned off. The coin id comes from the arguments and is shared with both
 * the presenter and an AdBannerViewHolder. During a refresh the presenter first delivers a banner
 * through fetchSingleBannerInFeedTimelineSuccess, and onRefreshDone then installs the banner view
 * as the list header when it should be shown. Item clicks log an analytics event and open the
 * article page, and the banner holder is released when the view is destroyed.
 */
package com.garvoria.hold.ui.module.token_detail.news;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.main.news.timeline.header.AdBannerViewHolder;
import com.garvoria.hold.ui.module.news_feed.CommonNewsTimelineAdapter;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;

import java.util.List;

public class TokenDetailNewsTabFragment extends OnlyLoadRemoteBaseListFragment<NewsWrap>
        implements TokenDetailNewsTabView<List<NewsWrap>> {
    private int mCoinId;
    private AdBannerViewHolder mAdBannerViewHolder;

    private boolean mHaveToken;

    @Override
    protected void getParams() {
        // A missing coin_id finishes the host activity with an error instead of loading articles
        // for an id of 0.
        if (getArguments() == null || !getArguments().containsKey("coin_id")) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mCoinId = getArguments().getInt("coin_id");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap> createPresenter() {
        // Reads mCoinId, so the presenter gets whatever getParams has stored.
        return new TokenDetailNewsTabPresenter(getContext(), mCoinId);
    }

    @Override
    public void onDestroyView() {
        if (mAdBannerViewHolder != null) {
            mAdBannerViewHolder.onDestroy();
            // Cleared so that a later view creation builds a fresh holder in initOtherViews.
            mAdBannerViewHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        setEnableRefresh(false);
        mAdBannerViewHolder = new AdBannerViewHolder(getContext(), mCoinId);
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<NewsWrap> data) {
        super.onRefreshDone(throwable, data);
        // Removing all headers first keeps repeated refreshes from stacking several banner views.
        if (getRecyclerViewAdapter() != null && mAdBannerViewHolder.isNeedShow()) {
            getRecyclerViewAdapter().removeAllHeaderView();
            getRecyclerViewAdapter().setHeaderView(mAdBannerViewHolder.getItemView());
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new CommonNewsTimelineAdapter();
    }

    @Override
    protected View createEmptyViewComponent(View parentView) {
        TextView tvEmpty = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tvEmpty.setLayoutParams(layoutParams);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setText(R.string.loading_more_news_empty);
        return tvEmpty;
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Requesting a further page counts as the banner having been seen, so a show-once banner
        // records that here.
        if (mAdBannerViewHolder != null && mAdBannerViewHolder.isOnlyShowOnce()) {
            mAdBannerViewHolder.saveShowedFlag();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalDividerItemDecoration
                .Builder(getContext())
                .leftMargin(16)
                .rightMargin(16)
                .build();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (getRecyclerViewAdapter() != null) {
            // position indexes the adapter data directly, and the same value is sent as sortId.
            NewsWrap item = getRecyclerViewAdapter().getData().get(position);
            // Empty token names are sent as the text "NULL" and a missing picture list as an image
            // count of 0; portfolioStatus is whatever setHaveToken last set, false by default.
            event("articleOperation"
                    , createEventParamsBuilder()
                            .put("operationType", "click")
                            .put("screenID", providerScreenName())
                            .put("articleType", item.getArticleType())
                            .put("url", item.getH5Url())
                            .put("sortId", position)
                            .put("itemGroupType", item.getLabelType())
                            .put("portfolioStatus", mHaveToken)
                            .put("tokenName", TextUtils.isEmpty(item.getRelateTokenName()) ? "NULL" : item.getRelateTokenName())
                            .put("itemImageNO", CollectionUtil.isEmpty(item.getPictures()) ? 0 : item.getPictures().size())
                            .put("articleID", String.valueOf(item.getArticleId()))
                            .put("articleTitle", item.getNewsTitle())
            .build());
            PostDetailFragment.launch(getContext(), item.getH5Url());
        }
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap pair) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    /**
     * Only feeds the portfolioStatus value of click events.
     */
    public void setHaveToken(boolean have) {
        mHaveToken = have;
    }

    @Override
    public String providerScreenName() {
        return "TokenDetailArticleList";
    }

    @Override
    public void fetchSingleBannerInFeedTimelineSuccess(BannerResourceWrap data) {
        // Called from the presenter's refresh chain before the article request starts, so the
        // holder already has data when onRefreshDone checks isNeedShow.
        mAdBannerViewHolder.setData(data);
    }
}
