package com.garvoria.hold.ui.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the activity a screen's own launch(...) asked for, as Android would. */
public final class Hosts {
    private Hosts() {
    }

    /** The activity the app asked to start last (its launch helpers start it from the Application). */
    public static Intent started() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds and shows the host activity of the last started intent. */
    @SuppressWarnings("unchecked")
    public static <A extends FragmentActivity> A open(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <A extends FragmentActivity> A openStarted() {
        return open(started());
    }

    /** The shown dialog of this type, in the activity's or any fragment's child manager. */
    public static <D extends DialogFragment> D dialog(FragmentActivity activity, Class<D> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <D extends DialogFragment> D find(FragmentManager manager, Class<D> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            D child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
