/*
 * Maps state names to RFState and derives a coin pair's price state from two price snapshots in
 * one currency.
 */
package com.garvoria.hold.common.util;

import android.text.TextUtils;

import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;

public class RFUtil {
    public static RFState getState(String rfState) {
        // Null or empty input counts as SAME; any other text must name a constant after
        // upper-casing, or Enum.valueOf throws IllegalArgumentException.
        return TextUtils.isEmpty(rfState) ? RFState.SAME : RFState.valueOf(rfState.toUpperCase());
    }

    public static boolean isRise(String rfState) {
        // Requires a non-null name of an RFState constant, in any letter case.
        return RFState.RISE.equals(RFState.valueOf(rfState.toUpperCase()));
    }

    public static boolean isFall(String rfState) {
        return RFState.FALL.equals(RFState.valueOf(rfState.toUpperCase()));
    }

    public static boolean isSame(String rfState) {
        return RFState.SAME.equals(RFState.valueOf(rfState.toUpperCase()));
    }

    public static RFState getCoinPairPriceRfState(RFState rfState, String currencyCode, CoinPropertiesWrap coinPropertiesWrap_1, CoinPropertiesWrap coinPropertiesWrap_2) {
        // Identical references leave nothing to compare, so the incoming state is kept.
        if (coinPropertiesWrap_1 == coinPropertiesWrap_2) {
            return rfState;
        }
        String thisPrice = coinPropertiesWrap_1.getCoinCurrencyWrap(currencyCode).getOriginalPrice();
        String lastPrice = coinPropertiesWrap_2.getCoinCurrencyWrap(currencyCode).getOriginalPrice();
        // Equal price strings give SAME without parsing; otherwise the prices are parsed as
        // doubles, so "2.1" against "1.9" gives RISE.
        if (thisPrice.equals(lastPrice)) {
            return RFState.SAME;
        } else if (Double.parseDouble(thisPrice) > Double.parseDouble(lastPrice)) {
            return RFState.RISE;
        } else {
            return RFState.FALL;
        }
    }

    private RFUtil() {
    }
}
