/*
 * Shows the coins and trading pairs in one user watchlist group, with two sort toggles above the
 * list and an add button in the footer that opens search. getParams reads the "group" parcelable;
 * createPresenter later reads its id and providerScreenName reads its name, so the argument must
 * be read before either runs. Tapping a sort toggle resets the other toggle, stores the sort key
 * and direction on the presenter and refreshes. A RefreshSelfSelectionEvent received through
 * EventBus also triggers a refresh. Tapping a row opens token detail for coins and pair detail for
 * everything else.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.pairs;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindViews;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.RecommendCategorySort;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.common_coin_list.CoinListCommonAdapter;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OptionalPairsFragment extends FirstLoadCacheBaseListFragment<QuotationWrap> implements ChangeCoinSortTypeView.OnStateChangeListener {
    /**
     * Filled in id order, so index 0 is ccstv_sort_2 and index 1 is ccstv_sort_3. initOtherViews
     * pairs sort entry i with filter i, so it can configure at most two sort entries.
     */
    @BindViews({R.id.ccstv_sort_2, R.id.ccstv_sort_3})
    List<ChangeCoinSortTypeView> mFilters;
    private ExchangeOptionaBean mGroup;

    @Override
    protected void getParams() {
        // Requires both the arguments bundle and the "group" parcelable. If either is missing,
        // only a toast is shown and mGroup stays null.
        if (getArguments() != null && getArguments().getParcelable("group") != null) {
            mGroup = getArguments().getParcelable("group");
        } else {
            ToastWrap.showMessage("数据错误");
        }
    }

    @Override
    protected void initOtherViews(View root) {
        super.initOtherViews(root);
        // Each entry pairs a visible label with the key the server sorts by. Here the entries are
        // "price" and "today_rf", in that order.
        List<RecommendCategorySort> mSortTypes = new ArrayList<>();
        mSortTypes.add(new RecommendCategorySort("价格", "price"));
        mSortTypes.add(new RecommendCategorySort("24h涨跌幅", "today_rf"));
        for (int i = 0; i < mSortTypes.size(); i++) {
            RecommendCategorySort sort = mSortTypes.get(i);
            mFilters.get(i).setText(sort.getName());
            // The tag holds the server sort key. onChangeDataSortType reads it back with getTag as
            // the sort field.
            mFilters.get(i).setTag(sort.getDesc());
            mFilters.get(i).setOnStateChangeListener(this);
        }
        // Inflated without a parent and added as a list footer, so the add button appears after
        // the last row.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_manager_optional_footer_add_btn, null, false);
        footerView.findViewById(R.id.view_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFragment.launch(getContext());
            }
        });
        getRecyclerViewAdapter().addFooterView(footerView);
    }

    @Override
    protected BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> createRecyclerViewAdapter() {
        // The shared coin-list adapter is configured for the self-selection tab through its
        // ordinal, and its volume column is turned on.
        CoinListCommonAdapter adapter = new CoinListCommonAdapter(QuotationTabs.SELF_SELECTION.ordinal());
        adapter.setShowVolume(true);
        return adapter;
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> createPresenter() {
        return new OptionalPairsPresenter(getContext(), mGroup.getId());
    }

    @Override
    public OptionalPairsPresenter getPresenter() {
        // The cast holds because createPresenter returns an OptionalPairsPresenter.
        return (OptionalPairsPresenter) super.getPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_optional_pairs;
    }

    @Override
    public String providerScreenName() {
        return mGroup.getName();
    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePair) {

    }

    @Override
    public void onChangeDataSortType(ChangeCoinSortTypeView changeCoinSortTypeView, ChangeCoinSortTypeView.SortType sortType) {
        // Only one toggle can be active at a time. Each filter other than the tapped one is reset
        // to normal. The tapped one sets the sort and starts one refresh.
        for (ChangeCoinSortTypeView filter : mFilters) {
            if (filter != changeCoinSortTypeView) {
                filter.resetToNormal();
            } else {
                // Returning to NORMAL clears the sort with empty strings. Otherwise the tag key
                // and the direction are sent. For example, tapping the 24h view into a sorted
                // state calls setSort("today_rf", sortType.getSortType()).
                if (!sortType.equals(ChangeCoinSortTypeView.SortType.NORMAL)) {
                    getPresenter().setSort((String) changeCoinSortTypeView.getTag(),
                            sortType.getSortType());
                } else {
                    getPresenter().setSort("", "");
                }
                getPresenter().refresh();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Coin rows open TokenDetailActivity with the coin and pair ids. Other rows open
        // PairDetailFragment using the base symbol, pair name, exchange id and the pair id
        // converted to a string.
        QuotationWrap quotationWrap = (QuotationWrap) adapter.getItem(position);
        if (quotationWrap.isCoin()) {
            TokenDetailActivity.launch(getContext(), quotationWrap.getCoinId(),
                    quotationWrap.getPairId());
        } else {
            PairDetailFragment.launch(getContext(), quotationWrap.getPairWrap().getBaseSymbol(), quotationWrap.getPairWrap().getPairName(), quotationWrap.getPairWrap().getExchangeId(), String.valueOf(quotationWrap.getPairWrap().getPairId()));
        }
    }

    public void refresh(RefreshSelfSelectionEvent event) {
        getPresenter().refresh();
    }

    /**
     * Marked for EventBus so that a watchlist change posted elsewhere reloads this group's list.
     */
    @Subscribe
    public void onEvent(RefreshSelfSelectionEvent event) {
        getPresenter().refresh();
    }

}
