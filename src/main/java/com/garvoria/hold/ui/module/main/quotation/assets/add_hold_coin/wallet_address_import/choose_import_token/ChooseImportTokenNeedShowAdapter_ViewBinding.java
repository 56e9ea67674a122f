/*
 * Connects the four view fields of ChooseImportTokenNeedShowAdapter to views under a given source
 * view, and clears them again. The constructor looks up each view by id and type. unbind drops the
 * reference to the adapter, nulls every field and may be called only once.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.choose_import_token;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ChooseImportTokenNeedShowAdapter_ViewBinding implements Unbinder {

    private ChooseImportTokenNeedShowAdapter target;

    public ChooseImportTokenNeedShowAdapter_ViewBinding(ChooseImportTokenNeedShowAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout mismatch shows up at bind time.
        target.mIvTokenIcon = Utils.findRequiredViewAsType(source, R.id.iv_token_icon, "field 'mIvTokenIcon'", ImageView.class);
        target.mTvTokenSymbol = Utils.findRequiredViewAsType(source, R.id.tv_token_symbol, "field 'mTvTokenSymbol'", TextView.class);
        target.mTvTokenAmount = Utils.findRequiredViewAsType(source, R.id.tv_token_amount, "field 'mTvTokenAmount'", TextView.class);
        target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseImportTokenNeedShowAdapter target = this.target;
        // A second unbind throws, because the first one set target to null. Target is read into a
        // local first so its fields can still be cleared after the member is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTokenIcon = null;
        target.mTvTokenSymbol = null;
        target.mTvTokenAmount = null;
        target.mIvChecked = null;
    }
}
