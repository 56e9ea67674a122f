/*
 * Callbacks through which CurrencySettingsPresenter reports a currency change to the screen: start
 * first, then success or failure.
 */
package com.garvoria.hold.ui.module.main.profile.coin_type_settings;

import com.garvoria.hold.data.wrap.model.SupportCurrencyWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.mvp.MvpView;

public interface CurrencySettingsView extends MvpView {
    /**
     * 当开始改变用户设置中货币单位
     */
    void changeCurrencySettingsStart();

    /**
     * 当更新货币单位成功时
     */
    void changeCurrencySettingsSuccess(UserSettingsWrap userSettings, SupportCurrencyWrap supportCurrency);

    /**
     * 当更新货币单位失败时
     */
    void changeCurrencySettingsFailure();
}
