/*
 * Read-only view of a ChooseCoin that forwards its coin id, icon, symbol and coin name unchanged
 * through getOriginalObject(), adding no caching or formatting.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ChooseCoin;

public class ChooseCoinWrap extends BaseWrap<ChooseCoin> {

    public ChooseCoinWrap(ChooseCoin chooseCoin) {
        super(chooseCoin);
    }

    public int getCoinId() {
        return getOriginalObject().getCoinId();
    }

    public String getCoinIcon() {
        return getOriginalObject().getCoinIcon();
    }

    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }

    public String getCoinName() {
        return getOriginalObject().getCoinName();
    }
}
