/*
 * Binds the login fragment's layout views to its fields and routes view events to its handler
 * methods. The constructor looks up each required view by id, casts it into the matching field,
 * and attaches click, focus or text listeners that call back into the fragment. Each view that
 * carries a listener, and each watcher, is kept in its own field so unbind can detach exactly
 * those. unbind then clears every fragment field, breaking the links between views and fragment.
 * unbind may run only once; a second call throws.
 */
package com.garvoria.hold.ui.module.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class LoginFragment_ViewBinding implements Unbinder {

  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private LoginFragment target;
  /**
   * Bound views are kept only so unbind can remove the listeners set on them.
   */
  private View ivCloseBoundView;
  private View etPhoneNumberBoundView;
  /**
   * Kept so removeTextChangedListener can drop this exact watcher; other watchers on the field are
   * left in place.
   */
  private TextWatcher etPhoneNumberTextWatcher;
  private View tvFetchSmsCodeBoundView;
  private View btnWechatLoginBoundView;
  private View etSmsCodeBoundView;
  private TextWatcher etSmsCodeTextWatcher;
  private View btnLoginBoundView;
  private View tvUserAgreementBoundView;
  private View clContainerBoundView;
  private View tvPrivacyBoundView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;
    // The lookup throws with a message naming the field if the layout lacks the id or the view has
    // the wrong type, so the fragment never gets a null required view.
    target.mTvLoginLabel = Utils.findRequiredViewAsType(source, R.id.tv_login_label, "field 'mTvLoginLabel'", TextView.class);

    View view;
    // One lookup serves both the field and the click handler; the description string only feeds
    // the failure message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseQuickLoginTips'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseBoundView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // close calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseQuickLoginTips();
      }
    });
    target.mTvLoginDesc = Utils.findRequiredViewAsType(source, R.id.tv_login_desc, "field 'mTvLoginDesc'", TextView.class);
    target.mLlPhoneContainer = Utils.findRequiredViewAsType(source, R.id.ll_phone_container, "field 'mLlPhoneContainer'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber', method 'onPhoneNumberInputViewLeaveFocus', and method 'onPhoneNumberChecker'");
    target.mEtPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    etPhoneNumberBoundView = view;
    // Focus changes pass only the hasFocus flag on to the fragment, which swaps the container
    // background.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneNumberInputViewLeaveFocus(p1);
      }
    });
    //noinspection CodeBlock2Expr
    etPhoneNumberTextWatcher = new TextWatcher() {
      // These two are empty because the fragment listens only after text changes; the TextWatcher
      // interface still requires them.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Runs after every edit, including programmatic text changes, so the enabled states of the
      // buttons follow the field contents.
      @Override
      public void afterTextChanged(Editable s) {
        target.onPhoneNumberChecker();
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberTextWatcher);

    // A click on the fetch control requests an SMS code; the fragment, not this binding, decides
    // when the control is enabled.
    view = Utils.findRequiredView(source, R.id.tv_fetch_sms_code, "field 'mTvFetchSmsCode' and method 'onFetchVerifyCode'");
    target.mTvFetchSmsCode = Utils.castView(view, R.id.tv_fetch_sms_code, "field 'mTvFetchSmsCode'", TextView.class);
    tvFetchSmsCodeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFetchVerifyCode();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'mBtnWechatLogin' and method 'onWeChatLogin'");
    target.mBtnWechatLogin = Utils.castView(view, R.id.btn_wechat_login, "field 'mBtnWechatLogin'", Button.class);
    btnWechatLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatLogin();
      }
    });

    // Same focus and text wiring as the phone field, but calling the SMS-code handlers.
    view = Utils.findRequiredView(source, R.id.et_sms_code, "field 'mEtSmsCode', method 'onSmsCodeInputViewLeaveFocus', and method 'onSmsCodeChecker'");
    target.mEtSmsCode = Utils.castView(view, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    etSmsCodeBoundView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSmsCodeInputViewLeaveFocus(p1);
      }
    });
    //noinspection CodeBlock2Expr
    etSmsCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSmsCodeChecker();
      }
    };
    ((TextView) view).addTextChangedListener(etSmsCodeTextWatcher);

    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    // Bound as a field only, with no listener, so unbind just clears the field.
    target.mTvUnregisteredLabel = Utils.findRequiredViewAsType(source, R.id.tv_unregistered_label, "field 'mTvUnregisteredLabel'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onUserGreement'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    tvUserAgreementBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserGreement();
      }
    });

    // A click on the container hides the soft keyboard when the user taps outside the inputs.
    view = Utils.findRequiredView(source, R.id.cl_container, "field 'mClContainer' and method 'onHideSoftKeyboard'");
    target.mClContainer = Utils.castView(view, R.id.cl_container, "field 'mClContainer'", ConstraintLayout.class);
    clContainerBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideSoftKeyboard();
      }
    });

    // Bound to a method only; no fragment field receives this view, so unbind removes just the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onPrivacy'");
    tvPrivacyBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled.
    LoginFragment target = this.target;
    // A second call fails immediately instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views after its view is destroyed.
    target.mTvLoginLabel = null;
    target.mIvClose = null;
    target.mTvLoginDesc = null;
    target.mLlPhoneContainer = null;
    target.mEtPhoneNumber = null;
    target.mTvFetchSmsCode = null;
    target.mBtnWechatLogin = null;
    target.mEtSmsCode = null;
    target.mBtnLogin = null;
    target.mTvUnregisteredLabel = null;
    target.mTvUserAgreement = null;
    target.mClContainer = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment through their handlers.
    ivCloseBoundView.setOnClickListener(null);
    ivCloseBoundView = null;
    etPhoneNumberBoundView.setOnFocusChangeListener(null);
    ((TextView)etPhoneNumberBoundView).removeTextChangedListener(etPhoneNumberTextWatcher);
    etPhoneNumberTextWatcher = null;
    etPhoneNumberBoundView = null;
    tvFetchSmsCodeBoundView.setOnClickListener(null);
    tvFetchSmsCodeBoundView = null;
    btnWechatLoginBoundView.setOnClickListener(null);
    btnWechatLoginBoundView = null;
    // Both the focus listener and the stored watcher are removed; the stored reference is needed
    // because text watchers are removed by identity.
    etSmsCodeBoundView.setOnFocusChangeListener(null);
    ((TextView)etSmsCodeBoundView).removeTextChangedListener(etSmsCodeTextWatcher);
    etSmsCodeTextWatcher = null;
    etSmsCodeBoundView = null;
    btnLoginBoundView.setOnClickListener(null);
    btnLoginBoundView = null;
    tvUserAgreementBoundView.setOnClickListener(null);
    tvUserAgreementBoundView = null;
    clContainerBoundView.setOnClickListener(null);
    clContainerBoundView = null;
    tvPrivacyBoundView.setOnClickListener(null);
    tvPrivacyBoundView = null;
  }
}
