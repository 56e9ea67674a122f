/*
 * Wraps a trading pair for display, reading exchange details, symbols, volumes and follow state
 * from the model. The price is wrapped once in a CoinPropertiesWrap that both getPrice overloads
 * share and that setPriceCoinProperties can replace. Integer flags count as true only when they
 * equal 1. Follow changes are written straight into the Pair, so anything holding the same Pair
 * sees them.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.Pair;

public class PairWrap extends BaseWrap<Pair> {
    /**
     * Cached price wrapper. Once set, by either getter or by the setter, it is returned as it is
     * and never rebuilt from the model.
     */
    private CoinPropertiesWrap mPriceCoinProperties;

    public PairWrap(Pair originalObject) {
        super(originalObject);
    }

    public String getExchangeName() {
        // Requires the pair to carry an exchange object, which is read with no null check; the
        // same holds for the other exchange getters.
        return getOriginalObject().getExchange().getName();
    }

    public String getExchangeIcon() {
        return getOriginalObject().getExchange().getLogo();
    }

    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }

    public String getBaseSymbol() {
        return getOriginalObject().getBaseName();
    }

    public String getPairName() {
        return getOriginalObject().getPairName();
    }

    public double getVolume() {
        return getOriginalObject().getVolume();
    }

    public boolean hasOhlcv() {
        return getOriginalObject().getHasOhlcv() == 1;
    }

    public CoinPropertiesWrap getPrice() {
        if (mPriceCoinProperties == null) {
            mPriceCoinProperties = new CoinPropertiesWrap(getOriginalObject().getPrice());
        }
        return mPriceCoinProperties;
    }

    public CoinCurrencyWrap getPrice(Context context) {
        if (mPriceCoinProperties == null) {
            mPriceCoinProperties = new CoinPropertiesWrap(getOriginalObject().getPrice());
        }
        // Picks the currency entry named by the user's display currency mark from the shared price
        // wrapper.
        return mPriceCoinProperties.getCoinCurrencyWrap(UserLoader.getDisplayCurrencyMark(context));
    }

    public String getCoinIcon() {
        return getOriginalObject().getCoinIcon();
    }

    public int getCoinId() {
        return getOriginalObject().getCoinId();
    }

    public int getPairId() {
        return getOriginalObject().getPairId();
    }

    public boolean isAssets() {
        return getOriginalObject().getIsAsset() == 1;
    }
    public boolean isFollow() {
        return getOriginalObject().getIsFollow() == 1;
    }

    public void changeStateToFollow() {
        getOriginalObject().setIsFollow(1);
    }

    public void changeStateToUnfollow() {
        getOriginalObject().setIsFollow(0);
    }

    public String getExchangeId() {
        return getOriginalObject().getExchange().getExchangeId();
    }

    public int getIntegerExchangeId() {
        return getOriginalObject().getExchange().getId();
    }

    public String getShareUrl() {
        return getOriginalObject().getShareUrl();
    }

    public void setPriceCoinProperties(CoinPropertiesWrap priceCoinProperties) {
        // Replaces the cached price, so later calls to either getPrice return these properties
        // instead of the model's price.
        mPriceCoinProperties = priceCoinProperties;
    }

    public boolean canJumpToExchange() {
        return getOriginalObject().getIsJumpExchange() == 1;
    }

    public int getJumpExchangeId() {
        return getOriginalObject().getJumpExchangeId();
    }


    public String getVolume24H() {
        return getOriginalObject().getVolume24h();
    }

    /**
     * Only the exact string "CNY" selects the volume_cny entry; any other currency, including null
     * or lowercase "cny", reads volume_usd.
     */
    public String getVolume24Forehead(String currency) {
        if ("CNY".equals(currency)) {
            return getOriginalObject().getVolume24hForehead().get("volume_cny");
        } else {
            return getOriginalObject().getVolume24hForehead().get("volume_usd");
        }
    }
}
