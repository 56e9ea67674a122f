/*
 * Read-only view of a Pct model that passes its description, percentage and state strings through
 * unchanged.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.Pct;

public class PctWrap extends BaseWrap<Pct> {

    public PctWrap(Pct originalObject) {
        super(originalObject);
    }

    public String getDesc() {
        return getOriginalObject().getDesc();
    }

    public String getPct() {
        return getOriginalObject().getPct();
    }

    public String getState() {
        return getOriginalObject().getState();
    }
}
