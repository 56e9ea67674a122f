/*
 * Shows and hides the soft keyboard through InputMethodManager, and estimates whether it is
 * visible by comparing the window's visible frame with the decor view's height.
 */
package com.garvoria.hold.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    /**
     * 让 view 获取焦点并弹出软键盘
     */
    public static void showSoftKeyboard(View view) {
        // Focus is requested first because showSoftInput only acts on the view that holds input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the window token is used, so any attached view in the window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 延迟 delayMillis 毫秒后收起软键盘
     */
    public static void hideSoftKeyboard(EditText editText, long delayMillis) {
        // Posted on the view's own queue, so the hide runs on the UI thread whichever thread calls
        // this.
        editText.postDelayed(() -> hideSoftKeyboard(editText), delayMillis);
    }

    /**
     * 软键盘是否显示：窗口可见区域比根布局矮了四分之一以上
     */
    public static boolean isShown(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper, until it reaches an Activity; a
        // Context with no Activity underneath returns false.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        View rootView = ((Activity) context).getWindow().getDecorView();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rootView.getHeight();
        // Example: height 2000 and visible bottom 1200 give 800 > 500, so it is shown; bottom 1900
        // gives 100, so it is not. A height of zero before layout returns false.
        return height > 0 && height - rect.bottom > height / 4;
    }
}
