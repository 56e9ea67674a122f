/*
 * Shows a price chart for one coin and pair over the period chosen by a TokenDetailKLineTabs
 * value. getParams reads the coin id, pair id and tab ordinal from the arguments. onCreate builds
 * a KLinePresenter and attaches this fragment as its view, and initializeFragmentData asks it for
 * data. The presenter then calls back fetchKLineStart, followed by fetchKLineSuccess or
 * fetchKLineFailure, which switch between the progress bar and the chart. On success the first
 * returned series and the later ones become two float lists plus a date list, which go to the
 * chart widget.
 */
package com.garvoria.hold.ui.module.token_detail.k_line_category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.KLinePresenter;
import com.garvoria.hold.common.mvp.view.KLineView;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.model.KLineItemWrap;
import com.garvoria.hold.data.wrap.model.KLineWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.widget.KlineView;

import java.util.ArrayList;
import java.util.List;

public class BaseKLineFragment extends BaseFragment implements KLineView {
    @BindView(R.id.kline_view)
    KlineView mKlineView;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_line_price_exception)
    TextView mTvLinePriceException;
    @BindView(R.id.ll_line_price_exception)
    LinearLayout mLlLinePriceException;

    /**
     * Created in onCreate and set to null in onDestroy; isBusy treats a null presenter as busy.
     */
    KLinePresenter mKLinePresenter;

    private KLineWrap mData;
    TokenDetailKLineTabs mTokenDetailKLineTabs;
    private int mCoinId;
    private int mPairId;
    private String mQuoteCurrencyName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQuoteCurrencyName = UserLoader.getDisplayCurrencyMark(getContext());
        mKLinePresenter = new KLinePresenter(getContext());
        mKLinePresenter.attachView(this);
    }

    @Override
    protected void initializeFragmentData() {
        mKLinePresenter.fetchKLineData(mCoinId, mPairId, mTokenDetailKLineTabs, UserLoader.getDisplayCurrencyMark(getContext()));
    }

    @Override
    public void onDestroy() {
        if (mKLinePresenter != null) {
            mKLinePresenter.detachView();
            mKLinePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void getParams() {
        if (getArguments() != null) {
            // The stored int is used as an ordinal, so it must lie within the enum's range, and
            // reordering the constants changes which tab a given number selects; a missing key
            // gives 0, the first constant.
            mTokenDetailKLineTabs = TokenDetailKLineTabs.values()[getArguments().getInt("k_line_type", 0)];
            mCoinId = getArguments().getInt("coin_id");
            mPairId = getArguments().getInt("pair_id");
        } else {
            // Without arguments the tab falls back to DAY and both ids stay 0.
            mTokenDetailKLineTabs = TokenDetailKLineTabs.DAY;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_token_detail_k_line;
    }

    @Override
    public void fetchKLineStart() {
        mPbProgress.setVisibility(View.VISIBLE);
        mKlineView.setVisibility(View.GONE);
    }

    @Override
    public void fetchKLineSuccess(KLineWrap data) {
        mPbProgress.setVisibility(View.GONE);
        mKlineView.setVisibility(View.VISIBLE);
        mData = data;
        List<KLineItemWrap> kLineItems = data.getList();
        List<Float> bPrices = new ArrayList<>();
        List<Float> fPrices = new ArrayList<>();
        List<Long> dateList = new ArrayList<>();

        double bPriceMax = 0;
        double bPriceMin = 0;
        double fPriceMax = 0;
        double fPriceMin = 0;
        String bPriceDesc = null;
        String fPriceDesc = null;

        // Item 0 fills the b series, its limits and its hint. Each later item overwrites the f
        // limits and hint, so they end up taken from the last item, while every later item's
        // points are appended to fPrices.
        for (int i = 0; i < kLineItems.size(); i++) {
            KLineItemWrap item = kLineItems.get(i);
            List<String> mPrices = item.getKLineData();
            if (i == 0) {
                // These parses sit outside the try, so a non-numeric max or min throws instead of
                // falling back to 0.
                bPriceMax = Double.valueOf(item.getMax());
                bPriceMin = Double.valueOf(item.getMin());
                bPriceDesc = item.getOriginalObject().getName();
            } else {
                fPriceMax = Double.valueOf(item.getMax());
                fPriceMin = Double.valueOf(item.getMin());
                fPriceDesc = item.getOriginalObject().getName();
            }
            for (int j = 0; j < mPrices.size(); j++) {
                String mOriginalPrices = mPrices.get(j);
                try {
                    if (i == 0) {
                        // Dates come only from the first series and are added before the price is
                        // parsed, so a bad price still leaves one date per point; for example,
                        // prices "1.5" and "x" give bPrices 1.5 and 0 with two dates.
                        dateList.add(data.getDate().get(j));
                        bPrices.add(Float.valueOf(mOriginalPrices));
                    } else {
                        fPrices.add(Float.valueOf(mOriginalPrices));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (i == 0) {
                        bPrices.add(0f);
                    } else {
                        fPrices.add(0f);
                    }
                }
            }
        }
        // With an empty item list the limits stay 0 and both hints stay null.
        mKlineView.setLimitNum(bPriceMax, bPriceMin, fPriceMax, fPriceMin);
        mKlineView.setHint(bPriceDesc, fPriceDesc);
        mKlineView.setData(bPrices, fPrices, dateList, StringUtil.getDecimalDigits(String.valueOf(bPriceMax)), mTokenDetailKLineTabs);
    }

    @Override
    public void fetchKLineFailure(int code, String error) {
        mPbProgress.setVisibility(View.GONE);
        mKlineView.setVisibility(View.VISIBLE);
        mTvLinePriceException.setText(error);
        // The error text is always set, but its container is shown only for codes listed in
        // PRICE_EXCEPTION_ERROR_CODES.
        if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(code)) {
            mLlLinePriceException.setVisibility(View.VISIBLE);
        }
    }

    public boolean isBusy() {
        return mKLinePresenter == null || mKLinePresenter.isBusy();
    }

    @Override
    public String providerScreenName() {
        return mTokenDetailKLineTabs.getScreenName();
    }

}
