/*
 * Event pairing a pair id, held as a String here, with a DexUpdateBean; create is the only way to
 * build it, and both values are returned as given.
 */
package com.garvoria.hold.data.event;

import com.garvoria.hold.data.source.model.DexUpdateBean;

/**
 * Des: 用于刷新DEX界面的买入卖出价格
 */
public class UpdateDexEvent {
    private String mPairId;
    private DexUpdateBean mDexUpdateBean;

    public static UpdateDexEvent create(String pairId, DexUpdateBean dexUpdateBean) {
        return new UpdateDexEvent(pairId, dexUpdateBean);
    }

    private UpdateDexEvent(String pairId, DexUpdateBean dexUpdateBean) {
        mPairId = pairId;
        mDexUpdateBean = dexUpdateBean;
    }

    public String getPairId() {
        return mPairId;
    }

    public DexUpdateBean getDexUpdateBean() {
        return mDexUpdateBean;
    }
}
