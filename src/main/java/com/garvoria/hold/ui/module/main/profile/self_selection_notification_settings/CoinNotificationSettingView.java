/*
 * Callbacks through which CoinNotificationSettingPresenter hands loaded coin data and the outcome
 * of switch updates to the fragment.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import com.garvoria.hold.data.wrap.model.CoinNotificationSwitchIntroWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface CoinNotificationSettingView extends MvpView {
    void fetchCoinSuccess(QuotationWrap coinWrap, List<CoinNotificationSwitchIntroWrap> coinIntro);

    void setSwitchSuccess(boolean newsSwitch, boolean anomalySwitch);

    void setSwitchFailure();
}
