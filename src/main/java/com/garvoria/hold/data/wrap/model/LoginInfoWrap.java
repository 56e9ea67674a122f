/*
 * Gives access to a LoginInfo's user settings as a UserSettingsWrap, created on the first call and
 * returned unchanged after that.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.LoginInfo;

public class LoginInfoWrap extends BaseWrap<LoginInfo> {
    private UserSettingsWrap mUserSettingsWrap;

    public LoginInfoWrap(LoginInfo originalObject) {
        super(originalObject);
    }

    public UserSettingsWrap getUserSetting() {
        if (mUserSettingsWrap == null) {
            mUserSettingsWrap = new UserSettingsWrap(getOriginalObject().getUserSetting());
        }
        return mUserSettingsWrap;
    }
}
