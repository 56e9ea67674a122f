/*
 * Declares the coin id and pair id that Coin.getCoinsId reads.
 */
package com.garvoria.hold.data.source.model;

public interface CoinBase {
    int getCoinId();
    int getPairId();
}
