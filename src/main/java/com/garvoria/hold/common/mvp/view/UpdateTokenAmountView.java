package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * Start, success and failure callbacks used by UpdateTokenAmountPresenter.
 */
public interface UpdateTokenAmountView extends MvpView {
    void updateAmountStart();

    void updateAmountSuccess();

    void updateAmountFailure();
}
