/*
 * Reads user fields from a SimpleUser that may be null. Every getter checks the original first and
 * returns an empty string, 0 or false when it is missing. The type code drives both getMedalType
 * and the role tests, and the follow flag can be changed in place on the original.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SimpleUser;

public class SimpleUserWrap extends BaseWrap<SimpleUser> {
    public SimpleUserWrap(SimpleUser original) {
        super(original);
    }

    public String getAvatarUrl() {
        return isOriginalObjectNonNull() ? getOriginalObject().getUserAvatar() : "";
    }

    public String getUserId() {
        return isOriginalObjectNonNull() ? getOriginalObject().getUserId() : "";
    }

    public String getUserName() {
        return isOriginalObjectNonNull() ? getOriginalObject().getNickname() : "";
    }

    public String getIdentity() {
        return isOriginalObjectNonNull() ? getOriginalObject().getIdentity() : "";
    }

    public int getMedalType() {
        // With no user this returns 0, yet isCommonUser still returns false, because it needs a
        // non-null user.
        return isOriginalObjectNonNull() ? getOriginalObject().getType() : 0;
    }

    public boolean isCommonUser() {
        // Type 0 is a common user, 1 matches isVip and 6 matches isPayForAnalysts; other codes
        // match none of these.
        return isOriginalObjectNonNull() && getOriginalObject().getType() == 0;
    }

    public boolean isVip() {
        return isOriginalObjectNonNull() && getOriginalObject().getType() == 1;
    }

    public boolean isPayForAnalysts() {
        return isOriginalObjectNonNull() && getOriginalObject().getType() == 6;
    }

    public boolean isFollow() {
        // Only a flag of exactly 1 counts as followed.
        return isOriginalObjectNonNull() && (1 == getOriginalObject().getIsFollow());
    }

    public void changeStateToUnFollow() {
        if (isOriginalObjectNull()) {
            return;
        }
        getOriginalObject().setIsFollow(0);
    }

    public void changeStateToFollow() {
        if (isOriginalObjectNull()) {
            return;
        }
        getOriginalObject().setIsFollow(1);
    }

    public String getRole() {
        return isOriginalObjectNonNull() ? getOriginalObject().getRole() : "";
    }
}
