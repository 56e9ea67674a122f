/*
 * Pairs a trading pair with its candle series, wrapping each on first request and caching the
 * result so later calls return the same objects.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PairAndOHLCV;

import java.util.ArrayList;
import java.util.List;

public class PairAndOHLCVWrap extends BaseWrap<PairAndOHLCV> {
    private PairWrap mPairWrap;
    private List<OHLCVWrap> mOHLCVWrapList;

    public PairAndOHLCVWrap(PairAndOHLCV originalObject) {
        super(originalObject);
    }

    public List<OHLCVWrap> getList() {
        // The cache is checked against null, not emptiness, so an empty candle list is built once
        // and then reused.
        if (mOHLCVWrapList == null) {
            mOHLCVWrapList = new ArrayList<>();
            // Each raw candle is a list of doubles in the position order that OHLCVWrap reads.
            for (ArrayList<Double> item : getOriginalObject().getOHLCV()) {
                mOHLCVWrapList.add(new OHLCVWrap(item));
            }
        }
        return mOHLCVWrapList;
    }

    public PairWrap getPairDetail() {
        if (mPairWrap == null) {
            mPairWrap = new PairWrap(getOriginalObject().getPair());
        }
        return mPairWrap;
    }
}
