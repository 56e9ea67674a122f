/*
 * Adapts a CoinDetail for display, creating wrappers for its coin, asset, total asset and tabs.
 * Coin, asset and tab wrappers are cached after first use, while the total-asset wrapper is made
 * new on every call.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.CoinDetail;
import com.garvoria.hold.data.source.model.TokenDetailTab;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailWrap extends BaseWrap<CoinDetail> {
    private CoinWrap mCoinWrap;
    private List<TokenDetailTabWrap> mTokenDetailTabs;
    private CoinDetailAssetWrap mCoinDetailAssetWrap;

    public CoinDetailWrap(CoinDetail data) {
        super(data);
    }

    public CoinWrap getCoinWrap() {
        if (mCoinWrap == null) {
            mCoinWrap = new CoinWrap(getOriginalObject().getCoin());
        }
        return mCoinWrap;
    }

    public CoinDetailAssetWrap getCoinDetailAssetsWrap() {
        if (mCoinDetailAssetWrap == null) {
            mCoinDetailAssetWrap = new CoinDetailAssetWrap(getOriginalObject().getAssets());
        }
        return mCoinDetailAssetWrap;
    }

    /**
     * Not cached, so each call builds a fresh wrapper whose currency map is rebuilt on its first
     * lookup.
     */
    public CoinDetailTotalAssetWrap getCoinDetailTotalAssetWrap() {
        return new CoinDetailTotalAssetWrap(getOriginalObject().getTotalAssets());
    }

    public String getBriefDescribe() {
        return getOriginalObject().getBriefDescribe();
    }

    public String getIntro() {
        return getOriginalObject().getIntro();
    }

    public String getShareUrl() {
        return getOriginalObject().getShareUrl();
    }

    /**
     * The cache counts as missing while empty, so a tab list with no entries is rebuilt on each
     * call; a null source list would make the loop throw.
     */
    public List<TokenDetailTabWrap> getTabs() {
        if (CollectionUtil.isEmpty(mTokenDetailTabs)) {
            mTokenDetailTabs = new ArrayList<>();
            List<TokenDetailTab> tabList = getOriginalObject().getTabs();
            for (TokenDetailTab originalTab : tabList) {
                TokenDetailTabWrap tokenDetailTabWrap = new TokenDetailTabWrap(originalTab);
                mTokenDetailTabs.add(tokenDetailTabWrap);
            }
        }
        return mTokenDetailTabs;
    }

    /**
     * Only the exact string "1" gives true; a null flag throws inside the try and, like any
     * exception, yields false.
     */
    public boolean isHideKlineFrame() {
        try {
            return getOriginalObject().getIsHideKlineFrame().equals("1");
        } catch (Exception e) {
            return false;
        }
    }
}
