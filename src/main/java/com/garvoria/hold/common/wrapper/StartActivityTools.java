/*
 * Opens a Fragment inside one of three generic host activities: one with no title bar, one with an
 * empty title bar, and one with a basic title bar showing text. Every launch puts the Fragment's
 * class name under fragment_class_name and its argument Bundle, which may be null, under
 * fragment_arguments. The titled host also gets the title under fragment_title, and the host
 * activities must read these same keys. Overloads taking a string resource id resolve it and
 * delegate to the String form. The ForResult variants start from a Fragment, so the result is
 * delivered to that Fragment's onActivityResult.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.activity.EmptyTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.MainActivity;

public class StartActivityTools {

    /**
     * 启动对应的Activity 无头Title
     */
    public static void launchNoHaveTitle(Context context, Class<? extends Fragment> fragmentClass) {
        launchNoHaveTitle(context, fragmentClass, null);
    }

    /**
     * 带参数启动对应的Activity 无头Title
     */
    public static void launchNoHaveTitle(Context context, Class<? extends Fragment> fragmentClass, Bundle data) {
        Intent intent = IntentUtil.createStartActivityIntent(context, NoHaveTitleBarFragmentActivity.class);
        intent.putExtra("fragment_class_name", fragmentClass.getName());
        // A null Bundle is stored as a null extra, so the host receives no arguments.
        intent.putExtra("fragment_arguments", data);
        context.startActivity(intent);
    }

    /**
     * 启动对应的Activity 空Title
     */
    public static void launchEmptyTitle(Context context, Class<? extends Fragment> fragmentClass) {
        launchEmptyTitle(context, fragmentClass, null);
    }

    /**
     * 带参数启动对应的Activity 空Title
     */
    public static void launchEmptyTitle(Context context, Class<? extends Fragment> fragmentClass, Bundle data) {
        Intent intent = IntentUtil.createStartActivityIntent(context, EmptyTitleBarFragmentActivity.class);
        intent.putExtra("fragment_class_name", fragmentClass.getName());
        intent.putExtra("fragment_arguments", data);
        context.startActivity(intent);
    }

    /**
     * 启动对应的Activity 有Title
     */
    public static void launchBasicTitle(Context context, Class<? extends Fragment> fragmentClass, int title) {
        // The resource id is resolved here, so an invalid id throws Resources.NotFoundException
        // before anything is launched.
        launchBasicTitle(context, fragmentClass, context.getString(title), null);
    }

    /**
     * 带参数启动对应的Activity 有Title
     */
    public static void launchBasicTitle(Context context, Class<? extends Fragment> fragmentClass, String title, Bundle data) {
        Intent intent = IntentUtil.createStartActivityIntent(context, BasicTitleBarFragmentActivity.class);
        intent.putExtra("fragment_class_name", fragmentClass.getName());
        intent.putExtra("fragment_title", title);
        intent.putExtra("fragment_arguments", data);
        context.startActivity(intent);
    }

    /**
     * 启动对应的Activity 有Title
     */
    public static void launchBasicTitle(Context context, Class<? extends Fragment> fragmentClass, String title) {
        launchBasicTitle(context, fragmentClass, title, null);
    }

    /**
     * 带参数启动对应的Activity 有Title
     */
    public static void launchBasicTitle(Context context, Class<? extends Fragment> fragmentClass, int title, Bundle data) {
        launchBasicTitle(context, fragmentClass, context.getString(title), data);
    }

    /**
     * 启动对应的Activity 有Title 有返回值
     */
    public static void launchBasicTitleForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, int title, int requestCode) {
        // fragment.getString requires the Fragment to be attached; if it is not, the call throws
        // before any Intent is built.
        launchBasicTitleForResult(fragment, fragmentClass, fragment.getString(title), null, requestCode);
    }

    /**
     * 带参数启动对应的Activity 有Title 有返回值
     */
    public static void launchBasicTitleForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, String title, Bundle data, int requestCode) {
        // Built with the Fragment's Context, which is null when the Fragment is detached, so this
        // must be called while the Fragment is attached.
        Intent intent = new Intent(fragment.getContext(), BasicTitleBarFragmentActivity.class);
        intent.putExtra("fragment_class_name", fragmentClass.getName());
        intent.putExtra("fragment_title", title);
        intent.putExtra("fragment_arguments", data);
        // Started from the Fragment rather than its Activity, so the request code and result are
        // routed back to this Fragment.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动对应的Activity 有Title 有返回值
     */
    public static void launchBasicTitleForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, String title, int requestCode) {
        launchBasicTitleForResult(fragment, fragmentClass, title, null, requestCode);
    }

    /**
     * 带参数启动对应的Activity 有Title 有返回值
     */
    public static void launchBasicTitleForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, int title, Bundle data, int requestCode) {
        launchBasicTitleForResult(fragment, fragmentClass, fragment.getString(title), data, requestCode);
    }

    private StartActivityTools() {
        // Throws even when reached through reflection, so the class is only ever used through its
        // static methods.
        throw new UnsupportedOperationException("Cannot be instantiated!");
    }

    /**
     * 转到首页
     */
    public static void goToHomePage(Context context) {
        MainActivity.launch(context);
    }
}
