/*
 * Tests the notification settings screen against the fake backend. The switches load from the
 * signed-in user's stored flags. Each click is checked by waiting for the backend row it should
 * write, and the watchlist row must open its own settings fragment. A second test turns app
 * notifications off in the shadow NotificationManager and expects the banner plus a permission
 * guide dialog among the child fragments.
 */
package com.garvoria.hold.ui.module.main.profile.settings.notification_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.basic.dialog.OpenNotificationPermissionGuideDialogFragment;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings.SelfSelectionNotificationSettingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The notification switches (reply, like, follow, firm offer). */
public class NotifyMessageSettingsFragmentTest extends ProfileTestCase {

    /**
     * Signs in, launches, and returns the fragment the host shows, with its view ready for
     * findViewById.
     */
    private NotifyMessageSettingsFragment openSettings() {
        signIn("13800000001");
        NotifyMessageSettingsFragment.launch(RuntimeEnvironment.getApplication());
        return openNext(NotifyMessageSettingsFragment.class);
    }

    @Test
    public void switchesShowTheServersStateAndSendTheirChange() {
        JsonObject alice = sBackend.store.find("users", "user_id", 1);
        // up_push is set to "0" before the screen opens, so the like switch loads unchecked while
        // reply and firm offer load checked.
        alice.addProperty("up_push", "0");
        NotifyMessageSettingsFragment settings = openSettings();
        View root = settings.getView();
        CompoundButton reply = root.findViewById(R.id.sc_reply_switch);
        CompoundButton like = root.findViewById(R.id.sc_like_switch);
        CompoundButton firmOffer = root.findViewById(R.id.sc_firm_offer);
        // The switch states arrive after the backend answers, so this polls instead of asserting
        // at once.
        waitUntil(() -> reply.isChecked() && firmOffer.isChecked());
        assertFalse(like.isChecked());
        // loading the firm-offer state ("1") sends nothing back
        assertTrue(sBackend.requests("firm_offer/user/notice").stream().allMatch(r -> r.param("is_notice") == null));

        reply.performClick();
        // Clicking reply writes reply_push "0". up_push is then checked unchanged, so the click
        // touches only its own flag.
        waitUntil(() -> alice.has("reply_push") && "0".equals(alice.get("reply_push").getAsString()));
        assertEquals("0", alice.get("up_push").getAsString());
        firmOffer.performClick();
        // The click creates the fo_notice row, so its existence signals that the request arrived.
        waitUntil(() -> sBackend.store.find("fo_notice", "user_id", 1) != null);
        assertEquals("0", sBackend.store.find("fo_notice", "user_id", 1).get("is_notice").getAsString());

        root.findViewById(R.id.ll_self_selection_coin_notification).performClick();
        assertEquals(SelfSelectionNotificationSettingFragment.class.getName(), nextStarted().getStringExtra("fragment_class_name"));
    }

    @Test
    public void withNotificationsOffTheBannerAndTheGuideShow() {
        // Notifications are disabled before the screen opens, so its first check sees them off.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NotifyMessageSettingsFragment settings = openSettings();
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.ll_to_open_notification_setting).getVisibility());
        // The guide dialog is added through posted main-looper work, so the looper is drained
        // before the child fragments are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(settings.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenNotificationPermissionGuideDialogFragment).findFirst().orElse(null));
    }
}
