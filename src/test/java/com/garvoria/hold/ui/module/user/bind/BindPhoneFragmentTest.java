/*
 * Drives BindPhoneFragment under Robolectric against the test backend sBackend, after a WeChat
 * sign-in with a code that leaves the user without a phone. The first test reaches the screen from
 * EditUserInfoFragment's bind row and checks how the phone and SMS code fields enable or flag
 * input. It then binds with the code the backend stored and checks the user row, the toast and the
 * edit screen's update. The second test opens the screen directly with another account's number
 * and checks that the refusal resets the countdown and stores nothing.
 */
package com.garvoria.hold.ui.module.user.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone number with an SMS code, from the edit-profile screen. */
public class BindPhoneFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Finds the signed-in user's row in the backend store by the id UserLoader saved. That id is a
     * string, so it is parsed as a long, which only works after a sign-in.
     */
    private static JsonObject me() {
        return sBackend.store.find("users", "user_id", Long.parseLong(UserLoader.getUserId(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void weChatUserBindsAPhoneWithTheSmsCode() {
        signInByWeChat("code-no-phone");
        EditUserInfoFragment.launch(mApp);
        View edit = openNext(EditUserInfoFragment.class).getView();
        TextView bindRow = edit.findViewById(R.id.tv_is_bind_phone);
        assertEquals(View.VISIBLE, bindRow.getVisibility());
        bindRow.performClick();
        BindPhoneFragment bind = openNext(BindPhoneFragment.class);
        View root = bind.getView();
        View phoneError = root.findViewById(R.id.tv_input_phone_number_error_message);
        View fetch = root.findViewById(R.id.tv_fetch_sms_code);
        View button = root.findViewById(R.id.btn_bind_phone);

        // A four-digit entry already shows the phone error while typing.
        type(root, R.id.et_phone_number, "2390");
        assertEquals(View.VISIBLE, phoneError.getVisibility());
        // Ten digits are one short of a full number, so the fetch link stays disabled.
        type(root, R.id.et_phone_number, "1390000005");
        assertFalse(fetch.isEnabled());
        // Eleven digits make a valid number and hide the error again; INVISIBLE keeps the view's
        // space in the layout.
        type(root, R.id.et_phone_number, "13900000055");
        assertEquals(View.INVISIBLE, phoneError.getVisibility());
        fetch.performClick();
        // The backend records the code it sends for each phone, so a non-null code means the
        // request reached it.
        waitUntil(() -> sBackend.store.lastSmsCode("13900000055") != null);
        assertFalse(fetch.isEnabled());
        // During the countdown the phone field is locked too, so the number can't change under the
        // pending code.
        assertFalse(root.findViewById(R.id.et_phone_number).isEnabled());
        // Only the text after the first two characters is compared, so a tick between the click
        // and this check (59 becoming 58, both two characters) doesn't fail it.
        assertEquals(mApp.getString(R.string.re_fetch_sms_code, 59).substring(2), ((TextView) fetch).getText().toString().substring(2));

        // A four-digit code shows the code error and leaves the bind button disabled.
        type(root, R.id.et_sms_code, "1234");
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_input_sms_code_error_message).getVisibility());
        assertFalse(button.isEnabled());
        type(root, R.id.et_sms_code, sBackend.store.lastSmsCode("13900000055"));
        button.performClick();
        waitUntil(() -> bind.getActivity().isFinishing());
        assertEquals("13900000055", me().get("mobile").getAsString());
        assertEquals(mApp.getString(R.string.bind_phone_success), ShadowToast.getTextOfLatestToast());
        // the edit screen hears of it and shows the number instead of the bind button
        TextView number = edit.findViewById(R.id.tv_phone_number);
        // The masked form keeps the first three and last four digits: 13900000055 shows as
        // 139****0055. The test waits because the edit screen gets the update later.
        waitUntil(() -> number.getVisibility() == View.VISIBLE && "139****0055".equals(number.getText().toString()));
        assertEquals(View.GONE, bindRow.getVisibility());
    }

    @Test
    public void aNumberOfAnotherAccountIsRefusedWithTheServersMessage() {
        signInByWeChat("code-no-phone");
        BindPhoneFragment.launch(mApp);
        View root = openNext(BindPhoneFragment.class).getView();
        // 13800000002 signs in as user 2 in LoginFragmentTest, so it already belongs to another
        // account.
        type(root, R.id.et_phone_number, "13800000002");
        TextView fetch = root.findViewById(R.id.tv_fetch_sms_code);
        fetch.performClick();
        // The server's refusal message appears in a dialog that the test confirms.
        confirmDialog("该手机号已绑定其他账号");
        // the countdown is reset at once
        assertTrue(fetch.isEnabled());
        assertEquals(mApp.getString(R.string.fetch_sms_code), fetch.getText().toString());
        // After the refusal, the user row still has no mobile field.
        assertFalse(me().has("mobile"));
    }
}
