/*
 * Lists the chart periods. Each constant carries its tab title resource, a screen name that the
 * fragment reports, and the period string sent with the chart request. DexKlineFragment chooses a
 * constant by indexing values() with an argument, so the order of these constants decides which
 * period each index selects.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.kline;

import com.garvoria.hold.R;

public enum DexKlineTabs {
    DAY(R.string.tab_token_detail_k_line_day, "TokenDetailDailyChange", "1"),
    WEEK(R.string.tab_token_detail_k_line_week, "TokenDetailWeeklyChange", "7"),
    MONTH(R.string.tab_token_detail_k_line_month, "TokenDetailMonthlyChange", "30"),
    QUARTER(R.string.tab_token_detail_k_line_quarter, "TokenDetailSeasonalChange", "90"),
    YEAR(R.string.tab_token_detail_k_line_year, "TokenDetailYearlyChange", "365"),
    /**
     * The request string for ALL is "720"; the other constants send a day count matching their
     * period.
     */
    ALL(R.string.tab_token_detail_k_line_all, "TokenDetailAllChange", "720");

    private final int mFragmentTabNameResId;
    private String mScreenName;
    private String mKLineType;

    DexKlineTabs(int fragmentTabNameResId, String screenName, String kLineType) {
        mFragmentTabNameResId = fragmentTabNameResId;
        mScreenName = screenName;
        mKLineType = kLineType;
    }

    public int getFragmentTabNameResId() {
        return mFragmentTabNameResId;
    }

    public String getKLineType() {
        return mKLineType;
    }

    public String getScreenName() {
        return mScreenName;
    }
}
