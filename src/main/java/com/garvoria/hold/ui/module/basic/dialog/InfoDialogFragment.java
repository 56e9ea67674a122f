/*
 * Displays a configurable message dialog with an optional icon, title, description,
 * sub-description and up to two buttons. Callers configure it through Builder, whose show copies
 * every collected value onto a new instance with the setters and then shows it under TAG.
 * onViewCreated later applies those values to the bound views, so a setter takes effect only if
 * called before the view is created. Empty texts hide their TextViews and the hide flags remove
 * the buttons. Button clicks are only forwarded to the listeners, which receive the dialog so they
 * can dismiss it.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;

/**
 * 提示信息的 DialogFragment
 *
 */
public class InfoDialogFragment extends BaseDialogFragment {
    private static final String TAG = InfoDialogFragment.class.getName();

    /**
     * When true, the warning drawable is shown even if mInfoIcon is empty; initIcon shows how this
     * combines with a loaded icon.
     */
    private boolean mShowWarningIcon = false;

    @BindView(R.id.iv_info_icon)
    ImageView mIvInfoIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_sub_desc)
    TextView mTvSubDesc;
    @BindView(R.id.btn_positive)
    Button mBtnPositive;
    @BindView(R.id.btn_negative)
    Button mBtnNegative;

    private String mInfoIcon;
    private String mTitle;
    private String mDesc;
    private String mSubDesc;
    private boolean mHidePositive = false;
    private String mPositiveText;
    /**
     * These are color resource ids for the buttons, not resolved colors; 0, the default, keeps the
     * layout's text color.
     */
    private int mPositiveTextColor;
    private OnPositiveClickListener mPositiveClickListener;
    private boolean mHideNegative = false;
    private String mNegativeText;
    private int mNegativeTextColor;
    private OnNegativeClickListener mNegativeClickListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each init method reads only its own fields, so the order of these calls does not change
        // the result.
        initIcon();
        initTitle();
        initDesc();
        initSubDesc();
        initPositiveButton();
        initNegativeButton();
    }

    /**
     * The three checks run in sequence and are not exclusive. With no icon and no warning, the
     * view becomes INVISIBLE and keeps its space in the layout. An icon URL alone is loaded. With
     * both set, the icon is loaded first and then the warning drawable is set as the background of
     * the same ImageView.
     */
    private void initIcon() {
        if (!mShowWarningIcon && TextUtils.isEmpty(mInfoIcon)) {
            mIvInfoIcon.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mInfoIcon)) {
            mIvInfoIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(mIvInfoIcon, mInfoIcon);
        }
        if (mShowWarningIcon) {
            mIvInfoIcon.setVisibility(View.VISIBLE);
            mIvInfoIcon.setBackgroundResource(R.drawable.icon_assets_account_sync_error);
        }
    }

    private void initTitle() {
        // Null and "" both count as empty and hide the view with GONE, so it takes no space; both
        // description fields follow the same rule.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(mTitle);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void initDesc() {
        if (TextUtils.isEmpty(mDesc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(mDesc);
            mTvDesc.setVisibility(View.VISIBLE);
        }
    }

    private void initSubDesc() {
        if (TextUtils.isEmpty(mSubDesc)) {
            mTvSubDesc.setVisibility(View.GONE);
        } else {
            mTvSubDesc.setText(mSubDesc);
            mTvSubDesc.setVisibility(View.VISIBLE);
        }
    }

    private void initPositiveButton() {
        // A hidden button gets no text and no listener at all.
        if (mHidePositive) {
            mBtnPositive.setVisibility(View.GONE);
        } else {
            mBtnPositive.setVisibility(View.VISIBLE);
            // setText replaces whatever text the layout held, so a null text shows an empty
            // button.
            mBtnPositive.setText(mPositiveText);
            // A click does not dismiss the dialog; the listener receives this instance and decides
            // what to do. Without a listener the button does nothing.
            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPositiveClickListener != null) {
                        mPositiveClickListener.onClick(v, InfoDialogFragment.this);
                    }
                }
            });
            // A 0 id would not resolve through ContextCompat.getColor, so 0 is treated as meaning
            // no color was set.
            if (mPositiveTextColor != 0) {
                mBtnPositive.setTextColor(ContextCompat.getColor(getContext(), mPositiveTextColor));
            }
        }
    }

    /**
     * Mirrors initPositiveButton for the negative button, using its own flag, text, color id and
     * listener.
     */
    private void initNegativeButton() {
        if (mHideNegative) {
            mBtnNegative.setVisibility(View.GONE);
        } else {
            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(mNegativeText);
            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNegativeClickListener != null) {
                        mNegativeClickListener.onClick(v, InfoDialogFragment.this);
                    }
                }
            });
            if (mNegativeTextColor != 0) {
                mBtnNegative.setTextColor(ContextCompat.getColor(getContext(), mNegativeTextColor));
            }
        }
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_328);
    }

    /**
     * These setters only store values. They are read once, in onViewCreated, so calling one after
     * the view exists does not update the screen.
     */
    public void setInfoIcon(String infoIcon) {
        mInfoIcon = infoIcon;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setSubDesc(String subDesc) {
        mSubDesc = subDesc;
    }

    public void setHidePositive(boolean hidePositive) {
        mHidePositive = hidePositive;
    }

    public void setHideNegative(boolean hideNegative) {
        mHideNegative = hideNegative;
    }

    public void setShowWarningIcon(boolean showWarningIcon) {
        mShowWarningIcon = showWarningIcon;
    }

    public void setPositiveText(String positiveText) {
        mPositiveText = positiveText;
    }

    public void setPositiveTextColor(int positiveTextColor) {
        mPositiveTextColor = positiveTextColor;
    }

    public void setNegativeText(String negativeText) {
        mNegativeText = negativeText;
    }

    public void setNegativeTextColor(int negativeTextColor) {
        mNegativeTextColor = negativeTextColor;
    }

    public void setPositiveClickListener(OnPositiveClickListener positiveClickListener) {
        mPositiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(OnNegativeClickListener negativeClickListener) {
        mNegativeClickListener = negativeClickListener;
    }

    /**
     * The second argument is the dialog itself, typed as BaseDialogFragment, so the listener can
     * dismiss it.
     */
    public interface OnPositiveClickListener {
        void onClick(View view, BaseDialogFragment dialog);
    }

    public interface OnNegativeClickListener {
        void onClick(View view, BaseDialogFragment dialog);
    }

    /**
     * Collects settings and creates the fragment only in show, so a single Builder can be shown
     * again, each time as a new dialog with the same values.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;
        private String mInfoIcon;
        private String mTitle;
        private String mDesc;
        private String mSubDesc;
        private boolean mHidePositive = false;
        private String mPositiveText;
        private int mPositiveTextColorResId;
        private OnPositiveClickListener mPositiveClickListener;
        private boolean mHideNegative = false;
        private String mNegativeText;
        private int mNegativeTextColorResId;
        private OnNegativeClickListener mNegativeClickListener;
        private boolean mShowWarningIcon = false;

        public Builder(Fragment fragment) {
            // This uses the FragmentManager the given fragment is attached to, not that fragment's
            // child manager.
            mFragmentManager = fragment.getFragmentManager();
        }

        public Builder(FragmentActivity activity) {
            mFragmentManager = activity.getSupportFragmentManager();
        }

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder(Context context) {
            // The context must be a FragmentActivity; any other context makes the cast throw
            // ClassCastException.
            this((FragmentActivity) context);
        }

        public void show() {
            InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
            infoDialogFragment.setInfoIcon(mInfoIcon);
            infoDialogFragment.setTitle(mTitle);
            infoDialogFragment.setDesc(mDesc);
            infoDialogFragment.setSubDesc(mSubDesc);
            infoDialogFragment.setHidePositive(mHidePositive);
            infoDialogFragment.setPositiveText(mPositiveText);
            infoDialogFragment.setPositiveTextColor(mPositiveTextColorResId);
            infoDialogFragment.setPositiveClickListener(mPositiveClickListener);
            infoDialogFragment.setHideNegative(mHideNegative);
            infoDialogFragment.setNegativeText(mNegativeText);
            infoDialogFragment.setNegativeTextColor(mNegativeTextColorResId);
            infoDialogFragment.setNegativeClickListener(mNegativeClickListener);
            infoDialogFragment.setShowWarningIcon(mShowWarningIcon);
            // Every value is copied before show, so the values are in place by the time
            // onViewCreated runs.
            infoDialogFragment.show(mFragmentManager, TAG);
        }

        /**
         * Sets the flag that makes initIcon show the warning drawable.
         */
        public InfoDialogFragment.Builder showWaringIcon() {
            mShowWarningIcon = true;
            return this;
        }

        public InfoDialogFragment.Builder setInfoIcon(String infoIcon) {
            mInfoIcon = infoIcon;
            return this;
        }

        public InfoDialogFragment.Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public InfoDialogFragment.Builder setDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public InfoDialogFragment.Builder setSubDesc(String subDesc) {
            mSubDesc = subDesc;
            return this;
        }

        /**
         * This works one way only: the Builder can hide a button but offers no call to show it
         * again.
         */
        public InfoDialogFragment.Builder hidePositive() {
            mHidePositive = true;
            return this;
        }

        public InfoDialogFragment.Builder setPositiveText(String positiveText) {
            mPositiveText = positiveText;
            return this;
        }

        /**
         * Takes a color resource id, which the fragment resolves with ContextCompat.getColor when
         * its view is built.
         */
        public InfoDialogFragment.Builder setPositiveTextColor(@ColorRes int colorResId) {
            mPositiveTextColorResId = colorResId;
            return this;
        }

        public InfoDialogFragment.Builder setPositiveClickListener(OnPositiveClickListener positiveClickListener) {
            mPositiveClickListener = positiveClickListener;
            return this;
        }

        public InfoDialogFragment.Builder hideNegative() {
            mHideNegative = true;
            return this;
        }

        public InfoDialogFragment.Builder setNegativeText(String negativeText) {
            mNegativeText = negativeText;
            return this;
        }

        public InfoDialogFragment.Builder setNegativeTextColor(@ColorRes int colorResId) {
            mNegativeTextColorResId = colorResId;
            return this;
        }

        public InfoDialogFragment.Builder setNegativeClickListener(OnNegativeClickListener negativeClickListener) {
            mNegativeClickListener = negativeClickListener;
            return this;
        }
    }
}
