/*
 * Sends share and authorization requests through ThirdPartyActivity and turns the results that
 * come back from each platform into callbacks. share and authorize put the caller's callback in a
 * static field before launching, so a new request replaces a callback that is still waiting. Each
 * result method reads that field, clears it, then calls it at most once. Share results also finish
 * the Activity that received them. WeChat auth results finish it first, then trade the code for
 * user info on a background thread and post the outcome to the main thread.
 */
package com.garvoria.thirdparty;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garvoria.thirdparty.auth.AuthCallback;
import com.garvoria.thirdparty.auth.AuthType;
import com.garvoria.thirdparty.auth.user.User;
import com.garvoria.thirdparty.share.ShareCallback;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.util.Utils;
import com.garvoria.thirdparty.util.wechat.WeChatAccessToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 分享和授权的入口。请求由 ThirdPartyActivity 发给各平台，结果通过 onShareXxx 回到这里，
 * 再交给发起时传入的回调（同一时间只保留最近一次的回调）并关闭结果所在的 Activity
 */
public class ThirdPartyManager {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String TIM_PACKAGE = "com.tencent.tim";

    /**
     * Written by share and read and cleared by the onShare methods; null means no share is
     * waiting, so a stray result only finishes the Activity.
     */
    private static ShareCallback sShareCallback;
    private static AuthCallback sAuthCallback;

    private ThirdPartyManager() {
    }

    public static void share(Context context, ShareModel shareModel, ShareCallback callback) {
        // Stored before the launch so the result path can find it; a second share before the first
        // returns overwrites it.
        sShareCallback = callback;
        ThirdPartyActivity.launchShare(context, shareModel);
    }

    public static void authorize(Context context, AuthType authType, AuthCallback callback) {
        sAuthCallback = callback;
        ThirdPartyActivity.launchAuth(context, authType);
    }

    public static boolean isWeChatAvailable(Context context) {
        return ThirdPartyApiFactory.createWeChatApi(context).isWXAppInstalled();
    }

    public static boolean isQQAvailable(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    /**
     * QQ 或 TIM 安装了就可以分享到 QQ
     */
    public static boolean isQQShareAvailable(Context context) {
        return isQQAvailable(context) || isInstalled(context, TIM_PACKAGE);
    }

    public static void launchWeChatApp(Context context) {
        ThirdPartyApiFactory.createWeChatApi(context).openWXApp();
    }

    /**
     * 用微信打开 weixin:// 链接，没有能打开的应用时提示未安装微信
     */
    public static void launchWeChatAppFromUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showToast(context, R.string.not_installed_wechat);
        }
    }

    public static void onShareSuccess(Activity activity) {
        onShareSuccess(activity, 0);
    }

    /**
     * @param toastResId 成功提示，0 不提示
     */
    public static void onShareSuccess(Activity activity, int toastResId) {
        if (toastResId != 0) {
            Utils.showToast(activity, toastResId);
        }
        // Read, then cleared before the call, so a second result for the same share finds null and
        // does not call back twice.
        ShareCallback callback = sShareCallback;
        sShareCallback = null;
        if (callback != null) {
            callback.onSuccess();
        }
        activity.finish();
    }

    public static void onShareFailure(Activity activity) {
        onShareFailure(activity, true);
    }

    public static void onShareFailure(Activity activity, boolean isShowToast) {
        onShareFailure(activity, isShowToast, R.string.share_failure);
    }

    public static void onShareFailure(Activity activity, boolean isShowToast, int toastResId) {
        if (isShowToast) {
            Utils.showToast(activity, toastResId);
        }
        ShareCallback callback = sShareCallback;
        sShareCallback = null;
        if (callback != null) {
            callback.onFailure();
        }
        activity.finish();
    }

    public static void onShareCancel(Activity activity) {
        onShareCancel(activity, true);
    }

    /**
     * 取消也按失败回调
     */
    public static void onShareCancel(Activity activity, boolean isShowToast) {
        onShareFailure(activity, isShowToast, R.string.share_cancel);
    }

    /**
     * 微信回调（WXEntryActivity）：授权结果用 code 换取用户信息后回调，分享结果按 errCode 回调
     */
    public static void onWeChatResp(Activity activity, BaseResp resp) {
        // Any response type other than auth counts as a share result: ERR_OK succeeds,
        // ERR_USER_CANCEL cancels with a toast, and every other code fails with the default
        // failure toast.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                onShareSuccess(activity);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                onShareCancel(activity);
            } else {
                onShareFailure(activity);
            }
            return;
        }
        // Finished before the callback check, so the entry Activity closes even when no
        // authorization is waiting.
        activity.finish();
        AuthCallback callback = sAuthCallback;
        sAuthCallback = null;
        if (callback == null) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onFailure();
            return;
        }
        // The cast holds because the response type is COMMAND_SENDAUTH at this point.
        String code = ((SendAuth.Resp) resp).code;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Both network calls run off the main thread; any exception from either, including the
        // IOException for a missing token or user id, becomes a null user, which is posted back to
        // the main looper as onFailure.
        new Thread(() -> {
            User user;
            try {
                user = WeChatAccessToken.requestByCode(code).requestUserInfo();
            } catch (Exception e) {
                user = null;
            }
            final User result = user;
            mainHandler.post(() -> {
                if (result == null) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(result);
                }
            });
        }).start();
    }

    /**
     * getPackageInfo reports an absent package by throwing NameNotFoundException, so that
     * exception maps to false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
