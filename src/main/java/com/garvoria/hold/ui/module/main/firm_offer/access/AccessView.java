/*
 * Contract between AccessPresenter and the access screen. The setters push loaded entries,
 * exchange data, settings, the empty state and audit status to the screen. The getters hand back
 * raw form values for createOrder and riskSetting.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import com.garvoria.hold.data.source.model.ContractCodeBean;
import com.garvoria.hold.data.source.model.FirmOfferAccessBean;
import com.garvoria.mvp.MvpView;

import java.util.List;
import java.util.Map;

public interface AccessView extends MvpView {

    /**
     * Receives the list with a trailing null entry that marks the add cell.
     */
    void setChannels(List<FirmOfferAccessBean> channels);
    void setSelectInfo(FirmOfferAccessBean info);
    void setExchange(Map<String, ContractCodeBean> exchange);
    void setViewSetting(FirmOfferAccessBean bean);

    void setEmptyView();

    void setAuditStatus(String status, String remark);

    /**
     * Values come back as unparsed strings. createOrder only checks seven of them for emptiness,
     * and riskSetting checks none.
     */
    String getExchangeId();
    String getContractType();
    String getContractT();
    String getContractCode();
    String getOrdersType();
    String getMaxCapital();
    String getMinCapital();
    String getOrderMinRequire();
    String getOrderMaxRequire();
    String getSlidingPoint();
    String getStopLoss();
    String getStopWinning();
}
