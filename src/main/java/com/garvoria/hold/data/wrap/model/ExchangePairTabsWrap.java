/*
 * Wraps an ExchangePairTab, forwarding quote id and pair name reads and writes to the wrapped tab,
 * and keeps a selection flag that exists only on the wrapper.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ExchangePairTab;

public class ExchangePairTabsWrap extends BaseWrap<ExchangePairTab>{

    /**
     * Selection state for the UI; it is not stored on the ExchangePairTab and defaults to false
     * with the one-argument constructor.
     */
    private boolean isSelected;

    public ExchangePairTabsWrap(ExchangePairTab originalObject) {
        super(originalObject);
    }

    public ExchangePairTabsWrap(ExchangePairTab originalObject, boolean isSelected) {
        super(originalObject);
        this.isSelected = isSelected;
    }

    public void setQuoteId(String quoteId) {
        // Writes through to the wrapped tab, so anything holding the same ExchangePairTab sees the
        // new quote id.
        getOriginalObject().setmQuoteId(quoteId);
    }

    public void setPairName(String pairName) {
        getOriginalObject().setmPairName(pairName);
    }

    public String getQuoteId() {
        return getOriginalObject().getmQuoteId();
    }

    public String getPairName() {
        return getOriginalObject().getmPairName();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
