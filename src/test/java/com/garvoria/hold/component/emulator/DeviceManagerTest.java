package com.garvoria.hold.component.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.view.View;
import android.widget.EditText;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.igexin.sdk.PushManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import stubs.backend.Req;

/**
 * What sign-in and the device registration after it tell the server of the device:
 * an emulator / monkey check and the device's information. Packages as Android answers for them
 * (one not installed throws), so the emulators' own apps are not found here.
 */
@Config(shadows = DeviceManagerTest.MonkeyActivityManager.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class DeviceManagerTest extends ProfileTestCase {

    /** ActivityManager.isUserAMonkey as under the monkey tool (Robolectric answers false only). */
    @Implements(ActivityManager.class)
    public static class MonkeyActivityManager extends ShadowActivityManager {
        static boolean sMonkey;

        @Implementation
        protected static boolean isUserAMonkey() {
            return sMonkey;
        }
    }

    private static Req last(String path) {
        java.util.List<Req> all = sBackend.requests(path);
        return all.get(all.size() - 1);
    }

    /** Signs in on the login screen: by WeChat (code) or by phone and SMS code. */
    private static void signInOnScreen(String weChatCode, String phone) {
        LoginFragment.launch(RuntimeEnvironment.getApplication());
        LoginFragment login = openNext(LoginFragment.class);
        View root = login.getView();
        if (weChatCode != null) {
            root.findViewById(R.id.btn_wechat_login).performClick();
            open(nextStarted());
            weChatAuthorizes(weChatCode);
        } else {
            ((EditText) root.findViewById(R.id.et_phone_number)).setText(phone);
            root.findViewById(R.id.tv_fetch_sms_code).performClick();
            waitUntil(() -> sBackend.store.lastSmsCode(phone) != null);
            ((EditText) root.findViewById(R.id.et_sms_code)).setText(sBackend.store.lastSmsCode(phone));
            root.findViewById(R.id.btn_login).performClick();
        }
        waitUntil(() -> login.getActivity().isFinishing());
    }

    @Test
    public void aMonkeyDrivenSignInIsReportedAsAVirtualMachine() throws Exception {
        installWeChat();
        signInOnScreen("code-new-user", null);
        assertEquals("0", last("/v1/Public/Mobile/WxLogin").param("is_virtual_machine"));
        assertEquals("{}", new JSONObject(last("/v1/Public/Mobile/WxLogin").param("device_information")).getString("checking_process"));

        UserLoader.clear(RuntimeEnvironment.getApplication());
        MonkeyActivityManager.sMonkey = true;
        try {
            signInOnScreen(null, "13800000002");
        } finally {
            MonkeyActivityManager.sMonkey = false;
        }
        waitUntil(() -> sBackend.requests("/v1/Public/Devices/Set").size() == 2);
        Req login = last("/v1/Public/Mobile/Token");
        assertEquals("1", login.param("is_virtual_machine"));
        JSONObject device = new JSONObject(login.param("device_information"));
        assertTrue(device.getJSONObject("checking_process").getBoolean("monkey"));
        assertEquals("robolectric", device.getString("model"));
        // then the device registration, for the signed-in user
        Req register = last("/v1/Public/Devices/Set");
        assertEquals("1", register.param("is_virtual_machine"));
        assertEquals(login.param("device_information"), register.param("device_information"));
        // Getui's client id, from the push service PushPlatform.init started: the same at each sign-in
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        assertNotNull(clientId);
        assertEquals(clientId, sBackend.requests("/v1/Public/Devices/Set").get(0).param("getui"));
        assertEquals(clientId, sBackend.store.find("devices", "user_id", 2).get("getui").getAsString());
        assertEquals("1", sBackend.store.find("devices", "user_id", 2).get("is_virtual_machine").getAsString());
    }
}
