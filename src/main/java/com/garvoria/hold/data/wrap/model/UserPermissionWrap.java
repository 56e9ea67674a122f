/*
 * Exposes one permission check over a UserPermission: analyst pay counts as enabled only when its
 * flag equals exactly 1.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.UserPermission;

/**
 * 功能描述：用户权限封装类
 */

public class UserPermissionWrap extends BaseWrap<UserPermission> {
    public UserPermissionWrap(UserPermission originalObject) {
        super(originalObject);
    }
    public boolean isPayForAnalysisUser() {
        return getOriginalObject().getIsAnalystPay() == 1;
    }
}
