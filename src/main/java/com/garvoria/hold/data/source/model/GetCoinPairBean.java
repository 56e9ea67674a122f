/*
 * Gson model of one coin trading pair on an exchange. It holds prices keyed by currency and
 * rise/fall data keyed by period. setCoinPropertiesWrap overwrites these maps from a
 * CoinPropertiesWrap. getPriceState compares the stored price for a currency with the wrap's
 * original price to give an RFState.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;

import java.util.Map;

public class GetCoinPairBean {

    @SerializedName("pair_id")
    private int pairId;
    @SerializedName("coin_icon")
    private String coinIcon;
    @SerializedName("coin_name")
    private String coinName;
    @SerializedName("pair")
    private String pair;
    @SerializedName("exchange")
    private String exchange;
    @SerializedName("volume")
    private String volume;
    @SerializedName("volume_24h_usd")
    private String volume24hUsd;
    @SerializedName("volume_24h_cny")
    private String volume24hCny;
    /**
     * Currency key to the display price text; getPriceState expects an entry for the asked
     * currency.
     */
    @SerializedName("price")
    private Map<String, String> price;
    /**
     * The "24" key is read by get24 and replaced by setCoinPropertiesWrap.
     */
    @SerializedName("rf_rase")
    private Map<String, Time> rfRase;
    @SerializedName("token_id")
    private int tokenId;

    public int getPairId() {
        return pairId;
    }

    public String getCoinIcon() {
        return coinIcon;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getPair() {
        return pair;
    }

    public String getExchange() {
        return exchange;
    }

    public String getVolume() {
        return volume;
    }

    public String getVolume24hUsd() {
        return volume24hUsd;
    }

    public String getVolume24hCny() {
        return volume24hCny;
    }

    public Map<String, String> getPrice() {
        return price;
    }

    public Map<String, Time> getRfRase() {
        return rfRase;
    }

    public int getTokenId() {
        return tokenId;
    }

    /**
     * Returns null when the map has no "24" entry; the map itself must be non-null.
     */
    public Time get24() {
        return rfRase.get("24");
    }

    /**
     * Puts the wrap's 24H rise/fall object for the given currency under "24", then copies every
     * currency's display value into price. Both maps must already exist, as Gson creates them.
     */
    public void setCoinPropertiesWrap(CoinPropertiesWrap coinPropertiesWrap, String currency) {
        rfRase.put("24", coinPropertiesWrap.getCoinCurrencyWrap(currency).getRfRate().get24H().getOriginalObject());
        for (Map.Entry<String, CoinCurrency> entry : coinPropertiesWrap.getOriginalObject().getCurrency().entrySet()) {
            price.put(entry.getKey(),entry.getValue().getDisplayValue());
        }
    }

    /**
     * Drops the first character of the stored price and strips commas, then compares the text with
     * the original price. Equal text gives SAME; for example, original "120" against now "100"
     * gives RISE, and anything else gives FALL. A missing currency or a non-numeric value throws.
     */
    public RFState getPriceState(CoinPropertiesWrap coinPropertiesWrap,String currency){
        String nowPrice = price.get(currency).substring(1).replace(",","");
        String orgPrice = coinPropertiesWrap.getCoinCurrencyWrap(currency).getOriginalPrice();
        if (nowPrice.equals(orgPrice))return RFState.SAME;
        if (Double.parseDouble(orgPrice)>Double.parseDouble(nowPrice))return RFState.RISE;
        else return RFState.FALL;
    }

}
