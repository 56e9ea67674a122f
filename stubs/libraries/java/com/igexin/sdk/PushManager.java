/*
 * Stand-in for the Getui push SDK (com.igexin), which no registry serves; the push service is not
 * rebuilt. No push service registers this device, so there is no client id: getClientid answers
 * null, as the real SDK does before its service has registered.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        return null;
    }
}
