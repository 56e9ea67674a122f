/*
 * Shows a refreshable, pageable list of coin pairs for one symbol passed in the arguments, with
 * two sort buttons above the list. getParams reads the symbol and hands it to the presenter, which
 * fetches the pages; RecommendCoinsAdapter draws the rows. Tapping a sort button resets the other
 * button, sends the column and direction to the presenter and refreshes the list. Tapping a row
 * opens that pair's detail screen.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.recommend_coins;

import android.view.View;

import butterknife.BindViews;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.source.model.GetCoinPairBean;
import com.garvoria.hold.data.source.model.RecommendCategorySort;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

import java.util.ArrayList;
import java.util.List;

public class RecommendCoinsFragment extends FirstLoadCacheBaseListFragment<GetCoinPairBean>
        implements ChangeCoinSortTypeView.OnStateChangeListener {

    /**
     * Symbol taken from the "symbol" argument; it is used in the presenter's requests and as the
     * screen name.
     */
    private String mSymbol;

    /**
     * Bound in layout order, sort_2 then sort_3, so index i here matches the i-th sort option
     * built in initOtherViews.
     */
    @BindViews({R.id.ccstv_sort_2,
            R.id.ccstv_sort_3,})
    List<ChangeCoinSortTypeView> mFilters;

    @Override
    protected void getParams() {
        // A missing bundle or a missing key shows a toast, but only a missing bundle returns
        // early. With a bundle that lacks the key, the lookup below still runs and leaves mSymbol
        // null.
        if (getArguments() == null || !getArguments().containsKey("symbol")) {
            ToastWrap.showMessage("数据错误");
            if (getArguments() == null) {
                return;
            }
        }

        mSymbol = getArguments().getString("symbol");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<GetCoinPairBean>, GetCoinPairBean> createPresenter() {
        return new RecommendCoinsPresenter(getContext(), mSymbol);
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);

        // Each option's desc is the column key stored as the button's tag. The list must not be
        // longer than mFilters, which binds exactly two views.
        List<RecommendCategorySort> recommendCategorySortList = new ArrayList<>();
        recommendCategorySortList.add(new RecommendCategorySort("价格", "last_price"));
        recommendCategorySortList.add(new RecommendCategorySort("24h涨跌幅", "change_pct_24h"));
        for (int i = 0; i < recommendCategorySortList.size(); ++i) {
            RecommendCategorySort recommendCategorySort = recommendCategorySortList.get(i);
            mFilters.get(i).setText(recommendCategorySort.getName());
            mFilters.get(i).setTag(recommendCategorySort.getDesc());
            mFilters.get(i).setOnStateChangeListener(this);
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<GetCoinPairBean, BaseViewHolder> createRecyclerViewAdapter() {
        return new RecommendCoinsAdapter();
    }

    @Override
    public RecommendCoinsPresenter getPresenter() {
        return (RecommendCoinsPresenter) super.getPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getRecyclerViewAdapter() == null) {
            return;
        }

        // The click position indexes straight into the adapter's data, and the pair id is passed
        // on as a string.
        GetCoinPairBean pair = getRecyclerViewAdapter().getData().get(position);
        PairDetailFragment.launch(getContext(), pair.getCoinName(), pair.getPair(), pair.getExchange(), String.valueOf(pair.getPairId()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recommend_coins;
    }

    @Override
    public String providerScreenName() {
        return mSymbol;
    }

    @Override
    public void onChangeDataSortType(ChangeCoinSortTypeView v, ChangeCoinSortTypeView.SortType sortType) {
        // Only one button holds a sort at a time, so every button other than the tapped one goes
        // back to normal.
        for (ChangeCoinSortTypeView sortTypeView : mFilters) {
            if (sortTypeView != v) {
                sortTypeView.resetToNormal();
            } else {
                // Returning the tapped button to NORMAL clears the sort with empty strings.
                // Otherwise its tag, such as "change_pct_24h", and the direction from the sort
                // type go to the presenter, and refresh reloads the list with them.
                if (sortType.equals(ChangeCoinSortTypeView.SortType.NORMAL)) {
                    getPresenter().setSort("", "");
                } else {
                    getPresenter().setSort((String) v.getTag(), sortType.getSortType());
                }
                getPresenter().refresh();
            }
        }
    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap wrap) {

    }
}
