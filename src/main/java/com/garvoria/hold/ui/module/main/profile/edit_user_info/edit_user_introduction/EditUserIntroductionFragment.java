/*
 * Screen for editing the user's introduction, limited to 70 characters with a live "n/70" counter.
 * launch opens it in a title-bar activity and passes the current text in the arguments, which
 * getParams reads. The title bar's done button sends the text through the presenter. Its start,
 * success and failure callbacks show a blocking dialog. On success the fragment also stores the
 * returned settings, finishes the activity and posts UserInfoModifyEvent. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_introduction;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.UserInfoModifyEvent;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

/**
 * Func: 编辑用户签名
 */
public class EditUserIntroductionFragment extends BaseFragment implements EditUserIntroductionView {
    @BindView(R.id.et_user_introduction)
    EditText mEtUserIntroduction;
    @BindView(R.id.tv_txt_count)
    TextView mTvTxtCount;
    /**
     * Initial introduction text taken from the arguments; null when the key is absent.
     */
    String mIntroduction;

    private EditUserIntroductionPresenter mEditUserIntroductionPresenter;

    /**
     * The key "USER_INTRODUCTION" must match the one getParams reads.
     */
    public static void launch(Context context, String introduction) {
        StartActivityTools.launchBasicTitle(context, EditUserIntroductionFragment.class, R.string.edit_user_introduction, BundleBuilder.create().putString("USER_INTRODUCTION", introduction).build());
    }

    @Override
    protected void getParams() {
        // The fallback is the field's current value, which is null on first read.
        mIntroduction = getArguments().getString("USER_INTRODUCTION", mIntroduction);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_user_introduction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the done button is clicked, since the click handler
        // calls it without a null check.
        mEditUserIntroductionPresenter = new EditUserIntroductionPresenter(getContext());
        mEditUserIntroductionPresenter.attachView(this);
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even if the presenter was never created; nulling it
        // prevents reuse after detach.
        if (mEditUserIntroductionPresenter != null) {
            mEditUserIntroductionPresenter.detachView();
            mEditUserIntroductionPresenter = null;
        }
        SoftKeyboardUtils.hideSoftKeyboard(mEtUserIntroduction, 100L);
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible().setText(R.string.done);
        ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible().setTextColor(getResources().getColorStateList(R.color.selector_enable_5076ee_9b9b9b));
        ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible().setEnabled(mEtUserIntroduction.getText().length() > 0);
        ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible().getLayoutParams().width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
        ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible().setOnClickListener(v -> {
            // The text is sent as typed, without trimming; the button is enabled only while the
            // field is non-empty.
            mEditUserIntroductionPresenter.updateUserIntroduction(mEtUserIntroduction.getText().toString());
        });

        // If the text watcher is already bound, the setText below triggers onTextChanged, which
        // recomputes the counter and the button state; for "Hello" that gives "5/70" and an
        // enabled button.
        mTvTxtCount.setText(mEtUserIntroduction.getText().length() + "/70");
        mEtUserIntroduction.setText(mIntroduction);
        // The 70 here must stay in step with the "/70" shown by the counter.
        mEtUserIntroduction.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(70)
        });
        // Posting delays showing the keyboard until the edit text has been processed by its
        // message queue.
        mEtUserIntroduction.post(() -> SoftKeyboardUtils.showSoftKeyboard(mEtUserIntroduction));
    }

    @Override
    public void changeUserIntroductionStart() {
        // Blocks the screen while the save request is in flight.
        BlockLoadingDialog.showLoading(getContext(), "正在保存");
    }

    @Override
    public void changeUserIntroductionSuccess(UserSettingsWrap userWrap) {
        // Settings are saved before the event is posted, so listeners reading the stored user see
        // the new introduction after the screen finishes.
        BlockLoadingDialog.showSuccess(getContext(), "保存成功");
        UserLoader.saveUserInfo(getContext(), userWrap);
        getActivityEx().finish();
        Bus.post(UserInfoModifyEvent.class);
    }

    @Override
    public void changeUserIntroductionFailure() {
        // The screen stays open on failure, so the user can press done again.
        BlockLoadingDialog.showFailure(getContext(), "保存失败");
    }

    @OnTextChanged(value = R.id.et_user_introduction, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(CharSequence charSequence) {
        ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible().setEnabled(charSequence.length() > 0);
        // Example: after typing 12 characters the counter reads "12/70" and done is enabled;
        // clearing the field disables it.
        mTvTxtCount.setText(charSequence.length() + "/70");
    }
}
