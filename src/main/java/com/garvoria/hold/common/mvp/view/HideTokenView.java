package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * Start, success and failure callbacks for both hiding and showing a token.
 */
public interface HideTokenView extends MvpView {
    void hideTokenStart();
    void hideTokenSuccess();
    void hideTokenFailure();
    void showTokenStart();
    void showTokenSuccess();
    void showTokenFailure();
}
