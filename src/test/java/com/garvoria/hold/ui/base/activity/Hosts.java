package com.garvoria.hold.ui.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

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

    /** The dialog shown under the given tag (child managers of the content fragment included). */
    @SuppressWarnings("unchecked")
    public static <D extends DialogFragment> D dialog(FragmentActivity activity, Class<D> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (D) f;
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (D) c;
            }
        }
        return null;
    }
}
