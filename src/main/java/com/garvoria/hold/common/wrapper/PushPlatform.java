package com.garvoria.hold.common.wrapper;

import android.content.Context;

import com.orhanobut.logger.Logger;

public class PushPlatform {

    /**
     * Only writes a log line; no push service is set up here.
     */
    public static void init(Context context) {
        Logger.e("PushPlatform init");
    }

}
