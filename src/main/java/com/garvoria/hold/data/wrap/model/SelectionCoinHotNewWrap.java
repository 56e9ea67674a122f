package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SelectionCoinHotNew;

/**
 * Hot/new coin entry. Rate values pass through as strings unchanged.
 */
public class SelectionCoinHotNewWrap extends BaseWrap<SelectionCoinHotNew> {
    public SelectionCoinHotNewWrap(SelectionCoinHotNew selectionCoinHotNew) {
        super(selectionCoinHotNew);
    }

    public String getBaseName(){
        return getOriginalObject().getCoinName();
    }

    public String getFullEnName(){
        return getOriginalObject().getEnName();
    }

    public String getRfRate(){
        return getOriginalObject().getRfRate();
    }

    public String getRfRateState(){
        return getOriginalObject().getRfRateState();
    }

    public String getDesc(){
        // Reads getDesction() as the field is named.
        return getOriginalObject().getDesction();
    }

    public String getCoinId(){
        // The numeric ids are turned into strings with String.valueOf, for example 42 becomes
        // "42".
        return String.valueOf(getOriginalObject().getCoinId());
    }

    public String getPairId(){
        return String.valueOf(getOriginalObject().getPairId());
    }
}
