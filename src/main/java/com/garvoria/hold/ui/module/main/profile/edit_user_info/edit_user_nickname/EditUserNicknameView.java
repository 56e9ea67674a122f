/*
 * Callbacks the nickname presenter uses to report a save that has started, has succeeded with new
 * settings, or has failed.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_nickname;

import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.mvp.MvpView;

public interface EditUserNicknameView extends MvpView {
    void changeUserNicknameStart();
    void changeUserNicknameSuccess(UserSettingsWrap userSettingsWrap);
    void changeUserNicknameFailure();
}
