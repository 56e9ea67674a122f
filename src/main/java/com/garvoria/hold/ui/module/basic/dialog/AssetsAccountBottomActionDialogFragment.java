/*
 * Static-only helper that opens a two-row bottom sheet. The first row's label depends on the
 * account type. The second row, drawn in red, is for deleting. Each row dismisses the sheet with
 * state loss allowed before calling its listener, so the callback runs even if the host's state
 * was already saved.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import androidx.fragment.app.FragmentManager;

import com.garvoria.hold.R;

/**
 * 资产账户的底部操作: 查看交易所API或钱包地址, 删除. 基于 BottomActionDialogFragment,
 * 点击一行后先关闭再回调.
 */
public class AssetsAccountBottomActionDialogFragment {

    private AssetsAccountBottomActionDialogFragment() {
    }

    public static void show(FragmentManager fragmentManager, Type type,
                            final OnWatchInfoClickListener onWatchInfoClickListener,
                            final OnDeleteClickListener onDeleteClickListener) {
        new BottomActionDialogFragment.Builder(fragmentManager)
                .addParam(new BottomActionDialogFragment.Param.Builder(type == Type.EXCHANGE ? "查看交易所 API" : "查看钱包地址")
                        .setOnClickListener((fragment, v, position) -> {
                            fragment.dismissAllowingStateLoss();
                            // Both listeners are called without a null check, so callers must
                            // supply them.
                            onWatchInfoClickListener.onWatchInfoClick();
                        })
                        .build())
                .addParam(new BottomActionDialogFragment.Param.Builder("删除")
                        .setTextColor(R.color.e03131)
                        .setOnClickListener((fragment, v, position) -> {
                            fragment.dismissAllowingStateLoss();
                            onDeleteClickListener.onDeleteClick();
                        })
                        .build())
                .launch();
    }

    public enum Type {
        EXCHANGE, WALLET
    }

    public interface OnWatchInfoClickListener {
        void onWatchInfoClick();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }
}
