/*
 * Creates a new RxPermissions on each call, bound to the given Activity with its logging switched
 * off, after passing the Activity to ObjectUtil.checkNotNull.
 */
package com.garvoria.hold.common.wrapper;

import android.app.Activity;

import com.garvoria.hold.common.util.ObjectUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

public class RxPermissionsFactory {

    public static RxPermissions getInstance(Activity activity) {
        ObjectUtil.checkNotNull(activity);
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(false);
        return rxPermissions;
    }

}
