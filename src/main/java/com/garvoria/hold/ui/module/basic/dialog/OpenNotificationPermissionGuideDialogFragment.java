/*
 * Shows a fixed-size guide dialog that the user cannot dismiss with back or an outside tap, and
 * that points them to the app's notification permission settings. onViewCreated picks the
 * thumbnail once from the ROM and API-level checks. The two ButterKnife click handlers either just
 * close the dialog or open the settings page and then close it.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiLevelUtils;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.common.util.RomHelper;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;

public class OpenNotificationPermissionGuideDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_notification_settings_thumbnail)
    ImageView mIvNotificationSettingsThumbnail;
    @BindView(R.id.btn_go_to_settings_notification_permission)
    Button mBtnGoToSettingsNotificationPermission;

    public static void launch(FragmentManager fm) {
        // Uses the fully qualified class name as the fragment tag in the given FragmentManager.
        new OpenNotificationPermissionGuideDialogFragment().show(fm, OpenNotificationPermissionGuideDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_open_notification_permission_guide;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MIUI is checked first, so the API-level branch applies only on other ROMs. When neither
        // branch matches, the image from the layout stays. An exception from either check falls
        // back to the same image the second branch sets.
        try {
            // 检测不同的rom处理
            if (RomHelper.MIUI.isCorrect()) {
                mIvNotificationSettingsThumbnail.setImageResource(R.drawable.icon_app_settings_detail_thumbnail);
            } else if (!ApiLevelUtils.surpassAPI26()){
                mIvNotificationSettingsThumbnail.setImageResource(R.drawable.icon_app_notification_permission_settings_thumbnail);
            }
        } catch (Exception e) {
            mIvNotificationSettingsThumbnail.setImageResource(R.drawable.icon_app_notification_permission_settings_thumbnail);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists from onStart on, but getDialog() can still be null. The check means
        // the flag is only set when a dialog exists. Once it is set, back presses and outside taps
        // no longer dismiss it, so the close icon and the settings button are the only exits.
        Dialog dialog = getDialog();
        // 不允许用户返回关闭
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public int getDialogWidth() {
        // Width and height come from dimension resources, converted to whole pixels by
        // getDimensionPixelSize.
        return getResources().getDimensionPixelSize(R.dimen.dimen_300);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_454);
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // once the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_go_to_settings_notification_permission)
    public void onGoToSettingsNotificationPermission() {
        // 跳转到应用通知权限开启页面
        NotificationUtils.toOpenNotificationPermission(getContext());
        // The guide is dismissed right after the settings page is requested, so it is gone when
        // the user comes back.
        dismissAllowingStateLoss();
    }

    @StyleRes
    @Override
    public int getDialogWindowAnimations() {
        return R.style.FadeDialogAnimation;
    }
}
