/*
 * Wires WalletAddressBindFragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's field, and attaches debounced click listeners and text watchers
 * that forward to the fragment's handlers. Each view and watcher is also kept here, so unbind can
 * remove exactly the listeners it added. Views must be bound before any handler fires, and unbind
 * may run only once.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class WalletAddressBindFragment_ViewBinding implements Unbinder {
    private WalletAddressBindFragment target;

    /**
     * Kept so unbind can still detach listeners after it has cleared the fragment's own fields.
     */
    private View llScanneView;
    private View btnBindView;
    private View etWalletAddressView;
    private View etWalletAddressRemarksView;

    /**
     * Watchers are held because removeTextChangedListener needs the same instance that was added.
     */
    private TextWatcher etWalletAddressWatcher;
    private TextWatcher etWalletAddressRemarksWatcher;

    public WalletAddressBindFragment_ViewBinding(final WalletAddressBindFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method when the id is missing
        // from the layout, so a layout change fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.ll_scanne, "field 'mLlScanne' and method 'onScanneClicked'");
        target.mLlScanne = Utils.castView(view, R.id.ll_scanne, "field 'mLlScanne'", LinearLayout.class);
        llScanneView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open two
        // scanners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanneClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.et_wallet_address, "field 'mEtWalletAddress' and method 'onWalletAddressChange'");
        target.mEtWalletAddress = Utils.castView(view, R.id.et_wallet_address, "field 'mEtWalletAddress'", EditText.class);
        etWalletAddressView = view;
        etWalletAddressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only afterTextChanged forwards, passing the Editable as the CharSequence the handler
            // declares; the other two callbacks are empty.
            @Override
            public void afterTextChanged(Editable editable) {
                target.onWalletAddressChange(Utils.castParam(editable, "afterTextChanged", 0, "onWalletAddressChange", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(etWalletAddressWatcher);

        view = Utils.findRequiredView(source, R.id.et_wallet_address_remarks, "field 'mEtWalletAddressRemarks' and method 'onWalletAddressRemarkChange'");
        target.mEtWalletAddressRemarks = Utils.castView(view, R.id.et_wallet_address_remarks, "field 'mEtWalletAddressRemarks'", EditText.class);
        etWalletAddressRemarksView = view;
        etWalletAddressRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onWalletAddressRemarkChange(Utils.castParam(editable, "afterTextChanged", 0, "onWalletAddressRemarkChange", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(etWalletAddressRemarksWatcher);

        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onBindClicked'");
        target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
        btnBindView = view;
        // Debouncing here also keeps a fast double tap from sending two bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WalletAddressBindFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlScanne = null;
        target.mEtWalletAddress = null;
        target.mEtWalletAddressRemarks = null;
        target.mBtnBind = null;

        // Listeners are removed because the anonymous classes capture the fragment, and leaving
        // them on the views would keep it reachable.
        llScanneView.setOnClickListener(null);
        llScanneView = null;

        ((TextView) etWalletAddressView).removeTextChangedListener(etWalletAddressWatcher);
        etWalletAddressWatcher = null;
        etWalletAddressView = null;

        ((TextView) etWalletAddressRemarksView).removeTextChangedListener(etWalletAddressRemarksWatcher);
        etWalletAddressRemarksWatcher = null;
        etWalletAddressRemarksView = null;

        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
