/*
 * Shows the paged dex list for one category read from the fragment arguments, with up to four
 * sortable column headers and an optional tip that can be dismissed. The category's sort key picks
 * the presenter's request and the adapter's layout, and its columns label the headers. Choosing a
 * sort state on one header resets the others and reloads the list sorted by that column. Tapping a
 * row opens the detail screen for that pair.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.chart.util.SpUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.source.model.DexListBean;
import com.garvoria.hold.data.source.model.RecommendCategorySort;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.DexDetailActivity;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

import java.util.ArrayList;
import java.util.List;

public class DexListFragment extends OnlyLoadRemoteBaseListFragment<DexListBean> implements
    ChangeCoinSortTypeView.OnStateChangeListener {
    @BindView(R.id.ccstv_sort_1)
    ChangeCoinSortTypeView mCcstvSort1;
    @BindView(R.id.ccstv_sort_2)
    ChangeCoinSortTypeView mCcstvSort2;
    @BindView(R.id.ccstv_sort_3)
    ChangeCoinSortTypeView mCcstvSort3;
    @BindView(R.id.ccstv_sort_4)
    ChangeCoinSortTypeView mCcstvSort4;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.group_tip)
    Group    mGroupTip;

    /**
     * Set in getParams. Presenter creation, adapter creation, the screen name and the headers all
     * read it, so it must be set before any of them run.
     */
    private RecommendCoinListCategory mTypeModel;
    /**
     * Header views in on-screen column order, rebuilt by initFilter; onChangeDataSortType walks
     * this list.
     */
    List<ChangeCoinSortTypeView>      mFilters = new ArrayList<>();

    @Override
    protected void getParams() {
        // The argument is put there by DexFragment.createTab. When it is absent, a toast is shown
        // but reading continues.
        if (getArguments() == null || !getArguments().containsKey("RECOMMEND_COINS_CATEGORY")) {
            ToastWrap.showMessage(("数据错误"));
        }
        mTypeModel = getArguments().getParcelable("RECOMMEND_COINS_CATEGORY");
    }

    @Override
    public String providerScreenName() {
        return mTypeModel.getName();
    }

    @Override
    protected DexListPresenter createPresenter() {
        return new DexListPresenter(getContext(), mTypeModel.getSort());
    }

    @Override public DexListPresenter getPresenter() {
        return (DexListPresenter) super.getPresenter();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        initFilter();

        // The tip shows only when the category has a sub-name and the flag stored under its sort
        // key is still true. That flag defaults to true until the tip is dismissed.
        if (TextUtils.isEmpty(mTypeModel.getSubName()) || !SpUtil.getBoolean(mTypeModel.getSort(), true)) {
            return;
        }
        mTvTip.setText(mTypeModel.getSubName());
        mGroupTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Headers are bound again on every resume as well as at view creation. initFilter clears
        // mFilters first, so repeated calls do not grow the list.
        initFilter();
    }

    /**
     * Maps the first columns onto header views. With three columns the order is sort1, sort2,
     * sort3. With four or more, sort4 goes second, giving sort1, sort4, sort2, sort3, and only the
     * first four columns are shown.
     */
    private void initFilter() {
        mFilters.clear();
        mFilters.add(mCcstvSort1);
        if (mTypeModel.getColumns().size() > 3) {
            mFilters.add(mCcstvSort4);
        }
        mFilters.add(mCcstvSort2);
        mFilters.add(mCcstvSort3);
        int size = mTypeModel.getColumns().size();
        if (mTypeModel.getColumns().size() > 4) {
            size = 4;
        }
        // The loop bound is at most four and never exceeds mFilters, which holds four entries
        // whenever more than three columns exist.
        for (int i = 0; i < size; i++) {
            RecommendCategorySort recommendCategorySort = mTypeModel.getColumns().get(i);
            ChangeCoinSortTypeView changeCoinSortTypeView = mFilters.get(i);
            changeCoinSortTypeView.setVisibility(View.VISIBLE);
            changeCoinSortTypeView.setText(recommendCategorySort.getName());
            changeCoinSortTypeView.setOnStateChangeListener(this);
            // The column's desc becomes the tag that is sent as the sort column. A header with an
            // empty desc cannot change sort state.
            changeCoinSortTypeView.setTag(recommendCategorySort.getDesc());
            changeCoinSortTypeView.setStateChangeEnable(!TextUtils.isEmpty(recommendCategorySort.getDesc()));
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<DexListBean, BaseViewHolder> createRecyclerViewAdapter() {
        return new DexListAdapter(mTypeModel.getSort());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DexListBean dexListBean = getRecyclerViewAdapter().getItem(position);
        // Passes the row's coin flag, token and pair addresses, coin name and pair name to the
        // detail screen.
        DexDetailActivity.launch(getContext(), dexListBean.isCoin(), dexListBean.getTokenAddr(), dexListBean.getPairAddr(),
            dexListBean.getCoinName(), dexListBean.getPairName());
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dex_list;
    }

    @OnClick(R.id.iv_tip)
    public void onViewClicked() {
        mGroupTip.setVisibility(View.GONE);
        SpUtil.putBoolean(mTypeModel.getSort(), false);
    }

    /**
     * Only the header that changed drives the request, and every other header is reset to normal.
     * NORMAL clears the sort by sending an empty column and type. Any other state sends the
     * header's tag with the state's sort type, and the list is then refreshed.
     */
    @Override public void onChangeDataSortType(final ChangeCoinSortTypeView v, final ChangeCoinSortTypeView.SortType type) {
        for (ChangeCoinSortTypeView service : mFilters) {
            if (service != v) {
                service.resetToNormal();
                continue;
            }
            if (type == ChangeCoinSortTypeView.SortType.NORMAL) {
                getPresenter().setSort("", "");
            } else {
                getPresenter().setSort((String) v.getTag(), type.getSortType());
            }
            getPresenter().refresh();
        }
    }
}
