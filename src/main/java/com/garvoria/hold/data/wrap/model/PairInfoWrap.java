/*
 * Passes through a trading pair's exchange, base and pair names, and its price, volume and
 * indicator precision values, unchanged.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PairInfo;

/**
 * Description: 配对信息的封装
 */

public class PairInfoWrap extends BaseWrap<PairInfo> {

    public PairInfoWrap(PairInfo originalObject) {
        super(originalObject);
    }

    public String getExchange() {
        return getOriginalObject().getExchange();
    }

    public String getBaseName() {
        return getOriginalObject().getBaseName();
    }

    public String getPairName() {
        return getOriginalObject().getPairName();
    }

    public int getPricePrecision() {
        return getOriginalObject().getPricePrecision();
    }

    public int getVolumePrecision() {
        return getOriginalObject().getVolumePrecision();
    }

    public int getIndicatorPrecision() {
        return getOriginalObject().getIndicatorPrecision();
    }
}
