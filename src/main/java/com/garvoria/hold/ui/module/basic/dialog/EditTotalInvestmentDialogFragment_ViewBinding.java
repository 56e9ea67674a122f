/*
 * Connects EditTotalInvestmentDialogFragment to its layout. The constructor looks up the three
 * views in source, stores them in the fragment's fields, and wires a text watcher and two click
 * listeners to the fragment's handler methods. The same views are also kept in private fields so
 * that unbind can later remove those listeners and clear the fragment's references. unbind may run
 * only once; a second call throws.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class EditTotalInvestmentDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to detect a repeated call.
     */
    private EditTotalInvestmentDialogFragment target;

    private View view2131362257;
    private View view2131362069;
    private TextWatcher view2131362069TextWatcher;
    private View view2131361943;

    @UiThread
    public EditTotalInvestmentDialogFragment_ViewBinding(final EditTotalInvestmentDialogFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is missing from
        // source, so the field is never left null.
        target.mIvCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.iv_currency_icon, "field 'mIvCurrencyIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_total_investment, "field 'mEtTotalInvestment' and method 'onTotalInvestmentChange'");
        target.mEtTotalInvestment = Utils.castView(view, R.id.et_total_investment, "field 'mEtTotalInvestment'", EditText.class);
        view2131362069 = view;
        // Only afterTextChanged forwards the event, so the handler reads the finished text once
        // per edit.
        view2131362069TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTotalInvestmentChange();
            }
        };
        ((TextView) view).addTextChangedListener(view2131362069TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_update_total_investment, "field 'mBtnUpdateTotalInvestment' and method 'onUpdateTotalInvestment'");
        target.mBtnUpdateTotalInvestment = Utils.castView(view, R.id.btn_update_total_investment, "field 'mBtnUpdateTotalInvestment'", Button.class);
        view2131361943 = view;
        // DebouncingOnClickListener ignores a rapid second tap, so a double tap does not submit
        // the update twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateTotalInvestment();
            }
        });
        // iv_back has a handler but no field in the fragment, so this view is stored here only so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view2131362257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        EditTotalInvestmentDialogFragment target = this.target;
        // target is copied to a local first so the field can be cleared before the views are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields and, below, removing the watcher and both click
        // listeners leaves no link in either direction between the fragment and the old views.
        target.mIvCurrencyIcon = null;
        target.mEtTotalInvestment = null;
        target.mBtnUpdateTotalInvestment = null;

        ((TextView) view2131362069).removeTextChangedListener(view2131362069TextWatcher);
        view2131362069TextWatcher = null;
        view2131362069 = null;
        view2131361943.setOnClickListener(null);
        view2131361943 = null;
        view2131362257.setOnClickListener(null);
        view2131362257 = null;
    }
}
