/*
 * Paged list tab showing the trading pairs of the coin given by the "coin_id" argument. getParams
 * reads the id, and createPresenter hands it to the presenter that fetches pages. Rows use
 * TokenDetailPairListAdapter. A row tap opens the pair's chart detail, and a tap on a row's
 * price-exception icon shows a message.
 */
package com.garvoria.hold.ui.module.token_detail.pair;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;

public class TokenDetailPairListTabFragment extends OnlyLoadRemoteBaseListFragment<QuotationWrap> {
    private int mCoinId;

    @Override
    protected void initOtherViews(View parentView) {
        super.initOtherViews(parentView);
        // Pull-to-refresh is turned off after the base views are set up.
        setEnableRefresh(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_token_detail_pair_list;
    }

    @Override
    protected void getParams() {
        // Without a coin id the host activity is closed and mCoinId keeps its default of 0.
        if (getArguments() == null || !getArguments().containsKey("coin_id")) {
            getActivityEx().errorForcedFinish();
            return;
        }

        mCoinId = getArguments().getInt("coin_id");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> createPresenter() {
        // The presenter takes whatever mCoinId holds at this point.
        return new TokenDetailPairListPresenter(getContext(), mCoinId);
    }

    @Override
    protected BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new TokenDetailPairListAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final QuotationWrap quotationWrap = (QuotationWrap) adapter.getData().get(position);
        // The pair id is passed as a string, along with the base symbol, pair name and exchange
        // id.
        PairDetailFragment.launch(view.getContext(),
                quotationWrap.getPairWrap().getBaseSymbol(),
                quotationWrap.getPairWrap().getPairName(),
                quotationWrap.getPairWrap().getExchangeId(),
                String.valueOf(quotationWrap.getPairWrap().getPairId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The only child click the shown adapter registers is the price-exception icon, so every
        // child click here shows the price-exception message.
        super.onItemChildClick(adapter, view, position);
        ToastWrap.showMessage(R.string.price_exception);
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }
}
