package com.garvoria.hold.ui.module.main.profile.edit_user_info;

import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.mvp.MvpView;

/**
 * Callbacks the avatar-upload presenter invokes: start on subscription, then success with the
 * updated settings, or failure.
 */
public interface EditUserInfoView extends MvpView {
    void uploadUserAvatarStart();

    void uploadUserAvatarFailure();

    void uploadUserAvatarSuccess(UserSettingsWrap userWrap);
}
