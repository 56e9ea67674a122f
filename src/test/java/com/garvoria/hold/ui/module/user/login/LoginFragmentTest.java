/*
 * Exercises LoginFragment under Robolectric with the test backend: SMS sign-in with a rejected and
 * then a correct code, and the page closing when started without its argument. It also covers
 * WeChat sign-in handed to ThirdPartyActivity and the pages started once sign-in finishes. The
 * class doubles as an event subscriber: after Bus.register(this), each LoggedInSuccessEvent raises
 * mLoggedIn, so a test can check how many sign-ins were announced. Codes are read back from
 * sBackend.store, and each step waits with waitUntil for the backend or the UI to catch up.
 */
package com.garvoria.hold.ui.module.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.notification_permission_guide.OpenNotificationPermissionFragment;
import com.garvoria.thirdparty.ThirdPartyActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in by SMS code or WeChat, and where the app goes after. */
public class LoginFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Counts the LoggedInSuccessEvent posts seen by onEvent. It only moves in a test that has
     * called Bus.register(this) and stays 0 otherwise.
     */
    private int mLoggedIn;

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        mLoggedIn++;
    }

    /**
     * Runs the given launcher, then takes the LoginFragment it opened, so each test can choose
     * between launch and launchWithAfterModifyUserInfo.
     */
    private LoginFragment openLogin(Runnable launch) {
        launch.run();
        return openNext(LoginFragment.class);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void phoneAndSmsCodeSignIn() {
        Bus.register(this);
        View root = openLogin(() -> LoginFragment.launch(mApp)).getView();
        View fetch = root.findViewById(R.id.tv_fetch_sms_code);
        View login = root.findViewById(R.id.btn_login);
        // Ten digits starting with 2 are not accepted, so the fetch link stays disabled.
        type(root, R.id.et_phone_number, "2380000000");
        assertFalse(fetch.isEnabled());
        type(root, R.id.et_phone_number, "13800000002");
        assertTrue(fetch.isEnabled());
        // A valid number alone doesn't enable sign-in; a code is still needed.
        assertFalse(login.isEnabled());
        fetch.performClick();
        waitUntil(() -> sBackend.store.lastSmsCode("13800000002") != null);
        assertFalse(fetch.isEnabled());
        // The fetch link now shows the countdown, whose text ends with the seconds-remaining
        // label.
        assertTrue(((TextView) fetch).getText().toString().endsWith("秒后重新获取"));

        // Five digits are short of a code, so sign-in stays disabled.
        type(root, R.id.et_sms_code, "12345");
        assertFalse(login.isEnabled());
        String code = sBackend.store.lastSmsCode("13800000002");
        // Picks a six-digit code sure to differ from the real one: if the backend sent 000000 it
        // types 111111, otherwise 000000.
        type(root, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        login.performClick();
        // The server refuses the wrong code, its message appears as a toast, and no user is saved.
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserLoader.isLogin(mApp));

        type(root, R.id.et_sms_code, code);
        login.performClick();
        // Checks that the view's context is an Activity before casting it, then waits until
        // sign-in finishes that Activity.
        waitUntil(() -> root.getContext() instanceof android.app.Activity && ((android.app.Activity) root.getContext()).isFinishing());
        // The number 13800000002 signs in as user id 2.
        assertEquals("2", UserLoader.getUserId(mApp));
        // Exactly one sign-in event must have been posted.
        assertEquals(1, mLoggedIn);
        // the device is registered for the signed-in user
        waitUntil(() -> !sBackend.requests("/v1/Public/Devices/Set").isEmpty());
        assertEquals(UserLoader.getToken(mApp), sBackend.requests("/v1/Public/Devices/Set").get(0).header("Token"));
    }

    @Test
    public void withoutItsArgumentTheLoginPageCloses() {
        // Started without the argument that LoginFragment.launch supplies, the page finishes its
        // activity at once.
        StartActivityTools.launchNoHaveTitle(mApp, LoginFragment.class);
        LoginFragment login = openNext(LoginFragment.class);
        assertTrue(login.getActivity().isFinishing());
    }

    @Test
    public void weChatSignInThroughTheWeChatApp() {
        // Without WeChat installed the button is hidden. A second page is opened after
        // installWeChat so the button is laid out again.
        assertEquals(View.GONE, openLogin(() -> LoginFragment.launch(mApp)).getView().findViewById(R.id.btn_wechat_login).getVisibility());
        installWeChat();
        LoginFragment login = openLogin(() -> LoginFragment.launch(mApp));
        View button = login.getView().findViewById(R.id.btn_wechat_login);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The click starts ThirdPartyActivity, which the test runs with open and answers with an
        // authorisation code.
        Intent auth = nextStarted();
        assertEquals(ThirdPartyActivity.class.getName(), auth.getComponent().getClassName());
        open(auth);
        weChatAuthorizes("code-new-user");

        waitUntil(() -> login.getActivity().isFinishing());
        JsonObject user = sBackend.store.find("users", "user_id", Long.parseLong(UserLoader.getUserId(mApp)));
        // The new user's wx_openid must be the openid that the backend's wx_tokens row for that
        // code holds.
        assertEquals(sBackend.store.find("wx_tokens", "code", "code-new-user").get("openid").getAsString(), user.get("wx_openid").getAsString());
        assertTrue(UserLoader.isWeChatLogin(mApp));
    }

    @Test
    public void afterSignInTheRequestedPageThenTheNotificationGuide() {
        // the user holds 3 coins (as the assets screen saved it), the config's threshold
        UserLoader.saveUserHoldCoinCount(mApp, 3);
        // Notifications are switched off, the other condition for the guide to open.
        shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        // a new user's nickname is its masked phone: the page asked for (edit profile) opens, the
        // guide over it (the last started comes first)
        signInOn(openLogin(() -> LoginFragment.launchWithAfterModifyUserInfo(mApp)), "13900000099");
        // Each nextStarted takes one started intent; the fragment it shows is named in its
        // fragment_class_name extra.
        assertEquals(OpenNotificationPermissionFragment.class.getName(), nextStarted().getStringExtra("fragment_class_name"));
        assertEquals(EditUserInfoFragment.class.getName(), nextStarted().getStringExtra("fragment_class_name"));

        // Bob has a nickname, and without coins there is no guide: nothing more opens
        UserLoader.clear(mApp);
        signInOn(openLogin(() -> LoginFragment.launchWithAfterModifyUserInfo(mApp)), "13800000002");
        // Runs the main looper until idle, so any start queued after sign-in is already recorded
        // before the test asserts there is none.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    /**
     * Performs the whole SMS sign-in for one number: type it, fetch a code, wait for the backend
     * to hold it, type it back and sign in. It returns once the login activity finishes.
     */
    private void signInOn(LoginFragment login, String phone) {
        View root = login.getView();
        type(root, R.id.et_phone_number, phone);
        root.findViewById(R.id.tv_fetch_sms_code).performClick();
        waitUntil(() -> sBackend.store.lastSmsCode(phone) != null);
        type(root, R.id.et_sms_code, sBackend.store.lastSmsCode(phone));
        root.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> login.getActivity().isFinishing());
    }
}
