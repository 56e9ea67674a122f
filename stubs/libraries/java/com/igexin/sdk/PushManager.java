/*
 * Stand-in for the Getui push SDK (com.igexin), which no registry serves; the push service is not
 * rebuilt and no push is delivered. initialize registers this install as the SDK does: its client
 * id is made once, kept in the stand-in's own preferences, and answered by getClientid from then
 * on; before initialize, getClientid answers null, as the real SDK does before registering.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean mInitialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("clientid")) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        mInitialized = true;
    }

    public String getClientid(Context context) {
        return mInitialized ? prefs(context).getString("clientid", null) : null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
    }
}
