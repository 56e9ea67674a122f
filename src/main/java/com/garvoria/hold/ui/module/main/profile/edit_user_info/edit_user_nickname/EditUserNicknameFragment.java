/*
 * Screen for editing the user's nickname. The fragment turns the host activity's title-bar right
 * button into a "done" button, keeps it enabled only while the field holds non-blank text, and on
 * click hands the text to EditUserNicknamePresenter. The presenter reports back through the
 * EditUserNicknameView callbacks. These drive a blocking loading dialog and, on success, store the
 * returned settings, close the screen and post UserInfoModifyEvent. The presenter is created in
 * onCreate and cleared in onDestroy, so it already exists when initOtherViews wires up the click
 * handler.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_nickname;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.util.SpaceInputFilter;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.UserInfoModifyEvent;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

public class EditUserNicknameFragment extends BaseFragment implements EditUserNicknameView{

    /**
     * Assigned by EditUserNicknameFragment_ViewBinding, which also attaches the text watcher that
     * calls onUserNicknameChange.
     */
    @BindView(R.id.et_user_nickname)
    EditText mEtUserNickname;

    /**
     * Created and attached in onCreate, then detached and cleared in onDestroy; the done button's
     * click handler assumes it is non-null.
     */
    private EditUserNicknamePresenter mEditUserNicknamePresenter;

    private static final int TITLE_RES = R.string.edit_user_nickname;

    /**
     * Opens this fragment inside a title-bar host activity titled with TITLE_RES; initOtherViews
     * relies on that host type when it casts the activity.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, EditUserNicknameFragment.class, TITLE_RES);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_user_nickname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEditUserNicknamePresenter = new EditUserNicknamePresenter(getContext());
        mEditUserNicknamePresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The null check stops a repeated call from failing; the field is cleared only after the
        // view is detached.
        if (mEditUserNicknamePresenter != null) {
            mEditUserNicknamePresenter.detachView();
            mEditUserNicknamePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // The cast throws ClassCastException unless the host is a BasicTitleBarFragmentActivity,
        // which launch arranges.
        BasicTitleBarFragmentActivity titleActivity = (BasicTitleBarFragmentActivity) getActivityEx();
        Button btnActionRight = titleActivity.getBtnActionRight2AndVisible();
        // Sizes the button to fit its text instead of the size the title bar gives it.
        ViewGroup.LayoutParams layoutParams = btnActionRight.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        btnActionRight.setLayoutParams(layoutParams);
        btnActionRight.setText(R.string.done);
        // Starts disabled because the field starts empty; onUserNicknameChange enables it once
        // non-blank text appears.
        btnActionRight.setEnabled(false);
        btnActionRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));
        btnActionRight.setTextColor(getResources().getColorStateList(R.color.selector_enable_5076ee_9b9b9b));
        btnActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard rejects only an empty field, so any other text is sent exactly as
                // typed, without trimming.
                if (TextUtils.isEmpty(mEtUserNickname.getText())) {
                    return;
                }
                mEditUserNicknamePresenter.changeUserNickname(mEtUserNickname.getText().toString());
            }
        });

        // post defers the keyboard request to a later turn of the UI thread's message queue, once
        // the field is attached to a window.
        mEtUserNickname.post(() -> SoftKeyboardUtils.showSoftKeyboard(mEtUserNickname));
        // setFilters replaces any filters set earlier, such as a maxLength from XML; LengthFilter
        // caps input at 16 characters, so pasting 20 into an empty field keeps the first 16.
        mEtUserNickname.setFilters(new InputFilter[]{new SpaceInputFilter(), new InputFilter.LengthFilter(16)});
    }

    @OnTextChanged(value = R.id.et_user_nickname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onUserNicknameChange(CharSequence s) {
        // The done button is only enabled for a non-blank nickname
        ((BasicTitleBarFragmentActivity)getActivityEx()).getBtnActionRight2AndVisible().setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void changeUserNicknameStart() {
        // Called from the presenter's doOnSubscribe, so the dialog appears as soon as the request
        // starts, before any result.
        BlockLoadingDialog.showLoading(getContext(), "正在保存");
    }

    @Override
    public void changeUserNicknameSuccess(UserSettingsWrap userSettingsWrap) {
        // The settings are saved before the activity finishes and before UserInfoModifyEvent is
        // posted, so anything reacting to the event can read the updated info.
        BlockLoadingDialog.showSuccess(getContext(), "保存成功");
        UserLoader.saveUserInfo(getContext(), userSettingsWrap);
        getActivityEx().finish();
        Bus.post(UserInfoModifyEvent.class);
    }

    @Override
    public void changeUserNicknameFailure() {
        // The screen stays open with the typed text, so the user can tap done again to retry.
        BlockLoadingDialog.showFailure(getContext(), "保存失败");
    }

    @Override
    public String providerScreenName() {
        return null;
    }
}
