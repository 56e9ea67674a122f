/*
 * Shows the exchange ranking list in a vertical RecyclerView. PlatformTabAllPresenter fetches
 * pages of QuotationExchangeWrap from the coin data source, and PlatformTabAllListAdapter renders
 * each row. The base list fragment runs refresh and load-more through the presenter and adapter
 * returned by the two factory methods. Tapping a row logs an analytics event and opens
 * PlatformDetailFragment for that exchange. Tapping the root view shows a tip popup anchored to
 * the divider line.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuotationExchangeWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.popup_window.TipsPopWin;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;

/**
 * 平台详情-全部页
 */
public class PlatformTabAllFragment extends OnlyLoadRemoteBaseListFragment<QuotationExchangeWrap> {
    /**
     * Anchor for the tip popup in showTip; the generated view binding fills it and clears it on
     * unbind.
     */
    @BindView(R.id.view_line)
    View mViewLine;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platform_tab_all;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Lays exchanges out one per row, top to bottom, on the list the base class has already
        // set up.
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        getRecyclerView().setLayoutManager(lm);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<QuotationExchangeWrap>, QuotationExchangeWrap> createPresenter() {
        return new PlatformTabAllPresenter(getContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<QuotationExchangeWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new PlatformTabAllListAdapter();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return super.getRecyclerView();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap pairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        BaseRecyclerViewAdapter<QuotationExchangeWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        // The adapter can be absent if the base class has not created it yet, so a click then does
        // nothing.
        if (recyclerViewAdapter == null) {
            return;
        }
        // The click position indexes straight into the adapter data, so it relies on list rows
        // matching data entries one to one.
        QuotationExchangeWrap exchangeWrap = recyclerViewAdapter.getData().get(position);
        // Records which exchange was tapped, with its name under the volumeRankingClick key.
        event("exchangeOperation", createEventParamsBuilder().put("volumeRankingClick", exchangeWrap.getExchangeName()).build());

        // The detail screen gets the unwrapped exchange object plus its display name.
        PlatformDetailFragment.launch(getContext(), exchangeWrap.getOriginalObject(), exchangeWrap.getExchangeName());
    }

    /**
     * With no id given, the generated binding attaches this handler to the fragment's root view.
     */
    @OnClick
    public void showTip() {
        // The popup gets a fixed tip text and is shown against mViewLine.
        new TipsPopWin(getActivity(),
                "HHOLD\u4ea4\u6613\u6240\u70ed\u5ea6\u53ef\u4f53\u73b0\u52a0\u5bc6\u8d27\u5e01\u4ea4\u6613\u6240\u7684\u6574\u4f53\u5b9e\u529b\uff0c\u6db5\u76d6\u4ea4\u6613\u6240\u8bbf\u95ee\u91cf\u3001\u4eba\u6c14\u3001\u70ed\u5ea6\u4ee5\u53ca\u8d44\u91d1\u5b9e\u529b\u7b49\u65b9\u9762\u3002")
                .show(mViewLine);
    }

    @Override
    public String providerScreenName() {
        return "平台-全部";
    }
}
