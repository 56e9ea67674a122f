/*
 * Text span that underlines text in a chosen color with a thickness of 5. The underline is applied
 * through reflection on TextPaint each time the draw state is updated.
 */
package com.garvoria.hold.ui.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import java.lang.reflect.Method;

public class ColoredUnderlineSpan extends CharacterStyle implements
        UpdateAppearance {

    private final int mColor;

    public ColoredUnderlineSpan(int color) {
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // colored underline via hidden API, plain underline as fallback
        try {
            // The method is looked up again on every call. Any exception from the lookup or the
            // invoke leaves a default underline without the custom color.
            Method setUnderlineText = TextPaint.class.getMethod("setUnderlineText", new Class[] {Integer.TYPE, Float.TYPE});
            setUnderlineText.invoke(tp, mColor, 5.0f);
        } catch (Exception e) {
            tp.setUnderlineText(true);
        }
    }

}
