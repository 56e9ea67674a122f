/*
 * TextWatcher that rewrites an EditText's content as it changes so that it reads as an amount: at
 * most digits decimal places (default 2), no leading zero before another digit, a bare "." turned
 * into "0.", and at most frontLenght (8) characters before the point. Each fix calls setText on
 * the same EditText and moves the cursor.
 */
package com.garvoria.hold.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;
    private int digits = 2;
    private int frontLenght = 8;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public MoneyTextWatcher setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the characters after the point; with digits 2, "12.345" has 3 and is cut to
            // "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // "05" becomes "0" while "0.5" passes; the return skips the length checks for that
            // pass.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }

        if (s.toString().contains(".")) {
            // With frontLenght 8, "123456789.5" has its point at index 9 and becomes "12345678.5".
            if (s.toString().indexOf(".") > frontLenght) {
                s = s.toString().substring(0, frontLenght) + s.toString().subSequence(s.toString().indexOf("."), s.length());
                editText.setText(s);
                editText.setSelection(s.length());
            }
        } else {
            if (s.length() > frontLenght) {
                s = s.toString().subSequence(0, frontLenght);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
