/*
 * Helpers for a container whose fragments are added once and then switched by hiding and showing
 * them rather than replacing them. Fragments are tagged with their class name when added, and both
 * query methods look them up by that same tag, so they find only fragments added that way. Every
 * transaction here commits immediately and allows state loss.
 */
package com.garvoria.hold.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvoria.hold.common.wrapper.BuglyHelper;

public class FragmentUtil {

    /**
     * Commits synchronously, so the fragments are attached when this returns and switchContent can
     * be called right after it.
     */
    public static void addFragmentsToManager(FragmentManager fragmentManager, int containerViewId, Fragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment, fragment.getClass().getName());
        }
        transaction.commitNowAllowingStateLoss();
    }

    public static void switchContent(FragmentManager manager, Fragment showFragment, Fragment... hideFragments) {
        // Every fragment is checked before a transaction begins, so if any one is not added the
        // error is reported through BuglyHelper and no visibility changes at all.
        if (!showFragment.isAdded()) {
            BuglyHelper.postCatchException("Fragment is no added : " + showFragment.getClass().getName());
            return;
        }
        if (hideFragments != null && hideFragments.length > 0) {
            for (Fragment hideFragment : hideFragments) {
                if (!hideFragment.isAdded()) {
                    BuglyHelper.postCatchException("Fragment is no added : " + hideFragment.getClass().getName());
                    return;
                }
            }
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (hideFragments != null && hideFragments.length > 0) {
            for (Fragment hideFragment : hideFragments) {
                transaction.hide(hideFragment);
            }
        }
        // The shown fragment is hidden and then shown in the same transaction, so it ends visible.
        transaction.hide(showFragment).show(showFragment).commitNowAllowingStateLoss();
    }

    /**
     * Returns false when no fragment carries the class-name tag, and true only for a found
     * fragment that is not hidden.
     */
    public static boolean isFragmentShowing(FragmentManager manager, Fragment fragment) {
        Fragment findFragment = manager.findFragmentByTag(fragment.getClass().getName());
        return findFragment != null && !findFragment.isHidden();
    }

    public static boolean isFragmentVisible(FragmentManager fragmentManager, Fragment fragment) {
        Fragment findFragment = fragmentManager.findFragmentByTag(fragment.getClass().getName());
        return findFragment != null && findFragment.getUserVisibleHint();
    }
}
