/*
 * Measures text with a Paint and loads asset typefaces through a lazily created cache keyed by
 * asset path; getRobotoBold is the shortcut for the bundled Roboto Bold file.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garvoria.hold.common.wrapper.BuglyHelper;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    public static final String FONT_NAME_ROBOTO_BOLD = "fonts/Roboto_Bold.ttf";

    /**
     * Created on the first getTypeface call; holds null for fonts that failed to load.
     */
    private static Map<String, Typeface> sTypeface;

    public static float getFontWidth(Paint mPaint, String text) {
        return mPaint.measureText(text);
    }

    public static float getFontRealHeight(Paint mPaint) {
        // Algebraically (descent − ascent) − (leading − ascent), which equals descent − leading.
        return getFontHeight(mPaint) - getFontLeading(mPaint);
    }

    public static float getFontHeight(Paint mPaint) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public static float getFontLeading(Paint mPaint) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.leading - fm.ascent;
    }

    public static Typeface getRobotoBold(Context context) {
        return getTypeface(context, FONT_NAME_ROBOTO_BOLD);
    }

    public static Typeface getTypeface(Context context, String name) {
        if (sTypeface == null) {
            sTypeface = new HashMap<>(2);
        }

        Typeface face = sTypeface.get(name);
        // A failed load stores null, and because get then returns null again, each later call
        // retries the load.
        if (face == null) {
            face = initTypeface(context, name);
            sTypeface.put(name, face);
        }
        return face;
    }

    private static Typeface initTypeface(Context context, String name) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), name);
        } catch (Exception e) {
            // Failures are only reported to BuglyHelper; the caller receives null.
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
        }
        return tf;
    }
}
