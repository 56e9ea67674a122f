/*
 * Holds one search result from the new-user guide: a main coin item plus a paged list of its
 * trading pairs, each wrapped with the current search keyword for rich-text highlighting. The coin
 * and pair wrappers are built lazily and cached, and the paging state (end flag and last id) is
 * first read from the pairs response, then can be overwritten by setIsEndAndLastId. Call
 * setSearchKey before getCoin or getCoinPairs, since cached wrappers keep the keyword they were
 * built with.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.RichTextLinkUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearch;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearchItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoinPairNewUserGuideSearchWrap extends BaseWrap<CoinPairNewUserGuideSearch> {
    private CoinPairNewUserGuideSearchItemWrap mCoin;
    private List<CoinPairNewUserGuideSearchItemWrap> mCoinPairs;
    /**
     * Starts false; set true when the pairs response is null or empty.
     */
    private boolean mIsSubPairsEnd = false;
    private String mSubPairsLastId;
    private String mKeyword;

    public CoinPairNewUserGuideSearchWrap(CoinPairNewUserGuideSearch data) {
        super(data);
    }

    public String getCoinId() {
        return getCoin().getCoinId();
    }

    public String getPairId() {
        return getCoin().getPairId();
    }

    public String getCoinIconUrl() {
        return getCoin().getIconUrl();
    }

    public String getCoinSymbolWithRichText() {
        // Highlights mKeyword within the symbol on each call, so this follows setSearchKey even
        // after the coin wrapper is cached.
        return RichTextLinkUtil.buildSearchResultRichTextLink(getCoin().getSymbol(), mKeyword);
    }

    public String getCoinSymbol() {
        return getCoin().getSymbol();
    }

    public String getFullEnNameWithRichText() {
        return RichTextLinkUtil.buildSearchResultRichTextLink(getCoin().getFullEnName(), mKeyword);
    }

    public CoinPairNewUserGuideSearchItemWrap getCoin() {
        if (mCoin == null) {
            mCoin = new CoinPairNewUserGuideSearchItemWrap(getOriginalObject().getCoin());
            mCoin.setSearchKeyWord(mKeyword);
        }
        return mCoin;
    }

    public List<CoinPairNewUserGuideSearchItemWrap> getCoinPairs() {
        BaseListResp<CoinPairNewUserGuideSearchItem> coinPair = getOriginalObject().getPairs();
        if (coinPair == null || ResponseUtil.isEmptyListResponseData(coinPair)) {
            // No sub pairs: mark the list as ended
            mIsSubPairsEnd = true;
            return Collections.emptyList();
        }
        // Wraps only while the cache is empty; paging fields are taken from the same response at
        // that moment, so a later setIsEndAndLastId is not undone by repeat calls.
        if (CollectionUtil.isEmpty(mCoinPairs)) {
            mCoinPairs = new ArrayList<>();
            for (CoinPairNewUserGuideSearchItem coinPairNewUserGuideSearchItem : coinPair.getList()) {
                CoinPairNewUserGuideSearchItemWrap item = new CoinPairNewUserGuideSearchItemWrap(coinPairNewUserGuideSearchItem);
                item.setSearchKeyWord(mKeyword);
                mCoinPairs.add(item);
            }
            mIsSubPairsEnd = coinPair.isEnd();
            mSubPairsLastId =  coinPair.getLastId();
        }
        return mCoinPairs;
    }

    public boolean isSubPairsEnd() {
        return mIsSubPairsEnd;
    }

    public String getSubPairsLastId() {
        return mSubPairsLastId;
    }

    public void setIsEndAndLastId(boolean isEnd, String lastId) {
        mIsSubPairsEnd = isEnd;
        mSubPairsLastId = lastId;
    }

    public String getSearchKey() {
        return mKeyword;
    }

    public void setSearchKey(String keyword) {
        mKeyword = keyword;
    }

    public boolean isSelected() {
        return getCoin().isSelected();
    }
}
