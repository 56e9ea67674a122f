/*
 * Wraps an exchange detail for display. The name, icon, 24h volume and rank come from a
 * QuotationExchangeWrap built once in the constructor from the detail's exchange. The tab list is
 * wrapped on first request and cached.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.ExchangeDetail;
import com.garvoria.hold.data.source.model.ExchangeDetailTab;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailWrap extends BaseWrap<ExchangeDetail> {
    private List<ExchangeDetailTabWrap> mTabs;
    private QuotationExchangeWrap mQuotationExchangeWrap;

    public ExchangeDetailWrap(ExchangeDetail originalObject) {
        super(originalObject);
        // Built eagerly, so the icon, name, volume and rank getters use this wrapper rather than
        // reading the detail again.
        mQuotationExchangeWrap = new QuotationExchangeWrap(originalObject.getExchange());
    }

    public Object getCoinIcon() {
        return mQuotationExchangeWrap.getCoinIcon();
    }

    public String getExchangeName() {
        return mQuotationExchangeWrap.getExchangeName();
    }

    public String get24HVolume(Context context) {
        return mQuotationExchangeWrap.getVolume(context);
    }

    /**
     * Prefixes the rank with "NO.", so rank 5 gives "NO.5".
     */
    public String getRank() {
        return String.format("NO.%d", mQuotationExchangeWrap.getRank());
    }

    public List<ExchangeDetailTabWrap> getTabs() {
        // The list is rebuilt whenever the cache is empty, so a detail with no tabs is scanned
        // again on every call; otherwise the cached list is returned.
        if (CollectionUtil.isEmpty(mTabs)) {
            mTabs = new ArrayList<>();
            for (ExchangeDetailTab exchangeDetailTab : getOriginalObject().getTab()) {
                ExchangeDetailTabWrap exchangeDetailTabWrap = new ExchangeDetailTabWrap(exchangeDetailTab);
                mTabs.add(exchangeDetailTabWrap);
            }
        }
        return mTabs;
    }

    /**
     * Reads the id from the detail's exchange directly, not through the cached quotation wrapper.
     */
    public int getExchangeId() {
        return getOriginalObject().getExchange().getId();
    }

}
