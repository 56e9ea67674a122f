/*
 * Callbacks the notification settings presenter uses to report the result of each request to its
 * screen.
 */
package com.garvoria.hold.ui.module.main.profile.settings.notification_setting;

import com.garvoria.hold.data.wrap.model.NotifyMessageSettingsWrap;
import com.garvoria.mvp.MvpView;

public interface NotifyMessageSettingsView extends MvpView {
    /**
     * Each of the load and update requests has a success callback that carries the server's
     * settings wrap and a failure callback with no details.
     */
    void fetchAllNotifySettingsSuccess(NotifyMessageSettingsWrap notifyMessageSettingsWrap);

    void fetchAllNotifySettingsFailure();

    void updateSpecifiedNotifySettingsSuccess(NotifyMessageSettingsWrap notifyMessageSettingsWrap);

    void updateSpecifiedNotifySettingsFailure();
    /**
     * 显示议价开关开状态
     */
    void setFirmOfferView(boolean isCheck);
}
