/*
 * Wraps a pair detail model: the pair and its token tabs are wrapped on first request and cached,
 * and the hide-K-line flag is read from a string.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.PairDetail;
import com.garvoria.hold.data.source.model.TokenDetailTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: PairDetail的封装对象
 */

public class PairDetailWrap extends BaseWrap<PairDetail> {
    private List<TokenDetailTabWrap> mTabs;
    private PairWrap mPairWrap;

    public PairDetailWrap(PairDetail originalObject) {
        super(originalObject);
    }

    public PairWrap getPair() {
        // Created on the first call and reused after that.
        if (mPairWrap == null) {
            mPairWrap = new PairWrap(getOriginalObject().getPair());
        }
        return mPairWrap;
    }

    public List<TokenDetailTabWrap> getTab() {
        // Rebuilt whenever the cached list is empty, so a detail without tabs is scanned again on
        // every call.
        if (CollectionUtil.isEmpty(mTabs)) {
            mTabs = new ArrayList<>();
            List<TokenDetailTab> list = getOriginalObject().getTab();
            for (TokenDetailTab tokenDetailTab : list) {
                TokenDetailTabWrap wrap = new TokenDetailTabWrap(tokenDetailTab);
                mTabs.add(wrap);
            }
        }
        return mTabs;
    }

    /**
     * True only when the flag equals "1"; any other value, or an exception such as one from a null
     * flag, gives false.
     */
    public boolean isHideKlineFrame() {
        try {
            return getOriginalObject().getIsHideKlineFrame().equals("1");
        } catch (Exception e) {
            return false;
        }
    }

}
