/*
 * Sort choices for quotation lists, each pairing a sort field key with a direction of "asc" or
 * "desc"; USER_DEFAULT and every *_NORMAL constant carry empty strings for both, meaning no column
 * sort is applied.
 */
package com.garvoria.hold.ui.module.main.quotation;

public enum QuotationDataSortType {
    USER_DEFAULT("", ""),

    TURNOVER_NORMAL("", ""),
    TURNOVER_UP("letters", "asc"),
    TURNOVER_DOWN("letters", "desc"),

    PRICE_NORMAL("", ""),
    PRICE_UP("price", "asc"),
    PRICE_DOWN("price", "desc"),

    TODAY_GAINS_NORMAL("", ""),
    TODAY_GAINS_UP("today_rf", "asc"),
    TODAY_GAINS_DOWN("today_rf", "desc"),

    NAME_NORMAL("", ""),
    NAME_UP("name", "asc"),
    NAME_DOWN("name", "desc"),

    VOLUME_NORMAL("", ""),
    VOLUME_UP("volume", "asc"),
    VOLUME_DOWN("volume", "desc"),

    PCT_NORMAL("", ""),
    PCT_UP("pct", "asc"),
    PCT_DOWN("pct", "desc");

    /**
     * Sort field key, such as "price", or empty for unsorted constants.
     */
    private String mSort;
    /**
     * Sort direction, either "asc", "desc" or empty.
     */
    private String mSequ;
    QuotationDataSortType(String sort, String sequ) {
        mSort = sort;
        mSequ = sequ;
    }

    public String getSort() {
        return mSort;
    }

    public String getSequ() {
        return mSequ;
    }

}
