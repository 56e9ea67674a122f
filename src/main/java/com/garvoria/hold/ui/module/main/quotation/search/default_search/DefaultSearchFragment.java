/*
 * Shows the quotation section's default search screen, with a search-history section and a
 * recommendations section, each laid out as wrapping rows of items. The fragment creates a
 * DefaultSearchPresenter in onCreate and releases it in onDestroy. It asks the presenter to fetch
 * both lists when its data is initialised, when it resumes and when it becomes visible, and gets
 * the results back through the DefaultSearchView callbacks. Tapping an item logs a
 * "searchOperation" event and opens either the token detail screen or the pair detail screen.
 * Touching either list hides a shown soft keyboard, and the clear icon asks the presenter to
 * delete the history.
 */
package com.garvoria.hold.ui.module.main.quotation.search.default_search;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;

/**
 * 行情页面-默认搜索页 Fragment
 *
 */
public class DefaultSearchFragment extends BaseFragment implements DefaultSearchView {
    /**
     * Created in onCreate and nulled in onDestroy after detaching. The lifecycle methods between
     * those two call it without a null check, so they rely on running inside that window.
     */
    private DefaultSearchPresenter mDefaultSearchPresenter;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private SearchRecommendAdapter mSearchRecommendAdapter;
    /**
     * These views are filled in by DefaultSearchFragment_ViewBinding, which also wires the click
     * and touch handlers further down.
     */
    @BindView(R.id.iv_clear_search_history)
    ImageView mIvClearSearchHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvSearchHistory;
    @BindView(R.id.ll_search_history_container)
    LinearLayout mLlSearchHistoryContainer;
    @BindView(R.id.rv_search_recommend)
    RecyclerView mRvSearchRecommend;
    @BindView(R.id.ll_search_recommend_container)
    LinearLayout mLlSearchRecommendContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter keeps this context for its data sources. attachView is what lets the
        // presenter's callbacks reach this fragment.
        mDefaultSearchPresenter = new DefaultSearchPresenter(getContext());
        mDefaultSearchPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_default_search;
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // Fetching happens here, in onResume and in onVisible, and each call starts a new zipped
        // request. Every success replaces both lists wholesale, so repeated fetches do not stack
        // items.
        mDefaultSearchPresenter.fetchData();
    }

    @Override
    public void onDestroy() {
        // The null check means detachView runs once, even if onDestroy is called again.
        if (mDefaultSearchPresenter != null) {
            mDefaultSearchPresenter.detachView();
            mDefaultSearchPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDefaultSearchPresenter.fetchData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        mDefaultSearchPresenter.fetchData();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        mSearchHistoryAdapter = new SearchHistoryAdapter();
        mSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because fetchDataSuccess only ever gives this adapter
                // CoinPairNewUserGuideSearchItemWrap items.
                CoinPairNewUserGuideSearchItemWrap itemWrap = (CoinPairNewUserGuideSearchItemWrap) adapter.getData().get(position);
                // A coin entry logs its symbol and opens TokenDetailActivity by coin id and pair
                // id. Every other entry is treated as a pair: it logs the base name and exchange
                // name joined by a space, so base "ABC" on exchange "XEX" logs "ABC XEX", and then
                // opens PairDetailFragment.
                if (itemWrap.isCoin()) {
                    event("searchOperation", createEventParamsBuilder().put("clickSearchHistory", itemWrap.getSymbol()).build());
                    TokenDetailActivity.launch(getContext(), itemWrap.getCoinId(), itemWrap.getPairId());
                } else {
                    event("searchOperation", createEventParamsBuilder().put("clickSearchHistory", itemWrap.getBaseName() + " " + itemWrap.getExchangeName()).build());
                    PairDetailFragment.launch(view.getContext(), itemWrap.getBaseName(), itemWrap.getPairName(), itemWrap.getExchangeId(), itemWrap.getPairId());
                }
            }
        });
        mRvSearchHistory.setAdapter(mSearchHistoryAdapter);
        // FlexboxLayoutManager places items in rows that wrap onto the next line, like tags,
        // rather than in a single column.
        mRvSearchHistory.setLayoutManager(new FlexboxLayoutManager(getContext()));
        // Each list gets its own decoration instance, which supplies the gaps between items.
        mRvSearchHistory.addItemDecoration(new ItemDecoration());

        mSearchRecommendAdapter = new SearchRecommendAdapter();
        mSearchRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuotationWrap quotationWrap = (QuotationWrap) adapter.getData().get(position);
                // Recommendation items are checked as coin and then as pair. An item that is
                // neither does nothing when tapped, and no event is logged.
                if (quotationWrap.isCoin()) {
                    event("searchOperation", createEventParamsBuilder().put("clickHotPair", quotationWrap.getCoinWrap().getSymbol()).build());
                    TokenDetailActivity.launch(getContext(), quotationWrap.getCoinWrap().getCoinId(), quotationWrap.getCoinWrap().getPairId());
                } else if (quotationWrap.isPair()) {
                    event("searchOperation", createEventParamsBuilder().put("clickHotPair", quotationWrap.getPairWrap().getSymbol() + " " + quotationWrap.getPairWrap().getExchangeName()).build());
                    PairDetailFragment.launch(view.getContext(), quotationWrap.getPairWrap().getBaseSymbol(), quotationWrap.getPairWrap().getPairName(), quotationWrap.getPairWrap().getExchangeId(), String.valueOf(quotationWrap.getPairWrap().getPairId()));
                }
            }
        });
        mRvSearchRecommend.setAdapter(mSearchRecommendAdapter);
        mRvSearchRecommend.setLayoutManager(new FlexboxLayoutManager(getContext()));
        mRvSearchRecommend.addItemDecoration(new ItemDecoration());
    }

    /**
     * Left empty, so the screen keeps showing its previous lists while a fetch runs and after a
     * fetch fails.
     */
    @Override
    public void fetchDataStart() {
    }

    @Override
    public void fetchDataSuccess(DefaultSearchPresenter.Result data) {
        // Each section is hidden when its list is empty, so no header is shown without items under
        // it.
        mLlSearchHistoryContainer.setVisibility(CollectionUtil.isEmpty(data.getSearchHistory()) ? View.GONE : View.VISIBLE);
        // setNewData swaps in the Result's own list, dropping whatever the adapter held before.
        mSearchHistoryAdapter.setNewData(data.getSearchHistory());
        mLlSearchRecommendContainer.setVisibility(CollectionUtil.isEmpty(data.getSearchRecommend()) ? View.GONE : View.VISIBLE);
        mSearchRecommendAdapter.setNewData(data.getSearchRecommend());
    }

    @Override
    public void fetchDataFailure() {
    }

    /**
     * This is reached through the binding's debouncing click listener. The history section hides
     * only when the presenter later reports success.
     */
    @OnClick(R.id.iv_clear_search_history)
    public void onClearSearchHistory() {
        mDefaultSearchPresenter.clearSearchHistory();
    }

    @Override
    public void clearSearchHistoryStart() {
    }

    @Override
    public void clearSearchHistorySuccess() {
        // Only the container is hidden here. The adapter keeps its items until the next
        // fetchDataSuccess replaces them and decides visibility from the new list.
        mLlSearchHistoryContainer.setVisibility(View.GONE);
    }

    @Override
    public void clearSearchHistoryFailure() {
    }

    /**
     * If the keyboard is up, it is hidden after the current touch has been dispatched, because the
     * hide is posted. Returning false leaves the event unconsumed, so the list still scrolls and
     * its items still receive clicks.
     */
    @OnTouch(R.id.rv_search_recommend)
    public boolean onRecommendRecyclerViewTouch(View view, MotionEvent event) {
        if (SoftKeyboardUtils.isShown(getContext())) {
            mRvSearchRecommend.post(new Runnable() {
                @Override
                public void run() {
                    SoftKeyboardUtils.hideSoftKeyboard(mRvSearchRecommend);
                }
            });
        }
        return false;
    }

    /**
     * Same handling as the recommendation list, but the hide is posted on the history list.
     */
    @OnTouch(R.id.rv_search_history)
    public boolean onHistoryRecyclerViewTouch(View view, MotionEvent event) {
        if (SoftKeyboardUtils.isShown(getContext())) {
            mRvSearchHistory.post(new Runnable() {
                @Override
                public void run() {
                    SoftKeyboardUtils.hideSoftKeyboard(mRvSearchHistory);
                }
            });
        }
        return false;
    }

    @Override
    public String providerScreenName() {
        return "MarketSearchRecommendation";
    }

    /**
     * Adds the dimen_8 dimension, in pixels, to the right and bottom of each item. This gives gaps
     * between items in a row and between wrapped rows, while left and top stay zero.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Read from resources on every call; getDimensionPixelSize rounds the dimension to
            // whole pixels.
            int itemDecorationSize = view.getResources().getDimensionPixelSize(R.dimen.dimen_8);
            outRect.right = outRect.bottom = itemDecorationSize;
        }
    }
}
