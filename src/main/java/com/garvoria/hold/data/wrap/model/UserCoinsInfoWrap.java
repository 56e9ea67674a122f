/*
 * Reports held and favorite coin counts, returning 0 for both when there is no source record, as
 * with getDefaultInstance.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.UserCoinsInfo;

public class UserCoinsInfoWrap extends BaseWrap<UserCoinsInfo> {

    /**
     * Builds a wrapper with a null source, whose counts are both 0.
     */
    public static UserCoinsInfoWrap getDefaultInstance() {
        return new UserCoinsInfoWrap(null);
    }

    public UserCoinsInfoWrap(UserCoinsInfo sourceData) {
        super(sourceData);
    }

    public int getHoldCoinCount() {
        return isOriginalObjectNull() ? 0 : getOriginalObject().getUserCoinCount();
    }

    public int getFavCoinCount() {
        return isOriginalObjectNull() ? 0 : getOriginalObject().getUserFavoriteCount();
    }
}
