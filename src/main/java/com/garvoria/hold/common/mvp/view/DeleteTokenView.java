package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * Start, success and failure callbacks for deleting a token.
 */
public interface DeleteTokenView extends MvpView {
    void deleteTokenStart();
    void deleteTokenSuccess();
    void deleteTokenFailure();
}
