/*
 * Drops an edit whose inserted text is exactly one space, and returning null accepts every other
 * edit unchanged.
 */
package com.garvoria.hold.common.util;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (" ".contentEquals(source)) {
            return "";
        }
        return null;
    }

}
