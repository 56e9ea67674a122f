package com.garvoria.hold.ui.module.main.quotation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts screens the way Android does when the app asks for them, and finds list rows. */
public abstract class QuotationTestCase extends BackendTestCase {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The market shell, shown as StartActivityTools shows a fragment. */
    protected static FragmentActivity market() {
        StartActivityTools.launchNoHaveTitle(app(), QuotationFragment.class);
        return startNext();
    }

    /** The next activity the app asked to start. */
    protected static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The next activity the app asks to start, once it has asked (after a server answer). */
    protected static Intent nextStarted() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** The fragment class a StartActivityTools launch asked its host to show. */
    protected static String nextFragment() {
        return next().getStringExtra("fragment_class_name");
    }

    /** Creates, starts and shows the next activity the app asked to start. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A startNext() {
        Intent intent = next();
        try {
            return start((Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and shows an activity as Android would for the intent; closed after the test (BackendTestCase). */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F content(Activity host) {
        return (F) ((NoHaveTitleBarFragmentActivity) host).getContentFragment();
    }

    /** The n-th (from 0) fragment of a type with a view, anywhere in the activity, once there is one. */
    protected static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type, int n) {
        return fragments(host, type, n + 1).get(n);
    }

    /** The fragment of a type with a view whose arguments hold the value under the key. */
    protected static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type, String key, Object value) {
        List<F> found = new ArrayList<>();
        waitUntil(() -> {
            found.clear();
            for (F f : fragments(host, type, 0)) {
                if (f.getArguments() != null && String.valueOf(value).equals(String.valueOf(f.getArguments().get(key)))) found.add(f);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> List<F> fragments(FragmentActivity host, Class<F> type, int atLeast) {
        List<Fragment> found = new ArrayList<>();
        waitUntil(() -> {
            found.clear();
            collect(host.getSupportFragmentManager(), type, found);
            return found.size() >= atLeast;
        });
        return (List<F>) found;
    }

    private static void collect(FragmentManager fm, Class<?> type, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) out.add(f);
            if (f.isAdded()) collect(f.getChildFragmentManager(), type, out);
        }
    }

    /** The row at an adapter position, after laying the whole list out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the last toast, once the posted toasts have run. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Is a window (a popup, a dialog) showing a view with exactly this text? */
    protected static boolean windowShows(String text) {
        return shownWithText(text) != null;
    }

    /** Taps the shown view with this text in any window (a dialog's or a bottom sheet's action). */
    protected static void tapInWindow(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = shownWithText(text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
    }

    @SuppressWarnings("unchecked")
    private static View shownWithText(String text) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) views.get(instance));
            for (int i = roots.size() - 1; i >= 0; i--) {
                // windows of an earlier test's application are not this test's
                if (roots.get(i).getContext().getApplicationContext() != RuntimeEnvironment.getApplication()) continue;
                ArrayList<View> found = new ArrayList<>();
                roots.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                for (View v : found) if (v.isShown() && text.equals(String.valueOf(((android.widget.TextView) v).getText()))) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void shadowIdle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many entries the search history kept (the USER cache the search screens write). */
    protected static int searchHistory() {
        String saved = com.garvoria.hold.common.util.preferences.PreferencesUtils.getCache(app(),
                com.garvoria.hold.common.util.preferences.PreferencesUtils.CacheCategory.USER).getString("KEY_USER_SEARCH_HISTORY_V2");
        return saved == null ? 0 : saved.split("\"pair_id\"", -1).length - 1;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
