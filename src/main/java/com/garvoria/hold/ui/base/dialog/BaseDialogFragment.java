/*
 * Base dialog fragment whose window look comes from overridable getters. onCreateDialog builds the
 * Dialog and applies the feature, animation and gravity, onStart applies size and background, and
 * onCreateView inflates getLayoutResId() and binds it with ButterKnife until onDestroyView unbinds
 * it. A subclass can hold back the first dismiss by returning false from isInvokeSystemDismiss(),
 * which runs doSelfDismissAction() instead. The host Activity saved in onAttach backs
 * getActivityEx().
 */
package com.garvoria.hold.ui.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

public abstract class BaseDialogFragment extends RxDialogFragment {
    private Unbinder mUnbinder;

    /**
     * Shared with the anonymous Dialog below; once true, the next dismiss() really closes the
     * dialog.
     */
    private boolean isSelfDismiss = false;
    private Activity mActivity;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Set in onStart, each time the fragment starts, rather than at creation; the defaults
            // give a full-width window as tall as its content.
            window.setLayout(getDialogWidth(), getDialogHeight());
            //在实际Dialog的window上设置背景
            window.setBackgroundDrawableResource(getDialogBackground());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // With no FragmentManager the fragment is not added, so there is nothing to dismiss and
        // the call is dropped.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {

            @Override
            public void dismiss() {
                // With isInvokeSystemDismiss() false, the first dismiss() flips isSelfDismiss to
                // true and only runs doSelfDismissAction(); the second call sees true and closes
                // the dialog. Nothing in this class sets the flag back, so every later call closes
                // it directly.
                if (isInvokeSystemDismiss() || isSelfDismiss == true) {
                    super.dismiss();
                }
                else {
                    isSelfDismiss = !isSelfDismiss;
                    doSelfDismissAction();
                }
            }
        };

        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Window features must be requested before content is added to the window, so this is
            // done right after the Dialog is constructed.
            window.requestFeature(getDialogRequestFeature());
            window.setWindowAnimations(getDialogWindowAnimations());
            window.setGravity(getDialogGravity());
        }
        return dialog;
    }

    protected boolean isInvokeSystemDismiss() {
        return true;
    }

    protected void doSelfDismissAction() {
        //do nothing
    }

    public int getDialogRequestFeature() {
        return Window.FEATURE_NO_TITLE;
    }

    public int getDialogWindowAnimations() {
        return R.style.CommonDialogAnimation;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    public int getDialogBackground() {
        return R.color._66000000;
    }

    protected abstract int getLayoutResId();

    /**
     * 得到当前Dialog对应的Activity
     */
    public BaseActivity getActivityEx() {
        // Casts the Activity saved in onAttach; it is null before attach and throws
        // ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) mActivity;
    }

    /**
     * 判断是否正在显示，如果未设置setShowsDialog(true)会产生问题
     * 如果正在销毁也算为已消失
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing() && !isRemoving();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as committing after the host saved its state, is only
        // logged; the dialog then is not shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }
}
