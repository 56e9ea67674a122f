/*
 * Stand-in for the QQ share SDK (com.tencent.tauth), which no registry serves; the QQ client is not
 * rebuilt. With no QQ client to share through, shareToQQ
 * reports at once through the listener's onError that QQ is not installed, as the SDK does without
 * QQ; so no result ever comes back for handleResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** The SDK's error code for "QQ is not installed". */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
    }

    /** @return whether data was a QQ result handed to listener; none is, as nothing was sent to QQ */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
