/*
 * Shows and edits the signed-in user's profile: avatar, nickname, introduction, and the phone and
 * WeChat binding rows. Every displayed value is read from UserLoader, while three presenters
 * created in onCreate do the requests and call back into the view methods here. A WeChat bind or
 * unbind, or a phone-bind event, triggers a user-info fetch; its result is saved through
 * UserLoader and redrawn by initBindState. An avatar picked through TakePicDelegate is uploaded
 * and, on success, saved, redrawn and announced on the bus, and all presenters are detached and
 * nulled in onDestroy.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.FetchUserInfoPresenter;
import com.garvoria.hold.common.mvp.presenter.WeChatBindAndUnbindPresenter;
import com.garvoria.hold.common.mvp.view.FetchUserInfoView;
import com.garvoria.hold.common.mvp.view.WeChatBindAndUnbindView;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.BindPhoneSuccessEvent;
import com.garvoria.hold.data.event.UserInfoModifyEvent;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_introduction.EditUserIntroductionFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_nickname.EditUserNicknameFragment;
import com.garvoria.hold.ui.module.user.bind.BindPhoneFragment;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.auth.AuthCallback;
import com.garvoria.thirdparty.auth.AuthType;
import com.garvoria.thirdparty.auth.user.User;
import com.garvoria.thirdparty.auth.user.WeChatUser;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的用户资料界面
 */
