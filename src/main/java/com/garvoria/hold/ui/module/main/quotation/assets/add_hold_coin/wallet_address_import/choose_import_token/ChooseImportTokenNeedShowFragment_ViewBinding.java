/*
 * Hooks up the update button of ChooseImportTokenNeedShowFragment on top of the bindings made by
 * RefreshAndLoadMoreBaseListFragment_ViewBinding. The constructor runs the parent binding first,
 * stores the button in mBtnUpdate and routes its clicks to onUpdate. unbind reverses this and then
 * calls the parent's unbind.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.choose_import_token;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class ChooseImportTokenNeedShowFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {

    private ChooseImportTokenNeedShowFragment target;

    private View btnUpdateView;

    public ChooseImportTokenNeedShowFragment_ViewBinding(final ChooseImportTokenNeedShowFragment target, View source) {
        super(target, source);

        this.target = target;

        // One view serves both the field and the click method, so a single lookup covers both. The
        // description names both, so an error for a missing id points at each.
        View view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onUpdate'");
        target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
        btnUpdateView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not run onUpdate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUpdate();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseImportTokenNeedShowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnUpdate = null;

        // Removing the listener means the button no longer holds the fragment through the
        // anonymous listener after unbinding. The parent's fields are cleared last, by
        // super.unbind.
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;

        super.unbind();
    }
}
