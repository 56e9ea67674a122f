/*
 * Callbacks that TotalInvestmentPresenter calls around an update of the total investment.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * 花币总投入的MvpView
 */

public interface TotalInvestmentView extends MvpView {

    void updateHoldCoinTotalInvestmentStart();
    void updateHoldCoinTotalInvestmentSuccess();
    void updateHoldCoinTotalInvestmentFailure();

}
