/*
 * Lists the chart periods a token detail screen offers. Each constant carries a tab label
 * resource, an analytics screen name, the type string handed to KLinePresenter, and a display
 * location, which is "detail" for all six.
 */
package com.garvoria.hold.ui.module.token_detail.k_line_category;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.KLinePresenter;

/**
 * BaseKLineFragment picks a constant by ordinal, so the declaration order is part of the contract
 * with whoever writes the "k_line_type" argument.
 */
public enum TokenDetailKLineTabs implements KLinePresenter.KLineType {
    DAY(R.string.tab_token_detail_k_line_day, "TokenDetailDailyChange", "1", "detail"),
    WEEK(R.string.tab_token_detail_k_line_week, "TokenDetailWeeklyChange", "7", "detail"),
    MONTH(R.string.tab_token_detail_k_line_month, "TokenDetailMonthlyChange", "30", "detail"),
    QUARTER(R.string.tab_token_detail_k_line_quarter, "TokenDetailSeasonalChange", "90", "detail"),
    YEAR(R.string.tab_token_detail_k_line_year, "TokenDetailYearlyChange", "365", "detail"),
    ALL(R.string.tab_token_detail_k_line_all, "TokenDetailAllChange", "720", "detail");

    private final int mFragmentTabNameResId;
    private String mScreenName, mKLineType, mKLineDisplayLocation;

    TokenDetailKLineTabs(int fragmentTabNameResId, String screenName, String type, String location) {
        this.mFragmentTabNameResId = fragmentTabNameResId;
        this.mScreenName = screenName;
        this.mKLineType = type;
        this.mKLineDisplayLocation = location;
    }

    public int getFragmentTabNameResId() {
        return mFragmentTabNameResId;
    }

    @Override
    public String getKLineDisplayLocation() {
        return mKLineDisplayLocation;
    }

    /**
     * Returns the text given in the declaration, for example "7" for WEEK, which is what the
     * presenter receives as the type.
     */
    @Override
    public String getKLineType() {
        return mKLineType;
    }

    @Override
    public String getScreenName() {
        return mScreenName;
    }
}
