package com.garvoria.hold.ui.module.main.topic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test side: opens the host activity a launch helper asked Android for, as Android would. */
public final class TopicHost {

    private TopicHost() {
    }

    /** Runs the program's launcher (from the application context) and builds the activity it started. */
    @SuppressWarnings("unchecked")
    public static <A extends NoHaveTitleBarFragmentActivity> A open(Runnable launcher) {
        // a tall screen, so that every row of a screen's list is laid out (and attached) at once
        RuntimeEnvironment.setQualifiers("w400dp-h6000dp");
        launcher.run();
        return (A) start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Builds the host activity the intent names (one a screen started). */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment the started host activity shows. */
    public static String fragmentOf(Intent intent) {
        return intent.getStringExtra("fragment_class_name");
    }

    public static Bundle argsOf(Intent intent) {
        return intent.getBundleExtra("fragment_arguments");
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F content(Activity host) {
        return (F) ((NoHaveTitleBarFragmentActivity) host).getContentFragment();
    }

    /** The next activity the given activity (or the application) started. */
    public static Intent next(Activity from) {
        return from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife lets the next tap through only then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's refresh layout; a test pulls with waitUntil(refresher(v)::autoRefresh), once it takes one. */
    public static HoldRefreshLayout refresher(View screen) {
        return screen.findViewById(R.id.srl_root);
    }

    /** The row view at the adapter position, once the screen has laid out. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row at " + position);
        return holder.itemView;
    }
}
