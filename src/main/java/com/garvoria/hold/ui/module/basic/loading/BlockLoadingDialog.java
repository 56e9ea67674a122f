/*
 * Keeps at most one blocking, indeterminate progress dialog in a static field, and each public
 * method first closes the current one through resetDialog. The success and failure variants then
 * show a toast through ToastWrap with a success or fail icon. The dialog cannot be cancelled by
 * the user, so each showLoading must be followed by showSuccess, showFailure or dismissDialog.
 */
package com.garvoria.hold.ui.module.basic.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;

/**
 * des:阻塞式Dialog管理
 */

public final class BlockLoadingDialog {

    /**
     * The one dialog shared by all callers; it is null after any reset, until the next successful
     * showLoading.
     */
    private static ProgressDialog sProgressDialog;

    /** 加载中 **/
    public static void showLoading(Context context, int resId){
        if (context == null){
            return;
        }
        // Resolves the resource and delegates, so an empty string still closes the current dialog
        // and then shows nothing.
        showLoading(context, context.getString(resId));
    }

    /** 加载中 **/
    public static void showLoading(Context context, String msg){
        // Reset runs before the null and empty check, so an invalid call still closes any dialog
        // already open.
        resetDialog();
        if(context == null || TextUtils.isEmpty(msg)) return;
        // Any exception thrown while building or showing is dropped, so the call simply leaves no
        // dialog visible.
        try {
            sProgressDialog = new ProgressDialog(context);
            // Neither back nor an outside touch closes it, so only resetDialog does.
            sProgressDialog.setCancelable(false);
            sProgressDialog.setCanceledOnTouchOutside(false);
            sProgressDialog.setIndeterminate(true);
            sProgressDialog.setMessage(msg);
            sProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /** 关闭 **/
    private static void resetDialog(){
        try {
            if (sProgressDialog != null && sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            // The field is cleared even when the dialog was not showing, so the next show always
            // builds a new one.
            sProgressDialog = null;
        } catch (Exception e) {
        }
    }

    /** 加载成功 **/
    public static void showSuccess(Context context,String msg){
        resetDialog();
        // An empty message closes the dialog but shows no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastWrap.showMessage(msg, R.drawable.icon_toast_success);
    }

    /** 加载成功 **/
    public static void showSuccess(Context contxt,int resId){
        resetDialog();
        // This variant has no empty check; any resolved text is toasted.
        ToastWrap.showMessage(contxt.getResources().getString(resId), R.drawable.icon_toast_success);
    }


    /** 加载失败**/
    public static void showFailure(Context contxt,String msg){
        resetDialog();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastWrap.showMessage(msg, R.drawable.icon_toast_fail);
    }

    /** 加载失败 **/
    public  static void showFailure(Context contxt,int resId){
        resetDialog();
        ToastWrap.showMessage(contxt.getResources().getString(resId), R.drawable.icon_toast_fail);
    }

    /** 强行停止dialog**/
    public static void dismissDialog(){
        // Closes the dialog without showing any toast.
        resetDialog();
    }

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private BlockLoadingDialog() {
    }

}
