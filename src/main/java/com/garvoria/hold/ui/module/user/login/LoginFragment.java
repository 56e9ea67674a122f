/*
 * Runs the login screen: a phone-plus-SMS-code form and an optional WeChat authorization button,
 * both of which end in loginSuccess. Static launch helpers pack a notification-check flag and,
 * optionally, a follow-up link into the arguments; getParams reads the flag back. Input goes to
 * three presenters created in onCreate, which answer through the LoginView and FetchSmsCodeView
 * methods. The countdown timer created with the views keeps the fetch control locked until it
 * finishes. On success the fragment reports analytics, registers the push client id, posts a login
 * event, may open a follow-up screen, and finishes.
 */
package com.garvoria.hold.ui.module.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.collection.GrowingIO;
import com.igexin.sdk.PushManager;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.FetchSmsCodePresenter;
import com.garvoria.hold.common.mvp.presenter.RegisterDeviceInfoPresenter;
import com.garvoria.hold.common.mvp.view.FetchSmsCodeView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CountDownTimer;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.component.webview_route.Link;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.notification_permission_guide.OpenNotificationPermissionFragment;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.auth.AuthCallback;
import com.garvoria.thirdparty.auth.AuthType;
import com.garvoria.thirdparty.auth.user.User;
import com.garvoria.thirdparty.auth.user.WeChatUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoginFragment extends BaseFragment implements LoginView, CountDownTimer.TimerCallback,
        FetchSmsCodeView {
  @BindView(R.id.iv_close)
  ImageView mIvClose;
  @BindView(R.id.tv_login_label)
  TextView mTvLoginLabel;
  @BindView(R.id.tv_login_desc)
  TextView mTvLoginDesc;
  @BindView(R.id.ll_phone_container)
  LinearLayout mLlPhoneContainer;
  @BindView(R.id.et_phone_number)
  EditText mEtPhoneNumber;
  @BindView(R.id.tv_fetch_sms_code)
  TextView mTvFetchSmsCode;
  @BindView(R.id.btn_wechat_login)
  Button mBtnWechatLogin;
  @BindView(R.id.et_sms_code)
  EditText mEtSmsCode;
  @BindView(R.id.btn_login)
  Button mBtnLogin;
  @BindView(R.id.cl_container)
  ConstraintLayout mClContainer;
  @BindView(R.id.tv_unregistered_label)
  TextView mTvUnregisteredLabel;
  @BindView(R.id.tv_user_agreement)
  TextView mTvUserAgreement;

  /**
   * Created in initOtherViews, then cancelled and cleared in onDestroyView, so its callbacks stop
   * together with the views they write to.
   */
  private CountDownTimer mCountDownTimer;

  /**
   * Set to true by the SMS login button and false by the WeChat button; it records which path
   * started the latest attempt.
   */
  private boolean mIsPhoneLogin = false;
  /**
   * Read from the arguments in getParams; when true, the notification-permission guide is never
   * shown after login. Both launch helpers here store false.
   */
  private boolean mNoCheckNotificationPermission;

  private LoginPresenter mLoginPresenter;
  private FetchSmsCodePresenter mFetchSmsCodePresenter;
  private RegisterDeviceInfoPresenter mRegisterDeviceInfoPresenter;

  /**
   * Plain login stores only the notification flag, so no follow-up jump happens after success.
   */
  public static void launch(Context context) {
    BundleBuilder builder = BundleBuilder.create()
            .putBoolean("NO_CHECK_NOTIFICATION_PERMISSION", false);
    StartActivityTools.launchNoHaveTitle(context, LoginFragment.class, builder.build());
  }

  /**
   * Shorthand for the full overload with no link parameters and no ref; the null map becomes an
   * empty one there.
   */
  public static void launchWithAfterAction(Context context, Link type) {
    launchWithAfterAction(context, type, null, null);
  }

  /**
   * 跳转到登录页,登陆成功之后的操作
   *
   * @param context
   */
  public static void launchWithAfterAction(Context context, Link type, Map<String, String> linkTypeParamsMap, String ref) {
    // HAS_LOGIN_AFTER_ACTION, the link type, the params and the ref are all checked in
    // autoCheckLoginSuccessNeedJumpToOtherPage; if any is missing, the follow-up jump is skipped.
    BundleBuilder builder = BundleBuilder.create()
            .putBoolean("NO_CHECK_NOTIFICATION_PERMISSION", false)
            .putBoolean("HAS_LOGIN_AFTER_ACTION", true)
            .putSerializable("APP_LINK_TYPE", type);
    // Null is replaced with an empty map so putMap is never given null and the params key is still
    // written.
    if (linkTypeParamsMap == null) {
      linkTypeParamsMap = Collections.emptyMap();
    }

    StartActivityTools.launchNoHaveTitle(context, LoginFragment.class,
            builder.putMap("APP_LINK_TYPE_PARAMS", linkTypeParamsMap)
                    .putString("APP_LINK_TYPE_REF", ref)
                    .build());
  }

  /**
   * 跳转到登录页,登陆后自动跳转到修改用户信息页
   *
   * @param context
   */
  public static void launchWithAfterModifyUserInfo(Context context) {
    // The follow-up target is the modify-user-info link, with one parameter,
    // NEED_CHECK_HAS_NICKNAME set to "1", and no ref.
    launchWithAfterAction(context, Link.MODIFY_USER_INFO, new HashMap<String, String>() {{
      put("NEED_CHECK_HAS_NICKNAME", "1");
    }}, null);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Each presenter gets this fragment as its view. They are detached and cleared in onDestroy,
    // which is why the asynchronous WeChat callback checks for null.
    mLoginPresenter = new LoginPresenter(getContext());
    mLoginPresenter.attachView(this);
    mFetchSmsCodePresenter = new FetchSmsCodePresenter(getContext());
    mFetchSmsCodePresenter.attachView(this);
    mRegisterDeviceInfoPresenter = new RegisterDeviceInfoPresenter(getContext());
    mRegisterDeviceInfoPresenter.attachView(this);
  }

  @Override
  public void onDestroyView() {
    // Cancelled here rather than in onDestroy because ticks write to mTvFetchSmsCode and the
    // finish callback re-enables views that are unbound after this point.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
      mCountDownTimer = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    if (mLoginPresenter != null) {
      mLoginPresenter.detachView();
      mLoginPresenter = null;
    }
    if (mFetchSmsCodePresenter != null) {
      mFetchSmsCodePresenter.detachView();
      mFetchSmsCodePresenter = null;
    }
    if (mRegisterDeviceInfoPresenter != null) {
      mRegisterDeviceInfoPresenter.detachView();
      mRegisterDeviceInfoPresenter = null;
    }
    super.onDestroy();
  }

  @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onPhoneNumberChecker() {
    // The fetch control depends only on the phone rule. The login button needs both the phone and
    // the code to pass, and onSmsCodeChecker applies the same rule, so editing either field
    // refreshes it.
    mTvFetchSmsCode.setEnabled(StringUtil.isPhoneNumberRulePass(getPhoneNumber()));
    mBtnLogin.setEnabled(StringUtil.isPhoneNumberRulePass(getPhoneNumber())
            && StringUtil.isSmsCodeRulePass(getSmsCode()));
  }

  public String getPhoneNumber() {
    return mEtPhoneNumber.getText().toString();
  }

  public String getSmsCode() {
    return mEtSmsCode.getText().toString();
  }

  /**
   * The container background is bordered while the field has focus and a filled oval otherwise;
   * the SMS field applies the same swap to itself.
   */
  @OnFocusChange(R.id.et_phone_number)
  void onPhoneNumberInputViewLeaveFocus(boolean hasFocus) {
    if (hasFocus) {
      mLlPhoneContainer.setBackgroundResource(R.drawable.background_border_5a5a5a_ffffff_r_24);
    } else {
      mLlPhoneContainer.setBackgroundResource(R.drawable.background_oval_f6f6f6_r_24);
    }
  }

  @OnTextChanged(value = R.id.et_sms_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onSmsCodeChecker() {
    mBtnLogin.setEnabled(StringUtil.isPhoneNumberRulePass(getPhoneNumber())
            && StringUtil.isSmsCodeRulePass(getSmsCode()));
  }

  @OnFocusChange(R.id.et_sms_code)
  void onSmsCodeInputViewLeaveFocus(boolean hasFocus) {
    if (hasFocus) {
      mEtSmsCode.setBackgroundResource(R.drawable.background_border_5a5a5a_ffffff_r_24);
    } else {
      mEtSmsCode.setBackgroundResource(R.drawable.background_oval_f6f6f6_r_24);
    }
  }

  @OnClick(R.id.iv_close)
  public void onCloseQuickLoginTips() {
    getActivityEx().finish();
  }

  @Override
  protected void getParams() {
    super.getParams();
    // Without the notification flag the screen was not opened through a launch helper, so the
    // activity is force-finished and the field keeps its default of false.
    if (getArguments() == null || !getArguments().containsKey("NO_CHECK_NOTIFICATION_PERMISSION")) {
      getActivityEx().errorForcedFinish();
    } else {
      mNoCheckNotificationPermission = getArguments().getBoolean("NO_CHECK_NOTIFICATION_PERMISSION");
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_login;
  }

  @Override
  protected void initOtherViews(View rootView) {
    super.initOtherViews(rootView);

    // A new timer is made for each view and is started only from fetchSmsCodeStart.
    mCountDownTimer = new CountDownTimer(60, 1, this);

    // Posted so the keyboard request runs after the field is attached and laid out.
    mEtPhoneNumber.post(() -> SoftKeyboardUtils.showSoftKeyboard(mEtPhoneNumber));

    // The WeChat button is removed from the layout when the client is unavailable, so
    // onWeChatLogin can only be reached when authorization can start.
    if (!ThirdPartyManager.isWeChatAvailable(getContext())) {
      mBtnWechatLogin.setVisibility(View.GONE);
    }

    mTvLoginLabel.setText(R.string.no_use_password_login);
    mTvLoginDesc.setVisibility(View.GONE);
  }

  @OnClick(R.id.cl_container)
  void onHideSoftKeyboard() {
    SoftKeyboardUtils.hideSoftKeyboard(mEtPhoneNumber);
  }

  @OnClick(R.id.tv_fetch_sms_code)
  void onFetchVerifyCode() {
    mFetchSmsCodePresenter.fetchLoginVerifyCode(getPhoneNumber());
  }

  @OnClick(R.id.btn_login)
  void onLogin() {
    mIsPhoneLogin = true;
    mLoginPresenter.loginWithPhoneNumber(getPhoneNumber(), getSmsCode());
  }

  @OnClick(R.id.btn_wechat_login)
  void onWeChatLogin() {
    mIsPhoneLogin = false;
    // The callback may arrive after onDestroy has cleared the presenter, hence the null check.
    // Users that are not WeChat users leave the screen unchanged.
    ThirdPartyManager.authorize(getContext(), AuthType.WECHAT, new AuthCallback() {
      @Override
      public void onSuccess(User user) {
        if (user instanceof WeChatUser) {
          if (mLoginPresenter != null) {
            mLoginPresenter.loginWithWeChat((WeChatUser) user);
          }
        }
      }

      @Override
      public void onFailure() {
        ;
      }
    });
  }

  @OnClick(R.id.tv_user_agreement)
  void onUserGreement() {
    CommonWebViewFragment.launch(getContext(), "https://app.example/register.html");
  }

  @OnClick(R.id.tv_privacy)
  void onPrivacy() {
    CommonWebViewFragment.launch(getContext(), "https://app.example/privacy.html");
  }

  @Override
  public void loginStart() {
    // The blocking dialog stays until loginSuccess switches it to the success state or
    // loginFailure dismisses it.
    BlockLoadingDialog.showLoading(getContext(), "正在登录");
  }

  @Override
  public void loginSuccess(LoginInfoWrap loginInfoWrap) {
    // growingio 上报
    GrowingIO.getInstance().setUserId(loginInfoWrap.getUserSetting().getUserId());
    GrowingIO.getInstance().setPeopleVariable("userBindPhone", loginInfoWrap.getUserSetting().getMobile());

    // Device registration uses the push SDK's client id and runs once the login result has
    // arrived.
    mRegisterDeviceInfoPresenter.registerDeviceInfo(PushManager.getInstance().getClientid(getContext()));

    BlockLoadingDialog.showSuccess(getContext(), "登录成功");
    // Stops any running SMS countdown before the screen closes.
    mCountDownTimer.cancel();
    Bus.post(LoggedInSuccessEvent.class);

    // Both follow-up checks start their screens from this activity before it finishes. The link
    // jump runs first and the notification guide second, so both may open.
    autoCheckLoginSuccessNeedJumpToOtherPage();
    autoCheckNeedShowNotificationPermission();

    getActivityEx().finish();
  }

  private void autoCheckLoginSuccessNeedJumpToOtherPage() {
    // All six conditions must hold; only launchWithAfterAction writes these keys, so a plain
    // launch never jumps.
    if (getArguments() != null
            && getArguments().containsKey("HAS_LOGIN_AFTER_ACTION")
            && getArguments().getBoolean("HAS_LOGIN_AFTER_ACTION")
            && getArguments().containsKey("APP_LINK_TYPE")
            && getArguments().containsKey("APP_LINK_TYPE_PARAMS")
            && getArguments().containsKey("APP_LINK_TYPE_REF")) {
      Link type = (Link) getArguments().getSerializable("APP_LINK_TYPE");
      // The stored map is read back as a Bundle; if it is absent or of another type, getBundle
      // yields null and the jump is skipped.
      Bundle params = getArguments().getBundle("APP_LINK_TYPE_PARAMS");
      if (params == null) {
        return;
      }

      // Copies the Bundle into a String map for JumpUtils; a value that is not a String comes back
      // as null for its key.
      Map<String, String> paramMap = new HashMap<>();
      Set<String> keys = params.keySet();
      for (String key : keys) {
        paramMap.put(key, params.getString(key));
      }
      String ref = getArguments().getString("APP_LINK_TYPE_REF");
      JumpUtils.jump(getContext(), type, paramMap, ref);
    }
  }

  private void autoCheckNeedShowNotificationPermission() {
    LayoutConfigWrap appConfig = UserSettingsLoader.getAppConfig(getContext());
    // The guide opens only when the flag allows it, notifications are off, and favourite plus held
    // coin counts reach the configured threshold. For example, 2 favourites plus 1 held against a
    // threshold of 3 gives 3 >= 3, and the guide opens.
    if (!mNoCheckNotificationPermission
            && !NotificationUtils.areNotificationsEnabled(getContext())
            && (UserLoader.getUserFavCoinCount(getContext()) + UserLoader.getUserHoldCoinCount(getContext())) >= appConfig.needShowNewUserGuideCoinsCount()) {
      OpenNotificationPermissionFragment.launch(getContext());
    }
  }

  @Override
  public void loginFailure() {
    // Only dismisses the dialog; both fields keep their text so the user can retry.
    BlockLoadingDialog.dismissDialog();
  }

  @Override
  public void onCountDownTick(int second) {
    // Each tick formats the remaining seconds it receives into the re-fetch label.
    mTvFetchSmsCode.setText(getContext().getResources().getString(R.string.re_fetch_sms_code, second));
  }

  @Override
  public void onCountDownFinish() {
    // Re-enables fetch without re-checking the phone rule. The phone field was disabled during the
    // countdown, so the number that passed the rule is unchanged.
    mTvFetchSmsCode.setText(R.string.fetch_sms_code);
    mTvFetchSmsCode.setEnabled(true);
    mEtPhoneNumber.setEnabled(true);
  }

  @Override
  public void fetchSmsCodeStart() {
    // Locks the phone number while the countdown runs, so the number shown matches the one the
    // code was requested for.
    mTvFetchSmsCode.setEnabled(false);
    mEtPhoneNumber.setEnabled(false);
    mCountDownTimer.start();
  }

  @Override
  public void fetchSmsCodeSuccess() {
    ToastWrap.showMessage(R.string.fetch_sms_code_success);
  }

  @Override
  public void fetchSmsCodeFailure(String fetchSmsCodeErrorMessage) {
    // The presenter's error text is shown as it is, in a dialog with a single confirm button.
    new MaterialDialog.Builder(getContext())
            .content(fetchSmsCodeErrorMessage)
            .positiveText(R.string.confirm)
            .show();
  }

  @Override
  public String providerScreenName() {
    return "Login";
  }
}
