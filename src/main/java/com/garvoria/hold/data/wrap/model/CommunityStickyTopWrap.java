/*
 * Wraps a pinned community item and exposes its title and its url as the jump link.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.CommunityStickyTop;

public class CommunityStickyTopWrap extends BaseWrap<CommunityStickyTop> {

    public CommunityStickyTopWrap(CommunityStickyTop communityStickyTop) {
        super(communityStickyTop);
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getJumpLink() {
        return getOriginalObject().getUrl();
    }

    /**
     * The tag label is a fixed string, the same for every item whatever the wrapped record holds.
     */
    public String getTagName() {
        return "置顶";
    }
}
