/*
 * Settings screen where the user picks the rise/fall colour scheme, opens the currency,
 * notification, agreement and privacy pages, and logs out. Two presenters are created and attached
 * in onCreate and detached in onDestroy. SettingsPresenter sends colour changes to the server and
 * calls back through SettingsView, while LogoutPresenter performs logout and calls back through
 * LogoutView. The initial currency and colour come from UserLoader's stored values. The colour
 * radios move only when the server confirms a change, and the currency label updates when a
 * NeedChangeDisplayCurrencyEvent arrives.
 */
package com.garvoria.hold.ui.module.main.profile.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.event.NeedChangeDisplayCurrencyEvent;
import com.garvoria.hold.data.wrap.model.SupportCurrencyWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.profile.coin_type_settings.CurrencySettingsFragment;
import com.garvoria.hold.ui.module.main.profile.settings.notification_setting.NotifyMessageSettingsFragment;
import com.garvoria.hold.ui.module.user.logout.LogoutPresenter;
import com.garvoria.hold.ui.module.user.logout.LogoutView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设置界面
 */
public class SettingsFragment extends BaseFragment implements SettingsView, LogoutView {
    /**
     * Title string shared by both launch overloads.
     */
    private static final int TITLE_RES_ID = R.string.settings;
    @BindView(R.id.iv_red_fall_selected)
    ImageView mIvRedFallSelected;
    @BindView(R.id.ll_red_fall_container)
    LinearLayout mLlRedFallContainer;
    @BindView(R.id.iv_red_rise_selected)
    ImageView mIvRedRiseSelected;
    @BindView(R.id.ll_red_rise_container)
    LinearLayout mLlRedRiseContainer;
    @BindView(R.id.tv_currency_name)
    TextView mTvCurrencyName;
    @BindView(R.id.ll_change_currency_container)
    LinearLayout mLlChangeCurrencyContainer;
    @BindView(R.id.ll_user_agreement_container)
    LinearLayout mLlUserAgreementContainer;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    /**
     * Both presenters live from onCreate to onDestroy, and the click handlers that use them rely
     * on that window.
     */
    private SettingsPresenter mSettingsPresenter;
    private LogoutPresenter mLogoutPresenter;

    public static void launch(Context context) {
        // Without an explicit source, the ref extra defaults to "screenView".
        launch(context, "screenView");
    }

