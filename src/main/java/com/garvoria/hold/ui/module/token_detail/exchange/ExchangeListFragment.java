/*
 * Lists the exchanges that trade one coin, loaded remotely through ExchangeListPresenter and drawn
 * by ExchangeListAdapter. The coin id comes from the "coin_id" argument. createPresenter copies
 * it, so it must be read before the presenter is built. Tapping a row opens PlatformDetailFragment
 * for that exchange.
 */
package com.garvoria.hold.ui.module.token_detail.exchange;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.source.model.ExchangeListBean;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;

/**
 * <p/>
 * Description：交易所列表
 */

public class ExchangeListFragment extends OnlyLoadRemoteBaseListFragment<ExchangeListBean> {

    /**
     * Stays 0 when the argument is missing, but in that case the host activity is force-finished
     * instead.
     */
    private int mCoinId;

    @Override
    protected void getParams() {
        // Both a null arguments bundle and a missing key lead to errorForcedFinish, so no request
        // is made with a default id.
        if (getArguments() != null && getArguments().containsKey("coin_id")) {
            mCoinId = getArguments().getInt("coin_id");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<ExchangeListBean>, ExchangeListBean> createPresenter() {
        // The presenter holds its own copy of the id, so changing mCoinId afterwards does not
        // change later requests.
        return new ExchangeListPresenter(getContext(), mCoinId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_exchange_list;
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap wrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    protected BaseRecyclerViewAdapter<ExchangeListBean, BaseViewHolder> createRecyclerViewAdapter() {
        return new ExchangeListAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Uses the builder's defaults for the divider between rows.
        return new VerticalDividerItemDecoration.Builder(getContext()).build();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current items. The exchange's id and name are passed
        // on so the detail screen can load and title itself.
        ExchangeListBean item = getRecyclerViewAdapter().getItem(position);
        PlatformDetailFragment.launch(getContext(), item.getExchangeInfo().getId(), item.getExchangeInfo().getName());
    }

    @Override
    public String providerScreenName() {
        return "\u4ea4\u6613\u6240";
    }
}
