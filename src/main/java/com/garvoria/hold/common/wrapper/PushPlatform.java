package com.garvoria.hold.common.wrapper;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;

public class PushPlatform {

    /**
     * Starts the Getui push service, which then registers this install's client id.
     */
    public static void init(Context context) {
        Logger.e("PushPlatform init");
        PushManager.getInstance().initialize(context);
    }

}
