/*
 * Sums the follow, reply and like unread counts of a NewNotice into one total and reports whether
 * any are unread.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.NewNotice;

public class NewNoticeWrap extends BaseWrap<NewNotice> {
    public NewNoticeWrap(NewNotice originalObject) {
        super(originalObject);
    }

    public boolean hasNewMessageNotice() {
        return getTotalNotReadMessageCount() > 0;
    }

    public int getTotalNotReadMessageCount() {
        // For example, 2 follows, 0 replies and 3 likes give 5; the like count comes from the
        // source's up count.
        return getFollowNotReadCount() + getReplyNotReadCount() + getLikeNotReadCount();
    }

    public int getFollowNotReadCount() {
        return getOriginalObject().getFollowNotReadCount();
    }

    public int getReplyNotReadCount() {
        return getOriginalObject().getReplyNotReadCount();
    }

    public int getLikeNotReadCount() {
        return getOriginalObject().getUpNotReadCount();
    }

    public SimpleUserWrap getUser() {
        // Builds a new SimpleUserWrap on every call rather than caching one.
        return new SimpleUserWrap(getOriginalObject().getUserData());
    }
}
