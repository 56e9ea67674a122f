/*
 * Shows toasts using the application context, so they do not depend on any Activity being alive.
 * The plain-text variants post to the main thread through HandlerUtils, so they can be called from
 * any thread. The icon variant inflates a centered custom layout and shows it directly on the
 * calling thread.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.garvoria.hold.HoldApplication;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.HandlerUtils;

public class ToastWrap {
    public static void showMessage(int text) {
        // The resource id is resolved on the calling thread, before the toast is posted.
        showMessage(HoldApplication.get().getResources().getString(text));
    }

    public static void showMessage(final String text) {
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HoldApplication.get(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showMessageForLongTime(final String text) {
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HoldApplication.get(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showNetWorkMessage(Context context, Throwable throwable) {
        // A null throwable shows an empty toast; otherwise the throwable's toString, its class
        // name plus message, is shown.
        showMessage(throwable == null ? "" : throwable.toString());
    }

    /**
     * This variant is not posted to the main thread, so it must be called on a thread with a
     * Looper, normally the main thread.
     */
    public static void showMessage(String text, @DrawableRes int res) {
        // 1.生成Toast
        Toast toast = new Toast(HoldApplication.get());
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 2.设置自定义布局
        View layout = LayoutInflater.from(HoldApplication.get()).inflate(R.layout.dialog_toast_status, null);
        ((TextView) layout.findViewById(R.id.tv_message)).setText(text);
        ((ImageView) layout.findViewById(R.id.iv_status)).setImageResource(res);
        toast.setView(layout);
        // 3.设置显示时长
        toast.setDuration(Toast.LENGTH_SHORT);
        // 4.显示Toast
        toast.show();
    }
}
