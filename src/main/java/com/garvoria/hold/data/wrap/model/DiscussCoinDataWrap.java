/*
 * Exposes a DiscussCoinData's symbol, pair id, id and icon, renaming id to coin id and icon to
 * icon URL.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.DiscussCoinData;

public class DiscussCoinDataWrap extends BaseWrap<DiscussCoinData> {
    public DiscussCoinDataWrap(DiscussCoinData data) {
        super(data);
    }

    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }

    /**
     * The pair id passes through Integer.valueOf and is unboxed to a primitive int on return.
     */
    public int getPairId() {
        return Integer.valueOf(getOriginalObject().getPairId());
    }

    public int getCoinId() {
        return getOriginalObject().getId();
    }

    public String getIconUrl() {
        return getOriginalObject().getCoinIcon();
    }
}
