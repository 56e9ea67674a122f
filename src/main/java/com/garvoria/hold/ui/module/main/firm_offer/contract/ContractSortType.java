/*
 * Sort options for the contract ranking, each with a display label, the column name sent to the
 * server and a direction. The three filter options have an empty direction because the fragment
 * takes direction from the sort view's state, while the two popup options always use "desc".
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

public enum ContractSortType {
    MONTH_PROFIT("月收益率", "month_profit", ""),
    TOTAL_PROFIT_PCT("总收益率", "total_profit_pct", ""),
    TOTAL_PROFIT("盈利", "total_profit", ""),
    CAPITAL("资金量最大", "max_capital", "desc"),
    POPULARITY("人气最高", "max_popularity", "desc");

    String mName;
    String mSortType;
    String mColum;

    /**
     * Arguments come in the order name, column, direction, which differs from the order in which
     * the fields are declared.
     */
    private ContractSortType(String name, String colum, String sortType) {
        mName = name;
        mSortType = sortType;
        mColum = colum;
    }

    public String getName() {
        return mName;
    }

    public String getColum() {
        return mColum;
    }

    public String getSortType() {
        return mSortType;
    }
}
