/*
 * Wraps a UserAssets record and builds wrappers for its total-assets and total-invest parts on
 * first request, reusing them on later calls.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.UserAssets;

/**
 * 描述 ：UserAssets 包装器
 */
public class UserAssetsWrap extends BaseWrap<UserAssets> {
    private UserTotalAssetsWrap mUserTotalAssetsWrap;
    private UserTotalInvestWrap mUserTotalInvestWrap;

    public UserAssetsWrap(UserAssets sourceData) {
        super(sourceData);
    }

    /**
     * The && chain stops at a null source record. The child wrappers are therefore built, and
     * their own sources checked, only when the UserAssets record exists.
     */
    public boolean canUseData() {
        return isOriginalObjectNonNull() && getAssetsWrap().isOriginalObjectNonNull() && getInvestWrap().isOriginalObjectNonNull();
    }

    public UserTotalAssetsWrap getAssetsWrap() {
        if (mUserTotalAssetsWrap == null) {
            mUserTotalAssetsWrap = new UserTotalAssetsWrap(getOriginalObject().getUserTotalAssets());
        }
        return mUserTotalAssetsWrap;
    }

    public UserTotalInvestWrap getInvestWrap() {
        if (mUserTotalInvestWrap == null) {
            mUserTotalInvestWrap = new UserTotalInvestWrap(getOriginalObject().getUserTotalInvest());
        }
        return mUserTotalInvestWrap;
    }
}
