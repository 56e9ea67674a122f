package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.QuotationExchange;

public class QuotationExchangeWrap extends BaseWrap<QuotationExchange> {
    public QuotationExchangeWrap(QuotationExchange object) {
        super(object);
    }

    public String getExchangeName() {
        return getOriginalObject().getName();
    }

    public String getCoinIcon() {
        return getOriginalObject().getLogo();
    }

    public String getVolume(Context context) {
        // "CNY" returns the CNY volume. "USD" and every other mark fall back to the USD volume.
        switch (UserLoader.getDisplayCurrencyMark(context)) {
            case "CNY":
                return getOriginalObject().getCNY();
            case "USD":
                return getOriginalObject().getUSD();
            default:
                return getOriginalObject().getUSD();
        }
    }

    public int getRank(){
        return getOriginalObject().getRank();
    }


    public int getId() {
        return getOriginalObject().getId();
    }

    /**
     * Float, unlike rank and id.
     */
    public float getHotNum(){
        return getOriginalObject().getHotNum();
    }
}