    public static void launch(Context context, String refExtra) {
        // The ref extra is packed into the arguments bundle through BundleBuilder.
        StartActivityTools.launchBasicTitle(context, SettingsFragment.class, TITLE_RES_ID,
                BundleBuilder.create().appendRefExtra(refExtra).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are attached here rather than when the views are made, so they exist before
        // any click handler can reach them.
        mSettingsPresenter = new SettingsPresenter(getContext());
        mSettingsPresenter.attachView(this);
        mLogoutPresenter = new LogoutPresenter(getContext());
        mLogoutPresenter.attachView(this);
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // Both values are read from locally stored user data, so the screen shows the saved state
        // without waiting for a request.
        showCurrency(UserLoader.getDisplayCurrency(getContext()));
        changeRfColor(UserLoader.getDisplayRfColor(getContext()));
    }

    @Override
    public void onDestroy() {
        // Each presenter is detached from this view and dropped before the base teardown runs.
        if (mSettingsPresenter != null) {
            mSettingsPresenter.detachView();
            mSettingsPresenter = null;
        }
        if (mLogoutPresenter != null) {
            mLogoutPresenter.detachView();
            mLogoutPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings;
    }

    @Override
    public String providerScreenName() {
        return "Setting";
    }

    // 红涨绿跌界面更改
    private void changeRfColor(RiseAndFallColor riseAndFallColor) {
        // Any value other than the two listed cases leaves both radio images as they are.
        switch (riseAndFallColor) {
            case RED_RISE_GREEN_FALL:
                selectRedRise();
                break;
            case RED_FALL_GREEN_RISE:
                selectRedFall();
                break;
            default:
                break;
        }
    }

    /**
     * The two radio images are always set together, one checked and one normal, so exactly one
     * appears selected.
     */
    private void selectRedFall() {
        mIvRedFallSelected.setBackgroundResource(R.drawable.icon_radio_button_checked);
        mIvRedRiseSelected.setBackgroundResource(R.drawable.icon_radio_button_normal);
    }

    private void selectRedRise() {
        mIvRedFallSelected.setBackgroundResource(R.drawable.icon_radio_button_normal);
        mIvRedRiseSelected.setBackgroundResource(R.drawable.icon_radio_button_checked);
    }

    @OnClick(R.id.ll_change_currency_container)
    public void onChangeCoinType() {
        CurrencySettingsFragment.launch(getContext());
    }

    @OnClick({R.id.ll_red_rise_container, R.id.ll_red_fall_container})
    public void onChangeRiseAndFallColor(View view) {
        if (view.getId() == R.id.ll_red_fall_container) {
            // Only a request is sent here; the radios change in changeDisplayRfColorSuccess once
            // the server returns the new settings.
            mSettingsPresenter.updateDisplayRfColor(RiseAndFallColor.RED_FALL_GREEN_RISE);
        } else {
            mSettingsPresenter.updateDisplayRfColor(RiseAndFallColor.RED_RISE_GREEN_FALL);
        }
    }

    @OnClick(R.id.ll_user_agreement_container)
    public void onJumpTouserAgreement() {
        // Opens a fixed agreement page in the shared web view screen.
        String url = "https://company.example/register.html";
        CommonWebViewFragment.launch(getContext(), url);
    }

    @OnClick(R.id.ll_privacy)
    public void onJumpPrivacy() {
        String privacyUrl = "https://company.example/privacy.html";
        CommonWebViewFragment.launch(getContext(), privacyUrl);
    }

    @OnClick(R.id.ll_notification_setting)
    public void onJumpNotificationSetting() {
        NotifyMessageSettingsFragment.launch(getContext());
    }

    @Override
    public void changeDisplayRfColorStart() {

    }

    @Override
    public void changeDisplayRfColorSuccess(UserSettingsWrap data) {
        // The returned settings are saved first, so later reads through UserLoader see the new
        // colour. The radios are then redrawn from the server's value rather than from the tapped
        // option, and the event tells other subscribers that the display changed.
        UserLoader.saveUserInfo(getContext(), data);
        changeRfColor(data.getDisplayRfColor());
        Bus.post(ChangeCurrencyOrRfColorEvent.class);
    }

    @Override
    public void changeDisplayRfColorFailure() {

    }

    @OnClick(R.id.tv_logout)
    public void onLogout() {
        mLogoutPresenter.logout();
    }

    private void showCurrency(SupportCurrencyWrap supportCurrencyWrap) {
        // The label is the name followed by the code in parentheses; for example, name "US Dollar"
        // and currency "USD" give "US Dollar(USD)".
        mTvCurrencyName.setText(String.format("%s(%s)", supportCurrencyWrap.getName(), supportCurrencyWrap.getCurrency
                ()));
    }

    // 收到更新法币的回调进行更新
    @Subscribe
    public void onEvent(NeedChangeDisplayCurrencyEvent event) {
        // The event carries the new SupportCurrencyWrap, so the label is redrawn without
        // re-reading UserLoader.
        showCurrency(event.getCurrency());
    }

    @Override
    public void logoutStart() {

    }

    @Override
    public void logoutSuccess() {
        // 清除 GrowingIO 保存的用户标识
        GrowingIO.getInstance().clearUserId();
        // 发布登出成功事件，其他模块处理
        Bus.post(LoggedOutSuccessEvent.class);
        // Navigation to the home page runs last, after the user id is cleared and the logout event
        // is posted.
        StartActivityTools.goToHomePage(getActivityEx());
    }

    @Override
    public void logoutFailure() {

    }
}
