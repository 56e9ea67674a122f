/*
 * Text view whose reported typeface is replaced by the app's normal or bold font, chosen by the
 * style of the typeface set on the view.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvoria.hold.common.util.FontUtil;

public class MonospacedFontTextView extends AppCompatTextView {

    public MonospacedFontTextView(Context context) {
        this(context, null);
    }

    public MonospacedFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonospacedFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Typeface getTypeface() {
        // Styles other than NORMAL and BOLD, such as italic ones, keep the typeface set on the
        // view.
        int style = super.getTypeface().getStyle();
        if (style == Typeface.NORMAL) {
            return FontUtil.getNormalTypeface(getContext());
        } else if (style == Typeface.BOLD) {
            return FontUtil.getBoldTypeface(getContext());
        }
        return super.getTypeface();
    }
}
