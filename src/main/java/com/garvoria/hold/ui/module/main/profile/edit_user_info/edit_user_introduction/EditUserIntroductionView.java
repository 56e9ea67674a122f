package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_introduction;

import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.mvp.MvpView;

/**
 * Callbacks the introduction presenter drives: start when the request is subscribed, then success
 * with the updated settings, or failure.
 */
public interface EditUserIntroductionView extends MvpView {
    void changeUserIntroductionFailure();

    void changeUserIntroductionSuccess(UserSettingsWrap userWrap);

    void changeUserIntroductionStart();
}