public class EditUserInfoFragment extends BaseFragment
        implements WeChatBindAndUnbindView, FetchUserInfoView, EditUserInfoView {

    private static final int TITLE_RES_ID = R.string.user_info;

    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, EditUserInfoFragment.class, TITLE_RES_ID);
    }

    @BindView(R.id.iv_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;

    @BindView(R.id.tv_wechat_nickname)
    TextView mTvWechatNickname;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;

    @BindView(R.id.tv_is_bind_wechat)
    TextView mTvIsBindWechat;
    @BindView(R.id.tv_is_bind_phone)
    TextView mTvIsBindPhone;

    /**
     * Set in onCreate and nulled in onDestroy; dialog and auth callbacks check it for null because
     * they can fire after that.
     */
    private WeChatBindAndUnbindPresenter mWeChatBindAndUnbindPresenter;
    private FetchUserInfoPresenter mFetchUserInfoPresenter;
    private EditUserInfoPresenter mEditUserInfoPresenter;
    /**
     * Created only in initOtherViews, so the avatar clicks and onActivityResult depend on
     * initOtherViews having run first.
     */
    TakePicDelegate mTakePicDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each presenter gets this fragment as its view here and is detached in onDestroy.
        mEditUserInfoPresenter = new EditUserInfoPresenter(getContext());
        mEditUserInfoPresenter.attachView(this);
        mWeChatBindAndUnbindPresenter = new WeChatBindAndUnbindPresenter(getContext());
        mWeChatBindAndUnbindPresenter.attachView(this);
        mFetchUserInfoPresenter = new FetchUserInfoPresenter(getContext());
        mFetchUserInfoPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_user_info;
    }

    @Override
    protected void initOtherViews(View mainView) {
        super.initOtherViews(mainView);
        // Fills the text and binding rows before the delegate exists; the avatar listener touches
        // the delegate only when tapped, by which time it is set below.
        initUserInfoData();
        initBindState();
        mTakePicDelegate = new TakePicDelegate(this);
        // Limits the picker to one image, which matches onActivityResult using only files.get(0).
        mTakePicDelegate.enableMaxSelectorSinglePicture();
    }

    private void initUserInfoData() {
        mIvUserAvatar.setUser(UserLoader.getAvatar(getContext()));
        mIvUserAvatar.setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View view) {
                mTakePicDelegate.showDialog(getFragmentManager());
            }
        });
        // When UserLoader.isMaybePhoneNumber judges the stored nickname to be a phone number, an
        // empty string is shown instead; otherwise the nickname itself is shown.
        mTvNickname.setText(UserLoader.isMaybePhoneNumber(UserLoader.getNickname(getContext())) ? "" : UserLoader.getNickname(getContext()));
        mTvIntroduction.setText(UserLoader.getSummary(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads UserLoader on every resume, so values stored while another screen was in front
        // appear on return.
        initUserInfoData();
    }

    @Override
    public void onDestroy() {
        // Nulling each presenter is what lets the dialog and auth callbacks see that the screen is
        // gone.
        if (mEditUserInfoPresenter != null) {
            mEditUserInfoPresenter.detachView();
            mEditUserInfoPresenter = null;
        }
        if (mWeChatBindAndUnbindPresenter != null) {
            mWeChatBindAndUnbindPresenter.detachView();
            mWeChatBindAndUnbindPresenter = null;
        }
        if (mFetchUserInfoPresenter != null) {
            mFetchUserInfoPresenter.detachView();
            mFetchUserInfoPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Sets which binding views show, based on the login type, and leaves them untouched if neither
     * login flag is set. For a phone login, the phone row shows the masked number; the WeChat row
     * shows its nickname with an unbind label when bound, or only a bind label when not. For a
     * WeChat login, the WeChat nickname shows. If a phone is also bound, the masked number appears
     * and WeChat gets the unbind label; otherwise the phone row offers bind and the WeChat button
     * is hidden.
     */
    private void initBindState() {
        if (UserLoader.isPhoneLogin(getContext())) {
            mTvIsBindPhone.setVisibility(View.GONE);
            mTvPhoneNumber.setText(UserLoader.getHideMiddleMobile(getContext()));
            mTvPhoneNumber.setVisibility(View.VISIBLE);
            // 手机登录
            if (UserLoader.isBindWeChat(getContext())) {
                mTvWechatNickname.setText(UserLoader.getWeChatNickname(getContext()));
                mTvWechatNickname.setVisibility(View.VISIBLE);
                mTvIsBindWechat.setText("解绑");
                mTvIsBindWechat.setVisibility(View.VISIBLE);
            } else {
                mTvWechatNickname.setVisibility(View.GONE);
                mTvIsBindWechat.setText("绑定");
                mTvIsBindWechat.setVisibility(View.VISIBLE);
            }
        } else if (UserLoader.isWeChatLogin(getContext())) {
            mTvWechatNickname.setText(UserLoader.getWeChatNickname(getContext()));
            mTvWechatNickname.setVisibility(View.VISIBLE);
            // 微信登录
            if (UserLoader.isBindMobile(getContext())) {
                mTvPhoneNumber.setText(UserLoader.getHideMiddleMobile(getContext()));
                mTvPhoneNumber.setVisibility(View.VISIBLE);
                mTvIsBindPhone.setVisibility(View.GONE);
                mTvIsBindWechat.setText("解绑");
                mTvIsBindWechat.setVisibility(View.VISIBLE);
            } else {
                mTvPhoneNumber.setVisibility(View.GONE);
                mTvIsBindPhone.setText("绑定");
                mTvIsBindPhone.setVisibility(View.VISIBLE);
                mTvIsBindWechat.setVisibility(View.GONE);
            }

            // Runs after the branch above and overrides it. Example: WeChat login, phone bound,
            // WeChat flag unbound; the nickname is hidden and the button reads bind instead of
            // unbind.
            if (!UserLoader.isBindWeChat(getContext())) {
                if (UserLoader.isBindMobile(getContext())) {
                    mTvWechatNickname.setVisibility(View.GONE);
                    mTvIsBindWechat.setText("绑定");
                    mTvIsBindWechat.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick(R.id.tv_is_bind_phone)
    public void onBindOrUnbindPhone() {
        // The same screen opens whether or not a phone is bound; initBindState shows this button
        // only for a WeChat login without a phone. A later BindPhoneSuccessEvent is handled in
        // onEvent.
        BindPhoneFragment.launch(getContext());
    }

    @OnClick(R.id.tv_is_bind_wechat)
    public void onBindOrUnbindWeChat() {
        // The stored flag, not the button's label, picks the dialog: bound leads to an unbind
        // confirmation, and unbound leads to WeChat authorization and then a bind.
        if (UserLoader.isBindWeChat(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content("确认解除绑定微信？")
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.unbind)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The dialog can outlive the screen; after onDestroy the presenter is
                            // null and the tap does nothing.
                            if (mWeChatBindAndUnbindPresenter == null) {
                                return;
                            }
                            mWeChatBindAndUnbindPresenter.unbindWeChat();

                        }
                    }).show();
        } else {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.if_the_bound_wechat_is_registered_on_the_platform_the_data_will_be_invalid)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.bind)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Authorization reports back later through the callback, so the
                            // presenter is checked again inside onSuccess.
                            ThirdPartyManager.authorize(getContext(), AuthType.WECHAT, new AuthCallback() {
                                @Override
                                public void onSuccess(User user) {
                                    if (mWeChatBindAndUnbindPresenter == null) {
                                        return;
                                    }
                                    // Only a WeChatUser is passed to bindWeChat; any other User
                                    // type is ignored, and so is a failed authorization.
                                    if (user instanceof WeChatUser) {
                                        mWeChatBindAndUnbindPresenter.bindWeChat(((WeChatUser) user));
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    }).show();
        }
    }

    @OnClick(R.id.ll_edit_user_nickname_container)
    public void onJumpEditUserNickname() {
        EditUserNicknameFragment.launch(getContext());
    }

    @OnClick(R.id.ll_edit_user_introduction_container)
    public void onJumpEditUserIntroduction() {
        // Passes the stored summary so the edit screen starts from the current text.
        EditUserIntroductionFragment.launch(getContext(), UserLoader.getSummary(getContext()));
    }

    @OnClick(R.id.ll_edit_user_avatar)
    public void onJumpEditUserAvatar() {
        // Opens the same picker as tapping the avatar view.
        mTakePicDelegate.showDialog(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePicDelegate turns this result into files; an empty or null list skips the upload,
        // and only the first file is decoded into a bitmap.
        List<File> files = mTakePicDelegate.getTakePictures(requestCode, resultCode, data);
        if (!CollectionUtil.isEmpty(files)) {
            mEditUserInfoPresenter.uploadUserAvatar(BitmapUtils.getBitmapFromFile(files.get(0)));
        }
    }

    @Override
    public void bindWeChatStart() {

    }

    @Override
    public void bindWeChatSuccess(UserSettingsWrap userSettingsWrap) {
        // Saves the bind response, then refetches; initBindState redraws only once
        // fetchUserInfoSuccess arrives.
        UserLoader.saveUserInfo(getContext(), userSettingsWrap);
        mFetchUserInfoPresenter.fetchUserInfo();
        ToastWrap.showMessage("微信绑定成功");
    }

    @Override
    public void bindWeChatFailure(String message) {
        // Bind failures show the presenter's message with a single confirm button, while unbind
        // and fetch failures stay silent.
        new MaterialDialog.Builder(getContext())
                .content(message)
                .positiveText(R.string.confirm)
                .show();
    }

    @Override
    public void unbindWeChatStart() {

    }

    @Override
    public void unbindWeChatSuccess() {
        // Nothing is saved here; the binding flags change only when the refetch stores new user
        // info.
        mFetchUserInfoPresenter.fetchUserInfo();
        ToastWrap.showMessage("微信解绑成功");
    }

    @Override
    public void unbindWeChatFailure() {

    }

    @Override
    public void fetchUserInfoStart() {

    }

    @Override
    public void fetchUserInfoSuccess(UserSettingsWrap userSettingsWrap) {
        UserLoader.saveUserInfo(getContext(), userSettingsWrap);
        // Redraws only the binding rows; avatar, nickname and introduction come from
        // initUserInfoData.
        initBindState();
    }

    @Override
    public void fetchUserInfoFailure() {

    }

    @Subscribe
    public void onEvent(BindPhoneSuccessEvent event) {
        // Refetches after a phone bind so the phone row can switch from the bind button to the
        // masked number.
        mFetchUserInfoPresenter.fetchUserInfo();
    }

    @Override
    public void uploadUserAvatarStart() {
        // Start, success and failure each go through BlockLoadingDialog with this fragment's
        // context.
        BlockLoadingDialog.showLoading(getContext(), "正在上传头像");
    }

    @Override
    public void uploadUserAvatarSuccess(UserSettingsWrap userSettingsWrap) {
        UserLoader.saveUserInfo(getContext(), userSettingsWrap);
        initUserInfoData();
        BlockLoadingDialog.showSuccess(getContext(), "头像上传成功");
        // Posted after the local save and redraw, so listeners that read UserLoader see the new
        // avatar.
        Bus.post(UserInfoModifyEvent.class);
    }

    @Override
    public void uploadUserAvatarFailure() {
        BlockLoadingDialog.showFailure(getContext(), "头像上传失败");
    }

    @Override
    public String providerScreenName() {
        return null;
    }
}
