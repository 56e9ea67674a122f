/*
 * Shows a bottom-anchored, full-height share sheet for a BaseShareModel and routes each button tap
 * to a ThirdPartySharePresenter, which reports results back through this fragment's ShareListener
 * methods to an optional OnShareListener. Callers configure it through Builder, whose show()
 * copies the options into a fresh instance through private setters before attaching it, so
 * onCreate already sees the model. onViewCreated then hides rows for unavailable targets, sizes
 * the action row, and 100 ms later animates the preview image in. Share buttons report shareStart,
 * start the share and dismiss; cancel, backdrop and back taps report shareCancel instead.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.BuglyHelper;
import com.garvoria.hold.component.share.ThirdPartySharePresenter;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareType;

/**
 * 第三方分享功能的 Fragment
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class ShareDialogFragment extends BaseDialogFragment implements ThirdPartySharePresenter.ShareListener, DialogInterface.OnKeyListener {
    // Fragment tag used by show(FragmentManager) both to attach the sheet and to detect one that
    // is already open.
    public static final String TAG = ShareDialogFragment.class.getName();

    @BindView(R.id.fl_root)
    FrameLayout mShareRoot;

    @BindView(R.id.iv_preview)
    ImageView mIvPreview;

    @BindView(R.id.ll_wechat_friend)
    LinearLayout mShareToWechatSession;

    @BindView(R.id.ll_wechat_moment)
    LinearLayout mShareToWechatTimeline;

    @BindView(R.id.ll_qq_friend)
    LinearLayout mShareToQqFriend;

    @BindView(R.id.ll_save_picture)
    LinearLayout mLlSavePicture;

    @BindView(R.id.ll_dynamic)
    LinearLayout mLlDynamic;

    @BindView(R.id.iv_dynamic_share_icon)
    ImageView mIvDynamicShareIcon;

    @BindView(R.id.tv_dynamic_share_label)
    TextView mTvDynamicShareLabel;

    @BindView(R.id.ll_copy_link)
    LinearLayout mLlCopyLink;

    @BindView(R.id.tv_cancel)
    TextView mCancel;

    @BindView(R.id.ll_actions_container)
    LinearLayout mLlActionsContainer;

    // Must be set before the fragment is attached; a null model makes onCreate dismiss at once
    // without creating the presenter.
    private BaseShareModel mShareModel;
    // Created only in onCreate when a model exists; every share handler calls it, so those
    // handlers rely on onCreate having succeeded.
    private ThirdPartySharePresenter mSharePresenter;
    private OnShareListener mShareListener;
    // Decides what the ll_dynamic slot shows and does when tapped; Builder defaults it to SYSTEM,
    // and NONE hides the slot.
    private DynamicShareType mDynamicShareType;

    // When true the preview image is animated in and taps on it no longer cancel;
    // setNeedShowPreview also copies this value into mNeedSharePic.
    private boolean mNeedShowPreview;

    //是否分享图片
    private boolean mNeedSharePic;

    // Shows the ll_copy_link button and, together with mNeedSharePic, decides whether the action
    // row's weight sum is 5 or 6.
    private boolean mNeedShowCopyLinkInTopLevel;

    //是否可以分享小程序
    private boolean mCanShareProgram = false;

    // Callbacks for the hosting screen: shareStart fires before the presenter runs, shareSuccess
    // and shareFailure come from the presenter's result, and shareCancel comes from the cancel
    // text, backdrop and back key.
    public interface OnShareListener {
        void shareStart(ShareType type);

        void shareSuccess(ShareType type);

        void shareFailure(ShareType type);

        void shareCancel();
    }

    public ShareDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no model there is nothing to share, so the sheet closes immediately and
        // mSharePresenter stays null.
        if (mShareModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        mSharePresenter = new ThirdPartySharePresenter();
        mSharePresenter.setShareModel(mShareModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unavailable targets are hidden first, then switchShareStyle sets the optional rows and
        // the row's weight sum.
        checkWeChatAppInstall();
        switchShareStyle();
        // The preview animation runs 100 ms later through the view's message queue rather than
        // inline.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                switchSharePreview();
            }
        }, 100);

        // Routes key presses to onKey so the back key reports shareCancel before dismissing.
        if (getDialog() != null)
            getDialog().setOnKeyListener(this);

    }

    /**
     * 微信或QQ不可用时，不显示对应的分享组件
     */
    private void checkWeChatAppInstall() {
        // mShareToWechatSession and mShareToWechatTimeline depend on one availability check,
        // mShareToQqFriend on its own; rows hidden here are never shown again by this class.
        if (!ThirdPartyManager.isWeChatAvailable(getContext())) {
            mShareToWechatSession.setVisibility(View.GONE);
            mShareToWechatTimeline.setVisibility(View.GONE);
        }
        if (!ThirdPartyManager.isQQShareAvailable(getContext())) {
            mShareToQqFriend.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前配置切换保存图片、复制链接和动态分享按钮的显示
     */
    private void switchShareStyle() {
        mLlSavePicture.setVisibility(mNeedSharePic ? View.VISIBLE : View.GONE);
        mLlCopyLink.setVisibility(mNeedShowCopyLinkInTopLevel ? View.VISIBLE : View.GONE);
        // Weight sum for the actions row: 5 by default, 6 only when both copy link and save
        // picture are visible; copy link alone, or save picture alone, stays at 5.
        float actionsWidth = 5;
        if (mNeedShowCopyLinkInTopLevel) {
            if (mNeedSharePic) {
                actionsWidth = 6;
            }
        }
        mLlActionsContainer.setWeightSum(actionsWidth);
        mLlActionsContainer.requestLayout();
        // NONE hides the dynamic slot; any other type supplies the icon and label resource ids for
        // it.
        if (DynamicShareType.NONE.equals(mDynamicShareType)) {
            mLlDynamic.setVisibility(View.GONE);
        } else {
            mIvDynamicShareIcon.setBackgroundResource(mDynamicShareType.getDynamicShareIcon(getContext()));
            mTvDynamicShareLabel.setText(mDynamicShareType.getDynamicShareLabel(getContext()));
        }
    }

    /**
     * 设置是否可以分享小程序的
     */
    private void setCanShareProgram(boolean canShareProgram) {
        mCanShareProgram = canShareProgram;
    }

    /**
     * 以动画的形式显示含分享效果的图片
     */
    private void switchSharePreview() {
        // Without a requested preview the image view is left untouched.
        if (mNeedShowPreview) {
            Bitmap imageBitmap = null;
            // The bitmap comes from the model's PREVIEW builder; any exception is logged through
            // BuglyHelper and leaves the bitmap null, which skips the preview entirely.
            try {
                imageBitmap = mShareModel.getModelBuilder(ShareType.PREVIEW).build(getContext()).getImageBitmap();
            } catch (Exception e) {
                BuglyHelper.isDebugModelPrintExceptionMessage(e);
            }
            if (imageBitmap == null) {
                return;
            }
            mIvPreview.setImageBitmap(imageBitmap);
            // The drop distance is the screen height in pixels; a missing size gives 0 and returns
            // before animating, though the bitmap has already been set.
            Point screenSize = DisplayUtils.getScreenSize(mIvPreview.getContext());
            int distance = 0;
            if (screenSize != null) {
                distance = screenSize.y;
            }
            if (distance == 0) {
                return;
            }
            final int DEFAULT_DROP_DISTANCE = distance;
            final int DISPLAY_DURATION = 400;
            // Over 400 ms with linear timing the image slides down into place while alpha rises
            // from 0.3 to 1; on a 1920 px tall screen translationY runs from -1920 to 0.
            YoYo
                    .with(new BaseViewAnimator() {
                        @Override
                        public void prepare(View target) {
                            getAnimatorAgent().playTogether(
                                    ObjectAnimator.ofFloat(target, "alpha", new float[]{0.3f, 1}),
                                    ObjectAnimator.ofFloat(target, "translationY", -DEFAULT_DROP_DISTANCE, 0f)
                            );
                        }
                    })
                    .duration(DISPLAY_DURATION)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new LinearInterpolator())
                    .playOn(mIvPreview);
        }
    }

    @OnClick(R.id.iv_preview)
    protected void onPreviewClick() {

    }

    // Returns early when a fragment with TAG is already in this manager, so repeated opens do not
    // stack two sheets.
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) != null) return;
        show(fragmentManager, TAG);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_preview, R.id.preview_container})
    protected void onCancel(View view) {
        // A tap on the preview image cancels only when no preview is shown; with a preview on,
        // taps on the image are ignored here.
        if (mNeedShowPreview && view.getId() == R.id.iv_preview) return;
        if (mShareListener != null) {
            mShareListener.shareCancel();
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ll_wechat_friend)
    protected void onWeChatFriend() {
        if (mShareListener != null) {
            mShareListener.shareStart(mNeedSharePic ? ShareType.WECHAT_SESSION_IMAGE : ShareType.WECHAT_SESSION);
        }
        // Type precedence is image if mNeedSharePic, else program if mCanShareProgram, else plain
        // session; the shareStart call above distinguishes only image from plain session.
        ShareType shareType = ShareType.WECHAT_SESSION;
        if (mNeedSharePic) {
            shareType = ShareType.WECHAT_SESSION_IMAGE;
        } else if (mCanShareProgram) {
            shareType = ShareType.WECHAT_SESSION_PROGRAM;
        }
        // The fragment passes itself as the presenter callback, so results still reach
        // mShareListener after the dismiss below.
        mSharePresenter.share(getContext(), shareType, this);
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ll_wechat_moment)
    protected void onWeChatMoment() {
        if (mShareListener != null) {
            mShareListener.shareStart(mNeedSharePic ? ShareType.WECHAT_TIMELINE_IMAGE : ShareType.WECHAT_TIMELINE);
        }
        mSharePresenter.share(getContext(), mNeedSharePic ? ShareType.WECHAT_TIMELINE_IMAGE : ShareType.WECHAT_TIMELINE, this);
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ll_qq_friend)
    protected void onQqFriend() {
        if (mShareListener != null) {
            mShareListener.shareStart(mNeedSharePic ? ShareType.QQ_FRIEND_IMAGE : ShareType.QQ_FRIEND);
        }
        mSharePresenter.share(getContext(), mNeedSharePic ? ShareType.QQ_FRIEND_IMAGE : ShareType.QQ_FRIEND, this);
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ll_copy_link)
    protected void onCopyLink() {
        if (mShareListener != null) {
            mShareListener.shareStart(ShareType.COPY_LINK);
        }
        mSharePresenter.share(getContext(), ShareType.COPY_LINK, this);
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ll_save_picture)
    protected void onSavePicture() {
        // Storage permission is requested through the BaseActivity's RxPermissions, so any other
        // host context makes this tap do nothing.
        final Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        ((BaseActivity) context).getRxPermissions()
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new CommonSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean isGranted) {
                        // A denied permission leaves the sheet open and reports nothing to the
                        // listener.
                        if (isGranted) {
                            if (mShareListener != null) {
                                mShareListener.shareStart(ShareType.SAVE_PICTURE);
                            }
                            mSharePresenter.share(getContext(), ShareType.SAVE_PICTURE, ShareDialogFragment.this);
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    @OnClick(R.id.ll_dynamic)
    protected void onDynamicShare() {
        // Delegates to the enum constant: SYSTEM shares and dismisses, LINK rewrites the open
        // sheet in place, NONE does nothing.
        mDynamicShareType.onDynamicShareClick(this);
    }

    @Override
    public void shareSuccess(ShareType shareType) {
        if (mShareListener != null) {
            mShareListener.shareSuccess(shareType);
        }
    }

    @Override
    public void shareFailed(ShareType shareType) {
        if (mShareListener != null) {
            mShareListener.shareFailure(shareType);
        }
    }

    public void setShareModel(BaseShareModel shareModel) {
        mShareModel = shareModel;
    }


    public void setOnShareListener(OnShareListener shareListener) {
        mShareListener = shareListener;
    }

    // Collects options and then creates and shows the fragment in one step; defaults are a SYSTEM
    // dynamic slot, no preview, no top-level copy link and no program sharing.
    public static class Builder {
        private FragmentManager mFragmentManager;
        private BaseShareModel mShareModel;
        private OnShareListener mShareListener;
        private DynamicShareType mDynamicShareType = DynamicShareType.SYSTEM;
        private boolean mNeedShowPreview = false;
        private boolean mNeedShowCopyLinkInTopLevel = false;
        private boolean mCanShareProgram = false;

        /**
         * Uses the fragment's own FragmentManager from getFragmentManager, not its child manager.
         */
        public Builder(Fragment fragment) {
            mFragmentManager = fragment.getFragmentManager();
        }

        public Builder(FragmentActivity activity) {
            mFragmentManager = activity.getSupportFragmentManager();
        }

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        /**
         * The context must be a FragmentActivity; any other Context throws ClassCastException in
         * this cast.
         */
        public Builder(Context context) {
            this((FragmentActivity) context);
        }

        public Builder shareModel(BaseShareModel model) {
            mShareModel = model;
            return this;
        }

        public Builder onShareListener(OnShareListener listener) {
            mShareListener = listener;
            return this;
        }

        public Builder shareStyleType(DynamicShareType shareType) {
            mDynamicShareType = shareType;
            return this;
        }

        public Builder showPreview(boolean showPreview) {
            mNeedShowPreview = showPreview;
            return this;
        }

        /**
         * 是否在顶层显示复制链接的按钮
         */
        public Builder showCopyLinkInTopLevel(boolean showCopyLinkInTopLevel) {
            mNeedShowCopyLinkInTopLevel = showCopyLinkInTopLevel;
            return this;
        }

        /**
         * Each call creates a new fragment; all setters run before show so onCreate finds the
         * model, and show(FragmentManager) drops the new instance if a sheet with TAG is already
         * present.
         */
        public void show() {
            ShareDialogFragment shareDialog = new ShareDialogFragment();
            shareDialog.setShareModel(mShareModel);
            shareDialog.setOnShareListener(mShareListener);
            shareDialog.setDynamicShareType(mDynamicShareType);
            shareDialog.setNeedShowPreview(mNeedShowPreview);
            shareDialog.setNeedShowCopyLinkInTopLevel(mNeedShowCopyLinkInTopLevel);
            shareDialog.setCanShareProgram(mCanShareProgram);
            shareDialog.show(mFragmentManager);
        }

        /**
         * 设置是否可以分享小程序
         */
        public Builder canShareProgram(boolean canShareProgram) {
            mCanShareProgram = canShareProgram;
            return this;
        }
    }

    private void setDynamicShareType(DynamicShareType shareType) {
        mDynamicShareType = shareType;
    }

    // Preview and picture sharing are coupled: turning preview on makes the chat buttons send
    // image types and shows ll_save_picture.
    private void setNeedShowPreview(boolean needShowPreview) {
        mNeedShowPreview = needShowPreview;
        //展示预览时同时启用图片分享
        mNeedSharePic = needShowPreview;
    }

    private void setNeedShowCopyLinkInTopLevel(boolean isNeedShowCopyLinkInTopLevel) {
        mNeedShowCopyLinkInTopLevel = isNeedShowCopyLinkInTopLevel;
    }

    // Switches the open sheet to link mode: preview cleared and hidden, picture sharing off, copy
    // link visible, and the dynamic slot becomes SYSTEM so tapping it again shares through the
    // system.
    private void showLinkShareDialog() {
        //显示复制链接和更多
        mNeedSharePic = false;
        mNeedShowCopyLinkInTopLevel = true;
        mIvPreview.setImageResource(0);
        mIvPreview.setVisibility(View.GONE);
        mLlActionsContainer.setWeightSum(5);
        mLlActionsContainer.requestLayout();
        mLlCopyLink.setVisibility(View.VISIBLE);
        mDynamicShareType = DynamicShareType.SYSTEM;
        // Re-applies visibility, icon and label from the updated fields; with mNeedSharePic now
        // false the weight sum computes to 5.
        switchShareStyle();
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogWindowAnimations() {
        return R.style.ShareDialogAnimation;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key, reporting shareCancel and dismissing; every other key returns
        // false and keeps the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mShareListener != null){
                mShareListener.shareCancel();
            }
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    // Behaviour of the configurable ll_dynamic slot: each constant supplies its click action plus
    // the icon and label resource ids.
    public enum DynamicShareType {
        SYSTEM {
            @Override
            public void onDynamicShareClick(ShareDialogFragment fragment) {
                if (fragment.mShareListener != null) {
                    fragment.mShareListener.shareStart(ShareType.SYSTEM);
                }
                fragment.mSharePresenter.share(fragment.getContext(), ShareType.SYSTEM, fragment);
                fragment.dismissAllowingStateLoss();
            }

            @Override
            public int getDynamicShareIcon(Context context) {
                return R.drawable.icon_more;
            }

            @Override
            public int getDynamicShareLabel(Context context) {
                return R.string.more;
            }
        },
        LINK {
            @Override
            public void onDynamicShareClick(ShareDialogFragment fragment) {
                fragment.showLinkShareDialog();
            }

            @Override
            public int getDynamicShareIcon(Context context) {
                return R.drawable.icon_link_share;
            }

            @Override
            public int getDynamicShareLabel(Context context) {
                return R.string.link_share;
            }
        },
        NONE {
            @Override
            public void onDynamicShareClick(ShareDialogFragment fragment) {

            }

            @Override
            public int getDynamicShareIcon(Context context) {
                // These 0 ids are never read, because switchShareStyle hides the slot for NONE
                // before asking for resources.
                return 0;
            }

            @Override
            public int getDynamicShareLabel(Context context) {
                return 0;
            }
        };

        public abstract void onDynamicShareClick(ShareDialogFragment fragment);

        public abstract int getDynamicShareIcon(Context context);

        public abstract int getDynamicShareLabel(Context context);
    }
}
