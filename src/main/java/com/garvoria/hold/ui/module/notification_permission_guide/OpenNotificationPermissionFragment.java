/*
 * Shows a guide page asking the user to turn on notification permission, with a button that hands
 * off to NotificationUtils and a "later" link. The launch helpers start it through
 * StartActivityTools and can pass the FROM_MAIN flag in the arguments. getParams copies that flag
 * into mFromMain, which decides whether "later" just closes the page or goes to the home page.
 * onResume re-checks the permission each time the page comes back, so returning from the settings
 * screen with notifications enabled closes the host activity.
 */
package com.garvoria.hold.ui.module.notification_permission_guide;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiLevelUtils;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.common.util.RomHelper;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

/**
 * 打开通知权限的引导界面
 */
public class OpenNotificationPermissionFragment extends BaseFragment {
    // 是否来自于首页跳转的参数
    public static final String FROM_MAIN = "fromMain";
    @BindView(R.id.tv_later)
    TextView mTvLater;
    @BindView(R.id.iv_notification_settings_thumbnail)
    ImageView mIvNotificationSettingsThumbnail;
    @BindView(R.id.btn_go_to_settings_notification_permission)
    Button mBtnGoToSettingsNotificationPermission;
    // 从首页跳转过来标识
    private boolean mFromMain = false;

    /**
     * 打开通知权限引导页面
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        // Passes no arguments, so mFromMain stays false and tapping later goes to the home page.
        StartActivityTools.launchNoHaveTitle(context, OpenNotificationPermissionFragment.class);
    }

    /**
     * 打开通知权限引导页面
     *
     * @param context  上下文
     * @param fromMain 是否是从首页跳转过来的标识，来自于首页的话，点击“以后再说”直接关闭页面，否则跳转到首页
     */
    public static void launch(Context context, boolean fromMain) {
        StartActivityTools.launchNoHaveTitle(context, OpenNotificationPermissionFragment.class,
                BundleBuilder.create()
                        .putBoolean(FROM_MAIN, fromMain)
                        .build()
        );
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_open_notification_permission;
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    protected void getParams() {
        super.getParams();
        // With no arguments, or with arguments that lack the key, mFromMain keeps false.
        if (getArguments() != null) {
            mFromMain = getArguments().getBoolean(FROM_MAIN);
        }
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // MIUI gets the app settings detail picture. Other systems get the notification settings
        // picture only when surpassAPI26() returns false; otherwise the image set by the layout
        // stays. Any exception from these checks falls back to the notification settings picture.
        try {
            if (RomHelper.MIUI.isCorrect()) {
                mIvNotificationSettingsThumbnail.setImageResource(R.drawable.icon_app_settings_detail_thumbnail);
            } else {
                if (!ApiLevelUtils.surpassAPI26()) {
                    mIvNotificationSettingsThumbnail.setImageResource(R.drawable.icon_app_notification_permission_settings_thumbnail);
                }
            }
        } catch (Exception e) {
            mIvNotificationSettingsThumbnail.setImageResource(R.drawable.icon_app_notification_permission_settings_thumbnail);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first display, so if notifications are already enabled the page closes
        // at once.
        if (NotificationUtils.areNotificationsEnabled(getContext()))
            getActivityEx().finish();
    }


    @OnClick(R.id.tv_later)
    public void onLaterSettingNotificationPermission() {
        if (mFromMain) {
            getActivityEx().finish();
        } else {
            StartActivityTools.goToHomePage(getActivityEx());
        }
    }

    @OnClick(R.id.btn_go_to_settings_notification_permission)
    public void onGoToSettingsNotificationPermission() {
        NotificationUtils.toOpenNotificationPermission(getContext());
    }
}
