/*
 * Shows a trading pair's low and high prices for yesterday, 7, 30 and 90 days and all time, plus
 * the times of the all-time low and high. onCreate builds and attaches a HistoryPresenter.
 * initializeFragmentData then requests the history by the "pair_id" argument, and the presenter
 * hands the result back through setSuccessView. A currency-change event redraws the screen from
 * the presenter's cached bean without fetching again. mIsBusy is true from creation until the
 * first non-null bean arrives.
 */
package com.garvoria.hold.ui.module.token_detail.history;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.source.model.GetHistoryBean;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p/>
 * Description：详情-历史数据
 */

public class HistoryFragment extends BaseFragment implements HistoryView {

    /**
     * Read from the "pair_id" argument and passed to every history request.
     */
    private int mPairId;
    /**
     * These twelve views are assigned by HistoryFragment_ViewBinding and set to null on unbind.
     */
    @BindView(R.id.tv_yesterday_low)
    TextView mTvYesterdayLow;
    @BindView(R.id.tv_yesterday_hign)
    TextView mTvYesterdayHign;
    @BindView(R.id.tv_7day_low)
    TextView mTv7dayLow;
    @BindView(R.id.tv_7day_hign)
    TextView mTv7dayHign;
    @BindView(R.id.tv_30day_low)
    TextView mTv30dayLow;
    @BindView(R.id.tv_30day_hign)
    TextView mTv30dayHign;
    @BindView(R.id.tv_90day_low)
    TextView mTv90dayLow;
    @BindView(R.id.tv_90day_hign)
    TextView mTv90dayHign;
    @BindView(R.id.tv_history_low)
    TextView mTvHistoryLow;
    @BindView(R.id.tv_history_hign)
    TextView mTvHistoryHign;
    @BindView(R.id.tv_low_time)
    TextView mTvLowTime;
    @BindView(R.id.tv_hign_time)
    TextView mTvHignTime;
    private HistoryPresenter mPresenter;
    /**
     * Exposed through isBusy. It becomes false only when setSuccessView receives a non-null bean.
     */
    private boolean mIsBusy = false;

    @Override
    protected void getParams() {
        // Without the argument, the activity is force-finished instead of requesting pair 0.
        if (getArguments() != null && getArguments().containsKey("pair_id")) {
            mPairId = getArguments().getInt("pair_id");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HistoryPresenter(getContext());
        // Marked busy before any request starts, so isBusy is true until data is shown.
        mIsBusy = true;
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Setting mPresenter to null makes changeCurrency ignore any event that arrives after
        // destruction.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public String providerScreenName() {
        return "\u5386\u53f2\u6570\u636e";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // Depends on mPresenter having been created in onCreate.
        mPresenter.getHistory(mPairId);
    }

    @Override
    public void setSuccessView(GetHistoryBean bean) {
        // A null bean leaves both the views and the busy flag unchanged. This happens when a
        // currency event arrives before the first response, because the cache is still null then.
        if (bean != null) {
            mIsBusy = false;
            // Any mark other than "CNY" falls through to the USD getters.
            if (UserLoader.getDisplayCurrencyMark(getContext()).equals("CNY")) {
                mTvYesterdayLow.setText(bean.getSearchYesterday().getLOwCny());
                mTvYesterdayHign.setText(bean.getSearchYesterday().getHighCny());
                mTv7dayLow.setText(bean.getSearch7day().getLOwCny());
                mTv7dayHign.setText(bean.getSearch7day().getHighCny());
                mTv30dayLow.setText(bean.getSearch30day().getLOwCny());
                mTv30dayHign.setText(bean.getSearch30day().getHighCny());
                mTv90dayLow.setText(bean.getSearch90day().getLOwCny());
                mTv90dayHign.setText(bean.getSearch90day().getHighCny());
                mTvHistoryLow.setText(bean.getSearchHistory().getLOwCny());
                mTvHistoryHign.setText(bean.getSearchHistory().getHighCny());
            } else {
                mTvYesterdayLow.setText(bean.getSearchYesterday().getLowUsd());
                mTvYesterdayHign.setText(bean.getSearchYesterday().getHighUsd());
                mTv7dayLow.setText(bean.getSearch7day().getLowUsd());
                mTv7dayHign.setText(bean.getSearch7day().getHighUsd());
                mTv30dayLow.setText(bean.getSearch30day().getLowUsd());
                mTv30dayHign.setText(bean.getSearch30day().getHighUsd());
                mTv90dayLow.setText(bean.getSearch90day().getLowUsd());
                mTv90dayHign.setText(bean.getSearch90day().getHighUsd());
                mTvHistoryLow.setText(bean.getSearchHistory().getLowUsd());
                mTvHistoryHign.setText(bean.getSearchHistory().getHighUsd());
            }
            // The extreme times are shown in both currency modes.
            mTvLowTime.setText(bean.getHisDate().getLowTime());
            mTvHignTime.setText(bean.getHisDate().getHighTime());
        }
    }

    @Subscribe
    public void changeCurrency(ChangeCurrencyOrRfColorEvent event) {
        if (mPresenter != null) {
            // Redraws from the cached bean, so switching currency needs no new network call.
            setSuccessView(mPresenter.getHistoryBean());
        }
    }

    public boolean isBusy() {
        return mIsBusy;
    }
}
