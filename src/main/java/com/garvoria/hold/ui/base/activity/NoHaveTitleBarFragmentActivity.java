/*
 * Hosts one fragment, named by class in the launching Intent, inside a layout with no title bar.
 * onCreate builds the fragment from the "fragment_class_name" and "fragment_arguments" extras
 * before the superclass runs, then inflates the layout and adds the fragment to its container. A
 * failure at either stage shows a toast and finishes the activity. After that, the fragment takes
 * part in back handling, finishing, activity results and the screen name through the OnBackPressed
 * and OnFinish interfaces and the overrides below.
 */
package com.garvoria.hold.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

/**
 * 无标题栏的容器Activity
 */

public class NoHaveTitleBarFragmentActivity extends BaseActivity {

    private Fragment mContentFragment;
    private String mSourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment and mSourceType are created first, so they are already set when the
        // superclass's onCreate runs.
        initContentFragment(getIntent().getStringExtra("fragment_class_name"), getIntent().getBundleExtra("fragment_arguments"));
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        showContentFragment();
    }

    protected int getLayoutResId() {
        return R.layout.activity_no_have_title_bar;
    }

    private void showContentFragment() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Add, hide and show go in one transaction. commitAllowingStateLoss lets the commit go
            // through instead of throwing when state has already been saved.
            transaction.add(R.id.fl_content_container, mContentFragment)
                    .hide(mContentFragment)
                    .show(mContentFragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            ToastWrap.showMessage(R.string.launch_activity_failure);
            finish();
        }
    }

    void initContentFragment(String className, Bundle args) {
        try {
            if (TextUtils.isEmpty(className)) {
                throw new IllegalArgumentException("Fragment class name is null.");
            }

            // Fragment.instantiate builds the class by reflection. It throws if the class cannot
            // be loaded or created, and that exception is caught below.
            mContentFragment = Fragment.instantiate(this, className);
            if (mContentFragment == null) {
                throw new IllegalArgumentException("Content fragment is null.");
            }

            if (args != null) {
                // sourceType is copied out for getSourceType, and the whole bundle, including that
                // key, is still handed to the fragment.
                if (args.containsKey("sourceType")) {
                    mSourceType = args.getString("sourceType");
                }
                mContentFragment.setArguments(args);
            }
        } catch (Exception e) {
            ToastWrap.showMessage(R.string.launch_activity_failure);
            finish();
        }
    }

    public Fragment getContentFragment() {
        return mContentFragment;
    }

    @Override
    public String getSourceType() {
        // Falls back to the superclass value when the arguments gave no sourceType or an empty
        // one.
        return TextUtils.isEmpty(mSourceType) ? super.getSourceType() : mSourceType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the content fragment after the activity's own handling,
        // whatever the request code.
        getContentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the system unless the fragment implements OnBackPressed and returns false.
        if (mContentFragment instanceof OnBackPressed) {
            if (((OnBackPressed) mContentFragment).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The OnFinish callback runs after super.finish, as the interface documents.
        super.finish();
        if (mContentFragment instanceof OnFinish) {
            ((OnFinish) mContentFragment).onFinish();
        }
    }

    public interface OnBackPressed {
        /**
         * 监听系统返回键
         *
         * @return true 表示交给系统处理，若是fragment全部完成界面的退出/返回，请返回true。 false 自己处理返回逻辑
         */
        boolean onBackPressed();
    }

    public interface OnFinish {
        /**
         * 在当前{@link android.app.Activity#finish()} 方法执行后的回调
         */
        void onFinish();
    }

    @Override
    public String providerScreenName() {
        // Returns an empty name when no fragment was created.
        return mContentFragment != null ? ((BaseFragment) mContentFragment).providerScreenName() : "";
    }
}
