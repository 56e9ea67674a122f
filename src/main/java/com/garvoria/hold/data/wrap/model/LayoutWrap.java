/*
 * Exposes a Layout's uri, title and behavior, and wraps its behavior detail in a
 * BehaviorDetailWrap built once on first request.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.Layout;

public class LayoutWrap extends BaseWrap<Layout> {
    private BehaviorDetailWrap mBehaviorDetailWrap;

    public LayoutWrap(Layout originalObject) {
        super(originalObject);
    }

    public BehaviorDetailWrap getBehaviorDetail() {
        // Cached after the first call, so a later change to the layout's behavior detail reference
        // is not seen.
        if (mBehaviorDetailWrap == null) {
            mBehaviorDetailWrap = new BehaviorDetailWrap(getOriginalObject().getBehaviorDetail());
        }
        return mBehaviorDetailWrap;
    }

    public String getUri() {
        return getOriginalObject().getUri();
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getBehavior(){
        return getOriginalObject().getBehavior();
    }
}
