/*
 * Notification settings screen. A presenter created in onCreate loads the reply, like and follow
 * flags and a separate firm-offer flag, and reports back through the NotifyMessageSettingsView
 * callbacks. A change to one of the three switches flips one flag in the cached
 * NotifyMessageSettingsWrap and sends the whole wrap to the presenter; on success the returned
 * wrap is drawn again through setViewsState. Each onResume shows a banner and a guide dialog while
 * system notifications are off for the app.
 */
package com.garvoria.hold.ui.module.main.profile.settings.notification_setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.wrap.model.NotifyMessageSettingsWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.dialog.OpenNotificationPermissionGuideDialogFragment;
import com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings.SelfSelectionNotificationSettingFragment;
import com.garvoria.hold.ui.widget.ColoredUnderlineSpan;

/**
 * 消息通知设置页面
 */
public class NotifyMessageSettingsFragment extends BaseFragment implements NotifyMessageSettingsView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sc_reply_switch)
    SwitchCompat mScReplySwitch;
    @BindView(R.id.sc_like_switch)
    SwitchCompat mScLikeSwitch;
    @BindView(R.id.sc_follow_switch)
    SwitchCompat mScFollowSwitch;
    @BindView(R.id.sc_firm_offer)
    SwitchCompat mScFirmOffer;

    @BindView(R.id.ll_to_open_notification_setting)
    LinearLayout mLlToOpenNotificationSetting;
    @BindView(R.id.tv_to_open_notification_permission)
    TextView mTvToOpenNotificationPermission;

    /**
     * Created and attached in onCreate, then detached and set to null in onDestroy; it must not be
     * used after onDestroy.
     */
    private NotifyMessageSettingsPresenter mNotifyMessageSettingsPresenter;
    /**
     * Null until the first fetch succeeds; onCheckedChanged ignores toggles while it is null.
     */
    private NotifyMessageSettingsWrap mNotifyMessageSettingsWrap;

    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, NotifyMessageSettingsFragment.class, R.string.title_notify_message_settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initializeFragmentData calls this presenter, so it has to be created and attached here
        // first.
        mNotifyMessageSettingsPresenter = new NotifyMessageSettingsPresenter(getContext());
        mNotifyMessageSettingsPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notify_message_settings;
    }

    @Override
    protected void initializeFragmentData() {
        // Two independent requests: the first answers through fetchAllNotifySettingsSuccess or
        // Failure, the second through setFirmOfferView.
        mNotifyMessageSettingsPresenter.fetchAllNotifySettings();
        mNotifyMessageSettingsPresenter.getFirmOffer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the banner hides after the user enables notifications in
        // system settings; while they stay off, the guide dialog is launched again on each resume.
        if (!NotificationUtils.areNotificationsEnabled(getContext())) {
            //未开启通知权限
            mLlToOpenNotificationSetting.setVisibility(View.VISIBLE);
            OpenNotificationPermissionGuideDialogFragment.launch(getChildFragmentManager());
        } else {
            mLlToOpenNotificationSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initOtherViews(View rootView) {
        SpannableString spannableString = new SpannableString(getString(R.string.to_open_notification_permission));
        // The span covers characters 18 to 20 (end exclusive) of the resource text, so that text
        // must be at least 21 characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ColoredUnderlineSpan(getContext().getResources().getColor(R.color.ffffff)), 18, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvToOpenNotificationPermission.setText(spannableString);
    }

    @Override
    public String providerScreenName() {
        return "InboxSetting";
    }

    @Override
    public void onDestroy() {
        mNotifyMessageSettingsPresenter.detachView();
        mNotifyMessageSettingsPresenter = null;
        super.onDestroy();
    }

    @Override
    public void fetchAllNotifySettingsSuccess(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
        mNotifyMessageSettingsWrap = notifyMessageSettingsWrap;
        setViewsState(notifyMessageSettingsWrap);
    }

    // 设置开关的状态，显示页面
    private void setViewsState(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
        mScReplySwitch.setChecked(notifyMessageSettingsWrap.isReplyNotifyOpen());
        mScLikeSwitch.setChecked(notifyMessageSettingsWrap.isLikeNotifyOpen());
        mScFollowSwitch.setChecked(notifyMessageSettingsWrap.isFollowNotifyOpen());
        // 设置监听器 （必须等到数据设置完毕后再添加CheckedChangeListener）
        mScReplySwitch.setOnCheckedChangeListener(this);
        mScLikeSwitch.setOnCheckedChangeListener(this);
        mScFollowSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void fetchAllNotifySettingsFailure() {
        ToastWrap.showMessage("获取设置信息失败");
    }

    @Override
    public void updateSpecifiedNotifySettingsSuccess(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
        // The wrap returned by the update replaces the cached one, so later toggles start from the
        // returned state.
        mNotifyMessageSettingsWrap = notifyMessageSettingsWrap;
        setViewsState(notifyMessageSettingsWrap);
    }

    @Override
    public void updateSpecifiedNotifySettingsFailure() {
        ToastWrap.showMessage("设置修改失败");
    }

    @Override
    public void setFirmOfferView(boolean isChecked) {
        mScFirmOffer.setChecked(isChecked);
        // The firm-offer switch has its own listener, added only after the loaded state is set so
        // that setting it sends nothing back. It sends "1" or "0" directly and does not go
        // through mNotifyMessageSettingsWrap.
        mScFirmOffer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNotifyMessageSettingsPresenter.setFirmOffer(isChecked ? "1" : "0");
            }
        });
    }

    @OnClick(R.id.ll_to_open_notification_setting)
    public void toOpenNotificationSetting(View view) {
        NotificationUtils.toOpenNotificationPermission(view.getContext());
    }

    @OnClick(R.id.cl_notification_sound_setting)
    public void toOpenApplicationSettings(View view) {
        // A long toast names where the notification category lives, then the app's system settings
        // page is opened.
        ToastWrap.showMessageForLongTime("设置位置：HOLD应用设置--通知管理--类别（HOLD_APP）");
        NotificationUtils.toOpenApplicationSettings(view.getContext());
    }

    @OnClick(R.id.ll_self_selection_coin_notification)
    public void toOpenSelfSelectionNotificationSetting(View view) {
        SelfSelectionNotificationSettingFragment.launch(view.getContext());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //调整状态，并将设置请求发送至服务器
        if (mNotifyMessageSettingsWrap == null) {
            //加载出现问题时会走到这里，做一层保护，防止数据错乱
            return;
        }
        // The wrap toggles its own stored flag through its switch method; the isChecked argument
        // is not used.
        switch (buttonView.getId()) {
            case R.id.sc_reply_switch:
                mNotifyMessageSettingsWrap.switchReplyNotifyState();
                break;
            case R.id.sc_like_switch:
                mNotifyMessageSettingsWrap.switchLikeNotifyState();
                break;
            case R.id.sc_follow_switch:
                mNotifyMessageSettingsWrap.switchFollowNotifyState();
                break;
            // Only the three switches above register this listener; any other id would send the
            // wrap unchanged.
            default:
                break;
        }
        // The whole wrap is sent, not only the changed flag.
        mNotifyMessageSettingsPresenter.updateSpecifiedNotifySettings(mNotifyMessageSettingsWrap);
    }
}
