/*
 * Connects BindPhoneFragment's fields and handler methods to the views of its layout. The
 * constructor looks up each required view, casts it into the matching fragment field, and attaches
 * listeners that forward focus changes, after-text changes and clicks to the fragment. The four
 * views that carry listeners are kept, together with their TextWatchers, so unbind can detach
 * exactly those listeners. unbind clears the fragment's view fields and removes the listeners; it
 * works once per binding, and a second call throws.
 */
package com.garvoria.hold.ui.module.user.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null doubles as the marker that the bindings are already cleared.
   */
  private BindPhoneFragment target;

  /**
   * Holds the phone EditText so unbind can remove its focus listener and text watcher.
   */
  private View view2131362031;

  private TextWatcher view2131362031TextWatcher;

  /**
   * Holds the fetch control so unbind can clear its click listener.
   */
  private View view2131362749;

  /**
   * Holds the SMS code EditText so unbind can remove its focus listener and text watcher.
   */
  private View view2131362037;

  private TextWatcher view2131362037TextWatcher;

  /**
   * Holds the bind button so unbind can clear its click listener.
   */
  private View view2131361915;

  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    TextWatcher textWatcher;
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    target.mViewPartitionCountryCodeAndPhoneNumber = Utils.findRequiredView(source, R.id.view_partition_country_code_and_phone_number, "field 'mViewPartitionCountryCodeAndPhoneNumber'");
    // Throws if the id is absent from the layout; the description names the field and both handler
    // methods so the failing binding can be identified.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber', method 'onPhoneNumberInputViewLeaveFocus', and method 'onPhoneNumberChecker'");
    // Throws with the field name if the found view is not an EditText.
    target.mEtPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    view2131362031 = view;
    // Only the hasFocus flag is passed on; the handler itself returns early when focus is gained.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneNumberInputViewLeaveFocus(p1);
      }
    });
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the fragment asks
    // for; the other two methods stay empty.
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPhoneNumberChecker();
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    // Kept because removeTextChangedListener needs this same instance to detach it.
    view2131362031TextWatcher = textWatcher;
    view = Utils.findRequiredView(source, R.id.tv_fetch_sms_code, "field 'mTvFetchSmsCode' and method 'onFetchVerifyCode'");
    target.mTvFetchSmsCode = Utils.castView(view, R.id.tv_fetch_sms_code, "field 'mTvFetchSmsCode'", TextView.class);
    view2131362749 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap sends one fetch request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFetchVerifyCode();
      }
    });
    target.mViewInputPhoneNumberBottomLine = Utils.findRequiredView(source, R.id.view_input_phone_number_bottom_line, "field 'mViewInputPhoneNumberBottomLine'");
    target.mTvInputPhoneNumberErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_input_phone_number_error_message, "field 'mTvInputPhoneNumberErrorMessage'", TextView.class);
    // Same wiring as the phone field, now forwarding to the SMS code handlers.
    view = Utils.findRequiredView(source, R.id.et_sms_code, "field 'mEtSmsCode', method 'onSmsCodeInputViewLeaveFocus', and method 'onSmsCodeChecker'");
    target.mEtSmsCode = Utils.castView(view, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view2131362037 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSmsCodeInputViewLeaveFocus(p1);
      }
    });
    // Reusing the local variable is harmless because the phone watcher is already saved in its own
    // field.
    textWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(textWatcher);
    view2131362037TextWatcher = textWatcher;
    target.mViewInputSmsCodeBottomLine = Utils.findRequiredView(source, R.id.view_input_sms_code_bottom_line, "field 'mViewInputSmsCodeBottomLine'");
    target.mTvInputSmsCodeErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_input_sms_code_error_message, "field 'mTvInputSmsCodeErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'mBtnBindPhone' and method 'onBindPhone'");
    target.mBtnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'mBtnBindPhone'", Button.class);
    view2131361915 = view;
    // The debounce also keeps a double tap from sending two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhone();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the fragment's fields are still
    // reachable.
    BindPhoneFragment target = this.target;
    // A second unbind call fails here instead of acting on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountryCode = null;
    target.mViewPartitionCountryCodeAndPhoneNumber = null;
    target.mEtPhoneNumber = null;
    target.mTvFetchSmsCode = null;
    target.mViewInputPhoneNumberBottomLine = null;
    target.mTvInputPhoneNumberErrorMessage = null;
    target.mEtSmsCode = null;
    target.mViewInputSmsCodeBottomLine = null;
    target.mTvInputSmsCodeErrorMessage = null;
    target.mBtnBindPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    view2131362031.setOnFocusChangeListener(null);
    ((TextView) view2131362031).removeTextChangedListener(view2131362031TextWatcher);
    view2131362031TextWatcher = null;
    view2131362031 = null;
    view2131362749.setOnClickListener(null);
    view2131362749 = null;
    view2131362037.setOnFocusChangeListener(null);
    ((TextView) view2131362037).removeTextChangedListener(view2131362037TextWatcher);
    view2131362037TextWatcher = null;
    view2131362037 = null;
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
  }
}
