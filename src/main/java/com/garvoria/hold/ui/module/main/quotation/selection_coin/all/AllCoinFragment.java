/*
 * Screen listing all coins, with three sort toggles for market value, price and 24h change. A
 * toggle change clears the other toggles, passes the chosen column and direction to the presenter
 * and refreshes. The presenter fetches pages and the adapter binds them. Tapping a row opens the
 * token detail for that coin and pair.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.all;

import android.view.View;

import butterknife.BindViews;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.RecommendCategorySort;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有币种
 */

public class AllCoinFragment extends FirstLoadCacheBaseListFragment<QuotationWrap>
        implements ChangeCoinSortTypeView.OnStateChangeListener {

    /**
     * The order of these ids fixes which toggle gets which sort entry in initOtherViews, by index.
     */
    @BindViews({R.id.ccstv_sort_1, R.id.ccstv_sort_3, R.id.ccstv_sort_4})
    List<ChangeCoinSortTypeView> mFilters;

    @Override
    protected AllCoinPresenter createPresenter() {
        return new AllCoinPresenter(getContext());
    }

    @Override
    public AllCoinPresenter getPresenter() {
        return (AllCoinPresenter) super.getPresenter();
    }

    @Override
    protected AllCoinAdapter createRecyclerViewAdapter() {
        return new AllCoinAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_all_coin;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Index i of this list is applied to mFilters.get(i), so the list must not hold more
        // entries than there are toggles. Each toggle's tag holds the column key sent to the
        // presenter.
        List<RecommendCategorySort> list = new ArrayList<>();
        list.add(new RecommendCategorySort("市值", "market"));
        list.add(new RecommendCategorySort("价格", "price"));
        list.add(new RecommendCategorySort("24h涨跌幅", "pct"));
        for (int i = 0; i < list.size(); i++) {
            RecommendCategorySort sort = list.get(i);
            mFilters.get(i).setText(sort.getName());
            mFilters.get(i).setTag(sort.getDesc());
            mFilters.get(i).setOnStateChangeListener(AllCoinFragment.this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (getRecyclerViewAdapter() == null) return;
        // The item is taken from the adapter's current data by the clicked position, and its coin
        // wrap supplies both ids.
        QuotationWrap item = getRecyclerViewAdapter().getData().get(position);
        TokenDetailActivity.launch(getContext(), item.getCoinWrap().getCoinId(), item.getCoinWrap().getPairId());
    }

    @Override
    public void onChangeDataSortType(ChangeCoinSortTypeView view, ChangeCoinSortTypeView.SortType sortType) {
        // Only the toggle that changed triggers a query; every other toggle is reset to normal, so
        // at most one sort is active.
        for (ChangeCoinSortTypeView item : mFilters) {
            if (item != view)
                item.resetToNormal();
            else {
                // NORMAL means sort was switched off, so column and direction are cleared with
                // empty strings; otherwise the toggle's tag is the column, e.g. "price", with the
                // direction from the sort type.
                if (sortType == ChangeCoinSortTypeView.SortType.NORMAL)
                    getPresenter().setSort("", "");
                else
                    getPresenter().setSort((String) view.getTag(), sortType.getSortType());
                // setSort only stores values, so the refresh is needed for the list to reload with
                // the new sort.
                getPresenter().refresh();
            }
        }
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {
    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return "币种—全部";
    }
}
