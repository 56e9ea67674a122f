/*
 * Shows one recommended ranking category, read from the fragment arguments under
 * "RECOMMEND_COINS_CATEGORY". The category's sort key picks the layout. "search_hot" uses
 * ArticleRankAdapter and the hot header with its tips popup. Every other key uses
 * CoinListCommonAdapter and up to three sortable column headers. Choosing a header resets the
 * others, hands the column and direction to the presenter and refreshes. Tapping a row opens the
 * token detail screen.
 */
package com.garvoria.hold.ui.module.main.quotation.rank.list;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.source.model.RecommendCategorySort;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.basic.popup_window.TipsPopWin;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.common_coin_list.CoinListCommonAdapter;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

import java.util.List;

public class RankListFragment extends FirstLoadCacheBaseListFragment<QuotationWrap> implements ChangeCoinSortTypeView.OnStateChangeListener {

    /**
     * Holds the three header views in fixed order. initOtherViews indexes this list by column
     * position, so a category may have at most three columns.
     */
    @BindViews({R.id.ccstv_sort_1, R.id.ccstv_sort_2, R.id.ccstv_sort_3})
    List<ChangeCoinSortTypeView> mFilters;

    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.group_hot)
    Group groupHot;
    @BindView(R.id.group_ccstv)
    Group groupCcstv;

    /**
     * Filled in getParams. createPresenter, createRecyclerViewAdapter and initOtherViews all
     * dereference it, so it must be set before any of them run.
     */
    private RecommendCoinListCategory mRankListTypeModel;

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    protected void getParams() {
        // Shows a toast when the arguments or the category key are missing.
        if (getArguments() == null || !getArguments().containsKey("RECOMMEND_COINS_CATEGORY")) {
            ToastWrap.showMessage("数据错误");
        }
        mRankListTypeModel = getArguments().getParcelable("RECOMMEND_COINS_CATEGORY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected RankListPresenter createPresenter() {
        // Only the sort key is passed here. Column and direction stay unset until the user picks a
        // header.
        return new RankListPresenter(getContext(), mRankListTypeModel.getSort());
    }

    @Override
    public RankListPresenter getPresenter() {
        return ((RankListPresenter) super.getPresenter());
    }

    @Override
    protected BaseRecyclerViewAdapter createRecyclerViewAdapter() {
        if ("search_hot".equals(mRankListTypeModel.getSort())) {
            return new ArticleRankAdapter();
        }
        CoinListCommonAdapter coinListCommonAdapter = new CoinListCommonAdapter(QuotationTabs.RANK_LIST.ordinal());
        // The volume column is shown only for the "marketcap" and "volume24h" categories.
        coinListCommonAdapter.setShowVolume(
                "marketcap".equals(mRankListTypeModel.getSort()) ||
                        "volume24h".equals(mRankListTypeModel.getSort()));
        return coinListCommonAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (getRecyclerViewAdapter() == null) {
            return;
        }
        QuotationWrap item = getRecyclerViewAdapter().getData().get(position);
        // Both ids come from the item's coin wrap.
        TokenDetailActivity.launch(getContext(), item.getCoinWrap().getCoinId(), item.getCoinWrap().getPairId()
        );
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        if ("search_hot".equals(mRankListTypeModel.getSort())) {
            groupCcstv.setVisibility(View.GONE);
            groupHot.setVisibility(View.VISIBLE);
        } else {
            groupCcstv.setVisibility(View.VISIBLE);
            groupHot.setVisibility(View.GONE);
            // Each column labels its header with its name and stores its desc in the tag. That tag
            // later becomes the column argument to setSort.
            for (int i = 0; i < mRankListTypeModel.getColumns().size(); i++) {
                RecommendCategorySort sort = mRankListTypeModel.getColumns().get(i);
                mFilters.get(i).setText(sort.getName());
                mFilters.get(i).setTag(sort.getDesc());
                mFilters.get(i).setOnStateChangeListener(this);
            }
            // For every category except "marketcap", the first header is relabelled with fixed
            // text and cannot change sort state.
            if (!"marketcap".equals(mRankListTypeModel.getSort())) {
                mFilters.get(0).setText("名称");
                mFilters.get(0).setStateChangeEnable(false);
            }
        }
    }

    @OnClick(R.id.tv_rd)
    public void showTips() {
        // The explanation popup is anchored to mViewLine.
        new TipsPopWin(getActivity(), "热搜榜是根据当前全站用户的搜索动作及后续的行为综合评分所得。").show(mViewLine);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onChangeDataSortType(ChangeCoinSortTypeView view, ChangeCoinSortTypeView.SortType sort) {
        // Only one header stays active: every other header is reset to normal. For the chosen one,
        // NORMAL sends empty column and direction to clear sorting. Otherwise its tag and the sort
        // type's string are sent, and then the list is refreshed.
        for (ChangeCoinSortTypeView changeCoinSortTypeView : mFilters) {
            if (changeCoinSortTypeView != view) {
                changeCoinSortTypeView.resetToNormal();
            } else {
                if (sort == ChangeCoinSortTypeView.SortType.NORMAL) {
                    getPresenter().setSort("", "");
                } else {
                    getPresenter().setSort((String) view.getTag(), sort.getSortType());
                }
                getPresenter().refresh();
            }
        }
    }
}
