/*
 * Callbacks that WalletAddressBindPresenter uses to report a bind request: start when subscribed,
 * success with the imported results, or failure.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind;

import com.garvoria.hold.data.wrap.model.ImportWalletAddressResultWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface WalletAddressBindView extends MvpView {
    void bindUserWalletAddressStart();

    void bindUserWalletAddressSuccess(List<ImportWalletAddressResultWrap> list);

    void bindUserWalletAddressFailure();
}
