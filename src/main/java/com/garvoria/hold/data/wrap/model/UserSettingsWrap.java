/*
 * Reads a UserSettings model for account and settings screens, turning integer codes into an enum
 * value and booleans. Login type 0, 1 and 2 map to not logged in, phone login and WeChat login,
 * and the bind flags count as bound only at 1. getShareNickname chooses between three name
 * sources, and getUserPermission wraps the nested permission model once and reuses that wrapper.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.data.source.model.UserSettings;

/**
 * 功能描述：用户设置实体
 */

public class UserSettingsWrap extends BaseWrap<UserSettings> {

    /**
     * Filled on the first getUserPermission call and returned by every later call.
     */
    private UserPermissionWrap mUserPermissionWrap;

    public UserSettingsWrap(UserSettings originalObject) {
        super(originalObject);
    }

    public RiseAndFallColor getDisplayRfColor() {
        // The stored colour code starts at 1 while enum ordinals start at 0, so code 1 gives the
        // first RiseAndFallColor constant and code 2 the second; a code of 0, or one above the
        // number of constants, throws ArrayIndexOutOfBoundsException.
        return RiseAndFallColor.values()[getOriginalObject().getDisplayRfColor() - 1];
    }

    public String getMobile() {
        return getOriginalObject().getMobile();
    }

    public String getDisplayCurrencyMark() {
        return getOriginalObject().getDisplayCurrencyMark();
    }

    public boolean isBindWeChat() {
        return getOriginalObject().getIsBindWx() == 1;
    }

    public boolean isBindPhoneNumber() {
        return getOriginalObject().getIsBindMobile() == 1;
    }

    public boolean isPhoneLogin() {
        return getOriginalObject().getAppLoginType() == 1;
    }

    public boolean isWeChatLogin() {
        return getOriginalObject().getAppLoginType() == 2;
    }

    public boolean isUnlogin() {
        return getOriginalObject().getAppLoginType() == 0;
    }

    public String getAvatar() {
        return getOriginalObject().getAvatar();
    }

    public String getNickname() {
        return getOriginalObject().getNickname();
    }

    public int getAppLoginType() {
        return getOriginalObject().getAppLoginType();
    }

    public String getUserId() {
        return getOriginalObject().getUserId();
    }

    public String getWeChatNickname() {
        return getOriginalObject().getWxNickname();
    }

    public int getMedalType() {
        return getOriginalObject().getType();
    }

    public String getIdentity() {
        return getOriginalObject().getIdentity();
    }

    public String getShareNickname() {
        // Checks in order: share nickname, then WeChat nickname, then mobile. TextUtils.isEmpty
        // treats null and empty alike, so a null share name with WeChat name "abc" returns "abc".
        if (!TextUtils.isEmpty(getOriginalObject().getShareNickame())) {
            return getOriginalObject().getShareNickame();
        } else if (!TextUtils.isEmpty(getOriginalObject().getWxNickname())) {
            return  getOriginalObject().getWxNickname();
        } else {
            return getOriginalObject().getMobile();
        }
    }

    public String getSummary() {
        return getOriginalObject().getSummary();
    }

    public void setSummary(String summary) {
        getOriginalObject().setSummary(summary);
    }

    public UserPermissionWrap getUserPermission() {
        // The wrapper is built from the powerList seen on the first call, and that same wrapper is
        // returned on every later call.
        if (mUserPermissionWrap == null) {
            mUserPermissionWrap = new UserPermissionWrap(getOriginalObject().getPowerList());
        }
        return mUserPermissionWrap;
    }
}
