/*
 * Shows a dialog that asks a logged-in user who lacks a nickname or an avatar to complete the
 * profile. launch runs its checks in order: the login state, the profile fields, a check tied to
 * the page name, and a one-day gap since the last showing. If every check passes, it records the
 * page name and the current time and then shows the dialog. The close button only dismisses, and
 * the other button opens EditUserInfoFragment and then dismisses.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;

import java.util.concurrent.TimeUnit;

public class AddUsernameAndAvatarDialogFragment extends BaseDialogFragment {
    public AddUsernameAndAvatarDialogFragment() {
        super();
    }

    public static void launch(FragmentManager fragmentManager, Context context, String pageName) {
        if (!UserLoader.isLogin(context)) {
            return;
        }
        // The prompt is skipped only when both the nickname and the avatar are non-empty; if
        // either one is empty, the checks go on.
        if (!TextUtils.isEmpty(UserLoader.getNickname(context)) && !TextUtils.isEmpty(UserLoader.getAvatar(context))) {
            return;
        }
        boolean showedToday = UserSettingsLoader.checkLastShowAddUsernameAndAvatarDialogShowedPageName(context, pageName);
        if (showedToday) {
            return;
        }
        // Example: if the dialog was last shown 20 hours ago, lastShowDate is later than now minus
        // 24 hours, so launch returns; at 25 hours it goes on.
        long lastShowDate = UserSettingsLoader.getLastShowAddUsernameAndAvatarDialogDate(context);
        if (lastShowDate > (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))) {
            return;
        }
        // The page name and time are saved before show, so the next launch call from any page sees
        // this showing and waits at least another day.
        UserSettingsLoader.saveLastShowAddUsernameAndAvatarDialogShowedPageName(context, pageName);
        UserSettingsLoader.saveLastShowAddUsernameAndAvatarDialogDate(context, System.currentTimeMillis());
        AddUsernameAndAvatarDialogFragment dialog = new AddUsernameAndAvatarDialogFragment();
        // pageName also serves as the fragment tag.
        dialog.show(fragmentManager, pageName);
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_328);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_296);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_add_username_and_avatar;
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        this.dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_jump_to_modify_user_info)
    public void onJumpToModifyUserInfo() {
        EditUserInfoFragment.launch(getContext());
        this.dismissAllowingStateLoss();
    }
}
