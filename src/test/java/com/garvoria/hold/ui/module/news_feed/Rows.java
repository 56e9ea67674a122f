package com.garvoria.hold.ui.module.news_feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Brings a list's row into view and hands it out; taps; opens screens. */
public final class Rows {
    private Rows() {
    }

    /** Scrolls the row into the list's own window (a tall one if the list is not laid out yet). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        int width = list.getWidth() > 0 ? list.getWidth() : 1080, height = list.getHeight() > 0 ? list.getHeight() : 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        row(list, position);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app last asked to start from its application context (StartActivityTools). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first row of the list bound by a holder of this class, as its adapter position. */
    public static int find(RecyclerView list, Class<?> holder) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (holder == holder(list, i).getClass()) return i;
        }
        throw new AssertionError("no " + holder.getSimpleName());
    }
}
