/*
 * Each test opens one screen against the stub backend, waits for a prompt or popup, taps it and
 * checks the result. The result is a started intent, a value stored on the server, or the prompt
 * closing. Hosts.openStarted and Hosts.dialog find the started host and a shown dialog fragment,
 * and waitUntil polls for asynchronous work. discussTopic serves the nickname test, which must
 * open the same page twice.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.settings.notification_setting.NotifyMessageSettingsFragment;
import com.garvoria.hold.ui.module.main.quotation.chart.ChartActivity;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Prompts and popups that screens show on their own or on a tap. */
public class PromptsTest extends BackendTestCase {

    /**
     * Launches the discussion page of topic "3" and returns the host activity started for it; each
     * call opens a new host.
     */
    private static FragmentActivity discussTopic() {
        DiscussCommunityDetailFragment.launch(RuntimeEnvironment.getApplication(), "3");
        return Hosts.openStarted();
    }

    @Test
    public void nicknamePromptOncePerPageAndDayOnlyForAnIncompleteProfile() throws Exception {
        // Blanks user 2's nickname on the server before sign-in, so the profile counts as
        // incomplete.
        sBackend.store.find("users", "user_id", 2).addProperty("nickname", "");
        signIn("13800000002");
        FragmentActivity main = discussTopic();
        waitUntil(() -> Hosts.dialog(main, AddUsernameAndAvatarDialogFragment.class) != null);
        Hosts.dialog(main, AddUsernameAndAvatarDialogFragment.class).getView().findViewById(R.id.iv_jump_to_modify_user_info).performClick();
        // The prompt's arrow starts a host whose fragment_class_name extra names the profile
        // editor.
        assertEquals(EditUserInfoFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragment_class_name"));
        waitUntil(() -> Hosts.dialog(main, AddUsernameAndAvatarDialogFragment.class) == null);
        // the same page again the same day
        FragmentActivity again = discussTopic();
        // Advances the main looper one second so a delayed prompt would have had time to appear
        // before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(Hosts.dialog(again, AddUsernameAndAvatarDialogFragment.class));
    }

    @Test
    public void notificationsOffShowsTheGuideWhoseButtonOpensTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are turned off on the shadow NotificationManager before the settings
        // screen opens, so the screen shows its guide.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        signIn("13800000001");
        NotifyMessageSettingsFragment.launch(app);
        FragmentActivity host = Hosts.openStarted();
        waitUntil(() -> Hosts.dialog(host, OpenNotificationPermissionGuideDialogFragment.class) != null);
        Hosts.dialog(host, OpenNotificationPermissionGuideDialogFragment.class).getView()
                .findViewById(R.id.btn_go_to_settings_notification_permission).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        // The button targets the system notification settings of this app, through both the action
        // and the package extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        waitUntil(() -> Hosts.dialog(host, OpenNotificationPermissionGuideDialogFragment.class) == null);
    }

    @Test
    public void settingsPopupSwitchesTheDisplayCurrencyOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("13800000001");
        // The signed-in user starts in CNY, so the later switch to USD is a visible change.
        assertEquals("CNY", UserLoader.getDisplayCurrencyMark(app));
        ChartActivity.launch(app, "btc_usdt", "1", 1);
        FragmentActivity host = Hosts.openStarted();
        host.findViewById(R.id.tv_settting).performClick();
        // ButterKnife takes one tap per frame
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the current currency: just closes
        popup.getContentView().findViewById(R.id.view_bg2).performClick();
        assertFalse(popup.isShowing());
        // Lets the frame pass so the next tap on the settings button is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tv_settting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Popups are not reused here: the second tap shows a new one, taken again from the shadow
        // application.
        PopupWindow again = shadowOf(app).getLatestPopupWindow();
        again.getContentView().findViewById(R.id.view_bg1).performClick();
        // Waits for the local display currency first, then checks that user 1's row on the server
        // holds the same value.
        waitUntil(() -> "USD".equals(UserLoader.getDisplayCurrencyMark(app)));
        assertEquals("USD", sBackend.store.find("users", "user_id", 1).get("display_currency_mark").getAsString());
    }

    /** The jump dialog, shown over the home screen, follows its link and closes. */
    @Test
    public void jumpDialogOpensItsLinkAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The builder takes title, description and link, then shows the dialog on the home
        // screen's fragment manager; the idle below commits it.
        new JumpToOtherPageDialog.Builder(main.getSupportFragmentManager()).setTitle("活动").setDesc("去看看")
                .setLink("https://m.hold.stub/article/14").show();
        shadowOf(Looper.getMainLooper()).idle();
        JumpToOtherPageDialog dialog = Hosts.dialog(main, JumpToOtherPageDialog.class);
        assertEquals("活动", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        dialog.getView().findViewById(R.id.btn_jump).performClick();
        // The link reaches CommonWebViewFragment through the web_view_url argument inside
        // fragment_arguments.
        Intent web = Hosts.started();
        assertEquals(CommonWebViewFragment.class.getName(), web.getStringExtra("fragment_class_name"));
        assertEquals("https://m.hold.stub/article/14", web.getBundleExtra("fragment_arguments").getString("web_view_url"));
        waitUntil(() -> Hosts.dialog(main, JumpToOtherPageDialog.class) == null);
    }

    /** The jump dialog keeps its text and link when the screen is rebuilt (a rotation). */
    @Test
    public void jumpDialogKeepsItsTextAndLinkWhenTheScreenIsRebuilt() {
        // A bare FragmentActivity hosts the dialog, so anything shown after the rebuild comes from
        // the dialog's own restored state.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new JumpToOtherPageDialog.Builder(screen.get().getSupportFragmentManager()).setTitle("活动").setDesc("去看看")
                .setLink("https://m.hold.stub/article/14").show();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the dialog found afterwards is the restored
        // instance, and its title, description and link are all checked.
        FragmentActivity rebuilt = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        JumpToOtherPageDialog dialog = Hosts.dialog(rebuilt, JumpToOtherPageDialog.class);
        assertEquals("活动", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("去看看", ((TextView) dialog.getView().findViewById(R.id.tv_desc)).getText().toString());
        dialog.getView().findViewById(R.id.btn_jump).performClick();
        assertEquals("https://m.hold.stub/article/14", Hosts.started().getBundleExtra("fragment_arguments").getString("web_view_url"));
    }

    @Test
    public void messageDialogWithoutCancelKeepsOnlyItsButton() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FirmOfferDetailActivity.launch(from, "1", null, 0);
        // The detail screen is built from the intent the plain activity started.
        FirmOfferDetailActivity detail = Hosts.open(shadowOf(from).getNextStartedActivity());
        waitUntil(() -> detail.findViewById(R.id.tv_amount_hint) != null);
        detail.findViewById(R.id.tv_amount_hint).performClick();
        // The amount hint shows a platform Dialog rather than a dialog fragment, so it is taken
        // from ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("账户资金：当前统计的是交易所中交割合约和永续合约的资产", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Waits until the cancel button is GONE, which leaves the positive button as the only way
        // to close the dialog.
        waitUntil(() -> dialog.findViewById(R.id.tv_cancel).getVisibility() == View.GONE);
        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
    }
}
