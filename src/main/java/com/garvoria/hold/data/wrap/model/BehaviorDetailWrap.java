/*
 * Wraps a BehaviorDetail and passes each accessor straight through to the wrapped object, with no
 * conversion, defaults or null handling.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.BehaviorDetail;

public class BehaviorDetailWrap extends BaseWrap<BehaviorDetail> {
    public BehaviorDetailWrap(BehaviorDetail originalObject) {
        super(originalObject);
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public boolean isShowDot() {
        return getOriginalObject().isShowDot();
    }

    public String getCheck() {
        return getOriginalObject().getCheck();
    }

    public String getIcon() {
        return getOriginalObject().getIcon();
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getTextColor() {
        return getOriginalObject().getTextColor();
    }
}
