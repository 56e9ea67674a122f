/*
 * Connects ScannerQrCodeActivity's annotated fields to the views in its layout and routes
 * back-button clicks to onBack. unbind reverses every assignment and listener that the constructor
 * set.
 */
package com.garvoria.hold.ui.module.scanner_qr_code;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.qr_code_scanner.ZXingView;

public class ScannerQrCodeActivity_ViewBinding implements Unbinder {
    private ScannerQrCodeActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same button that was wired here.
     */
    private View btnBackView;

    public ScannerQrCodeActivity_ViewBinding(ScannerQrCodeActivity target) {
        // Uses the window's decor view as the root under which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public ScannerQrCodeActivity_ViewBinding(final ScannerQrCodeActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The required lookups throw if the id is absent from the layout, so a missing view fails
        // at bind time rather than later as a null field.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBack'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // The debouncing listener drops a rapid repeat click, so onBack is not triggered twice by
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.mZxvQrScanner = Utils.findRequiredViewAsType(source, R.id.zxv_qr_scanner, "field 'mZxvQrScanner'", ZXingView.class);
    }

    @Override
    public void unbind() {
        ScannerQrCodeActivity target = this.target;
        // The target is cleared first, so calling unbind a second time throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mBtnBack = null;
        target.mZxvQrScanner = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
