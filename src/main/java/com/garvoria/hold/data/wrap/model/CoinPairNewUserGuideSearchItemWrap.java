/*
 * Wraps one coin or trading-pair result in the new-user search guide, exposing names, ids, icon
 * and a follow flag that is toggled in place on the record. It also builds a rich-text name that
 * highlights the search keyword. Set the keyword with setSearchKeyWord before calling
 * getBaseNameWithRichText, because until then it is null.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.RichTextLinkUtil;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearchItem;

public class CoinPairNewUserGuideSearchItemWrap extends BaseWrap<CoinPairNewUserGuideSearchItem> {

    private String mSearchKeyWord;

    public CoinPairNewUserGuideSearchItemWrap(CoinPairNewUserGuideSearchItem coinSearchResultItem) {
        super(coinSearchResultItem);
    }

    public String getCoinId() {
        return getOriginalObject().getCoinId();
    }

    public String getPairId() {
        return getOriginalObject().getPairId();
    }

    public String getIconUrl() {
        return getOriginalObject().getIcon();
    }

    /**
     * Returns the coin name, the same value getBaseName gives.
     */
    public String getSymbol() {
        return getOriginalObject().getCoinName();
    }

    public String getBaseNameWithRichText() {
        return RichTextLinkUtil.buildSearchResultRichTextLink(getBaseName(), mSearchKeyWord);
    }

    public String getBaseName() {
        return getOriginalObject().getCoinName();
    }

    public String getFullEnName() {
        return getOriginalObject().getEnName();
    }

    public String getPairName() {
        return getOriginalObject().getPairName();
    }

    public String getExchangeName() {
        return getOriginalObject().getExchangeName();
    }

    /**
     * Returns the exchange id in lower case, using the default locale.
     */
    public String getExchangeId() {
        return getOriginalObject().getExchangeId().toLowerCase();
    }

    /**
     * Flips the record's follow flag and returns the new state. A value of 1 becomes 0, and any
     * other value becomes 1. For example, a flag of 1 turns into 0 and the method returns false.
     */
    public boolean invertSelectedStatus() {
        getOriginalObject().setIsFollow(getOriginalObject().getIsFollow() == 1 ? 0 : 1);
        return isSelected();
    }

    public boolean isSelected() {
        return getOriginalObject().getIsFollow() == 1;
    }

    public void setSelected(boolean selected) {
        getOriginalObject().setIsFollow(selected ? 1 : 0);
    }

    public void setSearchKeyWord(String searchKeyWord) {
        mSearchKeyWord = searchKeyWord;
    }

    public boolean isCoin() {
        return getOriginalObject().getIsCoin() == 1;
    }

    /**
     * A result counts as having OHLCV data exactly when it is not a coin.
     */
    public boolean hasOhlcv() {
        return !isCoin();
    }

}
