/*
 * Supplies the presenter with the form values it submits, all as strings, including the online
 * flag, and receives success() once the server accepts them.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import com.garvoria.mvp.MvpView;

public interface FirmOfferAccessView extends MvpView {

    String getApiKey();

    String getExchangeId();

    String getIdentity();

    String getSecretKey();

    String getPassPhrase();

    String getStatisCalRange();

    String getAssetsStatus();

    String getOperationStatus();

    String getPositionStatus();

    String isOnline();

    String getMultipeStatus();

    void success();
}
