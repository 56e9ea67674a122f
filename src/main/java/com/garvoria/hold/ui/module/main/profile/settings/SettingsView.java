/*
 * Callbacks SettingsPresenter makes while a colour-scheme update starts, succeeds with new
 * settings, or fails.
 */
package com.garvoria.hold.ui.module.main.profile.settings;

import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.mvp.MvpView;

public interface SettingsView extends MvpView {
    void changeDisplayRfColorStart();

    void changeDisplayRfColorSuccess(UserSettingsWrap data);

    void changeDisplayRfColorFailure();
}
