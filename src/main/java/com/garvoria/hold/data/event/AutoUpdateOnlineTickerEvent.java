/*
 * Event pairing a trading pair id with its CoinPropertiesWrap, built only through create because
 * the constructor is private; it has no setters.
 */
package com.garvoria.hold.data.event;

import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;

/**
 * Des: 用于刷新头部online ticker
 */

public class AutoUpdateOnlineTickerEvent {
    private int mPairId;
    private CoinPropertiesWrap mCoinPropertiesWrap;

    public static AutoUpdateOnlineTickerEvent create(int pairId, CoinPropertiesWrap coinPropertiesWrap) {
        return new AutoUpdateOnlineTickerEvent(pairId, coinPropertiesWrap);
    }

    private AutoUpdateOnlineTickerEvent(int pairId, CoinPropertiesWrap coinPropertiesWrap) {
        mPairId = pairId;
        mCoinPropertiesWrap = coinPropertiesWrap;
    }

    public int getPairId() {
        return mPairId;
    }

    public CoinPropertiesWrap getCoinPropertiesWrap() {
        return mCoinPropertiesWrap;
    }

}
