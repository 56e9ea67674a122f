/*
 * Shows a small confirmation dialog whose single btn_enter button closes it. launch is the entry
 * point and uses the class name as the fragment tag.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;

/**
 * 导入钱包地址成功弹出的浮层
 */
public class ImportTokensSuccessDialog extends BaseDialogFragment {
    public static void launch(FragmentManager fastFragmentManager) {
        ImportTokensSuccessDialog importTokensSuccessDialog = new ImportTokensSuccessDialog();
        importTokensSuccessDialog.show(fastFragmentManager, ImportTokensSuccessDialog.class.getName());
    }

    @OnClick(R.id.btn_enter)
    public void onEnter() {
        dismissAllowingStateLoss();
    }

    @Override
    public int getDialogWidth() {
        // The width comes from a dimension resource; the height and other window settings are not
        // overridden here.
        return getResources().getDimensionPixelSize(R.dimen.dimen_229);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_import_tokens_success;
    }
}
