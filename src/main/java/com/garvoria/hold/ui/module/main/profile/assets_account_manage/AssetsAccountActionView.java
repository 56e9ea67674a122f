/*
 * Callbacks a presenter uses to report the start, success and failure of an account sync and of a
 * wallet deletion.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import com.garvoria.mvp.MvpView;

public interface AssetsAccountActionView extends MvpView {
    void assetsAccountSyncStart();

    void assetsAccountSyncFailure();

    void assetsAccountSyncSuccess();

    void deleteWalletStart();

    void deleteWalletSuccess();

    void deleteWalletFailure();
}
