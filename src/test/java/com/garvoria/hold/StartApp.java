package com.garvoria.hold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.ui.module.splash.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): the backend stand-in on 127.0.0.1, then
 * the app launched from the manifest's launcher activity as Android launches it, following each
 * screen it opens and printing what the screen shows. A first run goes through the guide; a
 * second run goes straight home.
 */
public class StartApp extends BackendTestCase {

    @Test
    public void start() {
        System.out.println("backend stand-in: " + sBackend.baseUrl());
        for (int run = 1; run <= 2; run++) {
            System.out.println("\n=== run " + run + ": launcher intent -> " + SplashActivity.class.getSimpleName());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            while (screen != null) {
                Activity current = screen;
                waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null || settled(current));
                show(current);
                screen = next(current);
            }
        }
        System.out.println("\nrequests the app made: " + sBackend.received.size());
    }

    /** The guide waits for the user; home is where the app rests once its start-up requests are in. */
    private static boolean settled(Activity activity) {
        return activity.findViewById(R.id.vp_banner) != null
                || activity.findViewById(R.id.bnv_tab) != null && sBackend.received.size() >= 4;
    }

    private static Activity next(Activity current) {
        Intent intent = shadowOf(current).getNextStartedActivity();
        if (intent == null && current.findViewById(R.id.vp_banner) != null) {
            // The guide: swipe to its last page and tap it, as a user would.
            ViewPager2 pager = current.findViewById(R.id.vp_banner);
            pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
            waitUntil(() -> true);
            RecyclerView list = (RecyclerView) pager.getChildAt(0);
            System.out.println("  (taps the last guide page)");
            list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
            intent = shadowOf(current).getNextStartedActivity();
        }
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("  -> opens " + type.getSimpleName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "]");
        BottomNavigationView tabs = activity.findViewById(R.id.bnv_tab);
        if (tabs != null) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < tabs.getMenu().size(); i++) names.add(tabs.getMenu().getItem(i).getTitle().toString());
            System.out.println("  bottom tabs: " + names);
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("  shows: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && texts.size() < 40; i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
