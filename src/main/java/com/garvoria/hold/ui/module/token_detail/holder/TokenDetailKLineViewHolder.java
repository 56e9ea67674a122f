/*
 * Hosts a token's chart area: a tab strip over a pager of K-line fragments, one per
 * TokenDetailKLineTabs value, plus a separate fl_kline_chart container that holds a ChartFragment.
 * The constructor builds the pager, and setKlinePairData supplies exchange data, switches to the
 * K-line view and swaps in a new ChartFragment. A switch button toggles between the K-line
 * container and the path-chart layout, with isKlineChart recording which one is shown. isBusy asks
 * whichever fragment matches that flag whether it is busy.
 */
package com.garvoria.hold.ui.module.token_detail.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.data.wrap.model.TokenDetailKlineInfoWrap;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.adapter.BaseCommonViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter;
import com.garvoria.hold.ui.module.main.quotation.chart.ChartFragment;
import com.garvoria.hold.ui.module.token_detail.k_line_category.BaseKLineFragment;
import com.garvoria.hold.ui.module.token_detail.k_line_category.TokenDetailKLineTabs;
import com.garvoria.hold.ui.widget.NonScrolledViewPager;

import java.util.ArrayList;
import java.util.List;

public class TokenDetailKLineViewHolder extends BaseCommonViewHolder {
    @BindView(R.id.tl_k_line_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.nsvp_pager)
    NonScrolledViewPager mNsvpPager;
    @BindView(R.id.iv_switch_chart)
    ImageView mIvSwitchChart;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.fl_kline_chart)
    FrameLayout mFlKlineChart;
    @BindView(R.id.ll_path_chart)
    LinearLayout mLlPathChart;
    @BindView(R.id.ll_switch_chart)
    LinearLayout mLlSwitchChart;
    private BaseFragmentPagerAdapter mBaseFragmentPagerAdapter;
    private TokenDetailKlineInfoWrap mKlineInfoWrap;
    /**
     * True while fl_kline_chart is shown; the switch button flips it and setKlinePairData resets
     * it to true.
     */
    boolean isKlineChart = true;
    private FragmentManager mFragmentManager;
    /**
     * Set only by setKlinePairData; while it is null, isBusy reports busy in K-line mode.
     */
    private ChartFragment chartFragment;

    private int mCoinId;
    private int mPairId;
    /**
     * Set by updateViewData; mCoinEnName feeds the caption when the switch moves to the path
     * chart.
     */
    private String mCoinName;
    private String mCoinEnName;

    public TokenDetailKLineViewHolder(View itemView, FragmentManager fragmentManager, int coinId, int pairId) {
        super(itemView);
        mFragmentManager = fragmentManager;
        mCoinId = coinId;
        mPairId = pairId;
        onInitFragments(fragmentManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void onInitFragments(FragmentManager fragmentManager) {
        // Each tab's index is its enum ordinal, so tab order in the strip follows declaration
        // order in TokenDetailKLineTabs.
        final List<Tab> tabs = new ArrayList<>();
        for (final TokenDetailKLineTabs pairsPriceTabs : TokenDetailKLineTabs.values()) {
            Tab tab = createTab(pairsPriceTabs.ordinal(), pairsPriceTabs);
            tabs.add(tab);
        }
        mBaseFragmentPagerAdapter = new BaseFragmentPagerAdapter(fragmentManager, getContext(), tabs);
        // The offscreen limit equals the tab count, so the pager keeps every tab's fragment alive
        // instead of recreating it when the user changes tabs.
        mNsvpPager.setOffscreenPageLimit(TokenDetailKLineTabs.values().length);
        mNsvpPager.setAdapter(mBaseFragmentPagerAdapter);
        mTlTabs.setupWithViewPager(mNsvpPager);

        // 初始化切换按钮点击事件
        mIvSwitchChart.setOnClickListener(view -> {
            // With the K-line shown, a tap moves to the path chart captioned with the English name
            // plus a fixed suffix; otherwise it returns to the K-line with the "symbol exchange"
            // caption from mKlineInfoWrap, which only setKlinePairData assigns.
            if (isKlineChart) {
                mTvExplain.setText(String.format("%s 全网", mCoinEnName));
                mFlKlineChart.setVisibility(View.GONE);
                mLlPathChart.setVisibility(View.VISIBLE);
                mIvSwitchChart.setImageResource(R.drawable.icon_chart_switch_path);
            } else {
                mTvExplain.setText(String.format("%s %s", mKlineInfoWrap.getSymbol(), mKlineInfoWrap.getExchangeName()));
                mFlKlineChart.setVisibility(View.VISIBLE);
                mLlPathChart.setVisibility(View.GONE);
                mIvSwitchChart.setImageResource(R.drawable.icon_chart_switch_kline);
            }
            // The flag flips after the views change, so each tap alternates between the two
            // layouts.
            isKlineChart = !isKlineChart;
        });
    }

    public void updateViewData(int pairId, int exchangeId, String symbol, String coinName, String coinEnName) {
        mCoinName = coinName;
        mCoinEnName = coinEnName;
    }

    public boolean isBusy() {
        // Anything missing counts as busy: no adapter, no fragments, no pager, or a current page
        // that is null or not a BaseKLineFragment. Example: with isKlineChart false and current
        // item 1, the fragment at index 1 answers; in K-line mode only chartFragment is asked.
        if (!isKlineChart) {
            if (mBaseFragmentPagerAdapter == null || mBaseFragmentPagerAdapter.getFragments().size() == 0 || mNsvpPager == null) {
                return true;
            }
            // The pager's current page number is used as an index into the adapter's fragment
            // list.
            Fragment fragment = mBaseFragmentPagerAdapter.getFragments().get(mNsvpPager.getCurrentItem());
            if (fragment == null) {
                return true;
            }
            if (!(fragment instanceof BaseKLineFragment)) {
                return true;
            }
            return ((BaseKLineFragment) fragment).isBusy();
        } else {
            ChartFragment fragment = chartFragment;
            if (fragment == null) {
                return true;
            }
            return fragment.isBusy();
        }
    }

    /**
     * Shows the K-line container and hides the path chart, puts a new ChartFragment in place of the
     * one in fl_kline_chart, and sets the caption to "symbol exchange".
     */
    public void setKlinePairData(TokenDetailKlineInfoWrap klineInfo) {
        mKlineInfoWrap = klineInfo;

        mLlSwitchChart.setVisibility(View.VISIBLE);
        mFlKlineChart.setVisibility(View.VISIBLE);
        mLlPathChart.setVisibility(View.GONE);
        mIvSwitchChart.setImageResource(R.drawable.icon_chart_switch_kline);
        // Resetting the flag here keeps it matched to the views just shown, whatever state the
        // switch was in before.
        isKlineChart = true;

        // chartFragment is assigned before the commit, and commit schedules the transaction
        // instead of running it at once, so isBusy already sees the new fragment while it may not
        // yet be attached.
        chartFragment = ChartFragment.getInstance(klineInfo.getPairId(), klineInfo.getOhlcvSymbol(), klineInfo.getExchangeId());
        // replace removes whatever fragment was in fl_kline_chart, so repeated calls leave exactly
        // one chart there.
        mFragmentManager.beginTransaction().replace(R.id.fl_kline_chart, chartFragment).commit();
        mTvExplain.setText(klineInfo.getSymbol() + " " + klineInfo.getExchangeName());
    }

    private Tab createTab(final int index, final TokenDetailKLineTabs pairsPriceTabs) {
        return new Tab() {
            @Override
            public int getIndex() {
                return index;
            }

            @Override
            public String getFragmentClassName() {
                return BaseKLineFragment.class.getName();
            }

            @Override
            public int getFragmentTabNameResId() {
                return pairsPriceTabs.getFragmentTabNameResId();
            }

            @Override
            public Bundle getArguments() {
                // k_line_type is values()[index].ordinal(), which equals index because index came
                // from the ordinal; for example, the third tab gets k_line_type 2. The coin and
                // pair ids are read from the fields each time the arguments are built.
                return BundleBuilder.create()
                        .putInt("k_line_type", TokenDetailKLineTabs.values()[index].ordinal())
                        .putInt("coin_id", mCoinId)
                        .putInt("pair_id", mPairId)
                        .build();
            }
        };
    }
}
