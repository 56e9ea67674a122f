/*
 * Read-only view of one currency's volume entry, passing its value and name strings straight
 * through from the wrapped VolumeCurrency.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.VolumeCurrency;

public class VolumeCurrencyWrap extends BaseWrap<VolumeCurrency> {
    public VolumeCurrencyWrap(VolumeCurrency originalObject) {
        super(originalObject);
    }

    public String getValue() {
        return getOriginalObject().getValue();
    }

    public String getName() {
        return getOriginalObject().getName();
    }
}
