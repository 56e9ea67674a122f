/*
 * Shows one token's chart for a single period and switches between a progress bar, the chart and
 * an error panel. Fragment arguments give the token address and the tab index. onCreate builds a
 * presenter and attaches this fragment as its view, and initializeFragmentData starts the fetch.
 * On success, the first list entry becomes the price series with its timestamps and any later
 * entries become volume. Both are passed to the chart with their limits, hints and the period.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.kline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.view.KLineView;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.data.wrap.model.KLineItemWrap;
import com.garvoria.hold.data.wrap.model.KLineWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.widget.KlineView;

import java.util.ArrayList;
import java.util.List;

public class DexKlineFragment extends BaseFragment implements KLineView {

    @BindView(R.id.pb_progress) ProgressBar mPbProgress;
    @BindView(R.id.kline_view) KlineView mKlineView;
    @BindView(R.id.tv_line_price_exception) TextView mTvLinePriceException;
    @BindView(R.id.ll_line_price_exception) LinearLayout mLlLinePriceException;

    DexKLinePresenter mKLinePresenter;

    /**
     * DAY is used when no arguments are supplied.
     */
    DexKlineTabs mDexKlineType = DexKlineTabs.DAY;
    String mTokenAddr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKLinePresenter = new DexKLinePresenter(getContext());
        mKLinePresenter.attachView(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_token_detail_k_line;
    }

    @Override
    protected void initializeFragmentData() {
        // Requires getParams to have run; with no arguments the token address is still null when
        // it reaches the data source.
        mKLinePresenter.fetchKLineData(mTokenAddr, mDexKlineType.getKLineType());
    }

    @Override
    public void onDestroy() {
        if (mKLinePresenter != null) {
            // The view is detached before the reference is cleared. After this, isBusy reports
            // true, so nothing starts a new fetch on a destroyed fragment.
            mKLinePresenter.detachView();
            mKLinePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void getParams() {
        if (getArguments() != null) {
            // The int is an ordinal into DexKlineTabs, so 0 gives DAY and 3 gives QUARTER; a value
            // outside 0–5 throws ArrayIndexOutOfBoundsException.
            mDexKlineType = DexKlineTabs.values()[getArguments().getInt("k_line_type", 0)];
            mTokenAddr = getArguments().getString("token_addr");
        }
    }

    /**
     * 获取K线图数据开始
     */
    @Override
    public void fetchKLineStart() {
        mPbProgress.setVisibility(View.VISIBLE);
        mKlineView.setVisibility(View.GONE);
    }

    /**
     * 获取K线图数据成功
     *
     * @param kLineWrap 获取实体类成功
     */
    @Override
    public void fetchKLineSuccess(KLineWrap kLineWrap) {
        mPbProgress.setVisibility(View.GONE);
        mKlineView.setVisibility(View.VISIBLE);
        mLlLinePriceException.setVisibility(View.GONE);
        List<KLineItemWrap> kLineDataList = kLineWrap.getList();
        List<Float> dataPrice = new ArrayList<>();
        List<Float> dataVolume = new ArrayList<>();
        List<Long> dataTime = new ArrayList<>();
        double maxPrice = 0;
        double minPrice = 0;
        double maxVolume = 0;
        double maxVolumeTemp = 0;
        String firstHint = null;
        String secondHint = null;
        for (int i = 0; i < kLineDataList.size(); i++) {
            KLineItemWrap kLineDataItem = kLineDataList.get(i);
            List<String> item = kLineDataItem.getKLineData();
            // Item 0 holds prices; its max and min set the price axis, and its name becomes the
            // first hint.
            if (i == 0) {
                maxPrice = Double.valueOf(kLineDataItem.getMax());
                minPrice = Double.valueOf(kLineDataItem.getMin());
                firstHint = kLineDataItem.getOriginalObject().getName();
            } else {
                // Every later item overwrites the volume limits and the second hint, so with
                // several volume items the last one decides them.
                maxVolume = Double.valueOf(kLineDataItem.getMax());
                maxVolumeTemp = Double.valueOf(kLineDataItem.getMax());
                secondHint = kLineDataItem.getOriginalObject().getName();
            }
            for (int j = 0; j < item.size(); j++) {
                if (i == 0) {
                    try {
                        // The date is added before the price is parsed. If an entry fails to
                        // parse, its date is kept and 0 is added as the price, so dataTime and
                        // dataPrice stay the same length; for example, ["1.5","x"] gives prices
                        // [1.5, 0.0] with two dates.
                        dataTime.add(kLineWrap.getDate().get(j));
                        dataPrice.add(Float.valueOf(item.get(j)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        dataPrice.add(0.0F);
                    }
                } else {
                    try {
                        // Volume entries carry no date of their own and line up with the price
                        // timestamps by index.
                        dataVolume.add(Float.valueOf(item.get(j)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        dataVolume.add(0.0F);
                    }
                }
            }
        }
        mKlineView.setLimitNum(maxPrice, minPrice, maxVolume, maxVolumeTemp);
        mKlineView.setHint(firstHint, secondHint);
        // The number of decimal places shown is taken from the text of the first item's max price.
        mKlineView.setData(dataPrice, dataVolume, dataTime, StringUtil.getDecimalDigits(String.valueOf(maxPrice)), mDexKlineType);
    }

    /**
     * 获取K线图数据失败
     */
    @Override
    public void fetchKLineFailure(int code, String message) {
        mPbProgress.setVisibility(View.GONE);
        mKlineView.setVisibility(View.GONE);
        // After a non-server failure the message is empty, so the panel appears with blank text.
        mTvLinePriceException.setText(message);
        mLlLinePriceException.setVisibility(View.VISIBLE);
    }

    /**
     * 判断k线图获取数据是否正忙（正在下载数据），从而可以确认是否需要进行重新调用接口
     *
     * @return true 正忙
     */
    public boolean isBusy() {
        // A missing presenter counts as busy, so callers don't retry after onDestroy.
        return mKLinePresenter == null || mKLinePresenter.isBusy();
    }

    @Override
    public String providerScreenName() {
        return mDexKlineType.getScreenName();
    }
}
