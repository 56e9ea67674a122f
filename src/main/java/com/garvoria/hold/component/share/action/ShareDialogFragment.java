/*
 * Shows a bottom-anchored share sheet with a row of share platforms and a row of extra actions,
 * plus an optional animated image preview. The Builder collects the share model, listener, item
 * lists and flags, then hands them to a new fragment through setters before showing it. On view
 * creation each visible ShareItem becomes a tappable icon-and-title view whose click calls back
 * into the item with this fragment as its ShareOperation. The item picks a ShareType and calls
 * onShareStart and share, which goes to ThirdPartySharePresenter. The presenter's success and
 * failure callbacks, and any cancel by tap or back key, are relayed to the OnShareListener.
 */
package com.garvoria.hold.component.share.action;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.BuglyHelper;
import com.garvoria.hold.component.share.ThirdPartySharePresenter;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.thirdparty.share.ShareType;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */
public class ShareDialogFragment extends BaseDialogFragment implements ThirdPartySharePresenter.ShareListener, DialogInterface.OnKeyListener, ShareOperation {
    /**
     * Used by show(FragmentManager) both as the tag the dialog is added under and as the key for
     * detecting an already-shown copy.
     */
    public static final String TAG = ShareDialogFragment.class.getName();
    @BindView(R.id.iv_preview) ImageView mIvPreview;
    @BindView(R.id.ll_preview_container) LinearLayout mLlPreviewContainer;
    @BindView(R.id.sv_preview_container) ScrollView mSvPreviewContainer;

    @BindView(R.id.ll_platforms_container) LinearLayout mLlPlatformsContainer;
    @BindView(R.id.ll_actions_container) LinearLayout mLlActionsContainer;
    @BindView(R.id.ll_items_container) LinearLayout mLlItemsContainer;

    @BindView(R.id.tv_cancel) TextView mTvCancel;
    @BindView(R.id.ll_bottom_views_container) LinearLayout mLlBottomViewsContainer;

    /**
     * Divisor of the screen width, so each item view is a quarter of the screen wide.
     */
    private static final int MAX_ITEM_COUNT_A_LINE = 4;
    private ThirdPartySharePresenter mSharePresenter;
    private BaseShareModel mShareModel;
    private OnShareListener mShareListener;
    /**
     * Pixel width of every item view; it must be computed in onViewCreated before the rows are
     * rendered.
     */
    private int mItemWidth;

    /**
     * Filled through setPlatforms and setActions before the dialog is shown, rendered once when
     * the view is created, and released in onDestroyView.
     */
    private List<ShareItem> mPlatforms = new ArrayList<>();
    private List<ShareItem> mActions = new ArrayList<>();

