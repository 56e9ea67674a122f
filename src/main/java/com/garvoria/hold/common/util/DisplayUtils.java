/*
 * Converts dp and sp to pixels using the Context's display metrics, and reads the screen size.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // The int cast truncates: 1.5dp at density 3 is 4.5 px, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        // sp also scales with the user's font size setting, so the result can differ from dp2px
        // for the same number.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕尺寸（像素），取不到时返回 null
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Point point = new Point();
        // getSize reports the area available to the app, which can leave out system bars, rather
        // than the full physical screen.
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }
}
