/*
 * Shows a full-height dialog that hosts a SearchFragment in new-user-guide mode and slides its
 * inner container in and out. In onViewCreated the slide-in is posted to run after layout, and the
 * search fragment is placed into fl_container through the child fragment manager. Tapping the
 * outer root container dismisses the dialog. doSelfDismissAction slides the container down and
 * dismisses the underlying Dialog only once that animation ends. Every dismissal ends in
 * onDismiss, which posts a dismiss event on the bus.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.FragmentUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.NewUserGuideSearchDialogDismissEvent;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

public class NewUserGuideSearchDialogFragment extends BaseDialogFragment {

    /**
     * Fragment tag passed by show(), identifying this dialog inside the FragmentManager.
     */
    private static final String TAG = NewUserGuideSearchDialogFragment.class.getName();

    @BindView(R.id.fl_root_container)
    FrameLayout mFlRootContainer;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Each call creates and shows a new instance; nothing here checks whether one is already
     * showing.
     */
    public static void show(FragmentManager manager) {
        NewUserGuideSearchDialogFragment dialog = new NewUserGuideSearchDialogFragment();
        dialog.show(manager, TAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the animation until the container has been laid out, so getTop and
        // getHeight hold real values instead of 0.
        mFlContainer.post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(new BaseViewAnimator() {
                    @Override
                    protected void prepare(View target) {
                        // Distance from the parent's top to the container's bottom; the container
                        // starts a third of it lower. With top 200 and height 900, dY is 1100 and
                        // the start offset is 1100 / 3 = 366 px, since the division is on ints.
                        int dY = target.getTop() + target.getHeight();
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "translationY", dY / 3, 0));
                    }
                }).duration(300).playOn(mFlContainer);
            }
        });
        SearchFragment searchFragment = SearchFragment.newInstance(SearchFragment.LaunchType.NEW_USER_GUIDE_SEARCH);
        // The fragment is first added to the child manager under fl_container, then made the shown
        // content.
        FragmentUtil.addFragmentsToManager(getChildFragmentManager(), R.id.fl_container, searchFragment);
        FragmentUtil.switchContent(getChildFragmentManager(), searchFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss runs on every dismissal path, so listeners hear about the guide closing
        // however it was closed.
        Bus.post(NewUserGuideSearchDialogDismissEvent.class);
    }

    @OnClick(R.id.fl_root_container)
    public void onDismissDialog() {
        // Allowing state loss keeps a tap that lands after the state has been saved from throwing.
        dismissAllowingStateLoss();
    }

    @Override
    protected void doSelfDismissAction() {
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                // Moves the container down by the distance from the parent's top to its own
                // bottom, which puts its top below where its bottom was.
                int dY = target.getTop() + target.getHeight();
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "translationY", 0, dY));
            }
        }).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // getDialog can return null if the dialog is already gone by the end of the 300 ms
                // animation.
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).duration(300).playOn(mFlContainer);
    }

    /**
     * 是否通过调用dismiss方法直接关闭dialog，如果返回false时，则需要
     * getDialog().dismiss来关闭dialog，以使动画正常播放
     */
    @Override
    protected boolean isInvokeSystemDismiss() {
        return false;
    }

    @Override
    public int getDialogHeight() {
        // MATCH_PARENT asks for the dialog window to fill the available height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogWindowAnimations() {
        return R.style.FadeDialogAnimation;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_new_user_guide_search;
    }
}
