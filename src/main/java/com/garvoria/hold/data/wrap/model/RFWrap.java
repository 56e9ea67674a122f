/*
 * Wraps an RF and lazily builds a TimeWrap for its today value and one for its 24-hour value. Each
 * TimeWrap gets this wrap's rate flag and name.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.RF;

public class RFWrap extends BaseWrap<RF> {
    private TimeWrap mToday;
    private TimeWrap m24h;
    private boolean mIsRate;
    private String mName;

    public RFWrap(RF original, String name) {
        // Defaults the rate flag to false.
        this(original, false, name);
    }

    public RFWrap(RF original, boolean isRate, String name) {
        super(original);
        mIsRate = isRate;
        mName = name;
    }

    public TimeWrap getToday() {
        // Built on the first call and cached, so later calls return the same TimeWrap.
        if (mToday == null) {
            mToday = new TimeWrap(getOriginalObject().getToday(), mIsRate, mName);
        }
        return mToday;
    }

    public TimeWrap get24H() {
        if (m24h == null) {
            m24h = new TimeWrap(getOriginalObject().get24H(), mIsRate, mName);
        }
        return m24h;
    }
}