    /**
     * Read by share items through ShareOperation to choose the ShareType; mIsSharePicture also
     * turns on the preview and makes taps on the preview image not cancel.
     */
    private boolean mIsShareProgram;
    private boolean mIsSharePicture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a model there is nothing to share, so the dialog closes itself and no presenter
        // is created.
        if (mShareModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        mSharePresenter = new ThirdPartySharePresenter();
        mSharePresenter.setShareModel(mShareModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key reaches onKey only through this dialog key listener, and getDialog()
        // returns null when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }
        // For example, a 1080 px wide screen gives items 1080 / 4 = 270 px wide.
        mItemWidth = DisplayUtils.getScreenSize(view.getContext()).x / MAX_ITEM_COUNT_A_LINE;
        renderPlatformItems();
        renderActionItems();
        // The preview is built 100 ms later on the view's message queue, after both item rows have
        // been added.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSharePreview();
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        // Each item is told to release its resources when the view goes away; the lists themselves
        // are kept.
        for (ShareItem platform : mPlatforms) {
            platform.onDestroy();
        }
        for (ShareItem platform : mActions) {
            platform.onDestroy();
        }
        super.onDestroyView();
    }

    private void renderPlatformItems() {
        // An empty list hides the whole row; otherwise items whose isNeedHide returns true, such
        // as a platform whose app is unavailable, are skipped and the row stays visible.
        if (CollectionUtil.isEmpty(mPlatforms)) {
            mLlPlatformsContainer.setVisibility(View.GONE);
        } else {
            mLlPlatformsContainer.setVisibility(View.VISIBLE);
            for (ShareItem p : mPlatforms) {
                if (p.isNeedHide(getContext())) {
                    continue;
                }
                mLlPlatformsContainer.addView(createItemView(p));
            }
        }
    }

    private void renderActionItems() {
        if (CollectionUtil.isEmpty(mActions)) {
            mLlActionsContainer.setVisibility(View.GONE);
        } else {
            mLlActionsContainer.setVisibility(View.VISIBLE);
            for (ShareItem action : mActions) {
                if (action.isNeedHide(getContext())) {
                    continue;
                }
                mLlActionsContainer.addView(createItemView(action));
            }
        }
    }

    /**
     * Builds one fixed-width, centred TextView that draws the item's icon above its title and
     * forwards clicks to the item.
     */
    private View createItemView(final ShareItem item) {
        TextView itemView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        itemView.setGravity(Gravity.CENTER);
        itemView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(item.getIconResId()), null, null);
        itemView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_4));
        itemView.setText(item.getTitleResId());
        itemView.setSelected(item.isSelected());
        // The dimension is already in pixels, so it is applied as px to avoid scaling it a second
        // time.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13));
        itemView.setTextColor(getResources().getColor(R.color._5e6583));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item receives its own data and this fragment as the ShareOperation, so the
                // item itself chooses the share type, reports the start, triggers the share and
                // dismisses the dialog.
                item.onClick(v, item.getItemData(), ShareDialogFragment.this);
            }
        });
        return itemView;
    }

    private void showSharePreview() {
        // Only picture shares get a preview.
        if (!mIsSharePicture) return;
        Bitmap preview = null;
        try {
            // The preview bitmap comes from the model's PREVIEW builder; any exception is reported
            // and treated like a missing bitmap.
            preview = mShareModel.getModelBuilder(ShareType.PREVIEW)
                    .build(getContext()).getImageBitmap();
        } catch (Exception e) {
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
        }
        if (preview == null) return;
        mIvPreview.setImageBitmap(preview);
        // The slide distance is the full screen height, for example 1920 px, so the image starts
        // 1920 px above its place; a missing or zero height skips the animation and leaves the
        // image shown still.
        final int distance = DisplayUtils.getScreenSize(mIvPreview.getContext()) == null ? 0 :
                DisplayUtils.getScreenSize(mIvPreview.getContext()).y;
        if (distance == 0)
            return;
        // For 400 ms, linearly, the image fades from 0.3 to full alpha while sliding down from
        // -distance to its laid-out position.
        YoYo.with(new BaseViewAnimator() {
            @Override
            public void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "alpha", 0.3f, 1),
                        ObjectAnimator.ofFloat(target, "translationY", -distance, 0));
            }
        })
                .duration(400)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new LinearInterpolator())
                .playOn(mIvPreview);

    }

    /**
     * Bound to the preview image, both preview containers and the cancel text, so tapping outside
     * the item rows cancels the share.
     */
    @OnClick({R.id.iv_preview, R.id.ll_preview_container, R.id.sv_preview_container, R.id.tv_cancel})
    protected void onCancel(View v) {
        // 图片分享的时候不响应点击图片和预览图的点击事件
        if (mIsSharePicture && v.getId() == R.id.iv_preview) {
            return;
        }
        // The listener is optional; cancelling still dismisses when none is set.
        if (mShareListener != null) {
            mShareListener.shareCancel();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is treated exactly like a cancel tap, and returning true consumes the key so the
        // dialog's default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mShareListener != null) {
                mShareListener.shareCancel();
            }
            dismissAllowingStateLoss();
            return true;
        }
        // Other keys are left to default handling.
        return false;
    }

    @Override
    public void shareSuccess(ShareType type) {
        if (mShareListener != null) {
            mShareListener.shareSuccess(type);
        }
    }

    @Override
    public void shareFailed(ShareType type) {
        if (mShareListener != null) {
            mShareListener.shareFailure(type);
        }
    }

    public void setShareModel(BaseShareModel shareModel) {
        mShareModel = shareModel;
    }

    public void setOnShareListener(OnShareListener listener) {
        mShareListener = listener;
    }

    public void setActions(List<ShareItem> actions) {
        // Appends rather than replaces, so repeated calls accumulate items; a null list throws
        // from addAll.
        mActions.addAll(actions);
    }

    public void setPlatforms(List<ShareItem> platforms) {
        mPlatforms.addAll(platforms);
    }

    public void show(FragmentManager manager) {
        // A fragment already registered under TAG means a share dialog is showing, so a second one
        // is not added.
        if (manager.findFragmentByTag(TAG) != null) return;
        show(manager, TAG);
    }

    @Override
    public boolean isShareProgram() {
        return mIsShareProgram;
    }

    public void setShareProgram(boolean shareProgram) {
        mIsShareProgram = shareProgram;
    }

    @Override
    public boolean isSharePicture() {
        return mIsSharePicture;
    }

    public void setSharePicture(boolean sharePicture) {
        mIsSharePicture = sharePicture;
    }

    @Override
    public void onShareStart(ShareType type) {
        if (mShareListener != null) {
            mShareListener.shareStart(type);
        }
    }

    @Override
    public void share(ShareType type) {
        // The presenter reports back through this fragment's ShareListener methods.
        mSharePresenter.share(getContext(), type, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_share_dialog;
    }

    @Override
    public int getDialogWindowAnimations() {
        return R.style.ShareDialogAnimation;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogHeight() {
        // Full-height window, so the preview area above the bottom rows fills the rest of the
        // screen and receives cancel taps.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Collects configuration, then creates and shows the dialog; platforms supplied by default and
     * those added later keep the order in which they were added.
     */
    public static class Builder {
        private Context mContext;
        private OnShareListener mShareListener;
        private FragmentManager mFragmentManager;
        private BaseShareModel mShareModel;
        private List<ShareItem> mPlatforms = new ArrayList<>();
        private List<ShareItem> mActions = new ArrayList<>();
        private boolean mIsShareProgram = false;
        private boolean mIsSharePicture = false;

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, BaseShareModel shareModel) {
            // The context must be a FragmentActivity, otherwise this cast throws
            // ClassCastException.
            this((FragmentActivity) context, shareModel);
        }

        public Builder(FragmentActivity activity, BaseShareModel shareModel) {
            this(activity, activity.getSupportFragmentManager(), shareModel);
        }

        public Builder(Fragment fragment, BaseShareModel shareModel) {
            // Uses the FragmentManager that holds the given fragment, not its child manager.
            this(fragment.getContext(), fragment.getFragmentManager(), shareModel);
        }

        public Builder(Context context, FragmentManager fragmentManager, BaseShareModel shareModel) {
            mContext = context;
            mFragmentManager = fragmentManager;
            mShareModel = shareModel;
            // With a model, WeChat friend, WeChat moment and QQ are always the first three
            // platforms; with a null model the platform list starts empty.
            if (mShareModel != null) {
                mPlatforms.add(ShareItemsFactory.create(context, ShareItemsFactory.SharePlatform.WECHAT, mShareModel));
                mPlatforms.add(ShareItemsFactory.create(context, ShareItemsFactory.SharePlatform.WECHAT_MOMENT, mShareModel));
                mPlatforms.add(ShareItemsFactory.create(context, ShareItemsFactory.SharePlatform.QQ, mShareModel));
            }
        }

        public Builder onShareListener(OnShareListener shareListener) {
            mShareListener = shareListener;
            return this;
        }

        /**
         * Null items are ignored, so callers can pass factory results directly.
         */
        public Builder sharePlatform(ShareItem platform) {
            if (platform != null) {
                mPlatforms.add(platform);
            }
            return this;
        }

        public Builder shareAction(ShareItem action) {
            if (action != null) {
                mActions.add(action);
            }
            return this;
        }

        public Builder shareProgram(boolean shareProgram) {
            mIsShareProgram = shareProgram;
            return this;
        }

        public Builder sharePicture(boolean sharePicture) {
            mIsSharePicture = sharePicture;
            // Each call with true appends another save-to-local item at the end of the platform
            // list, so calling it twice adds it twice.
            if (mIsSharePicture) {
                mPlatforms.add(ShareItemsFactory.create(mContext, ShareItemsFactory.SharePlatform.SAVE, mShareModel));
            }
            return this;
        }

        public void show() {
            // Every setting is copied into a fresh fragment before it is shown, so the fragment
            // never reads the Builder afterwards.
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareModel(mShareModel);
            shareDialogFragment.setOnShareListener(mShareListener);
            shareDialogFragment.setPlatforms(mPlatforms);
            shareDialogFragment.setActions(mActions);
            shareDialogFragment.setShareProgram(mIsShareProgram);
            shareDialogFragment.setSharePicture(mIsSharePicture);
            shareDialogFragment.show(mFragmentManager);
        }
    }

    /**
     * For a platform tap, shareStart fires before the share is handed to the presenter;
     * shareSuccess or shareFailure follows from the presenter, and shareCancel comes only from
     * cancel taps or the back key.
     */
    public interface OnShareListener {
        void shareStart(ShareType type);
        void shareSuccess(ShareType type);
        void shareFailure(ShareType type);
        void shareCancel();
    }
}
