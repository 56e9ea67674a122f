/*
 * Passes through one K-line item's data points and its max and min values, keeping them as the
 * strings the source object holds.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.KLineItem;

import java.util.List;

public class KLineItemWrap extends BaseWrap<KLineItem> {
    public KLineItemWrap(KLineItem originalObject) {
        super(originalObject);
    }

    public List<String> getKLineData() {
        return getOriginalObject().getKLineData();
    }

    public String getMax() {
        return getOriginalObject().getMax();
    }

    public String getMin() {
        return getOriginalObject().getMin();
    }
}
