package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * Callbacks in start, success and failure triples for toggling visibility of three token sources:
 * exchange tokens, manual tokens and wallet-address-imported tokens.
 */
public interface ChangeTokenShowOrHideStateView extends MvpView {
    void changeExchangeTokenShowOrHideStateStart();

    void changeExchangeTokenShowOrHideStateSuccess();

    void changeExchangeTokenShowOrHideStateFailure();

    void changeManualTokenShowOrHideStateStart();

    void changeManualTokenShowOrHideStateSuccess();

    void changeManualTokenShowOrHideStateFailure();

    void changeWalletAddressImportTokensShowOrHideStateStart();

    void changeWalletAddressImportTokensShowOrHideStateSuccess();

    void changeWalletAddressImportTokensShowOrHideStateFailure();
}
