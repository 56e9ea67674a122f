/*
 * Shows a full-screen, non-cancelable layer that holds the wallet-address import animation layout
 * and fades in and out. Nothing in this class closes it, so launch returns the shown instance, and
 * the caller must keep that reference and dismiss the dialog itself.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;

/**
 * 导入钱包地址过程中，弹出的加载动画层
 *
 */
public class ImportingWalletAddressAnimationDialog extends BaseDialogFragment {
    public static ImportingWalletAddressAnimationDialog launch(FragmentManager fastFragmentManager) {
        ImportingWalletAddressAnimationDialog importingWalletAddressAnimationDialog = new ImportingWalletAddressAnimationDialog();
        // show commits asynchronously, so the returned dialog may not be attached yet when launch
        // returns.
        importingWalletAddressAnimationDialog.show(fastFragmentManager, ImportingWalletAddressAnimationDialog.class.getName());

        return importingWalletAddressAnimationDialog;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_import_wallet_address_animation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The back key and outside touches are ignored, so only a call from the holder of the
            // instance can dismiss the dialog.
            dialog.setCancelable(false);
        }
    }

    @Override
    public int getDialogWindowAnimations() {
        return R.style.FadeDialogAnimation;
    }

    @Override
    public int getDialogBackground() {
        return R.color.ffffff;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
