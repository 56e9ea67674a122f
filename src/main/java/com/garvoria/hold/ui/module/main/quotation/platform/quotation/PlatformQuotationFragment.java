/*
 * Lists the trading pairs of one exchange, narrowed by quote id, with price and change sort
 * toggles, a floating position counter and a back-to-top button. PlatformQuotationPresenter loads
 * and sorts the data. This fragment forwards sort choices to it, disables the two sort views while
 * a load runs, and after each refresh updates the pair count and rebuilds the scroll listener.
 * That listener tracks the first fully visible row in mPosition, which drives the counter text,
 * the delayed hiding that handler does through runnable, and the switch to the back-to-top button.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.quotation;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.ButterKnifeUtils;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.source.model.ExchangePairTab;
import com.garvoria.hold.data.wrap.model.ExchangePairTabsWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationDataSortType;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

import java.util.List;

public class PlatformQuotationFragment
        extends OnlyLoadRemoteBaseListFragment<QuotationWrap>
        implements ChangeCoinSortTypeView.OnStateChangeListener {
    private int mExchangeId;
    /**
     * Defaults to "0", the same value getParams falls back to and the quote id
     * fetchExchangeDetailPairSuccess gives its inserted first tab.
     */
    private String mQuoteId = "0";
    /**
     * Zero-based index of the first completely visible row; shown to the user as mPosition + 1.
     */
    private int mPosition = 0;

    /**
     * Kept so the previous listener can be removed before a new one is added on the next refresh.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @BindView(R.id.view_list_number)
    View mListNumView;
    @BindView(R.id.btn_to_top)
    ImageView mBtnToTop;
    @BindView(R.id.linear_position)
    LinearLayout mLinearPosition;
    @BindView(R.id.text_position)
    TextView mTextPosition;
    @BindView(R.id.text_size)
    TextView mTextSize;

    @BindViews({R.id.ccstv_sort_last, R.id.ccstv_sort_change})
    List<ChangeCoinSortTypeView> mFilters;

    /**
     * Used with ViewCollections.set to give every sort view in mFilters the same state-change
     * listener.
     */
    private static final Setter<ChangeCoinSortTypeView, ChangeCoinSortTypeView.OnStateChangeListener> SET_STATE_CHANGE_LISTENER =
            (view, value, index) -> {
                view.setOnStateChangeListener(value);
            };

    /**
     * Compares by reference and resets every sort view except the one passed in, so only one sort
     * stays active at a time.
     */
    private static final Setter<ChangeCoinSortTypeView, ChangeCoinSortTypeView> RESET_OTHER_VIEW_STATE_TO_NORMAL =
            (views, thisView, index) -> {
                if (views != thisView) {
                    views.resetToNormal();
                }
            };

    /**
     * The ids live in fields and in the arguments, so the no-argument constructor leaves exchange
     * id 0 and quote id "0" until getParams reads them back.
     */
    public PlatformQuotationFragment(int exchangeId, String quoteId) {
        this.mExchangeId = exchangeId;
        this.mQuoteId = quoteId;
        setArguments(BundleBuilder.create().putInt("EXCHANGE_ID", exchangeId).putString("QUOTE_ID", quoteId).build());
    }

    public PlatformQuotationFragment() {
    }

    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() != null) {
            mExchangeId = getArguments().getInt("EXCHANGE_ID");
            // A missing quote id falls back to "0"; that happens for arguments built by launch,
            // which puts only the exchange id.
            mQuoteId = getArguments().getString("QUOTE_ID", "0");
        }
    }

    public static void launch(Context context, int exchangeId, String exchangeName) {
        // Only the exchange id is passed, so a screen opened this way runs with mQuoteId "0" after
        // getParams.
        StartActivityTools.launchBasicTitle(context, PlatformQuotationFragment.class, exchangeName,
                BundleBuilder.create()
                        .putInt("EXCHANGE_ID",
                                exchangeId)
                        .build());
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // From here on the sort views call back into onChangeDataSortType; the first refresh is
        // then started directly.
        ViewCollections.set(mFilters, SET_STATE_CHANGE_LISTENER, this);
        getPresenter().refresh();
    }

    /**
     * Bound to the thread that creates the fragment; it only ever runs runnable, which hides the
     * counter.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The null check covers a run after unbind has cleared the bound views.
            if (mListNumView != null) {
                mListNumView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending hide so it cannot fire after the view is gone.
        handler.removeCallbacks(runnable);
    }

    private void setPositionAndToTop() {
        mTextPosition.setText(mPosition + 1 + "");
        // Captured once per listener; the listener below reads positions from this manager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        // Each refresh calls this method, so without removing the old listener they would pile up
        // and all fire on every scroll.
        if (mScrollListener != null) {
            getRecyclerView().removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Cancelling first keeps at most one hide pending.
                handler.removeCallbacks(runnable);
                // newState 0 is the idle state; the counter is shown while moving only past the
                // second row, e.g. mPosition 2 shows it and mPosition 1 does not, and every other
                // case schedules hiding after 3000 ms.
                if (newState != 0 && mPosition > 1) {
                    mListNumView.setVisibility(View.VISIBLE);
                } else {
                    handler.postDelayed(runnable, 3000);
                }

                // From index 29 (the thirtieth row) on, a state change swaps the position panel
                // for the back-to-top button; the next onScrolled call swaps them back.
                if (mPosition >= 29) {
                    mBtnToTop.setVisibility(View.VISIBLE);
                    mLinearPosition.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // which the text then shows as 0.
                if (linearLayoutManager != null)
                    mPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                mLinearPosition.setVisibility(View.VISIBLE);
                mBtnToTop.setVisibility(View.GONE);
                mTextPosition.setText(mPosition + 1 + "");
            }
        };
        getRecyclerView().addOnScrollListener(mScrollListener);
    }

    @OnClick(R.id.btn_to_top)
    public void ToTop() {
        getRecyclerView().scrollToPosition(0);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> createPresenter() {
        // The presenter copies both ids when built, so getParams must have restored them
        // beforehand.
        return new PlatformQuotationPresenter(getContext(), mExchangeId, mQuoteId);
    }

    @Override
    protected BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new PlatformQuotationListAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (getRecyclerViewAdapter() != null) {
            PairWrap pairWrap = getRecyclerViewAdapter().getData().get(position).getPairWrap();
            // The event value is base symbol, pair name and exchange id, e.g. base "BTC", pair
            // "USDT" and exchange 12 give "BTC/USDT 12".
            event("exchangeOperation",
                    createEventParamsBuilder()
                            .put("exchangeDetailTabClick",
                                    String.format("%s/%s %s", pairWrap.getBaseSymbol(), pairWrap.getPairName(),
                                            pairWrap.getExchangeId())).build());
            PairDetailFragment.launch(getContext(), pairWrap.getBaseSymbol(), pairWrap.getPairName(),
                    pairWrap.getExchangeId(), String.valueOf(pairWrap.getPairId()));
        }
    }

    @Override
    public PlatformQuotationPresenter getPresenter() {
        // Narrowing cast so this class can reach getPairNum and setSortTypeAutoRefreshData; it
        // holds because createPresenter always builds a PlatformQuotationPresenter.
        return (PlatformQuotationPresenter) super.getPresenter();
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        // Sort views stay disabled until the matching done callback, so the order cannot change
        // mid-load.
        ViewCollections.run(mFilters, ButterKnifeUtils.DISABLE);
    }

    @Override
    public void onInitializeStart() {
        super.onInitializeStart();
        ViewCollections.run(mFilters, ButterKnifeUtils.DISABLE);
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<QuotationWrap> coinListResp) {
        super.onRefreshDone(throwable, coinListResp);
        ViewCollections.run(mFilters, ButterKnifeUtils.ENABLE);
        // Only a refresh updates the pair count and rebuilds the scroll listener; initialization
        // just re-enables the sort views.
        mTextSize.setText(getPresenter().getPairNum() + "");
        setPositionAndToTop();
    }

    @Override
    public void onInitializeDone(Throwable throwable, List<QuotationWrap> coinListResp) {
        super.onInitializeDone(throwable, coinListResp);
        ViewCollections.run(mFilters, ButterKnifeUtils.ENABLE);
    }

    @Override
    public void onChangeDataSortType(final ChangeCoinSortTypeView changeCoinSortTypeView, ChangeCoinSortTypeView.SortType sortType) {
        PlatformQuotationPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        // Stays USER_DEFAULT only when the id matches neither sort view.
        QuotationDataSortType quotationDataSortType = QuotationDataSortType.USER_DEFAULT;
        int viewId = changeCoinSortTypeView.getId();
        // Each view maps UP, DOWN and NORMAL to its own three sort types, and any other sort type
        // is treated as NORMAL.
        switch (viewId) {
            case R.id.ccstv_sort_last:
                switch (sortType) {
                    case UP://升序
                        quotationDataSortType = QuotationDataSortType.PRICE_UP;
                        break;
                    case DOWN://降序
                        quotationDataSortType = QuotationDataSortType.PRICE_DOWN;
                        break;
                    case NORMAL://正常状态
                    default:
                        quotationDataSortType = QuotationDataSortType.PRICE_NORMAL;
                        break;
                }
                break;
            case R.id.ccstv_sort_change:
                switch (sortType) {
                    case UP://升序
                        quotationDataSortType = QuotationDataSortType.PCT_UP;
                        break;
                    case DOWN://降序
                        quotationDataSortType = QuotationDataSortType.PCT_DOWN;
                        break;
                    case NORMAL://正常状态
                    default:
                        quotationDataSortType = QuotationDataSortType.PCT_NORMAL;
                        break;
                }
                break;
            default:
                break;
        }
        // The sort is applied before the other view is reset, e.g. setting the change view to DOWN
        // sends PCT_DOWN and then returns the price view to normal.
        presenter.setSortTypeAutoRefreshData(quotationDataSortType);
        ViewCollections.set(mFilters, RESET_OTHER_VIEW_STATE_TO_NORMAL, changeCoinSortTypeView);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {
        List<ExchangePairTabsWrap> tabsWrapList = data.getTabs();
        // Inserts a first tab with quote id "0" and the label 全部 into the list taken from data,
        // modifying that list in place.
        ExchangePairTabsWrap exchangePairTabsWrap = new ExchangePairTabsWrap(new ExchangePairTab());
        exchangePairTabsWrap.setQuoteId("0");
        exchangePairTabsWrap.setPairName("全部");
        tabsWrapList.add(0, exchangePairTabsWrap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platform_quatation;
    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return null;
    }
}
