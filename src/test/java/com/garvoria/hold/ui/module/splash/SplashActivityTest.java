/*
 * Drives SplashActivity under Robolectric with a launcher intent and checks which activity it
 * starts next, as the app would on each start. Before a launch, tests edit sBackend's store to
 * change what the server answers, and they check its request log afterwards. The two ad tests run
 * MainActivity first and wait until SplashAdUtil holds a cached ad, because the splash reads that
 * cache at start. Every test goes through launch, and three of them also use nextStarted.
 */
package com.garvoria.hold.ui.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.SplashAdUtil;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash, its config request, the guide on the first run and the splash ad. */
public class SplashActivityTest extends BackendTestCase {

    /**
     * Builds and sets up a new splash on each call, so two calls in one test act as two successive
     * app starts that share stored state.
     */
    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * The next screen is started asynchronously, so this waits on peek, which leaves the intent
     * queued, then takes it with get, which removes it.
     */
    private static String nextStarted(SplashActivity splash) {
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunOpensGuideThenLaterRunsGoHome() {
        // The first start goes to the guide; the same test then expects the second start to go
        // home, so the first-run mark survives between launches.
        assertEquals(GuideActivity.class.getName(), nextStarted(launch()));
        // Counted before the second launch, so exactly one config request belongs to the first
        // start.
        assertEquals(1, sBackend.requests("/v1/Public/AppVersion/new_get_page_config").size());
        assertEquals(MainActivity.class.getName(), nextStarted(launch()));
    }

    @Test
    public void configFailureStillGoesOnAfterHalfASecond() {
        // Emptying layout_config before launch leaves the config call without its data; the splash
        // must still continue.
        sBackend.store.table("layout_config").clear();
        long start = System.currentTimeMillis();
        SplashActivity splash = launch();
        assertEquals(GuideActivity.class.getName(), nextStarted(splash));
        // Wall-clock time taken before launch, so the 500 ms bound covers activity setup as well
        // as the wait.
        assertTrue(System.currentTimeMillis() - start >= 500);
    }

    @Test
    public void savedAdShowsCountdownAndItsTapOpensHome() {
        // MainActivity saves the ad the server offers; the next start shows it.
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity fills the cache asynchronously, so the splash must not be launched before
        // it is set.
        waitUntil(() -> SplashAdUtil.getSplashAdCache(RuntimeEnvironment.getApplication()) != null);
        SplashActivity splash = launch();
        TextView skip = splash.findViewById(R.id.tv_skip);
        // The skip label reads 跳过, a space, one digit and s, which shows the countdown is running.
        waitUntil(() -> skip.getText().toString().matches("跳过 \\ds"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fl_activity_container).getVisibility());
        // Drops intents already queued, so the following get calls return only what the tap
        // started.
        shadowOf(splash).clearNextStartedActivities();
        splash.findViewById(R.id.iv_activity_pic).performClick();
        // The ad's page opens last, over the next screen (the guide on a first run).
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(BasicTitleBarFragmentActivity.class.getName(), page.getComponent().getClassName());
        // Checks the bundle's string form, so the ad URL may sit under any extra key.
        assertTrue(String.valueOf(page.getExtras()).contains("http://127.0.0.1/h5/spring"));
        // The second queued intent is the screen the splash moves on to, which here is the guide.
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adWithoutLinkIgnoresTaps() {
        // The first splash resource gets a blank url before MainActivity caches it, so the cached
        // ad has no link.
        sBackend.store.find("splash_resources", "id", 1).addProperty("url", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> SplashAdUtil.getSplashAdCache(RuntimeEnvironment.getApplication()) != null);
        SplashActivity splash = launch();
        // Any skip text means the ad is on screen before the tap.
        waitUntil(() -> ((TextView) splash.findViewById(R.id.tv_skip)).getText().length() > 0);
        shadowOf(splash).clearNextStartedActivities();
        splash.findViewById(R.id.iv_activity_pic).performClick();
        // A tap on an ad without a link starts nothing, and the splash keeps running.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
