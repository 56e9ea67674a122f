/*
 * Wraps one quotation row that stands for either a coin or a trading pair, as chosen by the
 * model's isCoin flag, and routes symbol, ids and price to the matching wrapper. The coin, volume,
 * pair and percentage wrappers are created on first use and kept. getPriceState compares the held
 * price with new price properties and remembers the rise, fall or same result. The checked flag
 * exists only in this wrapper.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.Quotation;

public class QuotationWrap extends BaseWrap<Quotation> {
    private CoinWrap mCoinWrap;
    private VolumeWrap mVolumeWrap;
    private PairWrap mPairWrap;
    /**
     * Stays null while the model has no percentage info, in which case getPctInfo checks the model
     * again on every call.
     */
    private PctWrap mPctInfo;
    /**
     * Last state computed by getPriceState; null until the first comparison has run.
     */
    private RFState mCurrentRFState;
    /**
     * Selection flag kept only on the wrapper and never written to the model.
     */
    private boolean mChecked;

    public QuotationWrap(Quotation originalObject) {
        super(originalObject);
    }

    public CoinWrap getCoinWrap() {
        if (mCoinWrap == null) {
            mCoinWrap = new CoinWrap(getOriginalObject().getCoin());
        }
        return mCoinWrap;
    }

    public VolumeWrap getVolumeWrap() {
        if (mVolumeWrap == null) {
            mVolumeWrap = new VolumeWrap(getOriginalObject().getVolume());
        }
        return mVolumeWrap;
    }

    public PairWrap getPairWrap() {
        if (mPairWrap == null) {
            mPairWrap = new PairWrap(getOriginalObject().getPair());
        }
        return mPairWrap;
    }

    public PctWrap getPctInfo() {
        if (mPctInfo == null) {
            if (getOriginalObject().getPctInfo() != null) {
                mPctInfo = new PctWrap(getOriginalObject().getPctInfo());
            }
        }
        return mPctInfo;
    }

    public boolean getRemind() {
        return getOriginalObject().getRemind() == 1;
    }

    public boolean getInformation() {
        return getOriginalObject().getInformation() == 1;
    }

    public boolean isCoin() {
        return getOriginalObject().getIsCoin() == 1;
    }

    public boolean isPair() {
        // Only 0 means pair. Because the getters below test isCoin, any value other than 1 is
        // routed to the pair wrapper.
        return getOriginalObject().getIsCoin() == 0;
    }

    public String getSymbol() {
        return isCoin() ? getCoinWrap().getSymbol() : getPairWrap().getSymbol();
    }

    public int getPairId() {
        return isCoin() ? getCoinWrap().getPairId() : getPairWrap().getPairId();
    }

    public int getCoinId() {
        return isCoin() ? getCoinWrap().getCoinId() : getPairWrap().getCoinId();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setPriceCoinProperties(CoinPropertiesWrap priceCoinProperties) {
        if (isCoin()) {
            getCoinWrap().setPriceCoinProperties(priceCoinProperties);
        } else {
            getPairWrap().setPriceCoinProperties(priceCoinProperties);
        }
    }

    public CoinPropertiesWrap getPriceCoinCurrencyWrap() {
        if (isCoin()) {
            return getCoinWrap().getPrice();
        }
        return getPairWrap().getPrice();
    }

    public RFState getPriceState(Context context, CoinPropertiesWrap newCoinProperties) {
        // Only the identical object, not merely equal values, short-circuits to the remembered
        // state, and that state is null if no comparison has run yet.
        if (getPriceCoinCurrencyWrap() == newCoinProperties) {
            return mCurrentRFState;
        }
        // newCoinProperties is only compared here, never stored. Only setPriceCoinProperties
        // replaces the held price, after which passing that same object returns the remembered
        // state.
        String originalPrice;
        String newPrice;
        if (isCoin()) {
            // Coins are compared in the user's display currency, pairs in the entry keyed by the
            // pair name.
            String currentCurrency = UserLoader.getDisplayCurrencyMark(context);
            originalPrice = getCoinWrap().getPrice(context).getOriginalPrice();
            newPrice = newCoinProperties.getCoinCurrencyWrap(currentCurrency).getOriginalPrice();
        } else {
            originalPrice = getPairWrap().getPrice().getCoinCurrencyWrap(getPairWrap().getPairName()).getOriginalPrice();
            newPrice = newCoinProperties.getCoinCurrencyWrap(getPairWrap().getPairName()).getOriginalPrice();
        }
        // Equal price strings give SAME without parsing. Otherwise both are parsed as doubles: an
        // old "100" and a new "101.5" give RISE, and a new price that is not above the old one
        // gives FALL.
        if (originalPrice.equals(newPrice)) {
            return mCurrentRFState = RFState.SAME;
        } else {
            if (Double.parseDouble(newPrice) > Double.parseDouble(originalPrice)) {
                return mCurrentRFState = RFState.RISE;
            } else {
                return mCurrentRFState = RFState.FALL;
            }
        }
    }
}
