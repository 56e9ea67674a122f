/*
 * Callbacks the presenter uses to report that an add-holding request started, succeeded or failed.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin;

import com.garvoria.mvp.MvpView;

public interface ManualAddHoldCoinView extends MvpView {

    void addHoldCoinStart();

    void addHoldCoinSuccess();

    void addHoldCoinFailure();
}
