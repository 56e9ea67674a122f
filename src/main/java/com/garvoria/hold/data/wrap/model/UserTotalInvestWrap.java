/*
 * Wraps per-currency investment totals keyed by currency mark. The first getInvest call copies
 * each entry into an InvestCurrencyWrap map, and every call returns the entry for the display
 * currency mark read through UserLoader, or null if there is none.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.InvestCurrency;
import com.garvoria.hold.data.source.model.UserTotalInvest;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：用户总投入封装类
 */

public class UserTotalInvestWrap extends BaseWrap<UserTotalInvest> {

    private Map<String, InvestCurrencyWrap> mCurrency;

    public UserTotalInvestWrap(UserTotalInvest originalObject) {
        super(originalObject);
    }

    public InvestCurrencyWrap getInvest(Context context) {
        if (mCurrency == null) {
            // Later calls reuse the cached map and do not read getCurrency() again.
            mCurrency = new HashMap<>();
            Map<String, InvestCurrency> originCurrency = getOriginalObject().getCurrency();
            for (Map.Entry<String, InvestCurrency> entry : originCurrency.entrySet()) {
                mCurrency.put(entry.getKey(), new InvestCurrencyWrap(entry.getValue()));
            }
        }

        return mCurrency.get(UserLoader.getDisplayCurrencyMark(context));
    }
}
