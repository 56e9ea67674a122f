/*
 * Screen for binding a phone number with an SMS verification code. Text changes and focus loss on
 * the phone and code fields re-check the input, switch the error line and message, and enable the
 * fetch control and bind button. Tapping fetch goes through FetchSmsCodePresenter. Its start
 * callback locks the phone field and fetch control and starts the countdown; the countdown's
 * finish callback, or a fetch failure, unlocks them. Tapping bind goes through BindPhonePresenter:
 * success shows a toast, posts BindPhoneSuccessEvent and closes the activity, and failure shows a
 * dialog. Presenters live from onCreate to onDestroy, and the timer is created in initOtherViews.
 */
package com.garvoria.hold.ui.module.user.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.FetchSmsCodePresenter;
import com.garvoria.hold.common.mvp.view.FetchSmsCodeView;
import com.garvoria.hold.common.util.CountDownTimer;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.event.BindPhoneSuccessEvent;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

/**
 * 类描述：绑定手机号
 */
public class BindPhoneFragment extends BaseFragment implements BindPhoneView, CountDownTimer.TimerCallback, FetchSmsCodeView {

    /**
     * Handed to StartActivityTools by launch as the title resource of the hosting page.
     */
    public static final int TITLE_RES_ID = R.string.bind_phone;

    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.view_partition_country_code_and_phone_number)
    View mViewPartitionCountryCodeAndPhoneNumber;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_fetch_sms_code)
    TextView mTvFetchSmsCode;
    @BindView(R.id.view_input_phone_number_bottom_line)
    View mViewInputPhoneNumberBottomLine;
    @BindView(R.id.tv_input_phone_number_error_message)
    TextView mTvInputPhoneNumberErrorMessage;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.view_input_sms_code_bottom_line)
    View mViewInputSmsCodeBottomLine;
    @BindView(R.id.tv_input_sms_code_error_message)
    TextView mTvInputSmsCodeErrorMessage;
    @BindView(R.id.btn_bind_phone)
    Button mBtnBindPhone;

    /**
     * Created in initOtherViews rather than onCreate; started by fetchSmsCodeStart, cancelled on
     * fetch failure and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Non-null from onCreate until onDestroy; the click handlers call it without a null check.
     */
    private BindPhonePresenter mBindPhonePresenter;
    private FetchSmsCodePresenter mFetchSmsCodePresenter;

    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, BindPhoneFragment.class, TITLE_RES_ID);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each presenter attaches this fragment as its view, so their results arrive in the
        // BindPhoneView and FetchSmsCodeView callbacks below.
        mBindPhonePresenter = new BindPhonePresenter(getContext());
        mBindPhonePresenter.attachView(this);
        mFetchSmsCodePresenter = new FetchSmsCodePresenter(getContext());
        mFetchSmsCodePresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Stops further ticks from touching the views; this relies on initOtherViews having
        // already created the timer.
        mCountDownTimer.cancel();
        if (mBindPhonePresenter != null) {
            mBindPhonePresenter.detachView();
            mBindPhonePresenter = null;
        }
        if (mFetchSmsCodePresenter != null) {
            mFetchSmsCodePresenter.detachView();
            mFetchSmsCodePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        mCountDownTimer = new CountDownTimer(60, 1, this);
    }

    /**
     * 手机号验证处理
     *
     * @see #onPhoneNumberInputViewLeaveFocus(boolean)
     */
    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumberChecker() {
        // While typing, the error display uses isPhoneNumberFirstNumberPass, a different test from
        // the full isPhoneNumberRulePass that gates the buttons and the focus-loss check.
        if (StringUtil.isPhoneNumberFirstNumberPass(getPhoneNumber())) {
            hideInputPhoneNumberErrorMessage();
        } else {
            showInputPhoneNumberErrorMessage();
        }
        // fetchSmsCodeStart disables the phone field, so during a countdown no typing reaches this
        // line and cannot re-enable the fetch control.
        mTvFetchSmsCode.setEnabled(StringUtil.isPhoneNumberRulePass(getPhoneNumber()));
        // The same two-rule expression is recomputed from both fields whenever either field
        // changes, so the button reflects the current pair, not just the edited field.
        mBtnBindPhone.setEnabled(StringUtil.isPhoneNumberRulePass(getPhoneNumber()) && StringUtil.isSmsCodeRulePass(getSmsCode()));
    }

    private void hideInputPhoneNumberErrorMessage() {
        mViewInputPhoneNumberBottomLine.setBackgroundResource(R.color._19000000);
        mTvInputPhoneNumberErrorMessage.setVisibility(View.INVISIBLE);
    }

    private void showInputPhoneNumberErrorMessage() {
        mViewInputPhoneNumberBottomLine.setBackgroundResource(R.color.e03131);
        mTvInputPhoneNumberErrorMessage.setVisibility(View.VISIBLE);
    }

    @OnFocusChange(R.id.et_phone_number)
    void onPhoneNumberInputViewLeaveFocus(boolean hasFocus) {
        // Gaining focus is ignored so a field is not flagged as soon as the user enters it; only
        // leaving it validates.
        if (hasFocus) {
            return;
        }
        if (StringUtil.isPhoneNumberRulePass(getPhoneNumber())) {
            hideInputPhoneNumberErrorMessage();
        } else {
            showInputPhoneNumberErrorMessage();
        }
    }

    /**
     * 验证码验证处理
     *
     * @see #onSmsCodeInputViewLeaveFocus(boolean)
     */
    @OnTextChanged(value = R.id.et_sms_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSmsCodeChecker() {
        // Unlike the phone field, typing and focus loss both use the same isSmsCodeRulePass test.
        if (StringUtil.isSmsCodeRulePass(getSmsCode())) {
            hideInputSmsCodeErrorMessage();
        } else {
            showInputSmsCodeErrorMessage();
        }
        mBtnBindPhone.setEnabled(StringUtil.isPhoneNumberRulePass(getPhoneNumber()) && StringUtil.isSmsCodeRulePass(getSmsCode()));
    }

    private void hideInputSmsCodeErrorMessage() {
        mViewInputSmsCodeBottomLine.setBackgroundResource(R.color._19000000);
        mTvInputSmsCodeErrorMessage.setVisibility(View.INVISIBLE);
    }

    private void showInputSmsCodeErrorMessage() {
        mViewInputSmsCodeBottomLine.setBackgroundResource(R.color.e03131);
        mTvInputSmsCodeErrorMessage.setVisibility(View.VISIBLE);
    }

    @OnFocusChange(R.id.et_sms_code)
    void onSmsCodeInputViewLeaveFocus(boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        if (StringUtil.isSmsCodeRulePass(getSmsCode())) {
            hideInputSmsCodeErrorMessage();
        } else {
            showInputSmsCodeErrorMessage();
        }
    }

    @OnClick(R.id.tv_fetch_sms_code)
    void onFetchVerifyCode() {
        // This click only sends the request; disabling the control and starting the countdown
        // happen in fetchSmsCodeStart when the presenter reports the start.
        mFetchSmsCodePresenter.fetchBindVerifyCode(getPhoneNumber());
    }

    /**
     * 获取当前填写的手机号
     *
     * @return 手机号
     */
    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString();
    }

    /**
     * 获取当前填写的验证码
     *
     * @return 验证码
     */
    public String getSmsCode() {
        return mEtSmsCode.getText().toString();
    }

    @OnClick(R.id.btn_bind_phone)
    void onBindPhone() {
        // Sends whatever the fields hold now; the button is only enabled when both rules pass.
        mBindPhonePresenter.bindPhone(getPhoneNumber(), getSmsCode());
    }

    /**
     * Called by the presenter on subscribe; left empty, so no progress UI appears while the
     * request runs.
     */
    @Override
    public void bindPhoneStart() {

    }

    @Override
    public void bindPhoneSuccess() {
        ToastWrap.showMessage(R.string.bind_phone_success);
        // Posted before finish so listeners hear of the new binding while this page closes.
        Bus.post(BindPhoneSuccessEvent.class);
        getActivityEx().finish();
    }

    @Override
    public void bindPhoneFailure(String message) {
        new MaterialDialog.Builder(getContext())
                .content(message)
                .positiveText(R.string.confirm)
                .show();
    }

    @Override
    public void onCountDownTick(int remainderSecond) {
        // The re_fetch_sms_code string is formatted with the remaining seconds as its argument,
        // relabelling the fetch control on every tick.
        mTvFetchSmsCode.setText(getContext().getResources().getString(R.string.re_fetch_sms_code, remainderSecond));
    }

    @Override
    public void onCountDownFinish() {
        // Also called directly on fetch failure; it re-enables the fetch control without
        // re-checking the phone number.
        mTvFetchSmsCode.setText(R.string.fetch_sms_code);
        mTvFetchSmsCode.setEnabled(true);
        mEtPhoneNumber.setEnabled(true);
    }

    @Override
    public void fetchSmsCodeStart() {
        mTvFetchSmsCode.setEnabled(false);
        mEtPhoneNumber.setEnabled(false);
        mCountDownTimer.start();
    }

    @Override
    public void fetchSmsCodeSuccess() {
        ToastWrap.showMessage(R.string.fetch_sms_code_success);
    }

    @Override
    public void fetchSmsCodeFailure(String message) {
        new MaterialDialog.Builder(getContext())
                .content(message)
                .positiveText(R.string.confirm)
                .show();
        // Cancelling and then calling onCountDownFinish directly unlocks the phone field and fetch
        // control at once instead of after the full countdown.
        mCountDownTimer.cancel();
        onCountDownFinish();
    }

    @Override
    public String providerScreenName() {
        return "NoAnalysisPage";
    }
}
