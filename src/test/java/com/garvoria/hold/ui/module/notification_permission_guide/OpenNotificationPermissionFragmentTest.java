/*
 * Checks the notification-permission guide while the system notification switch is toggled through
 * the shadow NotificationManager. The guide helper runs a launcher, asserts the started intent
 * targets the guide fragment, and builds the hosting activity from that intent. One test follows
 * both launch routes. On the plain route, the settings button opens the app's notification
 * settings and the later button starts MainActivity. On the route with the true flag, the later
 * button only finishes the guide. The other test stops and restarts the guide with notifications
 * switched on in between, and expects it to finish.
 */
package com.garvoria.hold.ui.module.notification_permission_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notification-permission guide the login page opens. */
public class OpenNotificationPermissionFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Sets what the shadow NotificationManager reports as the enabled state, which the guide
     * reads.
     */
    private void notifications(boolean enabled) {
        shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(enabled);
    }

    private ActivityController<NoHaveTitleBarFragmentActivity> guide(Runnable launch) {
        launch.run();
        Intent intent = nextStarted();
        assertEquals(OpenNotificationPermissionFragment.class.getName(), intent.getStringExtra("fragment_class_name"));
        // setup runs create, start and resume, so the buttons are clickable at once.
        return Robolectric.buildActivity(NoHaveTitleBarFragmentActivity.class, intent).setup();
    }

    @Test
    public void laterGoesHomeOrBackAndSettingsOpenTheAppsNotificationSettings() {
        // Notifications start off because, as the second test shows, the guide finishes itself
        // when it resumes with them on.
        notifications(false);
        Activity fromLogin = guide(() -> OpenNotificationPermissionFragment.launch(mApp)).get();
        fromLogin.findViewById(R.id.btn_go_to_settings_notification_permission).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings intent must name this app's package, or the system would not open this
        // app's page.
        assertEquals(mApp.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        fromLogin.findViewById(R.id.tv_later).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        Activity fromMain = guide(() -> OpenNotificationPermissionFragment.launch(mApp, true)).get();
        fromMain.findViewById(R.id.tv_later).performClick();
        assertTrue(fromMain.isFinishing());
        // From the main-screen route, later only finishes: nothing new is queued on the
        // application.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void closesOnceNotificationsAreOn() {
        notifications(false);
        ActivityController<NoHaveTitleBarFragmentActivity> guide = guide(() -> OpenNotificationPermissionFragment.launch(mApp));
        assertFalse(guide.get().isFinishing());
        // the user turns them on in the system settings and comes back
        guide.pause().stop();
        notifications(true);
        guide.restart().start().resume();
        assertTrue(guide.get().isFinishing());
    }
}
